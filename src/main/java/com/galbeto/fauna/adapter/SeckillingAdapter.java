/*
 * Lists the goods of one promotional activity, building its rows from the ActivitySpuView entries
 * of an ActivityInfo. The constructor keeps only entries that carry a SpuView and grows goodsInfos
 * and quantities alongside them, one element per kept entry. getView binds each row with either
 * the single or the multiple item layout, depending on singleMode. It fills the image, current
 * price, struck-through original price, name and sold-out marker, and the multiple layout also
 * gets a corner label image. The two holder classes get their views through ButterKnife.bind.
 */
package com.galbeto.fauna.adapter;

import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.activities.SeckillingActivity;
import com.galbeto.fauna.api.entity.ActivityInfo;
import com.galbeto.fauna.api.entity.ActivityJSGoodsInfo;
import com.galbeto.fauna.api.entity.ActivitySpuView;
import com.galbeto.fauna.api.entity.ActivityStyleInfo;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 单个活动相关适配器
 *
 */
public class SeckillingAdapter extends BaseAdapter {

    private SeckillingActivity activity;
    private ActivityInfo activityInfo;
    /**
     * Holds only entries whose SpuView is non-null. getCount, getItem and getView all index this
     * list, so getView can read the SpuView without a null check.
     */
    private List<ActivitySpuView> activitySpuViews = new ArrayList<>();
    private List<ActivityJSGoodsInfo> goodsInfos = new ArrayList<>();
    private ActivityJSGoodsInfo currentGoodsInfo;
    private ActivityStyleInfo activityStyle;

    private String title;
    private int typeIndex;
    private int currentIndex = 0;
    private List<Integer> quantities = new ArrayList<>();
    private Handler handler = new Handler();
    private RelativeLayout.LayoutParams layoutParams;

    private boolean singleMode = false;

    public SeckillingAdapter(SeckillingActivity activity, ActivityInfo activityInfo) {
        this.activity = activity;
        this.activityInfo = activityInfo;

        // Reads activityGoodsViewList without a null check, so activityInfo and that list must be
        // non-null. The local name shadows the field, which is why the field is reached through
        // this.
        List<ActivitySpuView> activitySpuViews = activityInfo.activityGoodsViewList;

        // activityStyle stays null when activityParamDo is absent.
        activityStyle = activityInfo.activityParamDo != null ? activityInfo.activityParamDo.activityStyle : null;

        for (int i = 0; i < activitySpuViews.size(); i++) {
            // Skipped entries get no row. A list of 5 with 2 missing SpuViews yields 3 rows, 3
            // goods infos and 3 zero quantities, all sharing the same indexes.
            if(activitySpuViews.get(i).getSpuView() == null)
                continue;

            this.activitySpuViews.add(activitySpuViews.get(i));

            // After the loop, currentGoodsInfo refers to the info made for the last kept entry, or
            // stays null when no entry was kept.
            currentGoodsInfo = new ActivityJSGoodsInfo();
            goodsInfos.add(currentGoodsInfo);

            quantities.add(0);
        }

        singleMode = false;

        typeIndex = this.activity.screenWidth;

    }

    @Override
    public int getCount() {
        // Counts only the kept entries, not the full activityGoodsViewList.
        return activitySpuViews.size();
    }

