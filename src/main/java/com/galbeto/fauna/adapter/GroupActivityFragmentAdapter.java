/*
 * Shows an activity's goods in a RecyclerView, drawing every row with one of three layouts chosen
 * by the kind string given at construction. onCreateViewHolder and onBindViewHolder switch on that
 * same kind, so one adapter uses a single holder class and bind method for all its rows. Callers
 * fill the lists returned by getSpuViews and getGoodsInfos, which are the adapter's own instances,
 * and then notify it. Each bind method reads both lists at the same position. Tapping a row
 * reports the goods through hitSpu and opens GoodsDetailActivity with its id.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.activities.GroupActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.api.ActivityApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ActivityInfo;
import com.galbeto.fauna.api.entity.ActivityJSGoodsInfo;
import com.galbeto.fauna.api.entity.ActivityParamDo;
import com.galbeto.fauna.api.entity.ActivitySpuView;
import com.galbeto.fauna.api.entity.ActivityStyleInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.kotlin.api.entity.HitSpuParam;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.NumberUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GroupActivityFragmentAdapter extends RecyclerView.Adapter {

    /**
     * Host screen. It serves as the Context for inflating and image loading, and supplies the
     * string formatting, trace and navigation helpers.
     */
    private GroupActivity activity;
    /**
     * Source of the corner label image (remark), the speed row's tip text and color, and the
     * activity id sent with each hit report.
     */
    private ActivityInfo activityInfo;
    /**
     * Row style, read once in the constructor. If it is null or has no cellBackgroundColor, rows
     * keep the layout's own background.
     */
    private ActivityStyleInfo styleInfo;
    private List<ActivitySpuView> spuViews;
    private List<Integer> selectedIndexes = new ArrayList<>();
    /**
     * Read at every bound position, so it must be at least as long as spuViews.
     */
    private List<ActivityJSGoodsInfo> goodsInfos = new ArrayList<>();
    /**
     * Selects the layout, holder and bind method. It is never reassigned after the constructor, so
     * created and bound holders always agree.
     */
    private String groupKind;
    private String fromTag;
    /**
     * Screen width from BaseActivity; every row's image side is derived from it.
     */
    private int containerWidth;
    private int pageNum = 0;

    private Handler handler = new Handler();

    public GroupActivityFragmentAdapter(Activity activity, ActivityInfo activityInfo,
                                        String fromTag, String groupKind_) {
        // activity must be both a GroupActivity and a BaseActivity, or one of the casts throws
        // ClassCastException. activityInfo and its activityParamDo must be non-null, because the
        // style is read through them here.
        this.activity = (GroupActivity) activity;
        this.spuViews = new ArrayList<>();
        this.activityInfo = activityInfo;
        this.styleInfo = activityInfo.activityParamDo.activityStyle;
        this.containerWidth = ((BaseActivity) activity).screenWidth;
        this.fromTag = fromTag;
        this.groupKind = groupKind_;
    }

    /**
     * Returns the list itself, not a copy. Items a caller adds appear once the adapter is
     * notified.
     */
    public List<ActivitySpuView> getSpuViews() {
        return spuViews;
    }

    /**
     * The adapter's own list, indexed in step with spuViews by every bind method.
     */
    public List<ActivityJSGoodsInfo> getGoodsInfos() {
        return goodsInfos;
    }

    public List<Integer> getSelectedIndexes() {
        return selectedIndexes;
    }

    @Override
    public int getItemCount() {
        // Only spuViews is counted; whether goodsInfos has a matching length is not checked.
        return spuViews.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // groupKind must not be null, because switching on a null String throws
        // NullPointerException. Each cast matches the holder that onCreateViewHolder builds for
        // the same kind.
        switch (groupKind){
            case "GROUP_COMMON_KIND":
                bindCommonHolder((ViewHolderCommon) holder, position);
                break;
            case "GROUP_SPEED_KIND":
                bindSpeedHolder((ViewHolderSpeed) holder, position);
                break;
            case "GROUP_STATION_KIND":
                bindStationHolder((ViewHolderStation) holder, position);
                break;
            // Any other kind leaves the row as inflated, with nothing bound.
            default:
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        RecyclerView.ViewHolder holder = null;
        // Set explicitly because View.inflate with a null parent gives the root no layout params.
        // Rows fill the list width and wrap their content height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        switch (groupKind){
            case "GROUP_COMMON_KIND":
                // Each kind inflates its own layout, and the matching holder's lookups require
                // that layout's ids.
                view = View.inflate(activity, R.layout.group_activity_common_item_layout, null);
                view.setLayoutParams(params);
                holder = new ViewHolderCommon(view);
                break;
            case "GROUP_SPEED_KIND":
                view = View.inflate(activity, R.layout.group_activity_speed_item_layout, null);
                view.setLayoutParams(params);
                holder = new ViewHolderSpeed(view);
                break;
            case "GROUP_STATION_KIND":
                view = View.inflate(activity, R.layout.group_activity_station_item_layout, null);
                view.setLayoutParams(params);
                holder = new ViewHolderStation(view);
                break;
            // For any other kind, holder stays null and null is returned.
            default:
                break;
        }
        return holder;
    }

    /**
     * Holder for the common row. ButterKnife.bind fills the annotated fields during construction,
     * so they are set before any bind call reads them.
     */
    class ViewHolderCommon extends RecyclerView.ViewHolder {
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.item_img_layout)
        RelativeLayout itemImgLayout;
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.item_store_name)
        TextView itemStoreName;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_package)
        TextView itemPackage;
        @BindView(R.id.item_limit)
        TextView itemLimit;
        @BindView(R.id.item_price_layout)
        LinearLayout itemPriceLayout;
        @BindView(R.id.item_price_origin)
        TextView itemPriceOrigin;
        @BindView(R.id.item_price_integer)
        TextView itemPriceInteger;
        @BindView(R.id.item_price_decimal)
        TextView itemPriceDecimal;
        @BindView(R.id.item_unit)
        TextView itemUnit;
        @BindView(R.id.item_buy_step)
        TextView itemBuyStep;
        @BindView(R.id.item_buy_limit)
        TextView itemBuyLimit;
        @BindView(R.id.amount_num_layout)
        LinearLayout amountNumLayout;
        @BindView(R.id.sold_out_img)
        ImageView soldOutImg;
        @BindView(R.id.corner_label)
        ImageView cornerLabel;

        public ViewHolderCommon(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the speed row. It adds the tip, quality and annual fee views used only by
     * bindSpeedHolder.
     */
    class ViewHolderSpeed extends RecyclerView.ViewHolder {
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.item_tip)
        TextView itemTip;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_price)
        TextView itemPrice;
        @BindView(R.id.item_unit)
        TextView itemUnit;
        @BindView(R.id.product_label_layout)
        RelativeLayout productLabelLayout;
        @BindView(R.id.item_buy_step)
        TextView itemBuyStep;
        @BindView(R.id.item_img_layout)
        RelativeLayout itemImgLayout;
        @BindView(R.id.item_buy_limit)
        TextView itemBuyLimit;
        @BindView(R.id.sold_out_img)
        ImageView soldOutImg;
        @BindView(R.id.store_annual_fee_img)
        ImageView storeAnnualFeeImg;
        @BindView(R.id.quality_img)
        ImageView qualityImg;
        @BindView(R.id.amount_num_layout)
        LinearLayout amountNumLayout;
        @BindView(R.id.corner_label)
        ImageView cornerLabel;

        public ViewHolderSpeed(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the station row, which has no store name, package or label views.
     */
    class ViewHolderStation extends RecyclerView.ViewHolder {
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_tip)
        TextView itemTip;
        @BindView(R.id.item_price)
        TextView itemPrice;
        @BindView(R.id.item_unit)
        TextView itemUnit;
        @BindView(R.id.item_buy_step)
        TextView itemBuyStep;
        @BindView(R.id.item_buy_limit)
        TextView itemBuyLimit;
        @BindView(R.id.item_img_layout)
        RelativeLayout itemImgLayout;
        @BindView(R.id.amount_num_layout)
        LinearLayout amountNumLayout;
        @BindView(R.id.sold_out_img)
        ImageView soldOutImg;
        @BindView(R.id.corner_label)
        ImageView cornerLabel;

        public ViewHolderStation(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private ActivitySpuView getSpuViewAt(int position) {
        // Throws IndexOutOfBoundsException for a position outside spuViews.
        return spuViews.get(position);
    }

    /**
     * Binds a common row. Views that a branch below leaves untouched, such as the background and
     * price texts, keep whatever the recycled holder showed for its previous item.
     */
    private void bindCommonHolder(final ViewHolderCommon holder, final int position) {
        final ActivitySpuView activitySpuView = getSpuViewAt(position);
        SpuView spuView = activitySpuView.getSpuView();
        // This read throws if goodsInfos is shorter than spuViews at this position.
        final ActivityJSGoodsInfo info = goodsInfos.get(position);
        if (styleInfo != null && styleInfo.cellBackgroundColor != null){
            // The style's color string is passed to parseColor, with white_color as its first
            // argument.
            holder.itemLayout.setBackgroundColor(FaunaCommonUtil.parseColor(
                    activity.getResources().getColor(R.color.white_color), styleInfo.cellBackgroundColor));
        }

        // Square image side taken from the screen width. With 1080 px: 1080 * 11 = 11880, divided
        // by 32 gives 371 (integer division), and minus 36 gives 335 px. Multiplying first keeps
        // the truncation to a single step.
        int imgLength = containerWidth * 11 / 32 - 36;
        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(imgLength, imgLength);
        holder.itemImgLayout.setLayoutParams(imgLayoutParams);
        // The image and corner params are changed in place without their own setLayoutParams call.
        // The layout pass requested by the parent's setLayoutParams above picks them up.
        RelativeLayout.LayoutParams itemImgParams = (RelativeLayout.LayoutParams) holder.itemImg.getLayoutParams();
        itemImgParams.width = imgLength;
        itemImgParams.height = imgLength;
        RelativeLayout.LayoutParams cornerImgParams = (RelativeLayout.LayoutParams) holder.cornerLabel.getLayoutParams();
        cornerImgParams.width = imgLength;
        cornerImgParams.height = imgLength;

        // The suffix is appended to the image address before the image is loaded at the computed
        // square size.
        GlideUtil.getInstance().loadImage(activity, spuView.spuImg + "!S", holder.itemImg,
                imgLength, imgLength, FaunaCommonUtil.getInstance().cubeImageOptions);

        // The corner label is the activity's remark image, the same on every row. Hiding it when
        // there is no remark keeps a recycled row from showing an earlier label.
        if (activityInfo != null && !TextUtils.isEmpty(activityInfo.remark)) {
            holder.cornerLabel.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(activity, activityInfo.remark + "!M", holder.cornerLabel,
                    imgLength, imgLength, FaunaCommonUtil.getInstance().optionsNone);
        } else {
            holder.cornerLabel.setVisibility(View.GONE);
        }

        // Set to empty rather than skipped, so a recycled row does not keep the previous goods
        // name.
        if (!TextUtils.isEmpty(spuView.goodsName))
            holder.itemName.setText(spuView.goodsName);
        else
            holder.itemName.setText("");

        // Prefers basePricePos, then basePrice, otherwise null. For example, basePricePos null and
        // basePrice 12.50 gives 12.50.
        BigDecimal basePrice = spuView.basePricePos == null ?
                (spuView.basePrice == null ? null : spuView.basePrice)
                : spuView.basePricePos;
        if (basePrice != null) {
            holder.itemPriceOrigin.setVisibility(View.VISIBLE);
            holder.itemPriceOrigin.setText("\uffe5" + NumberUtil.transformMoney(basePrice) + "/" + spuView.unit);
            // The strike-through flag is ORed into the paint's existing flags, so its other flags
            // are kept.
            holder.itemPriceOrigin.getPaint().setFlags(holder.itemPriceOrigin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.itemPriceOrigin.setVisibility(View.GONE);
        }

        BigDecimal goodsPrice = spuView.goodsPricePos == null ?
                (spuView.goodsPrice == null ? null : spuView.goodsPrice)
                : spuView.goodsPricePos;
        if (goodsPrice != null) {
            holder.itemPriceLayout.setVisibility(View.VISIBLE);
            // The first element goes to the integer text. The second, formatted with the
            // decimal-point string, goes to the decimal text. A null result leaves all three texts
            // as they were.
            String[] strings = FaunaCommonUtil.getInstance().splitAmount(goodsPrice);
            if (strings != null) {
                holder.itemPriceInteger.setText(strings[0]);
                holder.itemPriceDecimal.setText(activity.formatString(R.string.price_decimal_with_point, strings[1]));
                holder.itemUnit.setText(activity.formatString(R.string.sell_range_unit, spuView.unit));
            }
        } else {
            holder.itemPriceLayout.setVisibility(View.GONE);
        }

        // Every common row shows this view with the same fixed text.
        holder.itemLimit.setVisibility(View.VISIBLE);
        holder.itemLimit.setText("\u6b63\u5728\u75af\u62a2\u4e2d");

        // Both branches pass both names to getSimplifyStoreName. The label shows when either name
        // is non-empty and hides only when both are empty.
        if (!TextUtils.isEmpty(spuView.storeNickName)) {
            holder.itemStoreName.setVisibility(View.VISIBLE);
            holder.itemStoreName.setText(FaunaCommonUtil.getInstance().getSimplifyStoreName(spuView.storeNickName, spuView.storeName));
        } else if (!TextUtils.isEmpty(spuView.storeName)) {
            holder.itemStoreName.setVisibility(View.VISIBLE);
            holder.itemStoreName.setText(FaunaCommonUtil.getInstance().getSimplifyStoreName(spuView.storeNickName, spuView.storeName));
        } else {
            holder.itemStoreName.setVisibility(View.GONE);
        }

        // Only the exact value "Y" shows the sold-out image; null, empty or any other value hides
        // it. Unlike the speed row, the amount layout is left untouched.
        if (!TextUtils.isEmpty(activitySpuView.getSoldOut()) &&
                TextUtils.equals("Y", activitySpuView.getSoldOut())) {
            holder.soldOutImg.setVisibility(View.VISIBLE);
        } else {
            holder.soldOutImg.setVisibility(View.GONE);
        }

        // Each bind sets a new listener in place of the old one, so the closure always refers to
        // this position's goods.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromActivity", true);
                // Without a spuId the detail page still opens, but it gets no id, and no trace
                // value or hit report is produced.
                if (activitySpuView.getSpuId() != null) {
                    bundle.putString("spuId", String.valueOf(activitySpuView.getSpuId()));
                    // The trace is keyed by the detail page key for this goods id. Its value joins
                    // the host's originType and originId through the two-string format.
                    activity.addTraceValue(activity.buildClassPageKey(GoodsDetailActivity.class,
                            String.valueOf(activitySpuView.getSpuId())), "goodsOrigin",
                            activity.formatString(R.string.string1_string2, activity.originType, activity.originId));
                    // The goods is reported before the detail page is pushed.
                    hitSpu(activitySpuView.getSpuId(), activitySpuView.getBidSpuId());
                }
                activity.pushView(GoodsDetailActivity.class, bundle);
            }
        });
    }

    private void bindSpeedHolder(final ViewHolderSpeed holder, int position) {
        final ActivitySpuView activitySpuView = getSpuViewAt(position);
        SpuView spuView = activitySpuView.getSpuView();
        final ActivityJSGoodsInfo info = goodsInfos.get(position);

        // The quality image shows only for "Y"; null or any other value hides it.
        if ("Y".equals(spuView.qualityAssure)) {
            holder.qualityImg.setVisibility(View.VISIBLE);
        } else {
            holder.qualityImg.setVisibility(View.GONE);
        }

        // The store annual fee image is passed to setFlagshipIcon together with the flagship
        // value.
        FaunaCommonUtil.getInstance().setFlagshipIcon(spuView.flagship, holder.storeAnnualFeeImg, activity);

        if (styleInfo != null && styleInfo.cellBackgroundColor != null){
            holder.itemLayout.setBackgroundColor(FaunaCommonUtil.parseColor(
                    activity.getResources().getColor(R.color.white_color), styleInfo.cellBackgroundColor));
        }

        // With 1080 px: 1080 * 25 = 27000, divided by 64 gives 421 (integer division), and minus
        // 44 gives 377 px, larger than the common row's 335.
        int imgLength = containerWidth * 25 / 64 - 44;
        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(imgLength, imgLength);
        holder.itemImgLayout.setLayoutParams(imgLayoutParams);
        RelativeLayout.LayoutParams itemImgParams = (RelativeLayout.LayoutParams) holder.itemImg.getLayoutParams();
        itemImgParams.width = imgLength;
        itemImgParams.height = imgLength;
        RelativeLayout.LayoutParams cornerImgParams = (RelativeLayout.LayoutParams) holder.cornerLabel.getLayoutParams();
        cornerImgParams.width = imgLength;
        cornerImgParams.height = imgLength;

        GlideUtil.getInstance().loadImage(activity, spuView.spuImg + "!S", holder.itemImg,
                imgLength, imgLength, FaunaCommonUtil.getInstance().cubeImageOptions);

        if (activityInfo != null && !TextUtils.isEmpty(activityInfo.remark)) {
            holder.cornerLabel.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(activity, activityInfo.remark + "!M", holder.cornerLabel,
                    imgLength, imgLength, FaunaCommonUtil.getInstance().optionsNone);
        } else {
            holder.cornerLabel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(spuView.goodsName))
            holder.itemName.setText(spuView.goodsName);
        else
            holder.itemName.setText("");

        // Sold-out rows hide the amount layout and other rows show it, so both views are reset on
        // every bind.
        if (!TextUtils.isEmpty(activitySpuView.getSoldOut()) &&
                TextUtils.equals("Y", activitySpuView.getSoldOut())) {
            holder.soldOutImg.setVisibility(View.VISIBLE);
            holder.amountNumLayout.setVisibility(View.GONE);
        } else {
            holder.soldOutImg.setVisibility(View.GONE);
            holder.amountNumLayout.setVisibility(View.VISIBLE);
        }

        // Same choice as the common row: goodsPricePos first, then goodsPrice. A null price hides
        // both the price and the unit.
        BigDecimal goodsPrice = spuView.goodsPricePos == null ?
                (spuView.goodsPrice == null ? null : spuView.goodsPrice)
                : spuView.goodsPricePos;
        if (goodsPrice != null) {
            holder.itemPrice.setVisibility(View.VISIBLE);
            holder.itemUnit.setVisibility(View.VISIBLE);
            holder.itemPrice.setText(NumberUtil.transformMoney(goodsPrice));
            holder.itemUnit.setText(activity.formatString(R.string.sell_range_unit, spuView.unit));
        } else {
            holder.itemPrice.setVisibility(View.GONE);
            holder.itemUnit.setVisibility(View.GONE);
        }

        // The defaults are the group_tip_desc text and the yellow_4 color. A non-empty goods
        // description or goods color on the activity replaces them.
        String tip = activity.getResources().getString(R.string.group_tip_desc);
        // The tip's background must be a GradientDrawable, or this cast throws ClassCastException.
        GradientDrawable background = (GradientDrawable) holder.itemTip.getBackground();
        int tipColor = activity.getResources().getColor(R.color.yellow_4);
        if (activityInfo != null && activityInfo.activityParamDo != null) {
            ActivityParamDo activityParamDo = activityInfo.activityParamDo;
            if (!TextUtils.isEmpty(activityParamDo.activityGoodsDesc))
                tip = activityParamDo.activityGoodsDesc;
            if (!TextUtils.isEmpty(activityParamDo.activityGoodsColor)) {
                // Draws a 1 dp stroke in the parsed goods color, with yellow_4 as parseColor's
                // first argument. If no color is set, the stroke is not touched and keeps whatever
                // the drawable already had.
                background.setStroke(AppUtil.dp2px(1.0F), FaunaCommonUtil.parseColor(
                        activity.getResources().getColor(R.color.yellow_4), activityParamDo.activityGoodsColor));
                tipColor = FaunaCommonUtil.parseColor(activity.getResources().getColor(R.color.yellow_4), activityParamDo.activityGoodsColor);
            }
        }
        // Text and color are set on every bind, so a recycled row never keeps another row's tip.
        holder.itemTip.setText(tip);
        holder.itemTip.setTextColor(tipColor);

        // "N" or an empty value hides the label layout, and "Y" shows it. Any other non-empty
        // value leaves the visibility from the previous bind.
        if (!TextUtils.isEmpty(spuView.qualityAssure)) {
            if ("N".equals(spuView.qualityAssure)) {
                holder.productLabelLayout.setVisibility(View.GONE);
            } else if ("Y".equals(spuView.qualityAssure)) {
                holder.productLabelLayout.setVisibility(View.VISIBLE);
            }
        } else {
            holder.productLabelLayout.setVisibility(View.GONE);
        }

        // Same navigation and hit report as the common row, but without the trace value.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromActivity", true);
                if (activitySpuView.getSpuId() != null) {
                    bundle.putString("spuId", String.valueOf(activitySpuView.getSpuId()));
                    hitSpu(activitySpuView.getSpuId(), activitySpuView.getBidSpuId());
                }
                activity.pushView(GoodsDetailActivity.class, bundle);
            }
        });
    }

    private void bindStationHolder(final ViewHolderStation holder, int position) {
        final ActivitySpuView activitySpuView = getSpuViewAt(position);
        SpuView spuView = activitySpuView.getSpuView();
        final ActivityJSGoodsInfo info = goodsInfos.get(position);

        if (styleInfo != null && styleInfo.cellBackgroundColor != null){
            holder.itemLayout.setBackgroundColor(FaunaCommonUtil.parseColor(
                    activity.getResources().getColor(R.color.white_color), styleInfo.cellBackgroundColor));
        }

        // Three-eighths of the width with no margin subtracted: 1080 px gives 405 px.
        int imgLength = containerWidth * 3 / 8;
        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams(imgLength, imgLength);
        holder.itemImgLayout.setLayoutParams(imgLayoutParams);
        RelativeLayout.LayoutParams itemImgParams = (RelativeLayout.LayoutParams) holder.itemImg.getLayoutParams();
        itemImgParams.width = imgLength;
        itemImgParams.height = imgLength;
        RelativeLayout.LayoutParams cornerImgParams = (RelativeLayout.LayoutParams) holder.cornerLabel.getLayoutParams();
        cornerImgParams.width = imgLength;
        cornerImgParams.height = imgLength;

        GlideUtil.getInstance().loadImage(activity, spuView.spuImg + "!S", holder.itemImg,
                imgLength, imgLength, FaunaCommonUtil.getInstance().cubeImageOptions);

        if (activityInfo != null && !TextUtils.isEmpty(activityInfo.remark)) {
            holder.cornerLabel.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(activity, activityInfo.remark + "!M", holder.cornerLabel,
                    imgLength, imgLength, FaunaCommonUtil.getInstance().optionsNone);
        } else {
            holder.cornerLabel.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(spuView.goodsName))
            holder.itemName.setText(spuView.goodsName);
        else
            holder.itemName.setText("");

        // goodsPricePos is preferred, then goodsPrice. A null result hides the price and the unit
        // together.
        BigDecimal goodsPrice = spuView.goodsPricePos == null ?
                (spuView.goodsPrice == null ? null : spuView.goodsPrice)
                : spuView.goodsPricePos;
        if (goodsPrice != null) {
            holder.itemPrice.setVisibility(View.VISIBLE);
            holder.itemUnit.setVisibility(View.VISIBLE);
            holder.itemPrice.setText(NumberUtil.transformMoney(goodsPrice));
            holder.itemUnit.setText(activity.formatString(R.string.sell_range_unit, spuView.unit));
        } else {
            holder.itemPrice.setVisibility(View.GONE);
            holder.itemUnit.setVisibility(View.GONE);
        }

        // Opens the detail page even without an id. The hit report is sent only when spuId is
        // present.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromActivity", true);
                if (activitySpuView.getSpuId() != null) {
                    bundle.putString("spuId", String.valueOf(activitySpuView.getSpuId()));
                    hitSpu(activitySpuView.getSpuId(), activitySpuView.getBidSpuId());
                }
                activity.pushView(GoodsDetailActivity.class, bundle);
            }
        });
    }

    private void hitSpu(Long spuId, Long bidSpuId) {
        // Sends the activity id, goods id and bid goods id to the hit API, so activityInfo must be
        // non-null by the time a row is tapped.
        HitSpuParam hitSpuParam = new HitSpuParam();
        hitSpuParam.setActivityId(activityInfo.id);
        hitSpuParam.setSpuId(spuId);
        hitSpuParam.setBidSpuId(bidSpuId);
        // The observer only defers to SimpleObserver's onNext, so the adapter does nothing with
        // the response.
        Net.startRequest(Net.getApi(ActivityApi.class, true).hitSpu(hitSpuParam), new SimpleObserver<Result>() {
            @Override
            public void onNext(Result result) {
                super.onNext(result);
            }
        });
    }

}
