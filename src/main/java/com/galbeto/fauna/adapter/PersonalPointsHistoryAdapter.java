/*
 * Shows a paged points history as detail rows grouped under sticky month headers, with a loading
 * footer while more pages remain. getHeaderId turns each row's monthTime into a header id by
 * comparing it with the current year-month and with lastMonthTime, which it also updates;
 * onBindHeaderViewHolder reuses that id to pick the label and looks up the month's totals in
 * monthPoints. getItemViewType reads activity.reachedEnd, so the last row is the footer until that
 * flag is set. The adapter never adds to its two lists; the getters hand out the live lists for
 * the caller to fill.
 */
package com.galbeto.fauna.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.points.PersonalPointsHistoryActivity;
import com.galbeto.fauna.api.entity.PointsDetailInfo;
import com.galbeto.fauna.api.entity.PointsInfo;
import com.galbeto.fauna.util.DateUtils;
import com.galbeto.fauna.util.FaunaCommonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PersonalPointsHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    private PersonalPointsHistoryActivity activity;

    /**
     * Both codes are compile-time constants, which lets the switch statements below use them as
     * case labels; they must stay distinct.
     */
    private final int itemViewType = 3;
    private final int footerViewType = 4;
    private List<PointsDetailInfo> pointDetails = new ArrayList<>();
    private List<PointsInfo> monthPoints = new ArrayList<>();
    /**
     * Set only when getHeaderId sees the current month; because that test runs first, the equality
     * branch there can only match a month that was current on an earlier call.
     */
    private String lastMonthTime = "";
    /**
     * Static and shared by every instance; its negative value is what the sticky-headers library
     * reads as a row without a header of its own.
     */
    private static int emptyMonthMarker = -1;//已显示过的月份使用的header id
    public PersonalPointsHistoryAdapter(PersonalPointsHistoryActivity activity){
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_points_history_title_layout, parent, false);
        return new HeadHolder(item);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        int textPosition = position;
        HeadHolder headHolder = (HeadHolder) holder;
        long headId = getHeaderId(textPosition);

        // Id 1 means the row's month is the current one, so the fixed literal label replaces the
        // raw month string.
        if(headId == 1){
            headHolder.monthText.setText("本月");
        }else {
            headHolder.monthText.setText(pointDetails.get(textPosition).monthTime);
        }

        // Hidden first because a recycled header may still show another month's totals; it
        // reappears only when monthPoints has an entry with the same monthTime, and the first such
        // entry wins.
        headHolder.monthPointContainer.setVisibility(View.GONE);
        for (PointsInfo pointsInfo : monthPoints) {
            if (TextUtils.equals(pointsInfo.monthTime, pointDetails.get(position).monthTime)) {
                headHolder.monthPointContainer.setVisibility(View.VISIBLE);
                headHolder.monthTotalPoints.setText(""+ pointsInfo.point);
                headHolder.monthUsePoints.setText(""+ pointsInfo.consumePoint);
                break;
            }
        }
    }

    /**
     * Returns 1 for the current month, emptyMonthMarker when the month equals lastMonthTime, and
     * otherwise the two dash-separated parts joined as text and parsed, so parts "12" and "05"
     * give 1205. monthTime must contain a dash with digits on both sides, or reading temp[1] or
     * parseLong throws. Because the method writes lastMonthTime, its result can depend on which
     * positions were asked for before.
     */
    @Override
    public long getHeaderId(int position) {
        String monthTime = pointDetails.get(position).monthTime;
        if(TextUtils.equals(monthTime, DateUtils.convertDateToYM(new Date()))){
            lastMonthTime = monthTime;
            return 1;
        }else if(TextUtils.equals(lastMonthTime,monthTime)){
            return emptyMonthMarker;
        }else {
            String[] temp=monthTime.split("\\-");
            return Long.parseLong(temp[0]+temp[1]);
        }
    }

    class HeadHolder  extends RecyclerView.ViewHolder{
        @BindView(R.id.month_text)
        TextView monthText;
        @BindView(R.id.month_point_container)
        LinearLayout monthPointContainer;
        @BindView(R.id.month_total_points)
        TextView monthTotalPoints;
        @BindView(R.id.month_use_points)
        TextView monthUsePoints;

        public HeadHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @Override
    public int getItemCount(){
        return pointDetails.size();
    }

    /**
     * The footer replaces the last detail row instead of being appended, which is why getItemCount
     * is just the list size. With an empty list getItemCount()-1 is -1, which no position equals.
     */
    @Override
    public int getItemViewType(int position){
        if(position == getItemCount()-1 && !activity.reachedEnd){
            return footerViewType;
        }
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below assume the holder was created for the type this call returns, so
        // reachedEnd must not change for a shown position between create and bind.
        switch (getItemViewType(position)){
            case itemViewType:
                ViewHolderItem viewHolderItem = (ViewHolderItem)holder;
                PointsDetailInfo pointDetail = pointDetails.get(position);
                viewHolderItem.timeText.setText(pointDetail.datetime);
                viewHolderItem.itemType.setText(pointDetail.pointNameValue);

                // Only produce and consume set the points text and color; any other pointType
                // leaves what a recycled holder last displayed.
                if (TextUtils.equals(pointDetail.pointType,"produce")) {
                    viewHolderItem.pointsText.setText("+"+FaunaCommonUtil.roundBigDecimal(pointDetail.point,0, BigDecimal.ROUND_HALF_UP));
                    viewHolderItem.pointsText.setTextColor(activity.getResources().getColor(R.color.orange_1));
                } else if (TextUtils.equals(pointDetail.pointType,"consume")) {
                    viewHolderItem.pointsText.setTextColor(activity.getResources().getColor(R.color.black_2));
                    viewHolderItem.pointsText.setText(""+FaunaCommonUtil.roundBigDecimal(pointDetail.point,0, BigDecimal.ROUND_HALF_UP));
                }
                break;
            case footerViewType:
                BottomHolder bottomHolder = (BottomHolder)holder;
                bottomHolder.layoutContainer.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Any viewType other than the two codes falls through to return null; getItemViewType only
     * returns these two.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case itemViewType:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.personal_points_history_item_layout,parent, false);
                return new ViewHolderItem(view);
            case footerViewType:
                View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_page_list_footer_layout, parent, false);
                return new BottomHolder(footerView);
        }
        return null;
    }

    /**
     * Returns the field itself, not a copy, so changes made through it are what getItemCount and
     * binding read.
     */
    public List<PointsDetailInfo> getPointDetails() {
        return pointDetails;
    }

    public List<PointsInfo> getMonthPoints() {
        return monthPoints;
    }

    class BottomHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.layout_container)
        RelativeLayout layoutContainer;

        BottomHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolderItem extends RecyclerView.ViewHolder{
        @BindView(R.id.time_text)
        TextView timeText;
        @BindView(R.id.item_type)
        TextView itemType;
        @BindView(R.id.points_text)
        TextView pointsText;

        public ViewHolderItem(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
