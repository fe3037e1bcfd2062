/*
 * Feeds a BaseAdapter-driven list on the hot-goods screen from three sources: banner items, a
 * horizontal strip of section items, and a flat list of products shown two per row. getView picks
 * the row type by position and maps each pair row to two consecutive entries of goodsList. The
 * header carousel sits at 0 and the scrolling strip at 1, with product pairs after them, or only
 * product pairs when goodsOnly is set. setPageInfo fills the banner and strip lists from a
 * MainPageInfo, and callers fill goodsList through getGoodsList. The header's image callback
 * stores a banner size that later carousel pages reuse.
 */
package com.galbeto.fauna.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.mainPages.HotGoodsActivity;
import com.galbeto.fauna.api.entity.MainPageInfo;
import com.galbeto.fauna.api.entity.MainPageSectionItemVO;
import com.galbeto.fauna.api.entity.MainPageSectionVO;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;
import com.galbeto.fauna.convenientbanner.holder.Holder;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class HotGoodsActivityAdapter extends BaseAdapter {

    /**
     * Owning screen; the adapter reads its screenWidth and calls back into it for navigation,
     * section clicks, snackbars and string formatting.
     */
    private HotGoodsActivity activity;

    /**
     * Copied from the activity at construction; item, image and banner sizes are all derived from
     * this copy.
     */
    private int screenWidth;

    /**
     * Set only when the first banner image finishes loading and is null until then, so
     * NetworkImageHolderView checks it before use.
     */
    private RelativeLayout.LayoutParams bannerLayoutParams;

    /**
     * Shared by every goods row. Both halves get the same width, and the right one also gets a 5dp
     * left margin, so the two halves and the gap span the screen.
     */
    private LinearLayout.LayoutParams leftItemParams;
    private LinearLayout.LayoutParams rightItemParams;

    /**
     * Square size shared by both product images in every row.
     */
    private RelativeLayout.LayoutParams imageParams;

    /**
     * Values returned by getItemViewType; they must stay within 0 to getViewTypeCount() - 1.
     */
    private final int viewTypeHeader = 0;
    private final int viewTypeMiddle = 1;
    private final int viewTypeGoods = 2;

    /**
     * bannerItems can be replaced by whatever itemsMap returns for "banner", so getHeaderView
     * checks it for null as well as empty.
     */
    private List<MainPageSectionItemVO> bannerItems;
    private List<MainPageSectionItemVO> middleItems;

    /**
     * Products in display order; goods row r covers indices 2r and 2r+1.
     */
    private List<SpuView> goodsList;

    private MainPageInfo pageInfo;

    /**
     * When true, the header and strip rows are dropped and every position is a goods row. Set it
     * before the list asks for counts and types.
     */
    public boolean goodsOnly = false;

    /**
     * Works out all row sizes once. Example: with screenWidth 1080 and 5dp equal to 15 px,
     * itemWidth is (1080 - 15) / 2 = 532 and the image side is 532 * 3 / 4 = 399. The two halves
     * plus the gap then fill 1079 px, because integer division drops one pixel.
     */
    public HotGoodsActivityAdapter(HotGoodsActivity activity) {
        this.activity = activity;
        screenWidth = this.activity.screenWidth;
        int itemWidth = (screenWidth - AppUtil.dp2px(5.0F)) / 2;
        leftItemParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightItemParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        rightItemParams.leftMargin = AppUtil.dp2px(5.0F);

        dividerHeight = AppUtil.dp2px(22.0F);

        int imageSize = itemWidth * 3 / 4;
        imageParams = new RelativeLayout.LayoutParams(imageSize, imageSize);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // The lists start empty, not null, so getCount and getMiddleView's addAll work before any
        // data arrives.
        bannerItems = new ArrayList<>();
        middleItems = new ArrayList<>();
        goodsList = new ArrayList<>();
    }

    /**
     * Rounds the goods count up to whole pairs and adds the two fixed rows unless goodsOnly is
     * set. Example: 5 goods give 3 pair rows, so 5 rows in all, or 3 with goodsOnly. No goods give
     * 2 rows, the header and strip alone.
     */
    @Override
    public int getCount() {
        int goodsViewCount = 0;
        if (goodsList != null && goodsList.size() > 0) {
            if (goodsList.size() % 2 == 0) {
                goodsViewCount += (goodsList.size() / 2);
            } else {
                goodsViewCount += (goodsList.size() / 2 + 1);
            }
        }
        if (goodsOnly) {
            return goodsViewCount;
        } else {
            return 2 + goodsViewCount;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Must cover all three type values so the list keeps a separate recycle pool per row type;
     * this lets each getView helper cast the converted view's tag to its own holder.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * The header and strip exist only at positions 0 and 1 in the mixed layout; with goodsOnly,
     * even position 0 is a goods row.
     */
    @Override
    public int getItemViewType(int position) {
        if (goodsOnly) return viewTypeGoods;

        switch (position) {
            case 0:
                return viewTypeHeader;
            case 1:
                return viewTypeMiddle;
            default:
                return viewTypeGoods;
        }
    }

    /**
     * Converts the list position into the goodsList index of the row's left product. Example: in
     * the mixed layout, position 3 gives spuIndex 2 * (3 - 2) = 2, so that row shows products 2
     * and 3. With goodsOnly, position 3 gives index 6.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View returnView = convertView;
        int type = getItemViewType(position);
        switch (type) {
            case viewTypeHeader:// 头
                returnView = getHeaderView(convertView, parent);
                break;
            case viewTypeMiddle:// 滑动栏
                returnView = getMiddleView(convertView, parent);
                break;
            case viewTypeGoods:// 列表项
                if (goodsOnly) {
                    returnView = getGoodsView(convertView, parent, 2 * position, position);
                } else {
                    returnView = getGoodsView(convertView, parent, 2 * (position - 2), position);
                }
                break;
        }
        return returnView;
    }

    /**
     * Holds the most recently bound header holder; the banner image callback reads this field when
     * the load finishes, not the holder that was current when the load started.
     */
    HeaderHolder headerHolder;
    class HeaderHolder {

        @BindView(R.id.single_banner)
        ImageView singleBanner;
        @BindView(R.id.convenient_banner)
        ConvenientBanner convenientBanner;

        public HeaderHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Inflates the header once and then reuses it through the view tag, sizing and filling the
     * carousel from bannerItems. The single banner image is always hidden. When bannerItems is
     * null or empty, the carousel's visibility is left as it was.
     */
    private View getHeaderView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_list_header_layout, parent, false);
            // The holder is kept in the view tag, so a converted header gives back the same holder
            // without new lookups.
            headerHolder = new HeaderHolder(convertView);
            convertView.setTag(headerHolder);
        } else {
            headerHolder = (HeaderHolder) convertView.getTag();
        }

        headerHolder.singleBanner.setVisibility(View.GONE);

        if (bannerItems != null && bannerItems.size() > 0) {
            headerHolder.convenientBanner.setVisibility(View.VISIBLE);

            // Loads the first banner image as a bitmap only to measure it. The carousel height
            // then follows that image's aspect ratio, or a fixed ratio when the load fails.
            GlideUtil.getInstance().loadImage(activity, bannerItems.get(0).itemImg + "!L", "bitmap",
                            new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Exception exception, final Drawable errorDrawable) {
                            // Fallback height of 5/14 of the width, e.g. 1080 * 5 / 14 = 385 px.
                            // bannerLayoutParams stays unset here, so carousel pages keep their
                            // default size.
                            int bannerHeight = screenWidth*5/14;
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, bannerHeight);
                            headerHolder.convenientBanner.setLayoutParams(layoutParams);
                        }

                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            // 根据当前Bitmap计算显示高度
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            int currentWidth  = screenWidth;
                            // Scales the image to full screen width while keeping its ratio: a 750
                            // x 300 bitmap on a 1080 px screen gives 1080 * 300 / 750 = 432 px.
                            // Multiplying before dividing keeps integer precision.
                            int bannerHeight = currentWidth * height / width;
                            // Stored in the field so that NetworkImageHolderView gives later pages
                            // this same size.
                            bannerLayoutParams = new RelativeLayout.LayoutParams(screenWidth, bannerHeight);
                            headerHolder.convenientBanner.setLayoutParams(bannerLayoutParams);
                        }
                    });

            headerHolder.convenientBanner.a(new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new NetworkImageHolderView();
                }
            }, bannerItems)
                    .setPageIndicator(new int[]{R.drawable.ico_2spots_half_white, R.drawable.ico_1spots_white})
                    .a(ConvenientBanner.Transformer.AccordionTransformer);

            // With a single item, manual paging is turned off; with two or more it is turned on.
            if (bannerItems.size() == 1) {
                headerHolder.convenientBanner.a(false);
                headerHolder.convenientBanner.setManualPageable(false);
                headerHolder.convenientBanner.g();
            } else {
                headerHolder.convenientBanner.a(true);
                headerHolder.convenientBanner.setManualPageable(true);
                headerHolder.convenientBanner.a(5000L);
            }
        }

        return convertView;
    }

    /**
     * Page view for one banner item. UpdateUI uses the image built by createView, so createView
     * must run first for each instance.
     */
    class NetworkImageHolderView implements Holder<MainPageSectionItemVO> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Until the first banner image has been measured, the page image keeps default layout
            // params.
            if (bannerLayoutParams != null) {
                imageView.setLayoutParams(bannerLayoutParams);
            }
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, final MainPageSectionItemVO item) {
            // Loads at the size taken from the first banner image, so every banner item shares
            // that height; before that image has loaded, at the view's own size.
            GlideUtil.getInstance().loadImage(activity, item.itemImg + "!L",
                    imageView, bannerLayoutParams == null ? 0 : bannerLayoutParams.width, bannerLayoutParams == null ? 0 : bannerLayoutParams.height, FaunaCommonUtil.getInstance().options);

            // The listener captures this item, so a recycled page view gets a new listener on each
            // UpdateUI call.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.handleSectionClick(item.pageId, item.sectionItemPageParam);
                }
            });
        }
    }

    /**
     * Views of the strip row: the horizontal list plus the left and right arrow areas.
     */
    class MiddleHolder {
        @BindView(R.id.recycler_view)
        RecyclerView recyclerView;
        @BindView(R.id.left_image_layout)
        RelativeLayout leftImageLayout;
        @BindView(R.id.right_image_layout)
        RelativeLayout rightImageLayout;

        public MiddleHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Takes the banner list from the first newBanner section and the strip list from the first
     * section. A null pageInfo, or an empty or null section list, leaves the current data in
     * place. Only data is stored; the list redraws when the adapter is notified.
     */
    public void setPageInfo(MainPageInfo pageInfo) {
        if (pageInfo != null) {
            this.pageInfo = pageInfo;
            List<MainPageSectionVO> newBanner = pageInfo.newBanner;
            if (newBanner != null && newBanner.size() > 0) {
                bannerItems = newBanner.get(0).itemsMap.get("banner");
            }
            List<MainPageSectionVO> section = pageInfo.section;
            if (section != null && section.size() > 0) {
                List<MainPageSectionItemVO> common = section.get(0).itemsMap.get("common");
                // Missing "common" items fall back to an empty list, so getMiddleView's addAll
                // still works.
                middleItems = common != null ? common : new ArrayList<MainPageSectionItemVO>();
            }
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it show up in the next
     * getCount and getView.
     */
    public List<SpuView> getGoodsList() {
        return goodsList;
    }

    /**
     * Builds the strip row: a horizontal RecyclerView of section items with arrow buttons. A new
     * layout manager, HotGoodsTabAdapter and set of listeners are attached on every call, so the
     * selected position lives in a fresh tab adapter each time the row is rebound.
     */
    private View getMiddleView(View convertView, ViewGroup parent) {
        final MiddleHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_goods_middle_layout, parent, false);
            holder = new MiddleHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MiddleHolder) convertView.getTag();
        }

        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recyclerView.setLayoutManager(manager);

        final HotGoodsTabAdapter tabAdapter = new HotGoodsTabAdapter(activity);
        holder.recyclerView.setAdapter(tabAdapter);

        // Clearing before addAll means the strip never holds the items twice, even when the list
        // returned by getItems already has content.
        if (tabAdapter.getItems() != null && tabAdapter.getItems().size() > 0) {
            tabAdapter.getItems().clear();
        }
        tabAdapter.getItems().addAll(middleItems);
        tabAdapter.notifyDataSetChanged();

        // The RecyclerView is reused with the row, so old scroll listeners are removed first;
        // otherwise each rebind would stack another listener counting the same scroll.
        holder.recyclerView.clearOnScrollListeners();
        holder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Width of one step, taken from the screen width less 98dp and split by 4. Example:
            // 1080 px with 98dp = 294 px gives (1080 - 294) / 4 = 196 px.
            int itemStep = (activity.screenWidth - AppUtil.dp2px(98.0F)) / 4;

            // Running horizontal offset in pixels, starting at 10 and updated by onScrolled. It
            // belongs to this listener, so it restarts at 10 whenever the row is rebound.
            int scrolledX = 10;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Turns the offset into a whole step index: 410 px with 196 px steps gives 410 /
                // 196 = 2, so the list scrolls to position 2 and that tab becomes selected.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {// 停下时不留半个
                    int movePosition = scrolledX / itemStep;
                    holder.recyclerView.smoothScrollToPosition(movePosition);
                    tabAdapter.setSelectedPosition(movePosition);
                    tabAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 手指划动时统计横向移动距离
                scrolledX += dx;
            }
        });


        // 头尾两个箭头事件分发
        holder.leftImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position 0 is the lower limit. The scroll uses the same step width as the scroll
                // listener, so selection and offset move together.
                int movePosition = tabAdapter.getSelectedPosition();
                if (movePosition != 0) {
                    movePosition--;
                    int movePixel = (activity.screenWidth - AppUtil.dp2px(98.0F)) / 4;
                    holder.recyclerView.smoothScrollBy(-movePixel, 0);
                    tabAdapter.setSelectedPosition(movePosition);
                    tabAdapter.notifyDataSetChanged();
                }
            }
        });

        holder.rightImageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int movePosition = tabAdapter.getSelectedPosition();
                // Selection stops at size - 4; for example, 10 items allow positions up to 6, and
                // with 4 or fewer items the right arrow does nothing.
                if (movePosition < middleItems.size() - 4) {
                    movePosition++;
                    int movePixel = (activity.screenWidth - AppUtil.dp2px(98.0F)) / 4;
                    holder.recyclerView.smoothScrollBy(movePixel, 0);
                    tabAdapter.setSelectedPosition(movePosition);
                    tabAdapter.notifyDataSetChanged();
                }
            }
        });

        return convertView;
    }

    /**
     * Views of one goods row: the item1 views and those ending in 1 are the left product, and the
     * item2 views and those ending in 2 are the right one.
     */
    class ViewHolderGoods {
        @BindView(R.id.item1_layout)
        LinearLayout item1Layout;
        @BindView(R.id.item1_img)
        ImageView item1Img;
        @BindView(R.id.item1_title)
        TextView item1Title;
        @BindView(R.id.item1_store)
        TextView item1Store;
        @BindView(R.id.item1_price_layout)
        LinearLayout item1PriceLayout;
        @BindView(R.id.item1_price_integer)
        TextView item1PriceInteger;
        @BindView(R.id.item1_price_decimal)
        TextView item1PriceDecimal;
        @BindView(R.id.item1_unit)
        TextView item1Unit;
        @BindView(R.id.item1_no_sale)
        TextView item1NoSale;
        @BindView(R.id.item1_quality_img)
        ImageView item1QualityImg;

        @BindView(R.id.item2_layout)
        LinearLayout item2Layout;
        @BindView(R.id.item2_img)
        ImageView item2Img;
        @BindView(R.id.item2_title)
        TextView item2Title;
        @BindView(R.id.item2_store)
        TextView item2Store;
        @BindView(R.id.item2_price_layout)
        LinearLayout item2PriceLayout;
        @BindView(R.id.item2_price_integer)
        TextView item2PriceInteger;
        @BindView(R.id.item2_price_decimal)
        TextView item2PriceDecimal;
        @BindView(R.id.item2_unit)
        TextView item2Unit;
        @BindView(R.id.item2_no_sale)
        TextView item2NoSale;
        @BindView(R.id.item2_quality_img)
        ImageView item2QualityImg;

        @BindView(R.id.pay_discount_text1)
        TextView payDiscountText1;
        @BindView(R.id.credit_buy_label1)
        TextView creditBuyLabel1;
        @BindView(R.id.pay_discount_text2)
        TextView payDiscountText2;
        @BindView(R.id.credit_buy_label2)
        TextView creditBuyLabel2;
        @BindView(R.id.store_annual_fee_img1)
        ImageView storeAnnualFeeImg1;
        @BindView(R.id.store_annual_fee_img2)
        ImageView storeAnnualFeeImg2;
        @BindView(R.id.product_sale_amount2)
        TextView productSaleAmount2;
        @BindView(R.id.product_sale_amount1)
        TextView productSaleAmount1;
        @BindView(R.id.activity_flag_text1)
        TextView acitvityFlagText1;
        @BindView(R.id.activity_flag_text2)
        TextView activityFlagText2;

        public ViewHolderGoods(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private int dividerHeight = 0;
    /**
     * Fills a goods row from goodsList[spuIndex] on the left and, when present, goodsList[spuIndex
     * + 1] on the right; position is the list row and is used to detect the last row. Both halves
     * are first reset to the shared sizes because converted rows are reused.
     */
    private View getGoodsView(View convertView, ViewGroup parent, final int spuIndex, final int position) {
        // 处理一个Item中的两个spu基础展示数据
        final ViewHolderGoods goods;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_fragment_goods_item_layout, parent, false);
            goods = new ViewHolderGoods(convertView);
            convertView.setTag(goods);
        } else {
            goods = (ViewHolderGoods) convertView.getTag();
        }

        // 重置宽高
        goods.item1Layout.setLayoutParams(leftItemParams);
        goods.item2Layout.setLayoutParams(rightItemParams);
        goods.item1Img.setLayoutParams(imageParams);
        goods.item2Img.setLayoutParams(imageParams);

        // spu 1
        SpuView spu = goodsList.get(spuIndex);
        // Each view of the left half is either set or hidden in the branches below, so nothing
        // from the previous product shows through on a recycled row.
        if (spu != null) {
            if(spu.activityTagList != null && spu.activityTagList.size() > 0 && !TextUtils.isEmpty(spu.activityTagList.get(0))){
                goods.acitvityFlagText1.setVisibility(View.VISIBLE);
                goods.acitvityFlagText1.setText(spu.activityTagList.get(0));
            } else {
                goods.acitvityFlagText1.setVisibility(View.GONE);
            }

            goods.item1Layout.setVisibility(View.VISIBLE);
            // Inside this branch the right half starts hidden and is shown again only where a
            // right product is drawn below.
            goods.item2Layout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(spu.visitNumPos)) {
                goods.productSaleAmount1.setText(spu.visitNumPos);
            } else {
                goods.productSaleAmount1.setText("");
            }

            if(TextUtils.equals(spu.loanPay, "Y")){
                goods.creditBuyLabel1.setVisibility(View.VISIBLE);
            } else {
                goods.creditBuyLabel1.setVisibility(View.GONE);
            }
            if(spu.payDiscount){
                goods.payDiscountText1.setVisibility(View.VISIBLE);
            } else {
                goods.payDiscountText1.setVisibility(View.GONE);
            }
            FaunaCommonUtil.getInstance().setFlagshipIcon(spu.flagship, goods.storeAnnualFeeImg1, activity);
            // A noSale value of "N" shows the no-sale label in place of the price; any other
            // value, including null, shows the price.
            if (TextUtils.equals("N", spu.noSale)) {
                goods.item1NoSale.setVisibility(View.VISIBLE);
                goods.item1PriceLayout.setVisibility(View.GONE);
            } else {
                goods.item1NoSale.setVisibility(View.GONE);
                goods.item1PriceLayout.setVisibility(View.VISIBLE);

                if (spu.goodsPricePos != null) {
                    // Index 0 of the split amount fills the integer view, and index 1, passed
                    // through the price_decimal_with_point string, fills the decimal view. A null
                    // price hides the whole price layout.
                    String[] amount = FaunaCommonUtil.getInstance().splitAmount(spu.goodsPricePos);
                    goods.item1PriceInteger.setText(amount[0]);
                    goods.item1PriceDecimal.setText(activity.formatString(R.string.price_decimal_with_point, amount[1]));
                    goods.item1Unit.setText(activity.formatString(R.string.sell_range_unit, spu.unit));
                } else {
                    goods.item1PriceLayout.setVisibility(View.GONE);
                }
            }

            if (!TextUtils.isEmpty(spu.goodsName)) {
                goods.item1Title.setText(spu.goodsName);
            } else {
                goods.item1Title.setText("");
            }

            goods.item1Store.setText(FaunaCommonUtil.getInstance().getSimplifyStoreName(spu.storeNickName, spu.storeName));
            if (!TextUtils.isEmpty(spu.qualityAssure) && TextUtils.equals(spu.qualityAssure, "Y")) {
                goods.item1QualityImg.setVisibility(View.VISIBLE);
            } else {
                goods.item1QualityImg.setVisibility(View.GONE);
            }
            GlideUtil.getInstance().loadImage(activity, spu.spuImg + "!M", goods.item1Img, FaunaCommonUtil.getInstance().cubeImageOptions);
            // The click reads goodsList at spuIndex when it fires rather than using the spu
            // captured here; an entry without an id shows a snackbar instead of opening the detail
            // screen.
            goods.item1Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(goodsList.get(spuIndex).id != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("spuId", String.valueOf(goodsList.get(spuIndex).id));
                        activity.pushView(GoodsDetailActivity.class, bundle);
                    } else {
                        activity.showShortSnackbar(activity.getResources().getString(R.string.spu_no_id));
                    }
                }
            });
        } else {
            goods.item1Layout.setVisibility(View.GONE);
        }

        // Every row except the last holds two products, so spuIndex + 1 exists there. Example: 5
        // goods in the mixed layout give 5 rows, and rows 2 and 3, covering indices 0 to 3, take
        // this branch.
        if ((position + 1) != getCount()) {
            // spu 2
            SpuView spu2 = goodsList.get(spuIndex + 1);
            if (spu2 != null) {

                if(spu2.activityTagList != null && spu2.activityTagList.size() > 0 && !TextUtils.isEmpty(spu2.activityTagList.get(0))){
                    goods.activityFlagText2.setVisibility(View.VISIBLE);
                    goods.activityFlagText2.setText(spu2.activityTagList.get(0));
                } else {
                    goods.activityFlagText2.setVisibility(View.GONE);
                }

                goods.item2Layout.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(spu2.visitNumPos)){
                    goods.productSaleAmount2.setText(spu2.visitNumPos);
                }
                if(TextUtils.equals(spu2.loanPay, "Y")){
                    goods.creditBuyLabel2.setVisibility(View.VISIBLE);
                } else {
                    goods.creditBuyLabel2.setVisibility(View.GONE);
                }
                if(spu2.payDiscount){
                    goods.payDiscountText2.setVisibility(View.VISIBLE);
                } else {
                    goods.payDiscountText2.setVisibility(View.GONE);
                }
                FaunaCommonUtil.getInstance().setFlagshipIcon(spu2.flagship, goods.storeAnnualFeeImg2, activity);
                if (TextUtils.equals("N", spu2.noSale)) {
                    goods.item2NoSale.setVisibility(View.VISIBLE);
                    goods.item2PriceLayout.setVisibility(View.GONE);
                } else {
                    goods.item2NoSale.setVisibility(View.GONE);
                    goods.item2PriceLayout.setVisibility(View.VISIBLE);

                    if (spu2.goodsPricePos != null) {
                        String[] amount2 = FaunaCommonUtil.getInstance().splitAmount(spu2.goodsPricePos);
                        goods.item2PriceInteger.setText(amount2[0]);
                        goods.item2PriceDecimal.setText(activity.formatString(R.string.price_decimal_with_point, amount2[1]));
                        goods.item2Unit.setText(activity.formatString(R.string.sell_range_unit, spu2.unit));
                    }
                }
                if (!TextUtils.isEmpty(spu2.goodsName)) {
                    goods.item2Title.setText(spu2.goodsName);
                }
                goods.item2Store.setText(FaunaCommonUtil.getInstance().getSimplifyStoreName(spu2.storeNickName, spu2.storeName));
                if (!TextUtils.isEmpty(spu2.qualityAssure) && TextUtils.equals(spu2.qualityAssure, "Y")) {
                    goods.item2QualityImg.setVisibility(View.VISIBLE);
                } else {
                    goods.item2QualityImg.setVisibility(View.GONE);
                }
                GlideUtil.getInstance().loadImage(activity, spu2.spuImg + "!M", goods.item2Img, FaunaCommonUtil.getInstance().cubeImageOptions);

                goods.item2Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(goodsList.get(spuIndex+1).id != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("spuId", String.valueOf(goodsList.get(spuIndex+1).id));
                            activity.pushView(GoodsDetailActivity.class, bundle);
                        } else {
                            activity.showShortSnackbar(activity.getResources().getString(R.string.spu_no_id));
                        }
                    }
                });
            } else {
                goods.item2Layout.setVisibility(View.GONE);
            }
        } else {

            // On the last row, an even goods count means the pair is full and the right product is
            // drawn, while an odd count leaves the last product alone on the left. Example: 6
            // goods in the mixed layout make row 4 the last, with spuIndex 4, so index 5 is shown;
            // with 5 goods the right half is hidden.
            if (goodsList.size() % 2 == 0) {
                goods.item2Layout.setVisibility(View.VISIBLE);

                SpuView spu2 = goodsList.get(spuIndex +1);
                if(spu2.activityTagList != null && spu2.activityTagList.size() > 0 && !TextUtils.isEmpty(spu2.activityTagList.get(0))){
                    goods.activityFlagText2.setVisibility(View.VISIBLE);
                    goods.activityFlagText2.setText(spu2.activityTagList.get(0));
                } else {
                    goods.activityFlagText2.setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(spu2.visitNumPos)){
                    goods.productSaleAmount2.setText(spu2.visitNumPos);
                }
                FaunaCommonUtil.getInstance().setFlagshipIcon(spu2.flagship, goods.storeAnnualFeeImg2, activity);
                if(TextUtils.equals(spu2.loanPay, "Y")){
                    goods.creditBuyLabel2.setVisibility(View.VISIBLE);
                } else {
                    goods.creditBuyLabel2.setVisibility(View.GONE);
                }
                if(spu2.payDiscount){
                    goods.payDiscountText2.setVisibility(View.VISIBLE);
                } else {
                    goods.payDiscountText2.setVisibility(View.GONE);
                }

                if (TextUtils.equals("N", spu2.noSale)) {
                    goods.item2NoSale.setVisibility(View.VISIBLE);
                    goods.item2PriceLayout.setVisibility(View.GONE);
                } else {
                    goods.item2NoSale.setVisibility(View.GONE);
                    goods.item2PriceLayout.setVisibility(View.VISIBLE);

                    if (spu2.goodsPricePos != null) {
                        String[] amount2 = FaunaCommonUtil.getInstance().splitAmount(spu2.goodsPricePos);
                        goods.item2PriceInteger.setText(amount2[0]);
                        goods.item2PriceDecimal.setText(activity.formatString(R.string.price_decimal_with_point, amount2[1]));
                        goods.item2Unit.setText(activity.formatString(R.string.sell_range_unit, spu2.unit));
                    }
                }
                if (!TextUtils.isEmpty(spu2.goodsName)) {
                    goods.item2Title.setText(spu2.goodsName);
                }
                goods.item2Store.setText(FaunaCommonUtil.getInstance().getSimplifyStoreName(spu2.storeNickName, spu2.storeName));
                if (!TextUtils.isEmpty(spu2.qualityAssure) && TextUtils.equals(spu2.qualityAssure, "Y")) {
                    goods.item2QualityImg.setVisibility(View.VISIBLE);
                } else {
                    goods.item2QualityImg.setVisibility(View.GONE);
                }
                GlideUtil.getInstance().loadImage(activity, spu2.spuImg + "!M",
                        goods.item2Img, FaunaCommonUtil.getInstance().cubeImageOptions);

                goods.item2Layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(goodsList.get(spuIndex+1).id != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("spuId", String.valueOf(goodsList.get(spuIndex+1).id));
                            activity.pushView(GoodsDetailActivity.class, bundle);
                        } else {
                            activity.showShortSnackbar(activity.getResources().getString(R.string.spu_no_id));
                        }
                    }
                });
            } else {
                goods.item2Layout.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    /**
     * Rebuilds a TextView's text with newlines inserted where a line would overflow the view's
     * inner width, measured with the view's own Paint. After the first inserted break, the allowed
     * width is halved for the rest of the text, including all later source lines.
     */
    private String wrapText(TextView textView) {
        String str = textView.getText().toString();
        Paint tvPaint = textView.getPaint();
        //控件可用的宽度
        int tvWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        //将原始文本按行拆分
        String[] originalTextLines = str.replaceAll("\r","").split("\n");
        StringBuilder newTextBuilder = new StringBuilder();
        int currentLine = 0;
        for (String originalTextLine : originalTextLines) {
            //该行原始文本的宽度
            float StrWidth = tvPaint.measureText(originalTextLine);
            //如果内容宽度小于控件宽度，则不进行处理
            if (StrWidth <= tvWidth) {
                newTextBuilder.append(originalTextLine);
                continue;
            }
            //如果内容宽度大于控件宽度，则遍历计算出在什么位置需要折行
            float lineWidth = 0;
            for (int cnt = 0; cnt != originalTextLine.length(); ++cnt) {
                //遍历计算每一行的宽度
                char ch = originalTextLine.charAt(cnt);
                lineWidth += tvPaint.measureText(String.valueOf(ch));
                if (lineWidth < tvWidth) {
                    newTextBuilder.append(ch);
                    continue;
                }
                //换行添加换行符
                ++currentLine;
                if (currentLine == 1) {
                    //第一次换行后可用宽度减半
                    tvWidth /= 2;
                    ++currentLine;
                }
                newTextBuilder.append("\n");
                // Stepping cnt back makes the loop measure the overflowing character again, as the
                // first character of the new line with lineWidth reset to 0.
                --cnt;
                lineWidth = 0;
            }
        }
        if (!str.endsWith("\n")) {
            //如果原始文本不以“\n”结尾，则去掉最后一个字符
            newTextBuilder.deleteCharAt(newTextBuilder.length() - 1);
        }
        return newTextBuilder.toString();
    }

}
