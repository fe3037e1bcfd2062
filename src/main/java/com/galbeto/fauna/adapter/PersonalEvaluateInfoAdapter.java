/*
 * Feeds a ListView with one header row that sums up a buyer's evaluations, followed by one row per
 * evaluation. getCount and getItemViewType put the header at position 0 and shift every body
 * position by one, so row n shows evaluateInfos element n-1. The hosting activity fills the list
 * returned by getEvaluateInfos and passes the summary through setMetaInfo. getView reads both each
 * time a row is drawn, and it reuses views through holders kept in each view's tag. Neither the
 * setter nor the list getter refreshes the list by itself.
 */
package com.galbeto.fauna.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.easemob.easeui.widget.CircleImageView;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.evaluate.EvaluateBuyerDetailActivity;
import com.galbeto.fauna.api.entity.EvaluateBuyerInfo;
import com.galbeto.fauna.api.entity.EvaluateBuyerMetaInfo;
import com.galbeto.fauna.api.entity.EvaluateTagsAgg;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.widget.FlowLayout;
import com.galbeto.fauna.widget.StarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人评价详情页listview adapter
 */
public class PersonalEvaluateInfoAdapter extends BaseAdapter {
    /**
     * head布局的type
     */
    private int headViewType = 0;

    /**
     * body 布局的type
     */
    private int bodyViewType = 1;

    /**
     *  评价列表信息
     */
    private List<EvaluateBuyerInfo> evaluateInfos = new ArrayList<>();

    /**
     * 评价总的信息
     */
    private EvaluateBuyerMetaInfo metaInfo = new EvaluateBuyerMetaInfo();

    /**
     * acitvity
     */
    private EvaluateBuyerDetailActivity activity;

    /**
     * The activity serves as the Context for inflating rows, building tag TextViews, reading
     * colors and drawables, and loading images.
     */
    public PersonalEvaluateInfoAdapter(EvaluateBuyerDetailActivity activity){
        this.activity = activity;
    }

    public List<EvaluateBuyerInfo> getEvaluateInfos() {
        // Returns the live list, not a copy, so entries the caller adds here are what getView
        // reads by position.
        return evaluateInfos;
    }

    @Override
    public int getCount() {
        // The count is never below one, so the header shows even with no evaluations. For example,
        // three evaluations give 4, and an empty or null list gives 1.
        if (evaluateInfos != null && evaluateInfos.size() > 0){
            return evaluateInfos.size() + 1;
        }else {
            return 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed, because getView reads evaluateInfos directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The two layouts are header and body. ListView expects every getItemViewType value to lie
        // in 0..count-1, which 0 and 1 satisfy.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return headViewType;
        }else {
            return bodyViewType;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type picks both the layout and the holder class, so a recycled convertView of this
        // type always carries a holder of the matching class and the tag cast holds.
        if (getItemViewType(position) == headViewType) {
            ViewHolderHead holder;
            if (convertView == null) {
                // Keeping the holder in the tag lets later calls for a reused view skip the view
                // lookups.
                convertView = View.inflate(activity, R.layout.personal_evaluate_info_head_layout, null);
                holder = new ViewHolderHead(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderHead) convertView.getTag();
            }

            if (!TextUtils.isEmpty(metaInfo.userPhoto)){
                // The bitmap arrives later through the callback and is set on the holder's avatar.
                // With no photo URL, the avatar is left as it is.
                GlideUtil.getInstance().loadImage(activity, metaInfo.userPhoto + "!S", "bitmap", FaunaCommonUtil.getInstance().userPhotoOptions, new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        holder.headImg.setImageBitmap(bitmap);
                    }
                });
            }

            // The nickname takes priority over the user name. If both are empty, the name text is
            // not changed.
            if(!TextUtils.isEmpty(metaInfo.nickName)){
                holder.userNameText.setText(metaInfo.nickName);
            }else if (!TextUtils.isEmpty(metaInfo.userName)){
                holder.userNameText.setText(metaInfo.userName);
            }

            // When orderCount is null, the whole purchase-count block is hidden rather than
            // showing an empty number.
            if(metaInfo.orderCount != null) {
                holder.buyTimesLayout.setVisibility(View.VISIBLE);
                holder.buyCount.setText(String.valueOf(metaInfo.orderCount));
            }else {
                holder.buyTimesLayout.setVisibility(View.GONE);
            }

            holder.scoreLayout.setVisibility(View.VISIBLE);
            holder.starView.setClickable(false);
            holder.starView.setIntegerMark(false);
            // dispScore must parse as a float for the star view. For example, "4.5" shows "4.5分"
            // and passes 4.5 to setStarMark. With no score, 5 is shown.
            if(!TextUtils.isEmpty(metaInfo.dispScore)) {
                holder.scoreText.setText(metaInfo.dispScore + "分");
                holder.starView.setStarMark(Float.valueOf(metaInfo.dispScore));
            }else {
                holder.scoreText.setText("5分");
                holder.starView.setStarMark(5f);
            }

            // One params object serves every tag: wrap-content width, 31.5dp height, and 11dp top
            // and left margins between tags.
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, AppUtil.dp2px(31.5f)) ;
            lp.topMargin = AppUtil.dp2px(11f);
            lp.leftMargin = AppUtil.dp2px(11f);

