/*
 * Feeds a RecyclerView with a buyer's evaluation page: row 0 shows the buyer header, row 1 the
 * order count and tag chips, then one row per evaluation, plus a trailing footer while
 * activity.lastPage is false. getItemCount and getItemViewType assign each position a type,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills it from buyerInfo and
 * the evaluations list. It is also a sticky-headers adapter whose rows after the first share one
 * header. Binding reads buyerInfo and the list, so both should be set before rows are bound.
 */
package com.galbeto.fauna.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.evaluate.MyEvaluateActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.api.entity.EvaluateBuyerMetaInfo;
import com.galbeto.fauna.api.entity.EvaluateGoodsDetailInfo;
import com.galbeto.fauna.api.entity.EvaluateTagsAgg;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.utils.FaunaCommonUtil;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.widget.FlowLayout;
import com.galbeto.fauna.widget.NoScrollGridView;
import com.galbeto.fauna.widget.StarView;

import java.util.ArrayList;
import java.util.List;

public class MyEvaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
    /**
     * Supplies the lastPage flag that decides the footer row, the Context for image loading and
     * new tag views, and the target for navigation from the empty state.
     */
    private MyEvaluateActivity activity;
    private int source;
    private EvaluateBuyerMetaInfo buyerInfo;

    /**
     * Created empty by both constructors, so it is never null here; evaluation i appears at
     * adapter position i + 2.
     */
    private List<EvaluateGoodsDetailInfo> evaluations;
    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the two must agree.
     */
    private final int headerType = 0;
    private final int flowType = 1;
    private final int itemType = 2;
    private final int footerType = 3;
    private final int emptyType = 4;
    /**
     * Gates the tag row at position 1; nothing in this class sets it to false.
     */
    private boolean showFlow = true;

    /**
     * Returns the backing list itself, so additions made through it change what the adapter
     * counts; the RecyclerView still needs a notify call to redraw.
     */
    public List<EvaluateGoodsDetailInfo> getEvaluations() {
        return evaluations;
    }

    public MyEvaAdapter(MyEvaluateActivity activity, int source) {
        this.activity = activity;
        this.source = source;
        evaluations = new ArrayList<>();
    }

    /**
     * Sets no activity, while getItemCount, getItemViewType and the bind code read activity, so
     * showing rows relies on the constructor above.
     */
    public MyEvaAdapter(int source) {
        this.source = source;
        evaluations = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // Two fixed rows sit ahead of the evaluations, so 5 evaluations give 7 rows at positions
        // 2..6, plus one footer row while more pages remain. With none, the count is 3: header,
        // tag section and one empty-state row.
        if (evaluations.size() > 0) {
            return evaluations.size() + (activity.lastPage ? 2 : 3);
        } else {
            return 3;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Recomputed on every call through getItemCount, so the footer check follows the current
        // list size and lastPage flag.
        int lastPosition = getItemCount() - 1;
        if (position == 0) {
            return headerType;
        } else if (position == 1 && showFlow) {
            return flowType;
        } else if (lastPosition == position && evaluations != null && !activity.lastPage) {
            return footerType;
        } else if (evaluations.size() == 0) {
            return emptyType;
        } else {
            return itemType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Get element from your dataset at this position and replace the contents of the view with that element
        switch (getItemViewType(position)) {
            case headerType:
                final HeaderHolder headerHolder = (HeaderHolder)holder;
                // Without buyer info the header is left as inflated or as last bound.
                if (buyerInfo != null) {
                    GlideUtil.getInstance().loadImage(activity, buyerInfo.userPhoto+"!S", headerHolder.headImg, com.galbeto.fauna.util.FaunaCommonUtil.getInstance().userPhotoOptions);

                    headerHolder.userNameText.setText(buyerInfo.nickName);
                    headerHolder.starMark.setSelected(false);

                    // dispScore is parsed with Float.valueOf, so it must be a numeric string such
                    // as "4.8", which gives 4.8 stars. An empty or null score falls back to a
                    // score of 5.
                    if (!TextUtils.isEmpty(buyerInfo.dispScore)) {
                        headerHolder.scoreText.setText(buyerInfo.dispScore + "分");
                        headerHolder.starMark.setStarMark(Float.valueOf(buyerInfo.dispScore));
                    } else {
                        headerHolder.scoreText.setText("5分");
                        headerHolder.starMark.setStarMark(5);
                    }
                }
                break;
            case flowType:
                final FlowHolder flowHolder = (FlowHolder)holder;
                if (buyerInfo != null) {
                    // A null order count is replaced with 0 on the shared buyerInfo itself, so
                    // later binds see 0 and toString below cannot hit null.
                    if (buyerInfo.orderCount == null) {
                        buyerInfo.orderCount = 0;
                    }

                    flowHolder.buyCountText.setText(buyerInfo.orderCount.toString());

                    // A single params object is shared by every tag view added in the loop, giving
                    // each chip the same height and top-left spacing.
                    ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT, AppUtil.dp2px(31.5f));
                    lp.topMargin = AppUtil.dp2px(11);
                    lp.leftMargin = AppUtil.dp2px(11);

                    // Copies tags into a fresh list so a null or empty tagsAggs collapses to the
                    // hidden-container case below.
                    List<EvaluateTagsAgg> tags = new ArrayList<>();

                    if (buyerInfo.tagsAggs != null && buyerInfo.tagsAggs.size() > 0) {
                        tags.addAll(buyerInfo.tagsAggs);
                    }

                    if (tags.size() > 0) {
                        flowHolder.flowContainer.setVisibility(View.VISIBLE);
                        // Clears chips from an earlier bind; without it a recycled row would
                        // append a second set of tags.
                        flowHolder.flowContainer.removeAllViews();

                        for (int i = 0; i < tags.size(); i++) {
                            TextView tv = new TextView(activity);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                            tv.setGravity(Gravity.CENTER);
                            tv.setPadding(AppUtil.dp2px(11), 0 , AppUtil.dp2px(11), 0);
                            tv.setTextColor(activity.getResources().getColor(R.color.black_2));
                            tv.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.black7_corners4_bg));

                            // Chip label: a null or zero count shows only the tag name, and counts
                            // above 999 are capped. So 1500 reads "name(999+)" and 42 reads
                            // "name(42)".
                            if (tags.get(i).count == null || tags.get(i).count.equals(0L)) {
                                tv.setText(tags.get(i).tagName);
                            } else {
                                if(tags.get(i).count > 999){
                                    tv.setText(tags.get(i).tagName+ "(999+)");
                                }else{
                                    tv.setText(tags.get(i).tagName+ "(" + tags.get(i).count + ")");
                                }
                            }
                            flowHolder.flowContainer.addView(tv, lp);
                        }
                    } else {
                        flowHolder.flowContainer.setVisibility(View.GONE);
                    }
                }
                break;
            case itemType:
                final ItemHolder itemHolder = (ItemHolder)holder;

                // Maps adapter position to list index by subtracting the two fixed rows, so
                // position 2 reads index 0; the size check skips binding if the list shrank below
                // that index.
                if (evaluations.size() > position - 2) {
                    EvaluateGoodsDetailInfo evaluation = evaluations.get(position - 2);

                    // A null list entry leaves the row showing its previous content.
                    if (evaluation != null) {
                        itemHolder.evaDesc.setText(evaluation.content);
                        itemHolder.goodsName.setText(evaluation.goodsName);

                        GlideUtil.getInstance().loadImage(activity, evaluation.goodsImg+"!S", itemHolder.goodsImg, com.galbeto.fauna.util.FaunaCommonUtil.getInstance().cubeImageOptions);
                        itemHolder.timeText.setText(evaluation.gmtEvaluate);

                        final List<String> imgs = evaluation.picList;

                        // A fresh PhotoAdapter is set on every bind; rows with no pictures hide
                        // the grid, so a recycled row cannot show another evaluation's photos.
                        if (imgs != null && imgs.size() > 0) {
                            PhotoAdapter photoAdapter = new PhotoAdapter(evaluation.picList, 9, activity);
                            itemHolder.gridView.setAdapter(photoAdapter);
                            itemHolder.gridView.setVisibility(View.VISIBLE);
                        } else {
                            itemHolder.gridView.setVisibility(View.GONE);
                        }
                    }
                }
                break;

            case footerType:
                ViewHolderFooter viewHolderFooter = (ViewHolderFooter) holder;
                // Only the container's visibility is set; the progress bar and tip text keep their
                // layout state.
                viewHolderFooter.layoutContainer.setVisibility(View.VISIBLE);
            break;

            case emptyType:
                final EmptyHolder emptyHolder = (EmptyHolder)holder;
                emptyHolder.emptyMsgText.setText("没有评价过的订单~");

                emptyHolder.emptyBtn.setText("去评价");
                emptyHolder.emptyView.setVisibility(View.VISIBLE);

                // A new listener replaces any earlier one on each bind.
                emptyHolder.emptyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Logged-in users go through FaunaCommonUtil.jumpToPage; others are pushed
                        // to LoginActivity instead.
                        if (SharedPreferencesManager.getInstance().isLogin()) {
                            FaunaCommonUtil.Companion.getInstance().jumpToPage((Object) activity, "DPJ", "B");
                        } else {
                            activity.pushView(LoginActivity.class, null);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case headerType:
                View headerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.my_eva_header_view, parent, false);
                return new HeaderHolder(headerView);

            case flowType:
                View flowView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.my_eva_flow_view, parent, false);
                return new FlowHolder(flowView);
            case itemType:
                View goodsView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.my_eva_goods_item_layout, parent, false);
                return new ItemHolder(goodsView);
            case footerType:
                // Unlike the other types, the footer is inflated without a parent, so the layout_
                // attributes on its root view are ignored.
                View layout = View.inflate(parent.getContext(), R.layout.store_page_list_footer_layout, null);
                return new ViewHolderFooter(layout);

            case emptyType:
                View emptyView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.loading_empty, parent, false);
                return new EmptyHolder(emptyView);
        }

        // Reached only for a view type outside the five above.
        return null;
    }

    /**
     * Stored by reference; set it before the header and tag rows bind, or they need a notify
     * afterwards to show it.
     */
    public void setBuyerInfo(EvaluateBuyerMetaInfo buyerInfo) {
        this.buyerInfo = buyerInfo;
    }

    static class HeaderHolder  extends RecyclerView.ViewHolder {
        @BindView(R.id.head_img)
        ImageView headImg;
        @BindView(R.id.user_name_text)
        TextView userNameText;

        @BindView(R.id.score_text)
        TextView scoreText;
        @BindView(R.id.star_mark)
        StarView starMark;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Tag row holder; its flow container is emptied and refilled on every bind.
     */
    static class FlowHolder  extends RecyclerView.ViewHolder {
        @BindView(R.id.buy_count)
        TextView buyCountText;
        @BindView(R.id.flow_container)
        FlowLayout flowContainer;
        @BindView(R.id.order_count_layout)
        LinearLayout orderCountLayout;

        public FlowHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Evaluation row holder; on each bind its grid either gets a new PhotoAdapter or is hidden.
     */
    static class ItemHolder  extends RecyclerView.ViewHolder {
        @BindView(R.id.time_text)
        TextView timeText;
        @BindView(R.id.goods_img)
        ImageView goodsImg;
        @BindView(R.id.eva_desc)
        TextView evaDesc;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.grid_view)
        NoScrollGridView gridView;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Shown at position 2 only when the list is empty and lastPage is true.
     */
    static class EmptyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading_empty_msg_text)
        TextView emptyMsgText;
        @BindView(R.id.loading_empty_btn)
        Button emptyBtn;
        @BindView(R.id.loading_empty_view)
        LinearLayout emptyView;

        public EmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolderFooter extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_container)
        RelativeLayout layoutContainer;
        @BindView(R.id.progress_bar)
        ProgressBar pBar;
        @BindView(R.id.store_page_list_footer_bottom_tip_text)
        TextView bottomTipText;

        ViewHolderFooter(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the sticky header created by onCreateHeaderViewHolder.
     */
    static class StickHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.eva_count_text)
        TextView evaCountText;

        public StickHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Position 0 gets -1 and every other position shares 1, so all rows below the top form one
     * group under a single sticky header.
     */
    @Override
    public long getHeaderId(int position) {
        if (position == 0) {
            return -1;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View stickView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.my_eva_stick_view, parent, false);
        return new StickHolder(stickView);
    }

    /**
     * Only casts the holder and sets nothing, so the sticky header shows evaCountText as inflated.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int i) {
        final StickHolder stickHolder = (StickHolder)viewholder;
    }
}
