/*
 * Fills an AdapterView with goods from a group activity search. Each row uses one of three
 * layouts, chosen by the kindType string passed at construction. getView sends each position to a
 * bind method. That method inflates a new row or reuses an old one, takes its holder from the view
 * tag, and sets image sizes from the screen width. It then fills name, price and corner label from
 * the ActivitySpuView at that position, with row and tip colours from the activity's style
 * settings. Tapping a row opens the goods detail screen and reports the hit through reportSpuHit.
 * The item lists start empty, and callers fill them through the getters.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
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

/**
 * kindType has no setter, so one adapter always uses the same row layout. Because of that, a
 * recycled view's tag always holds the holder type that the bind method casts to.
 */
public class GroupActivitySearchAdapter
        extends BaseAdapter {

    /**
     * Typed as GroupActivity because rows call its formatString, addTraceValue, buildClassPageKey,
     * originType, originId and pushView.
     */
    private GroupActivity activity;
    /**
     * The row count comes from this list alone.
     */
    private List<ActivitySpuView> spuViews;
    /**
     * Parallel to spuViews: row i reads index i of both lists, so this list must be at least as
     * long as spuViews.
     */
    private List<ActivityJSGoodsInfo> goodsInfos;
    private List<Integer> selectedIds = new ArrayList<>();


    private ActivityInfo activityInfo;
    /**
     * Read once in the constructor. When it is null, rows keep whatever background they already
     * have.
     */
    private ActivityStyleInfo styleInfo;

    /**
     * Base for every image size; copied once at construction, so a later change in BaseActivity's
     * value is not picked up.
     */
    private int screenWidth;

    private String keyword;
    private String kindType;

    private int scrollPosition = 0;

    /**
     * Returns the list the adapter itself reads, not a copy, so callers fill rows by adding to it.
     */
    public List<ActivityJSGoodsInfo> getGoodsInfos() {
        return goodsInfos;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Integer> getSelectedIds() {
        return selectedIds;
    }

    private GroupActivityFragmentAdapter fragmentAdapter;

    private Handler handler = new Handler();

    /**
     * activity must be both a GroupActivity and a BaseActivity, or one of the casts throws
     * ClassCastException. activityInfo and its activityParamDo must be non-null, because the style
     * is read from them right away.
     */
    public GroupActivitySearchAdapter(Activity activity, ActivityInfo activityInfo, String keyword, String kindType,
                                      GroupActivityFragmentAdapter fragmentAdapter) {
        this.activity = (GroupActivity) activity;
        this.spuViews = new ArrayList<>();
        goodsInfos = new ArrayList<>();
        this.activityInfo = activityInfo;
        this.styleInfo = this.activityInfo.activityParamDo.activityStyle;
        this.screenWidth = ((BaseActivity) activity).screenWidth;
        this.keyword = keyword;
        this.kindType = kindType;
        this.fragmentAdapter = fragmentAdapter;
    }


    @Override
    public int getCount() {
        return spuViews.size();
    }

    /**
     * The id is simply the position, so it does not stay with an item when the lists change.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * kindType must be non-null, since a switch on a String throws NullPointerException for null.
     * Each case passes the recycled view through, and the bind method reuses it when it is not
     * null.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        switch (kindType) {
            case "GROUP_COMMON_KIND":
                view = bindCommonView(position, view, viewGroup);
                break;
            case "GROUP_SPEED_KIND":
                view = bindSpeedView(position, view, viewGroup);
                break;
            case "GROUP_STATION_KIND":
                view = bindStationView(position, view, viewGroup);
                break;
            default:
                break;
        }


        return view;
    }

    class ViewHolderSpeed {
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
        @BindView(R.id.amount_num_layout)
        LinearLayout amountNumLayout;
        @BindView(R.id.sold_out_img)
        ImageView soldOutImg;
        @BindView(R.id.corner_label)
        ImageView cornerLabel;
        @BindView(R.id.item_img_layout)
        RelativeLayout itemImgLayout;

        public ViewHolderSpeed(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Valid only for 0 to getCount()-1; any other index throws IndexOutOfBoundsException.
     */
    @Override
    public ActivitySpuView getItem(int i) {
        return spuViews.get(i);
    }

    /**
     * The live list behind getCount and getItem; callers fill it together with goodsInfos.
     */
    public List<ActivitySpuView> getSpuViews() {
        return spuViews;
    }

    /**
     * Fills a speed row: square image with an optional corner label, name, price with unit, a tip
     * whose text and colour may come from the activity, and a quality label.
     */
    private View bindSpeedView(int position, View view, ViewGroup viewGroup) {

        ViewHolderSpeed viewHolder;
        // A null view means there is nothing to recycle: inflate the layout, create the holder and
        // keep it as the tag. Otherwise the tag holds the holder made when that view was first
        // inflated.
        if (view == null) {
            view = View.inflate(this.activity, R.layout.group_activity_speed_item_layout, null);
            viewHolder = new ViewHolderSpeed(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderSpeed) view.getTag();
        }

        final ActivitySpuView spuItem = this.getItem(position);
        final SpuView spuView = spuItem.getSpuView();
        // Throws IndexOutOfBoundsException if goodsInfos is shorter than spuViews.
        ActivityJSGoodsInfo jsGoodsInfo = this.goodsInfos.get(position);

        // With no configured colour the background is left untouched, so a reused row keeps the
        // colour it had before.
        if (null != styleInfo && null != styleInfo.cellBackgroundColor) {
            viewHolder.itemLayout.setBackgroundColor(
                    FaunaCommonUtil.parseColor(
                            activity.getResources().getColor(R.color.white_color),
                            styleInfo.cellBackgroundColor));
        }

        // Multiplying before dividing keeps the integer math exact until the last step. For
        // screenWidth 1080: 1080*25/64 = 421, minus 44 gives a 377 square.
        int itemImageSize = this.screenWidth * 25 / 64 - 44;
        // The container is set to an exact square. The image and corner label inside it are then
        // given the same side length so that both fill that square.
        LinearLayout.LayoutParams imgLayoutParams =
                new LinearLayout.LayoutParams(itemImageSize, itemImageSize);
        viewHolder.itemImgLayout.setLayoutParams(imgLayoutParams);

        // These params are changed in place rather than replaced. They take effect in the layout
        // pass that setLayoutParams on the container just requested.
        RelativeLayout.LayoutParams itemLayoutParams =
                (RelativeLayout.LayoutParams) viewHolder.itemImg.getLayoutParams();
        itemLayoutParams.width = itemImageSize;
        itemLayoutParams.height = itemImageSize;

        RelativeLayout.LayoutParams cornerLayoutParams =
                (RelativeLayout.LayoutParams) viewHolder.cornerLabel.getLayoutParams();
        cornerLayoutParams.width = itemImageSize;
        cornerLayoutParams.height = itemImageSize;


        // Requested at itemImageSize in both dimensions, matching the square computed above.
        GlideUtil.getInstance().loadImage(this.activity, spuView.spuImg + "!S",
                viewHolder.itemImg, itemImageSize, itemImageSize,
                FaunaCommonUtil.getInstance().cubeImageOptions);

        // The corner image comes from activityInfo.remark, which is the same for every row.
        // Visibility is set in both branches because the view may be a reused row.
        if (null != activityInfo && !TextUtils.isEmpty(activityInfo.remark)) {
            viewHolder.cornerLabel.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(this.activity, activityInfo.remark + "!M",
                    viewHolder.cornerLabel, itemImageSize, itemImageSize,
                    FaunaCommonUtil.getInstance().optionsNone);
        } else {
            viewHolder.cornerLabel.setVisibility(View.GONE);
        }

        // Cleared when empty, so a reused row does not keep the previous item's name.
        if (!TextUtils.isEmpty(spuView.goodsName)) {
            viewHolder.itemName.setText(spuView.goodsName);
        } else {
            viewHolder.itemName.setText("");
        }


        // Uses goodsPricePos first, then goodsPrice. If both are null, the price and unit are
        // hidden instead of showing stale text.
        BigDecimal price = spuView.goodsPricePos != null ? spuView.goodsPricePos
                : spuView.goodsPrice != null ? spuView.goodsPrice : null;
        if (price != null) {
            viewHolder.itemPrice.setVisibility(View.VISIBLE);
            viewHolder.itemUnit.setVisibility(View.VISIBLE);
            viewHolder.itemPrice.setText(NumberUtil.transformMoney(price));
            viewHolder.itemUnit.setText(this.activity.formatString
                    (R.string.sell_range_unit, spuView.unit));
        } else {
            viewHolder.itemPrice.setVisibility(View.GONE);
            viewHolder.itemUnit.setVisibility(View.GONE);
        }


        // Tip text and colour start from resource defaults. The activity's settings replace them
        // only when those settings are non-empty.
        String groupTipDescText = this.activity.getResources().getString(R.string.group_tip_desc);
        // The item_tip background must be a GradientDrawable, or this cast throws
        // ClassCastException.
        GradientDrawable bgShape = (GradientDrawable) viewHolder.itemTip.getBackground();
        int tipColor = this.activity.getResources().getColor(R.color.yellow_4);

        if (null != activityInfo && activityInfo.activityParamDo != null) {
            ActivityParamDo activityParamDo = activityInfo.activityParamDo;
            if (!TextUtils.isEmpty(activityParamDo.activityGoodsDesc)) {
                groupTipDescText = activityParamDo.activityGoodsDesc;
            }
            if (!TextUtils.isEmpty(activityParamDo.activityGoodsColor)) {
                // The stroke is 1dp wide, converted to pixels by AppUtil.dp2px, and uses the same
                // parsed colour that becomes the tip text colour below.
                bgShape.setStroke(AppUtil.dp2px(1.0F),
                        FaunaCommonUtil.parseColor(
                                activity.getResources().getColor(R.color.yellow_4),
                                activityParamDo.activityGoodsColor));
                tipColor = FaunaCommonUtil.parseColor(
                        activity.getResources().getColor(R.color.yellow_4),
                        activityParamDo.activityGoodsColor);
            }
        }

        viewHolder.itemTip.setText(groupTipDescText);
        viewHolder.itemTip.setTextColor(tipColor);

        // Only "Y" shows the label, and "N" or an empty value hides it. Any other value leaves the
        // visibility a reused row already had.
        if (!TextUtils.isEmpty(spuView.qualityAssure)) {
            if ("N".equals(spuView.qualityAssure)) {
                viewHolder.productLabelLayout.setVisibility(View.GONE);
            } else if ("Y".equals(spuView.qualityAssure)) {
                viewHolder.productLabelLayout.setVisibility(View.VISIBLE);
            }
        } else {
            viewHolder.productLabelLayout.setVisibility(View.GONE);
        }


        // A new listener is set on every bind so it captures this position's spuItem. Otherwise a
        // reused row would open the item it showed before.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromActivity", true);
                // Without a spu id the detail screen still opens, but it gets no spuId extra, and
                // no trace value or hit report is sent.
                if (spuItem.getSpuId() != null) {
                    bundle.putString("spuId", String.valueOf(spuItem.getSpuId()));
                    // Only speed rows record this origin trace. It is keyed by the detail page
                    // class plus the spu id, and its value combines the activity's originType and
                    // originId.
                    activity.addTraceValue(activity.buildClassPageKey(GoodsDetailActivity.class,
                            String.valueOf(spuItem.getSpuId())), "goodsOrigin",
                            activity.formatString(R.string.string1_string2, activity.originType,
                                    activity.originId));

                    reportSpuHit(spuItem.getSpuId(), spuItem.getBidSpuId());
                }
                activity.pushView(GoodsDetailActivity.class, bundle);
            }
        });

        return view;
    }


    /**
     * Holder for the station layout, which has a tip but no product label.
     */
    class ViewHolderStation {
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
        @BindView(R.id.amount_num_layout)
        LinearLayout amountNumLayout;
        @BindView(R.id.sold_out_img)
        ImageView soldOutImg;
        @BindView(R.id.corner_label)
        ImageView cornerLabel;
        @BindView(R.id.item_img_layout)
        RelativeLayout itemImgLayout;

        public ViewHolderStation(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fills a station row the same way as bindSpeedView, but with a larger image, the default tip
     * and no quality label, and no trace value on click.
     */
    private View bindStationView(int position, View view, ViewGroup viewGroup) {

        ViewHolderStation viewHolder;
        // Inflates and tags a new row only when none is given to recycle; otherwise reuses the
        // holder stored in the tag.
        if (view == null) {
            view = View.inflate(this.activity, R.layout.group_activity_station_item_layout, null);
            viewHolder = new ViewHolderStation(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderStation) view.getTag();
        }

        final ActivitySpuView spuItem = this.getItem(position);
        final SpuView spuView = spuItem.getSpuView();
        // Throws IndexOutOfBoundsException if goodsInfos has fewer entries than spuViews.
        ActivityJSGoodsInfo jsGoodsInfo = this.goodsInfos.get(position);

        if (null != styleInfo && null != styleInfo.cellBackgroundColor) {
            viewHolder.itemLayout.setBackgroundColor(
                    FaunaCommonUtil.parseColor(
                            activity.getResources().getColor(R.color.white_color),
                            styleInfo.cellBackgroundColor));
        }

        // For screenWidth 1080: 1080*3/8 = 405 for each side of the square.
        int itemImageSize = this.screenWidth * 3 / 8;
        LinearLayout.LayoutParams imgLayoutParams =
                new LinearLayout.LayoutParams(itemImageSize, itemImageSize);
        viewHolder.itemImgLayout.setLayoutParams(imgLayoutParams);

        RelativeLayout.LayoutParams itemLayoutParams =
                (RelativeLayout.LayoutParams) viewHolder.itemImg.getLayoutParams();
        itemLayoutParams.width = itemImageSize;
        itemLayoutParams.height = itemImageSize;

        RelativeLayout.LayoutParams cornerLayoutParams =
                (RelativeLayout.LayoutParams) viewHolder.cornerLabel.getLayoutParams();
        cornerLayoutParams.width = itemImageSize;
        cornerLayoutParams.height = itemImageSize;


        GlideUtil.getInstance().loadImage(this.activity, spuView.spuImg + "!S",
                viewHolder.itemImg, itemImageSize, itemImageSize,
                FaunaCommonUtil.getInstance().cubeImageOptions);

        if (null != activityInfo && !TextUtils.isEmpty(activityInfo.remark)) {
            viewHolder.cornerLabel.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(this.activity, activityInfo.remark + "!M",
                    viewHolder.cornerLabel, itemImageSize, itemImageSize,
                    FaunaCommonUtil.getInstance().optionsNone);
        } else {
            viewHolder.cornerLabel.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(spuView.goodsName)) {
            viewHolder.itemName.setText(spuView.goodsName);
        } else {
            viewHolder.itemName.setText("");
        }


        // Price comes from goodsPricePos or, failing that, goodsPrice. When both are null, the
        // price and unit are both hidden.
        BigDecimal price = spuView.goodsPricePos != null ? spuView.goodsPricePos
                : spuView.goodsPrice != null ? spuView.goodsPrice : null;
        if (price != null) {
            viewHolder.itemPrice.setVisibility(View.VISIBLE);
            viewHolder.itemUnit.setVisibility(View.VISIBLE);
            viewHolder.itemPrice.setText(NumberUtil.transformMoney(price));

            viewHolder.itemUnit.setText(activity.getResources().
                    getString(R.string.sell_range_unit, spuView.unit));


        } else {
            viewHolder.itemPrice.setVisibility(View.GONE);
            viewHolder.itemUnit.setVisibility(View.GONE);
        }


        // Set again on every bind so the click opens the item now shown, not one from an earlier
        // position.
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromActivity", true);
                if (spuItem.getSpuId() != null) {
                    bundle.putString("spuId", String.valueOf(spuItem.getSpuId()));
                    reportSpuHit(spuItem.getSpuId(), spuItem.getBidSpuId());
                }
                activity.pushView(GoodsDetailActivity.class, bundle);
            }
        });

        return view;
    }


    /**
     * Holder for the common layout, which adds the store name, an original price, a price split
     * into whole and fractional parts, and a limit text.
     */
    class ViewHolderCommon {
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.item_img)
        ImageView itemImg;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_package)
        TextView itemPackage;
        @BindView(R.id.item_limit)
        TextView itemLimit;
        @BindView(R.id.item_buy_step)
        TextView itemBuyStep;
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
        @BindView(R.id.amount_num_layout)
        LinearLayout amountNumLayout;
        @BindView(R.id.sold_out_img)
        ImageView soldOutImg;
        @BindView(R.id.corner_label)
        ImageView cornerLabel;
        @BindView(R.id.item_store_name)
        TextView itemStoreName;
        @BindView(R.id.item_img_layout)
        RelativeLayout itemImgLayout;

        public ViewHolderCommon(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Fills a common row: a 4:3 image container, optional corner label, name, struck-through
     * original price, split current price, sold-out marker, limit text and store name.
     */
    private View bindCommonView(int position, View view, ViewGroup viewGroup) {

        final ViewHolderCommon viewHolder;
        if (view == null) {
            view = View.inflate(this.activity, R.layout.group_activity_common_item_layout, null);
            viewHolder = new ViewHolderCommon(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderCommon) view.getTag();
        }

        final ActivitySpuView spuItem = this.getItem(position);
        final SpuView spuView = spuItem.getSpuView();
        // Index access into goodsInfos; this throws if that list is shorter than spuViews.
        ActivityJSGoodsInfo jsGoodsInfo = this.goodsInfos.get(position);

        if (null != styleInfo && null != styleInfo.cellBackgroundColor) {
            viewHolder.itemLayout.setBackgroundColor(
                    FaunaCommonUtil.parseColor(
                            activity.getResources().getColor(R.color.white_color),
                            styleInfo.cellBackgroundColor));
        }
        // For screenWidth 1080: 1080*11/32 = 371, minus 36 gives 335.
        int itemImageSize = this.screenWidth * 11 / 32 - 36;
        // The container is 4/3 as wide as it is tall. With 335, the width is 4*335/3 = 446, while
        // the image and corner label stay 335 square.
        LinearLayout.LayoutParams imgLayoutParams =
                new LinearLayout.LayoutParams(4 * itemImageSize / 3, itemImageSize);
        viewHolder.itemImgLayout.setLayoutParams(imgLayoutParams);

        GlideUtil.getInstance().loadImage(this.activity, spuView.spuImg + "!S",
                viewHolder.itemImg, itemImageSize, itemImageSize,
                FaunaCommonUtil.getInstance().cubeImageOptions);

        RelativeLayout.LayoutParams itemLayoutParams =
                (RelativeLayout.LayoutParams) viewHolder.itemImg.getLayoutParams();
        itemLayoutParams.width = itemImageSize;
        itemLayoutParams.height = itemImageSize;

        RelativeLayout.LayoutParams cornerLayoutParams =
                (RelativeLayout.LayoutParams) viewHolder.cornerLabel.getLayoutParams();
        cornerLayoutParams.width = itemImageSize;
        cornerLayoutParams.height = itemImageSize;

        // The same remark image goes on every row; visibility is reset each time because the view
        // may be reused.
        if (null != activityInfo && !TextUtils.isEmpty(activityInfo.remark)) {
            viewHolder.cornerLabel.setVisibility(View.VISIBLE);
            GlideUtil.getInstance().loadImage(this.activity, activityInfo.remark + "!M",
                    viewHolder.cornerLabel, itemImageSize, itemImageSize,
                    FaunaCommonUtil.getInstance().optionsNone);
        } else {
            viewHolder.cornerLabel.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(spuView.goodsName)) {
            viewHolder.itemName.setText(spuView.goodsName);
        } else {
            viewHolder.itemName.setText("");
        }


        // The original price uses basePricePos first, then basePrice. It is shown as a prefix
        // character, the amount, "/" and the unit.
        BigDecimal priceOrgin = spuView.basePricePos != null ? spuView.basePricePos
                : spuView.basePrice != null ? spuView.basePrice : null;
        if (priceOrgin != null) {
            viewHolder.itemPriceOrigin.setVisibility(View.VISIBLE);
            viewHolder.itemPriceOrigin.setText("\uffe5" + NumberUtil.transformMoney(priceOrgin)
                    + "/" + spuView.unit);
            // Strike-through is added to the paint's existing flags, so flags set before are
            // kept.
            viewHolder.itemPriceOrigin.getPaint().setFlags(
                    viewHolder.itemPriceOrigin.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            viewHolder.itemPriceOrigin.setVisibility(View.GONE);
        }

        // The current price uses goodsPricePos first, then goodsPrice. When both are null, the
        // whole price layout is hidden.
        BigDecimal price = spuView.goodsPricePos != null ? spuView.goodsPricePos
                : spuView.goodsPrice != null ? spuView.goodsPrice : null;
        if (price != null) {
            viewHolder.itemPriceLayout.setVisibility(View.VISIBLE);

            // splitAmount returns the whole and fractional parts as two strings. When it returns
            // null, none of the three price texts is updated.
            String[] amounts = FaunaCommonUtil.getInstance().splitAmount(price);
            if (amounts != null) {
                viewHolder.itemPriceInteger.setText(amounts[0]);
                viewHolder.itemPriceDecimal.setText(activity.
                        formatString(R.string.price_decimal_with_point, amounts[1]));
                viewHolder.itemUnit.setText(activity.formatString
                        (R.string.sell_range_unit, spuView.unit));
            }

        } else {
            viewHolder.itemPriceLayout.setVisibility(View.GONE);
        }


        // The sold-out image shows only when getSoldOut() is exactly "Y"; null, empty or any other
        // value hides it.
        if (!TextUtils.isEmpty(spuItem.getSoldOut()) &&
                TextUtils.equals("Y", spuItem.getSoldOut())) {
            viewHolder.soldOutImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.soldOutImg.setVisibility(View.GONE);
        }

        // The same fixed text is shown on every common row, so it is set unconditionally.
        viewHolder.itemLimit.setVisibility(View.VISIBLE);
        viewHolder.itemLimit.setText("\u6b63\u5728\u75af\u62a2\u4e2d");


        // The store line shows when either the nickname or the full name is non-empty. Both
        // branches pass both values to getSimplifyStoreName, which builds the displayed text. With
        // neither name present, the line is hidden.
        if (!TextUtils.isEmpty(spuView.storeNickName)) {
            viewHolder.itemStoreName.setVisibility(View.VISIBLE);
            viewHolder.itemStoreName.setText(FaunaCommonUtil.getInstance().
                    getSimplifyStoreName(spuView.storeNickName, spuView.storeName));

        } else if (!TextUtils.isEmpty(spuView.storeName)) {
            viewHolder.itemStoreName.setVisibility(View.VISIBLE);
            viewHolder.itemStoreName.setText(FaunaCommonUtil.getInstance().
                    getSimplifyStoreName(spuView.storeNickName, spuView.storeName));

        } else {
            viewHolder.itemStoreName.setVisibility(View.GONE);
        }

        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromActivity", true);
                // Only with a spu id is the spuId extra added and the hit reported; the detail
                // screen opens either way.
                if (spuItem.getSpuId() != null) {
                    bundle.putString("spuId", String.valueOf(spuItem.getSpuId()));
                    reportSpuHit(spuItem.getSpuId(), spuItem.getBidSpuId());
                }
                activity.pushView(GoodsDetailActivity.class, bundle);
            }
        });

        return view;
    }

    /**
     * Sends the activity id, spu id and bid spu id to ActivityApi.hitSpu through Net.subscribe,
     * without waiting for the result. bidSpuId may be null, since it is passed through unchecked.
     */
    private void reportSpuHit(Long spuId, Long bidSpuId) {
        HitSpuParam param = new HitSpuParam();
        param.setActivityId(activityInfo.id);
        param.setSpuId(spuId);
        param.setBidSpuId(bidSpuId);
        Net.subscribe(Net.getApi(ActivityApi.class, true).hitSpu(param), new SimpleObserver<Result>() {
            // Only forwards the result to SimpleObserver's own handling; nothing in the row
            // depends on the response.
            @Override
            public void onNext(Result result) {
                super.onNext(result);
            }
        });
    }



    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setFragmentAdapter(GroupActivityFragmentAdapter fragmentAdapter) {
        this.fragmentAdapter = fragmentAdapter;
    }

}
