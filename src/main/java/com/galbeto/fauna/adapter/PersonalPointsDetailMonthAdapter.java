/*
 * Feeds a RecyclerView with one square cell per month of points, plus one blank cell at each end.
 * Positions 1..size map to pointsInfos element position-1, and positions 0 and size+1 bind as
 * hidden small cells. The cell at selectedPosition uses the big layout and all others use the
 * small one. The activity moves the selection through setSelectedPosition, and since that does not
 * notify the adapter, the new type appears only when items are rebound.
 */
package com.galbeto.fauna.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.points.PersonalPointsDetailActivity;
import com.galbeto.fauna.api.entity.PointsInfo;
import com.galbeto.fauna.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心积分详情页 RecyclerView 月份adapter类
 */
public class PersonalPointsDetailMonthAdapter extends RecyclerView.Adapter {
    /**
     * avtivity
     */
    private PersonalPointsDetailActivity activity ;

    /**
     * Screen width in pixels, taken from the activity and used to size each cell.
     */
    private int screenWidth ;

    /**
     * Both types are compile-time constants, which lets them serve as case labels in the switches
     * below.
     */
    private final int bigViewType = 0 ;

    private final int smallViewType = 1 ;

    /**
     * -1 matches no position, so every cell starts small until a selection is set.
     */
    private int selectedPosition ;

    private int itemWidth ;

    private List<PointsInfo> pointsInfos;

    public PersonalPointsDetailMonthAdapter(PersonalPointsDetailActivity activity, int screenWidth){
        this.activity = activity ;
        this.screenWidth = screenWidth ;
        this.selectedPosition = -1 ;
        this.pointsInfos = new ArrayList<>() ;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List<PointsInfo> getPointsInfos() {
        return pointsInfos;
    }

    @Override
    public int getItemCount() {
        // The two extra positions are the blank end cells. For example, 4 months give 6 items,
        // with positions 0 and 5 blank.
        return pointsInfos.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == selectedPosition){
            return bigViewType ;
        }else {
            return smallViewType ;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case bigViewType:
                bindBigHolder(holder, position);
                break;
            case smallViewType:
                bindSmallHolder(holder, position);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Three cells fit after 40dp is taken off the width. For example, if dp2px(40f) returns
        // 120 on a 1080px screen, each cell is (1080-120)/3 = 320px square.
        itemWidth = (screenWidth - AppUtil.dp2px(40f))/3 ;
        View view ;
        switch (viewType){
            case bigViewType:
                view = View.inflate(activity, R.layout.personal_points_detail_month_big_item, null);
                // A view inflated without a parent has no layout params, so fixed square params
                // are set here.
                view.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
                return new ViewHolderBig(view) ;
            case smallViewType:
                view = View.inflate(activity, R.layout.personal_points_detail_month_small_item, null);
                view.setLayoutParams(new LinearLayout.LayoutParams(itemWidth, itemWidth));
                return new ViewHolderSmall(view) ;
            default:
                // getItemViewType only ever returns the two types above.
                return null ;
        }
    }

    /**
     * 绑定item
     * @param holder
     * @param position
     */
    private void bindBigHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderBig viewHolderBig = (ViewHolderBig)holder ;
        // The inner layout's existing params are edited in place. Only 1dp side margins are set,
        // so the selected cell nearly fills its square.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)viewHolderBig.bigItemLayout.getLayoutParams() ;
        lp.leftMargin = AppUtil.dp2px(1f);
        lp.rightMargin = AppUtil.dp2px(1f);
        // This reads element position-1, so the selected position must be a real month, not one of
        // the blank end cells.
        viewHolderBig.monthText.setText(pointsInfos.get(position - 1).monthTime);
        viewHolderBig.pointsText.setText("+" + pointsInfos.get(position - 1).point + "分");
    }

    /**
     * 绑定item
     * @param holder
     * @param position
     */
    private void bindSmallHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolderSmall viewHolderSmall = (ViewHolderSmall)holder ;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)viewHolderSmall.smallItemLayout.getLayoutParams() ;
        // 16.5dp on every side shrinks the small cell inside its fixed square, so it looks smaller
        // than the selected one.
        lp.leftMargin = AppUtil.dp2px(16.5f);
        lp.rightMargin = AppUtil.dp2px(16.5f);
        lp.topMargin = AppUtil.dp2px(16.5f);
        lp.bottomMargin = AppUtil.dp2px(16.5f);
        // The first and last positions are the blank end cells. Hiding only the inner layout keeps
        // the square's space but shows nothing in it.
        if(position == 0 || position == (getItemCount() - 1)){
            viewHolderSmall.smallItemLayout.setVisibility(View.GONE);
        }else {
            // The layout is made visible again because a reused holder may have been a blank end
            // cell before.
            viewHolderSmall.smallItemLayout.setVisibility(View.VISIBLE);
            viewHolderSmall.pointsText.setVisibility(View.VISIBLE);
            viewHolderSmall.monthText.setText(pointsInfos.get(position - 1).monthTime);
            viewHolderSmall.pointsText.setText("+" + pointsInfos.get(position - 1).point + "分");
        }
    }

    /**
     * 设置选中的position
     * @param selectedPosition
     */
    public void setSelectedPosition(int selectedPosition) {
        // Only stores the index; item types change when the affected positions are bound again.
        this.selectedPosition = selectedPosition;
    }

    class ViewHolderBig extends RecyclerView.ViewHolder{
        @BindView(R.id.big_item_layout)
        LinearLayout bigItemLayout ;
        @BindView(R.id.month_text)
        TextView monthText ;
        @BindView(R.id.points_text)
        TextView pointsText ;

        public ViewHolderBig(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ViewHolderSmall extends RecyclerView.ViewHolder{
        @BindView(R.id.small_item_layout)
        LinearLayout smallItemLayout ;
        @BindView(R.id.month_text)
        TextView monthText ;
        @BindView(R.id.points_text)
        TextView pointsText ;

        public ViewHolderSmall(View view){
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