            // Copying into a fresh list lets a null tagsAggs behave like an empty one.
            List<EvaluateTagsAgg> allTags = new ArrayList<>() ;
            if (metaInfo.tagsAggs != null && metaInfo.tagsAggs.size() > 0) {
                allTags.addAll(metaInfo.tagsAggs);
            }

            if (allTags.size() > 0){
                holder.flowLayout.setVisibility(View.VISIBLE);
                // Clearing first keeps a reused header from stacking new tags onto the tags it
                // showed before.
                holder.flowLayout.removeAllViews();
                for(int i = 0 ; i < allTags.size() ; i++){
                    TextView textView = new TextView(activity);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    textView.setGravity(Gravity.CENTER);
                    textView.setPadding(AppUtil.dp2px(11f), 0, AppUtil.dp2px(11f), 0);
                    textView.setTextColor(activity.getResources().getColor(R.color.black_2));
                    textView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.black7_corners4_bg));
                    // A null or zero count shows only the tag name, counts 1..999 are added in
                    // brackets, and anything above 999 is capped. For example, 42 gives name(42)
                    // and 1500 gives name(999+).
                    if (allTags.get(i).count == null || allTags.get(i).count.equals(0L)) {
                        textView.setText(allTags.get(i).tagName);
                    } else {
                        if (allTags.get(i).count > 999) {
                            textView.setText(allTags.get(i).tagName + "(999+)");
                        } else {
                            textView.setText(allTags.get(i).tagName + "(" + allTags.get(i).count + ")");
                        }
                    }
                    holder.flowLayout.addView(textView, lp);
                }
            }else {
                holder.flowLayout.setVisibility(View.GONE);
            }
        }else if(getItemViewType(position) == bodyViewType){
            ViewHolderBody holder;
            if (convertView == null) {
                convertView = View.inflate(activity, R.layout.personal_evaluate_info_item_layout, null);
                holder = new ViewHolderBody(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolderBody) convertView.getTag();
            }
            // Subtract one because position 0 is the header, so the body row at position 3 reads
            // element 2.
            EvaluateBuyerInfo evaluateBuyerInfo = evaluateInfos.get(position - 1) ;

            if (evaluateBuyerInfo != null) {
                // Each text falls back to an empty string instead of being skipped, so a reused
                // row never keeps the previous evaluation's text.
                if (!TextUtils.isEmpty(evaluateBuyerInfo.storeNickName)) {
                    holder.storeName.setText(evaluateBuyerInfo.storeNickName);
                } else if (!TextUtils.isEmpty(evaluateBuyerInfo.storeName)) {
                    holder.storeName.setText(evaluateBuyerInfo.storeName);
                } else {
                    holder.storeName.setText("");
                }
                if (!TextUtils.isEmpty(evaluateBuyerInfo.buyerContent)) {
                    holder.content.setText(evaluateBuyerInfo.buyerContent);
                } else {
                    holder.content.setText("");
                }
                if (!TextUtils.isEmpty(evaluateBuyerInfo.buyerEvaluateTime)) {
                    holder.date.setText(evaluateBuyerInfo.buyerEvaluateTime);
                } else {
                    holder.date.setText("");
                }
            }
        }

        return convertView;
    }

    /**
     * 设置总的评价信息
     * @param metaInfo
     */
    public void setMetaInfo(EvaluateBuyerMetaInfo metaInfo) {
        // Replaces the summary the header reads on its next getView. A null value would fail
        // there, because getView reads its fields without a check.
        this.metaInfo = metaInfo;
    }

    /**
     * Holds the header's views; ButterKnife.bind fills the fields from the annotated ids.
     */
    class ViewHolderHead{
        @BindView(R.id.head_img)
        CircleImageView headImg ;
        @BindView(R.id.user_name_text)
        TextView userNameText ;
        @BindView(R.id.buy_times_layout)
        LinearLayout buyTimesLayout ;
        @BindView(R.id.score_text)
        TextView scoreText ;
        @BindView(R.id.star_mark)
        StarView starView ;
        @BindView(R.id.buy_count)
        TextView buyCount ;
        @BindView(R.id.score_layout)
        LinearLayout scoreLayout ;
        @BindView(R.id.flow_container)
        FlowLayout flowLayout ;
        @BindView(R.id.bottom_divider)
        View bottomDivider ;

        public ViewHolderHead(View view){
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the three text views of one evaluation row, filled the same way.
     */
    class ViewHolderBody{
        @BindView(R.id.store_name)
        TextView storeName ;
        @BindView(R.id.content)
        TextView content ;
        @BindView(R.id.date)
        TextView date ;

        public ViewHolderBody(View view){
            ButterKnife.bind(this, view);
        }
    }
}
