/*
 * Drives the store page list. Row 0 shows store details under a banner, the following rows show
 * products from commonPartList, and while the activity's allLoaded flag is false a trailing
 * loading row is added. A StickyRecyclerHeadersDecoration, attached in the constructor, draws a
 * ViewHolderMiddle tab bar. Taps on that bar reach the adapter through
 * LocalStickRecyclerHeadersTouchListener once setHeaderClickListener has been called. The activity
 * supplies data through setStoreInfo and getCommonPartList, while the adapter calls back into it
 * for allLoaded, list-type switching, navigation and the share popup. The last bound head and tab
 * holders are cached so that the banner and tab-click methods can reach them later.
 */
package com.galbeto.fauna.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.store.StoreMapActivity;
import com.galbeto.fauna.activity.store.StorePageActivity;
import com.galbeto.fauna.api.entity.PictureInfo;
import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;
import com.galbeto.fauna.convenientbanner.holder.Holder;
import com.galbeto.fauna.databinding.SpuItemLayoutBinding;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.LocalStickRecyclerHeadersTouchListener;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

public class StorePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, View.OnClickListener {
    /**
     * View type codes are head 0, footer 1 and product 2. onCreateViewHolder and onBindViewHolder
     * compare against these values, so they must stay distinct.
     */
    private int headViewType = 0;
    private int itemViewType = 2;
    private int footerViewType = 1;
    private boolean hasMorePages = false;

    private List<SpuView> carPartList;
    private List<SpuView> commonPartList;
    /**
     * Banner image URLs, filled by setStoreInfo. If this list is empty, the head shows a single
     * local default picture instead.
     */
    private List<String> bannerUrls;
    private StorePageActivity activity;
    private StoreInfo storeInfo;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Built around the same decoration instance that draws the tab bar, so it can hit-test taps on
     * that bar. It has no click handler until setHeaderClickListener runs.
     */
    private final LocalStickRecyclerHeadersTouchListener headerTouchListener;
    private int screenWidth;
    /**
     * Rebuilt from an empty string each time the head is bound.
     */
    private String addressText = "";
    private SpuView currentSpu;

    /**
     * Holders from the most recent bind. headHolder stays null until row 0 is bound, and
     * middleHolder until the tab bar is bound. The banner methods check headHolder for null; the
     * header-click handler uses middleHolder without checking.
     */
    private ViewHolderHead headHolder;
    private ViewHolderMiddle middleHolder;
    private ViewHolderBottom bottomHolder;

    /**
     * Each adapter instance adds one decoration to recyclerView right away. storeInfo starts as an
     * empty StoreInfo, so binding the head before setStoreInfo reads default fields rather than a
     * null reference.
     */
    public StorePageAdapter(int screenWidth, StorePageActivity activity, RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        this.screenWidth = screenWidth;
        this.activity = activity;
        commonPartList = new ArrayList<>();
        storeInfo = new StoreInfo();
        bannerUrls = new ArrayList<>();
        this.recyclerView = recyclerView;
        StickyRecyclerHeadersDecoration spuItemDecoration = new StickyRecyclerHeadersDecoration(this);
        this.recyclerView.addItemDecoration(spuItemDecoration);
        this.layoutManager = layoutManager;
        headerTouchListener = new LocalStickRecyclerHeadersTouchListener(this.recyclerView, spuItemDecoration);

        carPartList = new ArrayList<>();
    }

