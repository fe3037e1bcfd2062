/*
 * Feeds a RecyclerView for a store's main page. Position 0 is a header with store scores, a coupon
 * entry and an image banner, and each later position is a row holding up to two products taken
 * from spuList in pairs. Callers fill the lists returned by getSpuList and getPageList and set the
 * store info, coupon visibility and coupon listener; the RecyclerView then calls getItemCount,
 * onCreateViewHolder and onBindViewHolder. Banner pages are built by NetworkImageHolderView, which
 * shares bannerHeight with bindHeader, and a tapped page is routed by handlePageAction to a screen
 * chosen by its pageId. For the live entry, openLiveRoom fetches room data first.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.activities.GroupActivity;
import com.galbeto.fauna.activity.activities.MixedBatchActivity;
import com.galbeto.fauna.activity.activities.SeckillingActivity;
import com.galbeto.fauna.activity.c.CSurroundStoresActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.installment.InstallmentApplyStepOneActivity;
import com.galbeto.fauna.activity.installment.InstallmentInformationActivity;
import com.galbeto.fauna.activity.mainPages.CollectionStoreActivity;
import com.galbeto.fauna.activity.mainPages.EverydayGoodStoresActivity;
import com.galbeto.fauna.activity.mainPages.HotGoodsActivity;
import com.galbeto.fauna.activity.mainPages.MyTreasureActivity;
import com.galbeto.fauna.activity.mainPages.NearbyStoreActivity;
import com.galbeto.fauna.activity.parts.FindCarSparePartsActivity;
import com.galbeto.fauna.activity.search.GoodsSearchActivity;
import com.galbeto.fauna.activity.vipStore.SqMallV2Activity;
import com.galbeto.fauna.activity.vipStore.VipStoreActivity;
import com.galbeto.fauna.activity.wallet.ConfirmContractActivity;
import com.galbeto.fauna.api.LiveApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.entity.StorePageInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.broadcastlive.LiveActivity;
import com.galbeto.fauna.broadcastlive.bean.LiveRoomInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;
import com.galbeto.fauna.convenientbanner.holder.Holder;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description:店铺首页列表适配器，第一项为头部，其余每项显示两个商品
 */
public class VipStoreMainAdapter extends RecyclerView.Adapter {
    /**
     * Only position 0 uses TYPE_HEADER; getItemViewType gives TYPE_GOODS to every other position.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_GOODS = 1;
    /**
     * Used for image loading and navigation. Each navigation call casts it to BaseActivity, so it
     * must be one.
     */
    private Activity activity;
    /**
     * Width of the list in pixels. Goods cells take half of it minus a 2dp gap, and the banner
     * spans all of it.
     */
    private int containerWidth;
    /**
     * Never reassigned in this class. Callers add products through getSpuList, and each goods row
     * reads two consecutive entries.
     */
    private List<SpuView> spuList = new ArrayList<>();
    /**
     * Banner pages; only the first page's image decides the banner height.
     */
    private List<StorePageInfo> pageList = new ArrayList<>();
    /**
     * Notified when the coupon layout or the get-coupon button is tapped; while it is null those
     * taps do nothing.
     */
    private ShowWindowListner windowListener;
    private boolean couponVisible = false; // 优惠券是否显示
    private StoreInfo storeInfo; // 店铺信息
    /**
     * Holder of the most recently bound header. The banner image callback writes through this
     * field, not through the holder it was started for, so it acts on whichever header was bound
     * last.
     */
    private HeaderHolder headerHolder;
    private int bannerHeight = -1; // banner高度，默认-1（加载完图片后按图片比例重新计算）
    /**
     * Passed to the search screen when the more-goods text is tapped.
     */
    private Long storeId; //店铺ID

    /**
     * containerWidth must already be the final list width, because cell sizes are fixed once per
     * holder in onCreateViewHolder and never updated.
     */
    public VipStoreMainAdapter(int containerWidth, Activity activity, Long storeId) {
        this.activity = activity;
        this.containerWidth = containerWidth;
        this.storeId = storeId;
    }