    @Override
    public ActivitySpuView getItem(int position) {
        return activitySpuViews.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final SpuView spuView = activitySpuViews.get(position).getSpuView();

        // singleMode picks the row layout for every position at once.
        if (singleMode) {
            SingleViewHolder holder = null;
            if(convertView == null){
                convertView = View.inflate(activity, R.layout.seckilling_single_item, null);
                holder = new SingleViewHolder(convertView);
                convertView.setTag(holder);
            }else if(!(convertView.getTag() instanceof SingleViewHolder)){
                convertView = View.inflate(activity, R.layout.seckilling_single_item, null);
                holder = new SingleViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (SingleViewHolder) convertView.getTag();
            }

            // Visibility is set in both directions on every bind, because recycled rows keep
            // whatever state their last position left.
            holder.seckilling_single_layout.setVisibility(View.VISIBLE);
            holder.imgBackground.setVisibility(View.GONE);
            GlideUtil.getInstance().loadImage(activity, spuView.spuImg+"", holder.product_img, FaunaCommonUtil.getInstance().cubeImageOptions);

            // A null goodsPricePos hides the whole price block rather than showing an empty price.
            if(spuView.goodsPricePos!=null){
                holder.seckilling_price_layout.setVisibility(View.VISIBLE);
                holder.product_price.setText(activity.formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(spuView.goodsPricePos)));
            }else{
                holder.seckilling_price_layout.setVisibility(View.GONE);
            }

            holder.product_name.setText(spuView.goodsName);

            if(spuView.basePricePos != null){
                holder.price_origin.setVisibility(View.VISIBLE);
                holder.price_origin.setText(NumberUtil.transformMoney(spuView.basePricePos)+ "/" + spuView.unit);
                // setFlags replaces the paint's whole flag set with the strike-through flag alone.
                // A row without basePricePos hides this text instead.
                holder.price_origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                holder.price_origin.setVisibility(View.GONE);
            }

            //活动售罄判断
            if(!TextUtils.isEmpty(activitySpuViews.get(position).getSoldOut()) && TextUtils.equals("Y", activitySpuViews.get(position).getSoldOut())){
                // Reached only when getSoldOut is exactly Y. A null, empty or any other value
                // takes the branch below and hides the marker.
                holder.soldOutImg.setVisibility(View.VISIBLE);
            }else {
                holder.soldOutImg.setVisibility(View.GONE);
            }

        } else {
            MultipleViewHolder holder = null;
            if(convertView == null){
                convertView = View.inflate(activity, R.layout.seckilling_multiple_item, null);
                holder = new MultipleViewHolder(convertView);
                convertView.setTag(holder);
            }else if(!(convertView.getTag() instanceof MultipleViewHolder)){
                convertView = View.inflate(activity, R.layout.seckilling_multiple_item, null);
                holder = new MultipleViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (MultipleViewHolder) convertView.getTag();
            }

            holder.seckilling_multiple_layout.setVisibility(View.VISIBLE);
            holder.imgBackground.setVisibility(View.GONE);
            GlideUtil.getInstance().loadImage(activity, spuView.spuImg+"", holder.item_pic, FaunaCommonUtil.getInstance().cubeImageOptions);

            //设置活动标签
            if(activityInfo != null && !TextUtils.isEmpty(activityInfo.remark)){
                holder.cornerLabel.setVisibility(View.VISIBLE);
                // remark is passed to the image loader as the label's image source. Without a
                // remark the label is hidden, so a recycled row cannot keep an old label.
                GlideUtil.getInstance().loadImage(activity, activityInfo.remark + "", holder.cornerLabel, FaunaCommonUtil.getInstance().optionsNone);
            }
            else{
                holder.cornerLabel.setVisibility(View.GONE);
            }

            if(spuView.goodsPricePos!=null){
                holder.item_price_layout.setVisibility(View.VISIBLE);
                // The price string comes from the rmb_symbol_with_num resource, filled with
                // NumberUtil.transformMoney of goodsPricePos.
                holder.item_price.setText(activity.formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(spuView.goodsPricePos)));
            }else{
                holder.item_price_layout.setVisibility(View.GONE);
            }

            holder.item_name.setText(spuView.goodsName);

            if(spuView.basePricePos != null){
                holder.item_price_origin.setVisibility(View.VISIBLE);
                holder.item_price_origin.setText(NumberUtil.transformMoney(spuView.basePricePos)+ "/" + spuView.unit);
                holder.item_price_origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else{
                holder.item_price_origin.setVisibility(View.GONE);
            }

            //活动售罄判断
            if(!TextUtils.isEmpty(activitySpuViews.get(position).getSoldOut()) && TextUtils.equals("Y", activitySpuViews.get(position).getSoldOut())){
                holder.soldOutImg.setVisibility(View.VISIBLE);
            }else {
                holder.soldOutImg.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    /**
     * Views of the single-item layout, filled by ButterKnife.bind from the ids in the annotations.
     */
    class SingleViewHolder{
        @BindView(R.id.product_img)         ImageView product_img;
        @BindView(R.id.product_price)       TextView product_price;
        @BindView(R.id.product_name)        TextView product_name;
        @BindView(R.id.price_origin)        TextView price_origin;
        @BindView(R.id.seckilling_amount)   TextView seckilling_amount;
        @BindView(R.id.seckilling_price_layout)   RelativeLayout seckilling_price_layout;
        @BindView(R.id.seckilling_single_layout)  LinearLayout seckilling_single_layout;
        @BindView(R.id.img_background)     ImageView imgBackground;
        @BindView(R.id.sold_out_img)       ImageView soldOutImg;

        public SingleViewHolder(View v){ButterKnife.bind(this, v);}
    }

    /**
     * Views of the multiple-item layout; cornerLabel exists only in this holder.
     */
    class MultipleViewHolder{
        @BindView(R.id.item_pic)        ImageView item_pic;
        @BindView(R.id.item_price)      TextView item_price;
        @BindView(R.id.item_name)       TextView item_name;
        @BindView(R.id.item_unit)       TextView item_unit;
        @BindView(R.id.item_price_origin) TextView item_price_origin;
        @BindView(R.id.item_amount)     TextView item_amount;
        @BindView(R.id.item_price_layout) RelativeLayout item_price_layout;
        @BindView(R.id.seckilling_multiple_layout)  LinearLayout seckilling_multiple_layout;
        @BindView(R.id.img_background)   ImageView imgBackground;
        @BindView(R.id.sold_out_img)     ImageView soldOutImg;
        @BindView(R.id.corner_label)     ImageView cornerLabel;

        public MultipleViewHolder(View v){ButterKnife.bind(this, v);}
    }
}