    /**
     * The count is list size plus one for the header, e.g. 20 parts give 21 rows, plus one more
     * for the footer while allLoaded is false. A null or empty list still gives 1, so the header
     * is always shown.
     */
    @Override
    public int getItemCount() {
        if (commonPartList != null && commonPartList.size() > 0 && activity.allLoaded) {
            return commonPartList.size() + 1;
        } else if (commonPartList != null && commonPartList.size() > 0 && !activity.allLoaded) {
            //正在加载状态
            return commonPartList.size() + 2;
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With 20 parts, lastPosition is 21 while allLoaded is false, and that extra row becomes
        // the footer rather than a part.
        int lastPosition = getItemCount() - 1;

        // Position 0 is the head even when the list is empty. getItemCount and the footer test
        // both read the live allLoaded flag, so when that flag flips, the row count and the last
        // row's type change together.
        if (position == 0) {
            return headViewType;
        } else if (lastPosition == position && !activity.allLoaded) {
            return footerViewType;
        } else {
            return itemViewType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType is evaluated once per branch. Each holder is cast to the class that
        // onCreateViewHolder built for that type.
        if (getItemViewType(position) == headViewType) {
            headHolder = (ViewHolderHead) holder;
            // Each of the three scores falls back to the text 5.0 when it is null or empty.
            if (!TextUtils.isEmpty(storeInfo.dispAvgLogisticsScore)) {
                headHolder.sendSpeedMark.setText(storeInfo.dispAvgLogisticsScore);
            } else {
                headHolder.sendSpeedMark.setText("5.0");
            }
            if (!TextUtils.isEmpty(storeInfo.dispAvgQualityScore)) {
                headHolder.storeDescMark.setText(storeInfo.dispAvgQualityScore);
            } else {
                headHolder.storeDescMark.setText("5.0");
            }
            if (!TextUtils.isEmpty(storeInfo.dispAvgServiceScore)) {
                headHolder.serviceAttiMark.setText(storeInfo.dispAvgServiceScore);
            } else {
                headHolder.serviceAttiMark.setText("5.0");
            }
            //设置ConvenientBanner比例
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth / 3);
            // The params built just above make the banner a third of the screen width tall; for
            // example, 1080 px gives 360 px. The height is reapplied on every bind.
            headHolder.convenientBanner.setLayoutParams(params);

            // Remote images are shown through NetworkImageHolderView, with a two-drawable page
            // indicator. Only the branch with two or more URLs turns manual paging on.
            if (bannerUrls != null && bannerUrls.size() != 0) {
                //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
                headHolder.convenientBanner.a(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new NetworkImageHolderView();
                    }
                }, bannerUrls)
                        //设置两个点图片作为翻页指示器，不设置则没有指示器，可以根据自己需求自行配合自己的指示器,不需要圆点指示器可用不设
                        .setPageIndicator(new int[]{R.drawable.ico_2spots, R.drawable.ico_1spots});
                // With one URL, manual paging is off. With two or more, it is on, and the banner
                // is also given 6000L, the same value startBannerAutoScroll passes.
                if (bannerUrls.size() == 1) {
                    headHolder.convenientBanner.a(false);
                    headHolder.convenientBanner.setManualPageable(false);
                } else {
                    headHolder.convenientBanner.a(true);
                    headHolder.convenientBanner.setManualPageable(true);
                    headHolder.convenientBanner.a(6000L);
                }
            } else {
                // With no URLs, the banner shows one local default drawable through
                // LocalImageHolderView, and manual paging is off.
                List<Integer> localImages = new ArrayList<>();
                localImages.add(R.drawable.store_default_pic);
                headHolder.convenientBanner.a(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new LocalImageHolderView();
                    }
                }, localImages);
                headHolder.convenientBanner.a(false);
                headHolder.convenientBanner.setManualPageable(false);
            }
            // All three buttons route to this adapter's onClick, which dispatches on the view id.
            headHolder.QRCodeBtn.setOnClickListener(this);
            headHolder.shareBtn.setOnClickListener(this);
            headHolder.storeAddrImg.setOnClickListener(this);

            headHolder.storeName.setText(FaunaCommonUtil.getInstance().getSimplifyStoreName(storeInfo.storeNickName, storeInfo.storeName));

            // Null parts are skipped. Province, city and district get the suffixes 省, 市 and 区, and
            // a part that is empty but not null still adds its suffix. For example, province A,
            // city B, no district, street C and address D give A省B市CD.
            addressText = "";
            if (storeInfo.storeProvinceName != null) {
                addressText = storeInfo.storeProvinceName + "省";
            }
            if (storeInfo.storeCityName != null) {
                addressText += storeInfo.storeCityName + "市";
            }
            if (storeInfo.storeDistrictName != null) {
                addressText += storeInfo.storeDistrictName + "区";
            }
            if (storeInfo.storeStreetName != null) {
                addressText += storeInfo.storeStreetName;
            }
            if (storeInfo.storeAddress != null) {
                addressText += storeInfo.storeAddress;
            }
            headHolder.storeAddress.setText(addressText);
            // The sell block is hidden only when both values are null. An empty string keeps it
            // visible, while the checks below hide each row on null or empty, so two empty strings
            // give a visible block with both rows hidden.
            if (storeInfo.bizCat == null && storeInfo.bizBrand == null) {
                headHolder.storeMainSellLayout.setVisibility(View.GONE);
            } else {
                headHolder.storeMainSellLayout.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(storeInfo.bizCat)) {
                headHolder.storeMainCategoryLayout.setVisibility(View.VISIBLE);
                headHolder.storeMainCategoryText.setText(storeInfo.bizCat);
            } else {
                headHolder.storeMainCategoryLayout.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(storeInfo.bizBrand)) {
                headHolder.storeMainBrandLayout.setVisibility(View.VISIBLE);
                headHolder.storeMainBrandText.setText(storeInfo.bizBrand);
            } else {
                headHolder.storeMainBrandLayout.setVisibility(View.GONE);
            }
            // The divider follows the category row alone, whatever the brand row shows.
            if (headHolder.storeMainCategoryLayout.getVisibility() == View.GONE) {
                headHolder.dividerLine.setVisibility(View.GONE);
            } else {
                headHolder.dividerLine.setVisibility(View.VISIBLE);
            }

            headHolder.storeConfirmLabel.setVisibility(View.GONE);

            // For a store that passes the recent-chat check, the name view is narrowed to a third
            // of the screen width when the nickname, or failing that the store name, is longer
            // than 8 characters. For example, a 5-character nickname with a 10-character store
            // name still narrows through the second test. If neither test passes, the name view's
            // layout params are left as they were.
            if (FaunaCommonUtil.checkIsRecentChatStore(storeInfo.getImUsername())) {
                if (!TextUtils.isEmpty(storeInfo.storeNickName)&&storeInfo.storeNickName.length() > 8) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth/3, ViewGroup.LayoutParams.WRAP_CONTENT);
                    headHolder.storeName.setLayoutParams(layoutParams);
                }
                else if (!TextUtils.isEmpty(storeInfo.storeName)&&storeInfo.storeName.length() > 8) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth/3, ViewGroup.LayoutParams.WRAP_CONTENT);
                    headHolder.storeName.setLayoutParams(layoutParams);
                }
                headHolder.recentChatStore.setVisibility(View.VISIBLE);
            } else {
                headHolder.recentChatStore.setVisibility(View.GONE);
            }
        }

        if (getItemViewType(position) == itemViewType) {
            // Product rows are offset by one for the head, so positions 1..n map to indices
            // 0..n-1.
            bottomHolder = (ViewHolderBottom) holder;
            //第0项为头部，列表下标减一
            currentSpu = commonPartList.get(position - 1);
            // The product is set on the data binding under variable id 38. executePendingBindings
            // applies it at once instead of on the next frame, so the row is current before the
            // listener is called.
            bottomHolder.getBinding().setVariable(38, currentSpu);
            bottomHolder.getBinding().executePendingBindings();
            SpuItemLayoutBinding binding = (SpuItemLayoutBinding) bottomHolder.getBinding();
            // This runs on every product bind, not on a tap. It receives the row's bottomLayout
            // and its product, so setOnItemClickListener must be called before any product row is
            // bound.
            itemClickListener.onItemClick(binding.bottomLayout, currentSpu);
        }

        //底部
        if (getItemViewType(position) == footerViewType) {
            ViewHolderFooter viewHolderFooter = (ViewHolderFooter) holder;
            viewHolderFooter.layoutContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A tap on the address sends trace event 702, then opens StoreMapActivity with storeInfo
     * serialized under store_info and request code 0. Ids with no case do nothing.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.store_addr_img:
                // Any exception from tracing is caught and only logged, so the map screen still
                // opens.
                try {
                    TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(702,
                            null, activity.getClass(), activity.getIntent()));

                } catch (Exception e) {
                    ULog.e(e.getMessage());
                }
                bundle = new Bundle();
                bundle.putSerializable("store_info", storeInfo);
                activity.pushActivityForResult(StoreMapActivity.class, bundle, 0);
                break;
            case R.id.share_btn:
                // A fast repeat tap is dropped before tracing. Otherwise the handler sends event
                // 703 and asks the activity to show its share popup.
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    return;
                }
                try {
                    TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(703,
                            null, activity.getClass(), activity.getIntent()));

                } catch (Exception e) {
                    ULog.e(e.getMessage());
                }
                activity.showSharePopup();
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are inflated without a parent. Any view type other than the three codes yields
        // null.
        if (viewType == headViewType) {
            View headView = View.inflate(activity, R.layout.store_page_head, null);
            return new ViewHolderHead(headView);
        }
        if (viewType == itemViewType) {
            View bottomView = View.inflate(activity, R.layout.spu_item_layout, null);
            return new ViewHolderBottom(bottomView);
        }
        if (viewType == footerViewType) {
            View footerView = View.inflate(activity, R.layout.store_page_list_footer_layout, null);
            return new ViewHolderFooter(footerView);
        }
        return null;
    }

    /**
     * Banner page for URL data. createView must run before UpdateUI, because UpdateUI loads into
     * the ImageView that createView made. Each URL is requested with !L appended, using the shared
     * options from FaunaCommonUtil.
     */
    class NetworkImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，不一定是Image
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            GlideUtil.getInstance().loadImage(activity, data + "!L", imageView, FaunaCommonUtil.getInstance().options);
        }
    }

    /**
     * Banner page for drawable resource ids, used only for the default picture. As in the network
     * variant, createView supplies the ImageView that UpdateUI fills.
     */
    class LocalImageHolderView implements Holder<Integer> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，不一定是Image
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            imageView.setImageResource(data);
        }
    }

    //底部商品
    class ViewHolderBottom extends RecyclerView.ViewHolder {
        /**
         * Attached to the row view when the holder is built. onBindViewHolder sets the product on
         * it and casts it to SpuItemLayoutBinding, so this holder is only valid for
         * spu_item_layout rows.
         */
        private ViewDataBinding binding;

        public ViewDataBinding getBinding() {
            return binding;
        }

        public ViewHolderBottom(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    //自定义的头部局
    class ViewHolderHead extends RecyclerView.ViewHolder {
        @BindView(R.id.convenient_banner)
        ConvenientBanner convenientBanner;
        @BindView(R.id.store_name)
        TextView storeName;
        @BindView(R.id.store_confirm_label)
        ImageView storeConfirmLabel;
        @BindView(R.id.QRCode_btn)
        RadioButton QRCodeBtn;
        @BindView(R.id.share_btn)
        RadioButton shareBtn;
        @BindView(R.id.store_address)
        TextView storeAddress;
        @BindView(R.id.store_addr_img)
        LinearLayout storeAddrImg;
        @BindView(R.id.store_main_sell_layout)
        LinearLayout storeMainSellLayout;
        @BindView(R.id.store_main_category_layout)
        LinearLayout storeMainCategoryLayout;
        @BindView(R.id.store_main_category_text)
        TextView storeMainCategoryText;
        @BindView(R.id.store_main_brand_layout)
        LinearLayout storeMainBrandLayout;
        @BindView(R.id.store_main_brand_text)
        TextView storeMainBrandText;
        @BindView(R.id.recent_chat_store)
        TextView recentChatStore;
        @BindView(R.id.store_desc_mark)
        TextView storeDescMark;
        @BindView(R.id.send_speed_mark)
        TextView sendSpeedMark;
        @BindView(R.id.service_attitude_mark)
        TextView serviceAttiMark;
        @BindView(R.id.divider_line)
        View dividerLine;

        public ViewHolderHead(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //自定义的头部局
    class ViewHolderMiddle extends RecyclerView.ViewHolder {
        @BindView(R.id.common_part_layout)
        RelativeLayout commonPartLayout;
        @BindView(R.id.special_part_layout)
        RelativeLayout specialPartLayout;
        @BindView(R.id.common_part_text)
        TextView commonPartText;
        @BindView(R.id.special_part_text)
        TextView specialPartText;
        @BindView(R.id.layout_container)
        LinearLayout partLayoutContainer;

        /**
         * Tab bar holder, inflated from store_page_middle by onCreateHeaderViewHolder and bound by
         * onBindHeaderViewHolder.
         */
        public ViewHolderMiddle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    //自定义的footer
    class ViewHolderFooter extends RecyclerView.ViewHolder {
        RelativeLayout layoutContainer;

        public ViewHolderFooter(View itemView) {
            super(itemView);
            // Looked up by the id layout_container and cast to RelativeLayout. onBindViewHolder
            // only ever makes it visible.
            layoutContainer = (RelativeLayout) itemView.findViewById(R.id.layout_container);
        }
    }

    /**
     * Called during each product row's bind, as described in onBindViewHolder. It is not called
     * from a click handler in this adapter.
     */
    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener1) {
        this.itemClickListener = itemClickListener1;
    }

    /**
     * The adapter itself reads only the size of this list, in the tab-click check.
     */
    public List<SpuView> getCarPartList() {
        return carPartList;
    }

    /**
     * Returns the live list that getItemCount and product binding read, so any change to it shows
     * up only after the list is refreshed.
     */
    public List<SpuView> getCommonPartList() {
        return commonPartList;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, SpuView publicSpu);
    }

    public void setHeaderClickListener() {
        headerTouchListener.setOnHeaderClickListener(new LocalStickRecyclerHeadersTouchListener.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(View header, int position, long headerId, int xCoordinate) {
                // Taps left of the screen midpoint select the common tab; all other taps select
                // the car tab. Either way, allLoaded is reset and both labels are recolored, which
                // needs middleHolder to be bound. Switching and scrolling happen only when the
                // chosen tab differs from activity.listType.
                if (xCoordinate < screenWidth / 2) {
                    activity.allLoaded = false;
                    middleHolder.commonPartText.setTextColor(activity.getResources().getColor(R.color.red_1));
                    middleHolder.specialPartText.setTextColor(activity.getResources().getColor(R.color.black_2));
                    if (!TextUtils.equals(activity.listType, "commonPart")) {
                        activity.switchListType("commonPart");

                        // Example: with carPartCount 5, commonPartCount above 1 and products
                        // loaded, the list scrolls to position 6; otherwise it scrolls to 5. The
                        // car branch below mirrors this, using commonPartCount instead.
                        if (activity.commonPartCount > 1 && commonPartList.size() > 0) {
                            layoutManager.scrollToPositionWithOffset(activity.carPartCount + 1, 0);
                        } else {
                            layoutManager.scrollToPositionWithOffset(activity.carPartCount, 0);
                        }
                    }
                } else {
                    activity.allLoaded = false;
                    middleHolder.commonPartText.setTextColor(activity.getResources().getColor(R.color.black_2));
                    middleHolder.specialPartText.setTextColor(activity.getResources().getColor(R.color.red_1));
                    if (!TextUtils.equals(activity.listType, "carPart")) {
                        activity.switchListType("carPart");

                        if (activity.carPartCount > 1 && carPartList.size() > 0) {
                            layoutManager.scrollToPositionWithOffset(activity.commonPartCount + 1, 0);
                        } else {
                            layoutManager.scrollToPositionWithOffset(activity.commonPartCount, 0);
                        }
                    }
                }
            }
        });
    }

    public void startBannerAutoScroll() {
        // Acts only once row 0 has been bound and there are at least two URLs, the same case in
        // which onBindViewHolder passes 6000L. It then passes 6000L again, but only if e() returns
        // false.
        if (headHolder != null && bannerUrls.size() > 1) {
            if (!headHolder.convenientBanner.e()) {
                headHolder.convenientBanner.a(6000L);
            }
        }
    }

    public void stopBannerAutoScroll() {
        // Same guard as startBannerAutoScroll. g() is called only when e() returns true.
        if (headHolder != null && bannerUrls.size() > 1) {
            if (headHolder.convenientBanner.e()) {
                headHolder.convenientBanner.g();
            }
        }
    }

    public void setStoreInfo(StoreInfo storeInfo) {
        // Replaces storeInfo, so the argument must not be null. Picture URLs are appended to
        // bannerUrls without clearing it, so each call adds this store's pictures after any
        // earlier ones. A null or empty picture list adds nothing. The list is not notified, so
        // the head shows the new data on its next bind.
        StorePageAdapter.this.storeInfo = storeInfo;

        if (storeInfo.storePicList != null && storeInfo.storePicList.size() > 0) {
            for (PictureInfo pictureInfo : storeInfo.storePicList) {
                bannerUrls.add(pictureInfo.imgUrl);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The tab bar view is inflated without a parent from store_page_middle. The decoration
        // registered in the constructor asks for it.
        View view = View.inflate(activity, R.layout.store_page_middle, null);
        return new ViewHolderMiddle(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // Caches the holder for the tab-click handler. Labels change only when storeGoodsCount and
        // both of its counts are non-null; otherwise the layout's own text stays.
        middleHolder = (ViewHolderMiddle) viewholder;

        if (storeInfo.storeGoodsCount != null) {
            if (storeInfo.storeGoodsCount.carPartNum != null && storeInfo.storeGoodsCount.commonPartNum != null) {
                middleHolder.commonPartText.setText("通用件（" + storeInfo.storeGoodsCount.commonPartNum + "）");
                middleHolder.specialPartText.setText("车型件（" + storeInfo.storeGoodsCount.carPartNum + "）");
            }
        }
    }

    @Override
    public long getHeaderId(int i) {
        // Every position gets the same header id, -1.
        return -1;
    }
}