    @Override
    public int getItemCount() {
        // Rows are the products in pairs, rounded up, plus one header row. With 5 products that is
        // 5 / 2 + 1 = 3 goods rows and 4 items; with no products only the header is counted.
        int itemCount = 0;
        if (spuList != null && spuList.size() > 0) {
            itemCount += (spuList.size() % 2 == 0) ? spuList.size() / 2 : spuList.size() / 2 + 1;
        }
        itemCount += 1;
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is always present, even with no products, so every goods position is shifted
        // by one.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return TYPE_GOODS;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Goods row n starts at product index (n - 1) * 2, so row 3 starts at index 4. The row's
        // own position is passed as well so bindGoodsItem can tell whether it is the last row.
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                bindHeader(holder);
            break;
            case TYPE_GOODS:
                bindGoodsItem(holder, (position - 1) * 2, position);
            break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header rows are inflated as they are. Goods rows also get fixed cell sizes here, once
        // per holder rather than on every bind.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_store_main_adapter_header, parent, false);
            return new HeaderHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_fragment_goods_item_layout, parent, false);
            ViewHolderGoodsItem holder = new ViewHolderGoodsItem(view);
            // Each cell is half the width after a 2dp gap. If containerWidth is 1080 px and 2dp is
            // 6 px, width is (1080 - 6) / 2 = 537 and the image height is 537 * 3 / 4 = 402,
            // rounded down by integer division.
            int width = (containerWidth - AppUtil.dp2px(2.0F)) / 2;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width * 3 / 4);
            // The same params object goes to both images, so both cells get the same 4:3 image
            // box.
            holder.item1Img.setLayoutParams(params);
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.item1Layout.setLayoutParams(linearLayoutParams);
            holder.item2Img.setLayoutParams(params);
            LinearLayout.LayoutParams linearLayoutParams1 = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the second cell gets the left margin, which forms the 2dp gap between the two
            // cells.
            linearLayoutParams1.leftMargin = AppUtil.dp2px(2.0F);
            holder.item2Layout.setLayoutParams(linearLayoutParams1);
            return holder;
        }
    }

    /**
     * Returns the live list rather than a copy; whatever callers put in it is what getItemCount
     * and the binds read.
     */
    public List<SpuView> getSpuList() {
        return spuList;
    }

    /**
     * Also the live list; it is the banner's page source and decides whether the banner is shown.
     */
    public List<StorePageInfo> getPageList() {
        return pageList;
    }

    /**
     * Only stores the flag; it takes effect the next time the header is bound.
     */
    public void setCouponVisible(boolean couponVisible) {
        this.couponVisible = couponVisible;
    }

    /**
     * Only stores the info; the scores are read from it the next time the header is bound.
     */
    public void setStoreInfo(StoreInfo storeInfo) {
        this.storeInfo = storeInfo;
    }

    /**
     * 显示店铺评分、优惠券入口和banner信息
     */
    private void bindHeader(RecyclerView.ViewHolder holder) {
        // Kept in a field so the asynchronous banner callback below can reach the header.
        headerHolder = (HeaderHolder) holder;
        // When storeInfo is null the score texts keep what they showed before; otherwise each
        // empty score shows 5.0.
        if (storeInfo != null) {
             if (!TextUtils.isEmpty(storeInfo.dispAvgLogisticsScore)) { // 物流
                headerHolder.sendSpeedMark.setText(storeInfo.dispAvgLogisticsScore);
            } else {
                 headerHolder.sendSpeedMark.setText("5.0");
            }
            if (!TextUtils.isEmpty(storeInfo.dispAvgQualityScore)) { // 质量
                headerHolder.storeDescMark.setText(storeInfo.dispAvgQualityScore);
            } else {
                headerHolder.storeDescMark.setText("5.0");
            }
            if (!TextUtils.isEmpty(storeInfo.dispAvgServiceScore)) { // 服务
                headerHolder.serviceAttitudeMark.setText(storeInfo.dispAvgServiceScore);
            } else {
                headerHolder.serviceAttitudeMark.setText("5.0");
            }
        }
       // Visibility is set in both directions because a reused header view may still carry an
       // earlier state.
       if (couponVisible) { // 优惠券布局显示
           headerHolder.couponLayout.setVisibility(View.VISIBLE);
       } else {
           headerHolder.couponLayout.setVisibility(View.GONE);
       }
        // With no pages the banner is hidden and no image is requested.
        if (pageList != null && pageList.size() > 0) {
            headerHolder.banner.setVisibility(View.VISIBLE);
            // The first page's image is loaded as a bitmap only to learn its size. The banner's
            // pages are set up once it arrives, so the banner has no pages until then, and each
            // header bind starts the load again.
            GlideUtil.getInstance().loadImage(activity, pageList.get(0).pageImg + "!L", "bitmap", new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    int w = resource.getWidth();
                    int h = resource.getHeight();
                    // The height keeps the image's aspect ratio at full width: a 750 x 300 image
                    // in a 1080 px list gives 1080 * 300 / 750 = 432. NetworkImageHolderView reads
                    // the same value to load pages at this size.
                    bannerHeight = containerWidth * h / w;
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, bannerHeight);
                    // Leaves a 9dp gap above the banner.
                    params.topMargin = AppUtil.dp2px(9.0F);
                    headerHolder.banner.setLayoutParams(params);
                    // Pages are built by NetworkImageHolderView from pageList, and the int array
                    // supplies the two indicator drawables.
                    headerHolder.banner.a(new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new NetworkImageHolderView();
                        }
                    }, pageList).setPageIndicator(new int[]{R.drawable.ico_2spots_half_white, R.drawable.ico_1spots_white});
                    // The branch depends on page count: a single page cannot be swiped by hand,
                    // while two or more can.
                    if (pageList.size() == 1) {
                        headerHolder.banner.a(false);
                        headerHolder.banner.setManualPageable(false);
                        headerHolder.banner.g();
                    } else {
                        headerHolder.banner.a(true);
                        headerHolder.banner.setManualPageable(true);
                        headerHolder.banner.a(6000L);
                    }
                }
            });
        } else {
            headerHolder.banner.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定商品列表。
     */
    private void bindGoodsItem(RecyclerView.ViewHolder holder, int position, int fixedPosition) {
        // position is the index of this row's first product in spuList; fixedPosition is the row's
        // adapter position.
        ViewHolderGoodsItem itemHolder = (ViewHolderGoodsItem) holder;
        // A null entry hides the first cell instead of filling it.
        SpuView spuView = spuList.get(position);
        if (spuView != null) {
            // Each view below is set in both branches because rows are recycled and would
            // otherwise keep the previous product's state.
            itemHolder.item1Layout.setVisibility(View.VISIBLE);
            // 活动标识显示
            if (spuView.activityTagList != null && spuView.activityTagList.size() > 0 && !TextUtils.isEmpty(spuView.activityTagList.get(0))) {
                // Only the first tag is shown, and only when it is non-empty.
                itemHolder.activityFlagText1.setVisibility(View.VISIBLE);
                itemHolder.activityFlagText1.setText(spuView.activityTagList.get(0));
            } else {
                itemHolder.activityFlagText1.setVisibility(View.GONE);
            }
            // 浏览数
            if (!TextUtils.isEmpty(spuView.visitNumPos)) {
                itemHolder.productSaleAmount1.setText(spuView.visitNumPos);
            } else {
                itemHolder.productSaleAmount1.setText("");
            }
            // A noSale value of exactly "N" shows the no-sale text in place of the price. Any
            // other value, null included, shows the price.
            if (TextUtils.equals("N", spuView.noSale)) { // 无售卖
                itemHolder.item1NoSale.setVisibility(View.VISIBLE);
                itemHolder.item1PriceLayout.setVisibility(View.GONE);
            } else {
                itemHolder.item1NoSale.setVisibility(View.GONE);
                itemHolder.item1PriceLayout.setVisibility(View.VISIBLE);
                // 售价
                if (spuView.goodsPricePos != null) {
                    // splitAmount yields the price as two parts; the display puts a dot between
                    // them and appends the unit after a slash.
                    String[] amount = FaunaCommonUtil.getInstance().splitAmount(spuView.goodsPricePos);
                    itemHolder.item1PriceInteger.setText(amount[0]);
                    itemHolder.item1PriceDecimal.setText("." + amount[1]);
                    itemHolder.item1Unit.setText("/" + spuView.unit);
                } else {
                    itemHolder.item1PriceInteger.setText("");
                    itemHolder.item1PriceDecimal.setText("");
                    itemHolder.item1Unit.setText("");
                }
            }
            // The credit and quality labels appear only for the exact value "Y"; null or any other
            // value hides them.
            if (TextUtils.equals(spuView.loanPay, "Y")) { // 赊销
                itemHolder.creditBuyLabel1.setVisibility(View.VISIBLE);
            } else {
                itemHolder.creditBuyLabel1.setVisibility(View.GONE);
            }
            if (spuView.payDiscount) { // 支付优惠
                itemHolder.payDiscountText1.setVisibility(View.VISIBLE);
            } else {
                itemHolder.payDiscountText1.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(spuView.goodsName)) {
                itemHolder.item1Title.setText(spuView.goodsName);
            } else {
                itemHolder.item1Title.setText("");
            }
            itemHolder.item1Store.setText(FaunaCommonUtil.getInstance().getSimplifyStoreName(spuView.storeNickName, spuView.storeName));
            if (!TextUtils.isEmpty(spuView.qualityAssure) && TextUtils.equals(spuView.qualityAssure, "Y")) {
                itemHolder.item1QualityImg.setVisibility(View.VISIBLE);
            } else {
                itemHolder.item1QualityImg.setVisibility(View.GONE);
            }
            FaunaCommonUtil.getInstance().setFlagshipIcon(spuView.flagship, itemHolder.store_annual_fee_img1, activity);
            // Product image URLs get "!M" appended as is, while banner images get "!L".
            GlideUtil.getInstance().loadImage(activity, spuView.spuImg + "!M", itemHolder.item1Img, FaunaCommonUtil.getInstance().cubeImageOptions);
            // The listener reads spuList by index when the tap happens, so it sees whatever entry
            // sits at that index at that time.
            itemHolder.item1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (spuList.get(position).id != null) {
                        // A trace event with code 807 and the product id is sent only when the
                        // host is a VipStoreActivity. An exception from tracing is logged and the
                        // detail page still opens.
                        if (activity != null && activity instanceof VipStoreActivity) {
                            try {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("spuId", spuList.get(position).id);
                                TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(807, map, ((VipStoreActivity) activity).getClass(), activity.getIntent()));
                            } catch (Exception e) {
                                ULog.e(e.getMessage());
                            }
                        }
                        // The product id is passed as a string under spuId with request code 0; a
                        // null id shows a toast instead.
                        Bundle bundle = new Bundle();
                        bundle.putString("spuId", String.valueOf(spuList.get(position).id));
                        ((BaseActivity) activity).pushViewForResult(GoodsDetailActivity.class, bundle, 0);
                    } else {
                        ((BaseActivity) activity).showToast(activity.getResources().getString(R.string.spu_no_id));
                    }
                }
            });
            //满赠//满减判断
            itemHolder.fullReductionText1.setVisibility(View.GONE);
            // The text is hidden first and shown only when there is content, so a recycled row
            // drops its previous text.
            if (!TextUtils.isEmpty(spuView.fullReductionContent)) {
                itemHolder.fullReductionText1.setVisibility(View.VISIBLE);
                itemHolder.fullReductionText1.setText(spuView.fullReductionContent);
            }
        } else {
            itemHolder.item1Layout.setVisibility(View.GONE);
        }
        // If this is not the last row, a later row exists, so spuList holds at least position + 2
        // entries and the second cell has a product. In the last row the second cell depends on
        // whether the count is even: with 4 products there are 3 items, row 2 is last and index 3
        // is still shown; with 5 products row 3 is last and its second cell is hidden.
        if (fixedPosition + 1 != getItemCount()) {
            SpuView spuView2 = spuList.get(position + 1);
            if (spuView2 != null) {
                // The same rules as the first cell, applied to the next product and the second set
                // of views.
                itemHolder.item2Layout.setVisibility(View.VISIBLE);
                // 活动标识显示
                if (spuView2.activityTagList != null && spuView2.activityTagList.size() > 0 && !TextUtils.isEmpty(spuView2.activityTagList.get(0))) {
                    itemHolder.activityFlagText2.setVisibility(View.VISIBLE);
                    itemHolder.activityFlagText2.setText(spuView2.activityTagList.get(0));
                } else {
                    itemHolder.activityFlagText2.setVisibility(View.GONE);
                }
                // 浏览数
                if (!TextUtils.isEmpty(spuView2.visitNumPos)) {
                    itemHolder.productSaleAmount2.setText(spuView2.visitNumPos);
                } else {
                    itemHolder.productSaleAmount2.setText("");
                }
                if (TextUtils.equals("N", spuView2.noSale)) { // 无售卖
                    itemHolder.item2NoSale.setVisibility(View.VISIBLE);
                    itemHolder.item2PriceLayout.setVisibility(View.GONE);
                } else {
                    itemHolder.item2NoSale.setVisibility(View.GONE);
                    itemHolder.item2PriceLayout.setVisibility(View.VISIBLE);
                    // 售价
                    if (spuView2.goodsPricePos != null) {
                        String[] amount = FaunaCommonUtil.getInstance().splitAmount(spuView2.goodsPricePos);
                        itemHolder.item2PriceInteger.setText(amount[0]);
                        itemHolder.item2PriceDecimal.setText("." + amount[1]);
                        itemHolder.item2Unit.setText("/" + spuView2.unit);
                    } else {
                        itemHolder.item2PriceInteger.setText("");
                        itemHolder.item2PriceDecimal.setText("");
                        itemHolder.item2Unit.setText("");
                    }
                }
                if (TextUtils.equals(spuView2.loanPay, "Y")) { // 赊销
                    itemHolder.creditBuyLabel2.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.creditBuyLabel2.setVisibility(View.GONE);
                }
                if (spuView2.payDiscount) { // 支付优惠
                    itemHolder.payDiscountText2.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.payDiscountText2.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(spuView2.goodsName)) {
                    itemHolder.item2Title.setText(spuView2.goodsName);
                } else {
                    itemHolder.item2Title.setText("");
                }
                itemHolder.item2Store.setText(FaunaCommonUtil.getInstance().getSimplifyStoreName(spuView2.storeNickName, spuView2.storeName));
                if (!TextUtils.isEmpty(spuView2.qualityAssure) && TextUtils.equals(spuView2.qualityAssure, "Y")) {
                    itemHolder.item2QualityImg.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.item2QualityImg.setVisibility(View.GONE);
                }
                FaunaCommonUtil.getInstance().setFlagshipIcon(spuView2.flagship, itemHolder.store_annual_fee_img2, activity);
                GlideUtil.getInstance().loadImage(activity, spuView2.spuImg + "!M", itemHolder.item2Img, FaunaCommonUtil.getInstance().cubeImageOptions);
                // The same click behavior as the first cell, including the trace event, for index
                // position + 1.
                itemHolder.item2Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (spuList.get(position + 1).id != null) {
                            if (activity != null && activity instanceof VipStoreActivity) {
                                try {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("spuId", spuList.get(position + 1).id);
                                    TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(807, map, ((VipStoreActivity) activity).getClass(), activity.getIntent()));
                                } catch (Exception e) {
                                    ULog.e(e.getMessage());
                                }
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("spuId", String.valueOf(spuList.get(position + 1).id));
                            ((BaseActivity) activity).pushViewForResult(GoodsDetailActivity.class, bundle, 0);
                        } else {
                            ((BaseActivity) activity).showToast(activity.getResources().getString(R.string.spu_no_id));
                        }
                    }
                });
                //满赠//满减判断
                itemHolder.fullReductionText2.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(spuView2.fullReductionContent)) {
                    itemHolder.fullReductionText2.setVisibility(View.VISIBLE);
                    itemHolder.fullReductionText2.setText(spuView2.fullReductionContent);
                }
            } else {
                itemHolder.item2Layout.setVisibility(View.GONE);
            }
        } else { //为偶数
            // The size check runs first, so get(position + 1) is reached only when that index
            // exists.
            if ((spuList.size()) % 2 == 0 && spuList.get(position + 1) != null) {
                itemHolder.item2Layout.setVisibility(View.VISIBLE);
                SpuView spuView2 = spuList.get(position + 1);
                // 活动标识显示
                if (spuView2.activityTagList != null && spuView2.activityTagList.size() > 0 && !TextUtils.isEmpty(spuView2.activityTagList.get(0))) {
                    itemHolder.activityFlagText2.setVisibility(View.VISIBLE);
                    itemHolder.activityFlagText2.setText(spuView2.activityTagList.get(0));
                } else {
                    itemHolder.activityFlagText2.setVisibility(View.GONE);
                }
                // 浏览数
                if (!TextUtils.isEmpty(spuView2.visitNumPos)) {
                    itemHolder.productSaleAmount2.setText(spuView2.visitNumPos);
                } else {
                    itemHolder.productSaleAmount2.setText("");
                }
                itemHolder.item2Layout.setVisibility(View.VISIBLE);
                if (TextUtils.equals(spuView2.loanPay, "Y")) { // 赊销
                    itemHolder.creditBuyLabel2.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.creditBuyLabel2.setVisibility(View.GONE);
                }
                if (spuView2.payDiscount) { // 支付优惠
                    itemHolder.payDiscountText2.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.payDiscountText2.setVisibility(View.GONE);
                }
                if (TextUtils.equals("N", spuView2.noSale)) { // 无售卖
                    itemHolder.item2NoSale.setVisibility(View.VISIBLE);
                    itemHolder.item2PriceLayout.setVisibility(View.GONE);
                } else {
                    itemHolder.item2NoSale.setVisibility(View.GONE);
                    itemHolder.item2PriceLayout.setVisibility(View.VISIBLE);
                    // 售价
                    if (spuView2.goodsPricePos != null) {
                        String[] amount = FaunaCommonUtil.getInstance().splitAmount(spuView2.goodsPricePos);
                        itemHolder.item2PriceInteger.setText(amount[0]);
                        itemHolder.item2PriceDecimal.setText("." + amount[1]);
                        itemHolder.item2Unit.setText("/" + spuView2.unit);
                    } else {
                        itemHolder.item2PriceInteger.setText("");
                        itemHolder.item2PriceDecimal.setText("");
                        itemHolder.item2Unit.setText("");
                    }
                }
                if (!TextUtils.isEmpty(spuView2.goodsName)) {
                    itemHolder.item2Title.setText(spuView2.goodsName);
                } else {
                    itemHolder.item2Title.setText("");
                }
                itemHolder.item2Store.setText(FaunaCommonUtil.getInstance().getSimplifyStoreName(spuView2.storeNickName, spuView2.storeName));
                if (!TextUtils.isEmpty(spuView2.qualityAssure) && TextUtils.equals(spuView2.qualityAssure, "Y")) {
                    itemHolder.item2QualityImg.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.item2QualityImg.setVisibility(View.GONE);
                }
                FaunaCommonUtil.getInstance().setFlagshipIcon(spuView2.flagship, itemHolder.store_annual_fee_img2, activity);
                GlideUtil.getInstance().loadImage(activity, spuView2.spuImg + "!M", itemHolder.item2Img, FaunaCommonUtil.getInstance().cubeImageOptions);
                // In this last-row branch the listener only opens the detail page or shows the
                // toast; it sends no trace event.
                itemHolder.item2Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (spuList.get(position + 1).id != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("spuId", String.valueOf(spuList.get(position + 1).id));
                            ((BaseActivity) activity).pushViewForResult(GoodsDetailActivity.class, bundle, 0);
                        } else {
                            ((BaseActivity) activity).showToast(activity.getResources().getString(R.string.spu_no_id));
                        }
                    }
                });
            } else {
                // With an odd count the last row has one product, so the second cell is hidden.
                itemHolder.item2Layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holds the views of both cells. ButterKnife.bind in the constructor fills every field, so
     * they are usable as soon as the constructor returns, and onCreateViewHolder relies on that.
     */
    class ViewHolderGoodsItem extends RecyclerView.ViewHolder {
        @BindView(R.id.item1_layout)
        LinearLayout item1Layout;
        @BindView(R.id.item1_img)
        ImageView item1Img;
        /**
         * 商品名
         */
        @BindView(R.id.item1_title)
        TextView item1Title;
        /**
         * 店铺名称
         */
        @BindView(R.id.item1_store)
        TextView item1Store;
        /**
         * 价格布局
         */
        @BindView(R.id.item1_price_layout)
        LinearLayout item1PriceLayout;
        /**
         * 价格01整数部分
         */
        @BindView(R.id.item1_price_integer)
        TextView item1PriceInteger;
        /**
         * 价格01小数部分
         */
        @BindView(R.id.item1_price_decimal)
        TextView item1PriceDecimal;
        /**
         * 价格01单位
         */
        @BindView(R.id.item1_unit)
        TextView item1Unit;
        /**
         * 活动类型显示
         */
        @BindView(R.id.activity_flag_text1)
        TextView activityFlagText1;
        /**
         * 支付优惠
         */
        @BindView(R.id.pay_discount_text1)
        TextView payDiscountText1;
        /**
         * 赊销标签
         */
        @BindView(R.id.credit_buy_label1)
        TextView creditBuyLabel1;
        /**
         * 满赠满减活动提示1-2
         */
        @BindView(R.id.full_reduction_text1)
        TextView fullReductionText1;
        /**
         * 浏览数1-2
         */
        @BindView(R.id.product_sale_amount1)
        TextView productSaleAmount1;

        @BindView(R.id.item1_no_sale)
        TextView item1NoSale;

        @BindView(R.id.item1_quality_img)
        ImageView item1QualityImg;

        @BindView(R.id.item2_layout)
        LinearLayout item2Layout;
        @BindView(R.id.item2_img)
        ImageView item2Img;
        /**
         * 商品名
         */
        @BindView(R.id.item2_title)
        TextView item2Title;
        /**
         * 店铺名称2
         */
        @BindView(R.id.item2_store)
        TextView item2Store;
        /**
         * 价格布局
         */
        @BindView(R.id.item2_price_layout)
        LinearLayout item2PriceLayout;
        /**
         * 价格02整数部分
         */
        @BindView(R.id.item2_price_integer)
        TextView item2PriceInteger;
        /**
         * 价格02小数部分
         */
        @BindView(R.id.item2_price_decimal)
        TextView item2PriceDecimal;
        /**
         * 价格02单位
         */
        @BindView(R.id.item2_unit)
        TextView item2Unit;
        @BindView(R.id.item2_no_sale)
        TextView item2NoSale;

        @BindView(R.id.item2_quality_img)
        ImageView item2QualityImg;

        /**
         * 旗舰店标识1-2
         */
        @BindView(R.id.store_annual_fee_img1)
        ImageView store_annual_fee_img1;
        /**
         * 旗舰店标识1-2
         */
        @BindView(R.id.store_annual_fee_img2)
        ImageView store_annual_fee_img2;

        /**
         * 活动类型显示
         */
        @BindView(R.id.activity_flag_text2)
        TextView activityFlagText2;
        /**
         * 支付优惠
         */
        @BindView(R.id.pay_discount_text2)
        TextView payDiscountText2;
        /**
         * 赊销标签
         */
        @BindView(R.id.credit_buy_label2)
        TextView creditBuyLabel2;
        /**
         * 满赠满减活动提示1-2
         */
        @BindView(R.id.full_reduction_text2)
        TextView fullReductionText2;
        /**
         * 浏览数2
         */
        @BindView(R.id.product_sale_amount2)
        TextView productSaleAmount2;


        public ViewHolderGoodsItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the header's views and handles their taps; its fields are filled by ButterKnife.bind
     * in the constructor.
     */
    class HeaderHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.convenient_banner)
        ConvenientBanner banner;
        @BindView(R.id.coupon_layout)
        LinearLayout couponLayout; // 优惠券图标布局
        @BindView(R.id.hot_goods_flag)
        LinearLayout hotGoodsFlag;
        @BindView(R.id.more_goods_text)
        TextView moreGoodsText;
        @BindView(R.id.store_desc_mark) // 质量
        TextView storeDescMark;
        @BindView(R.id.send_speed_mark) // 物流
        TextView sendSpeedMark;
        @BindView(R.id.service_attitude_mark) // 服务
        TextView serviceAttitudeMark;


        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * One handler serves three ids. Both coupon views call the window listener, and the
         * more-goods text opens the search screen with only this store's id.
         */
        @OnClick({R.id.coupon_layout, R.id.get_coupon_btn, R.id.more_goods_text})
        void OnClickListener(View view) {
            switch (view.getId()) {
                case R.id.coupon_layout:// 优惠券
                case R.id.get_coupon_btn:
                    if (windowListener != null) {
                        windowListener.onShowWindow();
                    }
                    break;
                case R.id.more_goods_text: // 搜索店铺全部商品
                    Bundle bundle = new Bundle();
                    bundle.putLong("storeId", storeId);
                    ((BaseActivity) activity).pushView(GoodsSearchActivity.class, bundle);
                    break;
            }
        }
    }

    /**
     * Requests live room data and opens the live screen with it. It is reached only from the live
     * case of handlePageAction, after the fast-tap check.
     */
    private void openLiveRoom() {
        // 请求直播间信息，成功后进入直播页
        LiveApi liveApi = Net.createApi(LiveApi.class, true);
        // The observer is tied to the host activity; enterLiveRoom is called with null as its
        // argument.
        Net.subscribe(liveApi.enterLiveRoom(null), new SimpleObserver<Result<LiveRoomInfo>>((BaseActivity) activity) {

            @Override
            public void onError(Throwable e) {
                // A failed request shows the network error dialog and logs the message.
                MsgUtil.netErrorDialog(activity, activity.getResources().getString(R.string.network_error_string));
                ULog.e(e.getMessage());
            }

            @Override
            public void onNext(Result<LiveRoomInfo> liveRoomInfoResult) {
                // A successful result with no data opens nothing; an unsuccessful one shows the
                // server's error message in the dialog.
                if (liveRoomInfoResult.success) {
                    if (liveRoomInfoResult.data != null) {
                        Bundle liveInfo = new Bundle();
                        liveInfo.putSerializable("liveRoomInfo", liveRoomInfoResult.data);
                        // The live screen also receives the user's nickname, or the default one
                        // from preferences.
                        liveInfo.putString("sqCurrentUserName", SharedPreferencesManager.getInstance().getNickNameOrDefault());
                        ((BaseActivity) activity).pushView(LiveActivity.class, liveInfo);
                    }
                } else {
                    MsgUtil.netErrorDialog(activity, liveRoomInfoResult.errorMsg);
                }
            }

        });
    }

    /**
     * Description:服务于VipStore的banner。
     */
    class NetworkImageHolderView implements Holder<StorePageInfo> {

        /**
         * Created once in createView and reused by each UpdateUI call for this page.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        /**
         * Once bindHeader has measured the first image, bannerHeight is no longer -1 and pages
         * load at the banner's size. Before that they load at their own size.
         */
        @Override
        public void UpdateUI(Context context, int position, StorePageInfo info) {
            // 如果高度已经修改了，就按修改后的高度加载，否则加载原图
            if (bannerHeight != -1) { // 已经修改了高度，按照修改后的高度加载图片
                // Passing containerWidth and bannerHeight requests the image sized to the banner's
                // box.
                GlideUtil.getInstance().loadImage(activity, info.pageImg + "!L", imageView, containerWidth, bannerHeight, FaunaCommonUtil.getInstance().options);
            } else {
                // 加载原图
                GlideUtil.getInstance().loadImage(activity, info.pageImg + "!L", imageView, FaunaCommonUtil.getInstance().options);
            }
            // A page with an empty pageId does nothing when tapped, so handlePageAction never
            // receives an empty id.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(info.pageId)) {
                        handlePageAction(info.pageId, info);
                    }
                }
            });
        }
    }

    /**
     * @param pageId 各功能区的唯一标识:
     *               category:分类 和产品分类搜索页对应
     *               categoryAll:全部分类 暂不处理
     */
    private void handlePageAction(String pageId, StorePageInfo info) {
        // Dispatches on pageId. Ids not listed below, and categoryAll, do nothing, and every case
        // also checks info before using it.
        Bundle bundle;
        switch (pageId) {
            case "category":
                // Requires a non-empty category id list, which the search screen receives as
                // catIdList.
                if (info != null) {
                    if (info.catIdList != null && info.catIdList.size() > 0) {
                        bundle = new Bundle();
                        bundle.putIntegerArrayList("catIdList", info.catIdList);
                        ((BaseActivity) activity).pushViewForResult(GoodsSearchActivity.class, bundle, 0);
                    }
                }
            break;
            case "webView": // webView 混合页 跳转到url对应的web页
                if (info != null && !TextUtils.isEmpty(info.url)) {
                    bundle = new Bundle();
                    bundle.putString("webUrl", info.url);
                    ((BaseActivity) activity).pushViewForResult(WebPageActivity.class, bundle, 0);

                }
            break;
            case "goodsDetail": // goodsDetail 跳转商品详情页
                // spuId takes precedence over goodsId; when both are null the detail page still
                // opens with an empty bundle.
                if (info != null) {
                    bundle = new Bundle();
                    if (info.spuId != null) {
                        bundle.putString("spuId", String.valueOf(info.spuId));
                    } else if (info.goodsId != null) {
                        bundle.putString("goodsId", String.valueOf(info.goodsId));
                    }
                    ((BaseActivity) activity).pushViewForResult(GoodsDetailActivity.class, bundle, 0);
                }

            break;
            case "starSeller": // starSeller 跳转到星店店铺列表页
                if (info != null && info.id != null) {
                    bundle = new Bundle();
                    bundle.putLong("id", info.id);
                    ((BaseActivity) activity).pushViewForResult(EverydayGoodStoresActivity.class, bundle, 0);
                }
            break;
            case "activity":// activity 跳转活动详情页
                // Both activityKey and activityKind must be non-empty. The kind picks the screen,
                // the three group kinds share one screen, and an unknown kind shows a toast.
                if (info != null && !TextUtils.isEmpty(info.activityKey) && !TextUtils.isEmpty(info.activityKind)) {
                    String activityNo = info.activityKey;
                    String activityKind = info.activityKind;
                    bundle = new Bundle();
                    bundle.putString("activityKey", activityNo);
                    bundle.putString("activityKind", activityKind);
                    switch (activityKind) {
                        case "HP_KIND": // 混批
                            ((BaseActivity) activity).pushViewForResult(MixedBatchActivity.class, bundle, 0);
                            break;
                        case "MS_KIND": // 秒杀
                            ((BaseActivity) activity).pushViewForResult(SeckillingActivity.class, bundle, 0);
                            break;
                        case "GROUP_COMMON_KIND":// 普通拼团
                        case "GROUP_SPEED_KIND":// 急速拼团
                        case "GROUP_STATION_KIND": // 站内拼团
                            ((BaseActivity) activity).pushViewForResult(GroupActivity.class, bundle, 0);
                            break;
                        default:
                            ((BaseActivity) activity).showToast("暂无该活动信息~");
                            break;
                    }
                }
            break;
            case "categoryAll": // 暂不处理
            break;
            case "storeDetail": // 跳转店铺详情
                if (info != null && info.storeId != null) {
                    FaunaCommonUtil.pushToWhichStorePage(activity, info.storeId, 0);
                }
            break;
            case "map": // 地图页面
                ((BaseActivity) activity).pushView(CSurroundStoresActivity.class, null);
            break;
            case "native":
                // Only the nativeKey creditPay is handled; other keys do nothing.
                if (info != null && !TextUtils.isEmpty(info.nativeKey)
                        && TextUtils.equals("creditPay", info.nativeKey)) { // 赊销
                    // 已登录且是赊销用户时，按开通状态跳转到对应的赊销页面
                    if (SharedPreferencesManager.getInstance().isLoggedIn() &&
                            SharedPreferencesManager.getInstance().isCredit()) {
                        // For a logged-in credit user the account state picks the screen.
                        // Available credit opens the credit home; not verified with no loan
                        // account opens the first application step; verified with no loan account
                        // opens the contract screen. Any other combination opens nothing.
                        if (SharedPreferencesManager.getInstance().isLoggedIn() &&
                                SharedPreferencesManager.getInstance().isCredit() &&
                                SharedPreferencesManager.getInstance().isCreditAvailable()) {
                             // 进入赊销首页
                            ((BaseActivity) activity).pushViewForResult(InstallmentInformationActivity.class, null, 0);
                        } else if (SharedPreferencesManager.getInstance().isLoggedIn() &&
                                SharedPreferencesManager.getInstance().isCredit() &&
                                !SharedPreferencesManager.getInstance().isVerified() &&
                                !SharedPreferencesManager.getInstance().hasLoanAccount() ) {
                            // 进入赊销申请第一步--新建借款人信息
                            ((BaseActivity) activity).pushViewForResult(InstallmentApplyStepOneActivity.class, null, 0);
                        } else if (SharedPreferencesManager.getInstance().isLoggedIn() &&
                                SharedPreferencesManager.getInstance().isCredit() &&
                                SharedPreferencesManager.getInstance().isVerified() &&
                                !SharedPreferencesManager.getInstance().hasLoanAccount() ) {
                             bundle = new Bundle();
                            bundle.putString("pageFrom", "Installment");
                            //默认传false
                            bundle.putBoolean("needToJumpDetailPage",
                                    false);
                            ((BaseActivity) activity).pushViewForResult(ConfirmContractActivity.class,
                                    bundle, 0);
                        }
                    } else {
                        // Users who are not logged in, or are not credit users, go to the page's
                        // url if it has one.
                        if (!TextUtils.isEmpty(info.url)) { // 跳转到接入页
                            bundle = new Bundle();
                            bundle.putString("webUrl", info.url);
                            ((BaseActivity) activity).pushViewForResult(WebPageActivity.class, bundle, 0);
                        }
                    }
                }
            break;
            case "appFun": // 业务功能区 跳转自定义APP内功能页面
                // Works in two steps: appName is first turned into an index, then the index picks
                // the screen. Names not listed leave the index at -1, and nothing opens.
                if (info != null && !TextUtils.isEmpty(info.appName)) {
                    int index = -1;
                    switch (info.appName) {
                        case "qmzj":
                            index = 0;
                            break;
                        case "rmsp":
                            index = 1;
                            break;
                        case "wdbb":
                            index = 2;
                            break;
                        case "qblm":
                            index = 3;
                            break;
                        case "fjhd":
                            index = 4;
                            break;
                        case "scsp":
                            index = 5;
                            break;
                        case "ultimate":
                            index = 6;
                            break;
                        case "live": // 直播间
                            index = 7;
                            break;
                    }
                    switch (index) {
                        case 0:
                            // 寻车备件
                            ((BaseActivity) activity).pushView(FindCarSparePartsActivity.class, null);
                            break;
                        case 1:
                            // 热门商品
                            ((BaseActivity) activity).pushView(HotGoodsActivity.class, null);
                            break;
                        case 2:
                            // 我的宝贝
                            ((BaseActivity) activity).pushView(MyTreasureActivity.class, null);
                            break;
                        case 4:
                            // 附近店铺
                            ((BaseActivity) activity).pushView(NearbyStoreActivity.class, null);
                            break;
                        case 5:
                            // 收藏店铺
                            ((BaseActivity) activity).pushView(CollectionStoreActivity.class, null);
                            break;
                        case 6:
                            ((BaseActivity) activity).pushView(SqMallV2Activity.class, null);
                            break;
                        case 7: // 直播间
                            // The live request is skipped when FaunaCommonUtil.isFastDoubleClick
                            // reports a quick repeat tap.
                            if (!FaunaCommonUtil.isFastDoubleClick()) {
                                openLiveRoom();
                            }
                            break;
                    }
                }
            break;
        }
    }

    /**
     * 回调显示优惠券的弹窗
     */
    public interface ShowWindowListner {
        /**
         * Takes no arguments, so the host decides what coupon window to show.
         */
        void onShowWindow();
    }

    /**
     * Can be set at any time, because the header click reads the field when the tap happens.
     */
    public void setWindowListener(ShowWindowListner windowListener) {
        this.windowListener = windowListener;
    }
}
