/*
 * Shows one store's page: a header with its name, avatar and badges, four tabbed pages in a
 * ViewPager, and actions to collect the store, call it, read its description, browse categories
 * and search in it. The UI is built in onFirstFocus, not onCreate. That method inflates the
 * content into a MenuDrawer, creates Holder, sets up the tabs and calls loadStoreInfo. On success,
 * loadStoreInfo fills the header through bindStoreInfo and then loadCoupons may show a coupon
 * popup on the main tab. Clicks arrive in Holder.OnClickListener. The collect action flips the
 * shared collected flag first, and toggleCollection sets it back if the request fails. holder is
 * null until onFirstFocus has run, so every method that touches views depends on that order.
 */
package com.galbeto.fauna.activity.vipStore;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.easemob.chat.ChatHelper;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.StatusBarCompat;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.search.SearchCommonActivity;
import com.galbeto.fauna.adapter.NearbyStorePageAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CopyStoreInfo;
import com.galbeto.fauna.api.entity.CouponInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.fragment.SearchSiftFragment;
import com.galbeto.fauna.fragment.vip_store.AllGoodsFragment;
import com.galbeto.fauna.fragment.vip_store.VipMainFragment;
import com.galbeto.fauna.fragment.vip_store.VipStoreShareFragment;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.menudrawer.MenuDrawer;
import com.galbeto.fauna.menudrawer.Position;
import com.galbeto.fauna.util.AppBarStateChangeListener;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.ScreenUtil;
import com.galbeto.fauna.util.SystemStatusManager;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VipStoreActivity extends BaseActivity {
    /**
     * The store this page shows; every request and every Bundle given to the tabs and sub-pages
     * carries it. It is a boxed Long, so each putLong unboxes it and a null value would throw
     * NullPointerException.
     */
    @Extra
    Long storeId;

    @BindColor(R.color.black_1)
    int BLACK_1;

    @BindColor(R.color.red_1)
    int RED_1;

    /**
     * Stays null until onFirstFocus builds it from the inflated content view; the network
     * callbacks and the tab setup all reach views through it.
     */
    public Holder holder;
    /**
     * Placed in the drawer's fragment_container by initTabs. The drawer itself is created in
     * onFirstFocus and is opened or closed by the two public login hooks at the end of the class.
     */
    public SearchSiftFragment searchSiftFragment;
    public MenuDrawer menuDrawer;

    private VipMainFragment vipMainFragment;
    private AllGoodsFragment allGoodsFragment;
    private AllGoodsFragment newGoodsFragment;
    private VipStoreShareFragment shareFragment;
    private StoreInfo storeInfo;
    /**
     * Mirrors the store's collect state for the current user. It is set from storeInfo.collect,
     * flipped before each collect request and reverted on failure, so the next click always asks
     * for the opposite of what the server holds.
     */
    private boolean collected = false;
    /**
     * Filled by bindStoreInfo; while it is null or empty, a click on the phone container does
     * nothing.
     */
    private String storePhone;
    private SystemStatusManager statusManager;

    /**
     * Inner (non-static) class, so its click handler reads and writes the activity's fields and
     * calls its methods directly.
     */
    public class Holder {
        @BindView(R.id.vip_store_activity)
        CoordinatorLayout coordinatorLayout;
        @BindView(R.id.store_phone_container)
        LinearLayout storePhoneContainer;
        @BindView(R.id.store_avator)
        ImageView storeAvator;
        @BindView(R.id.collection_store_img)
        ImageView collectionStoreImg;
        @BindView(R.id.collection_store_text)
        TextView collectionStoreText;
        @BindView(R.id.store_name)
        TextView storeName;
        @BindView(R.id.loading_fail_view)
        LinearLayout loadingFailView;
        @BindView(R.id.progress_view)
        LinearLayout progressView;
        @BindView(R.id.llyt_loading_error)
        LinearLayout loadingErrorView;
        @BindView(R.id.tv_loading_error_msg)
        TextView loadingErrorMsgText;
        @BindView(com.easemob.chat.R.id.progress)
        LinearLayout mProgressBar;
        @BindView(R.id.app_bar_layout)
        AppBarLayout appBarLayout;
        @BindView(R.id.vip_toolbar)
        Toolbar vipToolbar;
        @BindView(R.id.vip_common_title_bar)
        CommonTitleBar titleBar;
        @BindView(R.id.root_view)
        LinearLayout rootView;
        @BindView(R.id.header_container)
        RelativeLayout headerContainer;
        @BindView(R.id.header_bg_img)
        ImageView headerBgImg;
        @BindView(R.id.sq_mall)
        ImageView sqMall;
        @BindView(R.id.store_annual_fee_img)
        ImageView storeAnnualFeeImg;
        @BindView(R.id.store_quality_icon)
        ImageView storeQualityIcon;
        @BindView(R.id.tabLayout)
        TabLayout tabLayout;
        @BindView(R.id.viewPager)
        public ViewPager viewPager;

        public Holder(View v) {
            ButterKnife.bind(this, v);
        }

        @OnClick({R.id.store_phone_container, R.id.back_button, R.id.goods_classify,
                R.id.collection_store_layout, R.id.store_description, R.id.loading_again_btn,
                R.id.progress_view, R.id.progress})
        void OnClickListener(View v) {
            // Dispatches on the id of the clicked view. The progress and progress_view ids are in
            // the @OnClick list but fall to default, so clicks on them are absorbed and do
            // nothing.
            switch (v.getId()) {
                case R.id.collection_store_layout:
                    // isFastDoubleClick adds a further check on top of the binding's debouncing,
                    // so a rapid second tap cannot send a collect and an uncollect request back to
                    // back.
                    if (!FaunaCommonUtil.isFastDoubleClick()) {
                        // Result code 33 is set before the request runs, whatever its outcome, so
                        // the caller learns only that the collect state may have changed.
                        setResult(33);
                        // Both branches flip collected and then call toggleCollection, which reads
                        // the new value. For example, false becomes true and a collectStore
                        // request is sent; true becomes false and unCollectStore is sent.
                        if(!collected){
                            collected = true;
                            toggleCollection();
                        }else{
                            collected = false;
                            toggleCollection();
                        }
                    }
                    break;
                case R.id.back_button:
                    popView();
                    break;
                case R.id.store_phone_container:
                    // With no phone number, no trace event is sent and no call is started.
                    if (!TextUtils.isEmpty(storePhone)) {

                        try {
                            // Event tracing is wrapped in try/catch so that a tracing failure is
                            // only logged and never stops the dial. This pattern repeats before
                            // each traced action in the class.
                            TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().
                                    buildEventParams(802,
                                            null, currentActivity.getClass(), currentActivity.getIntent()));
                        } catch (Exception e) {
                            ULog.e(e.getMessage());
                        }

                        FaunaCommonUtil.call(VipStoreActivity.this, storePhone);
                    }
                    break;
                case R.id.store_description:

                    try {
                        TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().
                                buildEventParams(811,
                                        null, currentActivity.getClass(), currentActivity.getIntent()));
                    } catch (Exception e) {
                        ULog.e(e.getMessage());
                    }

                    // If the store has not loaded yet, the description page is still opened, but
                    // with an empty Bundle and no "storeInfo" key.
                    Bundle bundle = new Bundle();
                    if (storeInfo != null) {
                        // Only the fields listed below are copied into the Serializable
                        // CopyStoreInfo; any other field of StoreInfo is not available to the
                        // description page.
                        CopyStoreInfo copyStoreInfo = new CopyStoreInfo();
                        copyStoreInfo.imUsername = storeInfo.imUsername;
                        copyStoreInfo.storeNickName = storeInfo.storeNickName;
                        copyStoreInfo.storeName = storeInfo.storeName;
                        copyStoreInfo.bizBrand = storeInfo.bizBrand;
                        copyStoreInfo.bizCar = storeInfo.bizCar;
                        copyStoreInfo.bizCat = storeInfo.bizCat;
                        copyStoreInfo.id = storeInfo.id;
                        copyStoreInfo.contactMobile = storeInfo.contactMobile;
                        copyStoreInfo.telephones = storeInfo.telephones;
                        copyStoreInfo.goodsNum = storeInfo.goodsNum;
                        copyStoreInfo.storeTypeNameList = storeInfo.storeTypeNameList;
                        copyStoreInfo.storeProvinceName = storeInfo.storeProvinceName;
                        copyStoreInfo.storeCityName = storeInfo.storeCityName;
                        copyStoreInfo.storeStreetName = storeInfo.storeStreetName;
                        copyStoreInfo.storeDistrictName = storeInfo.storeDistrictName;
                        copyStoreInfo.storeAddress = storeInfo.storeAddress;
                        copyStoreInfo.storeType = storeInfo.storeType;
                        copyStoreInfo.storeLon = storeInfo.storeLon;
                        copyStoreInfo.storeLat = storeInfo.storeLat;
                        copyStoreInfo.dispAvgLogisticsScore = storeInfo.dispAvgLogisticsScore;
                        copyStoreInfo.dispAvgQualityScore = storeInfo.dispAvgQualityScore;
                        copyStoreInfo.dispAvgServiceScore = storeInfo.dispAvgServiceScore;
                        copyStoreInfo.storeDesc = storeInfo.storeDesc;
                        copyStoreInfo.flagship = storeInfo.flagship;

                        bundle.putSerializable("storeInfo", copyStoreInfo);
                    }
                    pushView(StoreDescptionActivity.class, bundle);
                    break;
                case R.id.goods_classify:

                    try {
                        TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().
                                buildEventParams(810,
                                        null, currentActivity.getClass(), currentActivity.getIntent()));
                    } catch (Exception e) {
                        ULog.e(e.getMessage());
                    }

                    // Reuses the bundle variable declared in the store_description case; all cases
                    // of a switch share one scope.
                    bundle = new Bundle();
                    bundle.putLong("storeId", storeId);
                    pushView(GoodsCategoryActivity.class, bundle);
                    break;
                case R.id.loading_again_btn:
                    // Retry entry point: it resets the progress and error views and requests the
                    // store again.
                    loadStoreInfo();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the drawer menu content and the four tabs. It must run after onFirstFocus has set the
     * drawer's menu view, because the SearchSiftFragment is added to fragment_container inside it.
     * commitAllowingStateLoss lets the commit go through even if the activity state has already
     * been saved.
     */
    private void initTabs() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        searchSiftFragment = new SearchSiftFragment();
        ft.add(R.id.fragment_container, searchSiftFragment);
        ft.commitAllowingStateLoss();

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // titles, fragments and tabIcons are parallel lists: index i of each describes the same
        // tab, so all three must be kept in the same order.
        titles.add("店铺首页");
        titles.add("全部商品");
        titles.add("新品上架");
        titles.add("一键分享");
        vipMainFragment = new VipMainFragment();
        allGoodsFragment = new AllGoodsFragment();
        // The two AllGoodsFragment instances differ only in the titleStr argument they receive.
        newGoodsFragment = new AllGoodsFragment();
        // shareFragment gets no arguments; it receives the store later through setStoreInfo in
        // bindStoreInfo.
        shareFragment = new VipStoreShareFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("storeId", storeId);
        vipMainFragment.setArguments(bundle);

        bundle = new Bundle();
        bundle.putString("titleStr", "全部商品");
        bundle.putLong("storeId", storeId);
        allGoodsFragment.setArguments(bundle);

        bundle = new Bundle();
        bundle.putLong("storeId", storeId);
        bundle.putString("titleStr", "新品上架");
        newGoodsFragment.setArguments(bundle);

        fragments.add(vipMainFragment);
        fragments.add(allGoodsFragment);
        fragments.add(newGoodsFragment);
        fragments.add(shareFragment);

        holder.tabLayout.setSelectedTabIndicatorHeight(AppUtil.dp2px(4));
        NearbyStorePageAdapter pageAdapter =
                new NearbyStorePageAdapter(getSupportFragmentManager(),
                        titles, fragments, true, this, screenWidth);
        holder.viewPager.setAdapter(pageAdapter);
        holder.tabLayout.setTabMode(TabLayout.MODE_FIXED);
        holder.tabLayout.setupWithViewPager(holder.viewPager);

        List<Integer> tabIcons = new ArrayList<>();
        tabIcons.add(R.drawable.vip_store_main_page_selector);
        tabIcons.add(R.drawable.vip_store_all_goods_selector);
        tabIcons.add(R.drawable.vip_store_new_goods_selector);
        tabIcons.add(R.drawable.vip_store_share_selector);
        pageAdapter.addTabIcons(tabIcons);

        // Refreshing the adapter after the icons are added makes setupWithViewPager rebuild the
        // tabs before custom views are attached to them.
        pageAdapter.notifyDataSetChanged();

        // The bound 4 matches the number of fragments added above. A tab that is missing is
        // skipped, not created.
        for (int i = 0; i < 4; i++) {
            TabLayout.Tab tab = holder.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pageAdapter.createIconTab(i));
                if (i == 0) {
                    // Custom tab views start unselected, so the first tab is marked by hand to
                    // match the ViewPager's initial page 0.
                    tab.getCustomView().setSelected(true);
                }
            }
        }
        holder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page after the first sends its own trace event when selected; selecting
                // page 0 sends nothing.
                if(position == 1){//全部

                    try {
                        TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().
                                buildEventParams(803,
                                        null, currentActivity.getClass(), currentActivity.getIntent()));
                    } catch (Exception e) {
                        ULog.e(e.getMessage());
                    }

                }else if(position == 2){//新品

                    try {
                        TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().
                                buildEventParams(804,
                                        null, currentActivity.getClass(), currentActivity.getIntent()));
                    } catch (Exception e) {
                        ULog.e(e.getMessage());
                    }

                }else if(position == 3){//分享

                    try {
                        TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().
                                buildEventParams(805,
                                        null, currentActivity.getClass(), currentActivity.getIntent()));
                    } catch (Exception e) {
                        ULog.e(e.getMessage());
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Called only after the store has loaded successfully. The popup appears only when the
     * response succeeds and carries at least one coupon; null, empty or failed results are
     * ignored.
     */
    private void loadCoupons() {
        Net.subscribe(Net.getApi(StoreApi.class, true).queryCouponsList(storeId), new SimpleObserver<Result<List<CouponInfo>>>(this){


            @Override
            public void onNext(Result<List<CouponInfo>> listResult) {
                if(listResult.success && listResult.data != null && listResult.data.size() > 0){
                    vipMainFragment.showCouponPopup(listResult.data);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vip_store_content_layout;
    }

    @Override
    protected String getPageName() {
        return "VIP店铺详情";
    }

    /**
     * On KitKat and later, the status bar is made translucent and the window fullscreen, and the
     * tint alpha is set to 0 so the status bar area stays fully transparent over the content.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            statusManager = new SystemStatusManager(this);
            statusManager.setStatusBarTintEnabled(true);
            statusManager.setStatusBarAlpha(0.0f);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes whatever the preferences manager keeps under this store's id when the page is
        // destroyed.
        SharedPreferencesManager.getInstance().removePageParam(storeId);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the drawer is open, Back only closes it and the event is consumed. Otherwise
        // popView runs and the event is still passed on to super.onKeyDown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            hiddenKeyboard();
            if (menuDrawer != null && menuDrawer.isMenuVisible()) {
                menuDrawer.closeMenu();
                return true;
            } else {
                popView();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 收藏或取消收藏店铺
     */
    private void toggleCollection() {
        // collected already holds the requested new state when this runs, so true means "collect
        // now".
        if (collected) {//收藏

            try {
                TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().
                        buildEventParams(812,
                                null, currentActivity.getClass(), currentActivity.getIntent()));
            } catch (Exception e) {
                ULog.e(e.getMessage());
            }

            // Requires storeInfo to be loaded, since the store's id is read from it. A network
            // error sets collected back to false so the flag again matches the unchanged server
            // state.
            Net.subscribe(Net.getApi(StoreApi.class, true).collectStore(storeInfo.id), new SimpleObserver<Result>(this){

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    collected = false;
                    showShortSnackbar("收藏失败，请重试！");
                }

                @Override
                public void onNext(Result result) {
                    super.onNext(result);
                    // The icon and text change only on a successful response; on failure collected
                    // is set back to its previous value.
                    if (result.success) {

                        Drawable drawable = getResources().getDrawable(R.drawable.ico_shoucang_hl);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.collectionStoreImg.setImageDrawable(drawable);
                        holder.collectionStoreText.setText("取消收藏");
                        showShortSnackbar("收藏成功！");
                    } else {
                        collected = false;
                        showShortSnackbar("收藏失败，请重试！");
                        ULog.i(result.errorMsg);
                    }
                }
            });

        } else {//取消收藏

            try {
                TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().
                        buildEventParams(813,
                                null, currentActivity.getClass(), currentActivity.getIntent()));
            } catch (Exception e) {
                ULog.e(e.getMessage());
            }

            // Mirror of the collect branch: errors and unsuccessful results set collected back to
            // true. The icon and text change only on success.
            Net.subscribe(Net.getApi(StoreApi.class, true).unCollectStore(storeInfo.id), new SimpleObserver<Result>(this){


                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    collected = true;
                    showShortSnackbar("取消收藏失败，请重试！");
                }

                @Override
                public void onNext(Result result) {
                    super.onNext(result);
                    if (result.success) {

                        Drawable drawable = getResources().getDrawable(R.drawable.ico_shoucang);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.collectionStoreImg.setImageDrawable(drawable);
                        showShortSnackbar("取消收藏成功！");
                        holder.collectionStoreText.setText("收藏店铺");
                    } else {
                        collected = true;
                        showShortSnackbar("取消收藏失败，请重试！");
                        ULog.i(result.errorMsg);
                    }
                }
            });

        }

    }

    /**
     * Shows the progress view and hides both error views, then requests the store. A network error
     * shows loadingFailView. A response with success false shows loadingErrorView with the
     * server's message. Success with null data only hides the progress view and binds nothing.
     */
    private void loadStoreInfo() {
        holder.progressView.setVisibility(View.VISIBLE);
        holder.loadingFailView.setVisibility(View.GONE);
        holder.loadingErrorView.setVisibility(View.GONE);
        Net.subscribe(Net.getApi(StoreApi.class, true).queryStoreById(storeId), new SimpleObserver<Result<StoreInfo>>(this){

            @Override
            public void onError(Throwable e) {
                ULog.d(e.getMessage());
                holder.progressView.setVisibility(View.GONE);
                holder.loadingFailView.setVisibility(View.VISIBLE);
                holder.loadingErrorView.setVisibility(View.GONE);

            }

            @Override
            public void onNext(Result<StoreInfo> result) {
                if (result.success) {
                    holder.progressView.setVisibility(View.GONE);
                    holder.loadingFailView.setVisibility(View.GONE);
                    holder.loadingErrorView.setVisibility(View.GONE);
                    if (result.data != null) {
                        storeInfo = result.data;

                        vipMainFragment.updateStoreInfo(storeInfo);
                        // bindStoreInfo passes the store pages to vipMainFragment again, so the
                        // main tab receives them twice for each load.
                        vipMainFragment.updateStorePages(storeInfo.storePageList);

                        // The store's chat user is saved as a contact only when it has an IM user
                        // name that is not yet a key in the contact list; bindStoreInfo repeats
                        // the same check.
                        Map<String, EaseUser> contactList = ChatHelper.getInstance().getContactList();

                        if(storeInfo.getEaseUser()!=null&&storeInfo.getEaseUser().getImUserName()!=null&&!contactList.containsKey(storeInfo.getEaseUser().getImUserName())){

                            FaunaChatUtil.saveContact2(storeInfo.getEaseUser());
                        }

                        bindStoreInfo();
                        // Coupons are requested only after the header is bound, so a popup never
                        // appears for a store that failed to load.
                        loadCoupons();
                    }
                } else {
                    holder.progressView.setVisibility(View.GONE);
                    holder.loadingFailView.setVisibility(View.GONE);
                    holder.loadingErrorView.setVisibility(View.VISIBLE);
                    holder.loadingErrorMsgText.setText(result.errorMsg);
                }
            }
        });
    }

    /**
     * Fills the header, the collect state, the phone number and the share tab from storeInfo. It
     * does nothing while storeInfo is null.
     */
    private void bindStoreInfo() {
        if (storeInfo != null) {

            Map<String, EaseUser> contactList = ChatHelper.getInstance().getContactList();

            if(storeInfo !=null &&storeInfo.getEaseUser()!=null&&storeInfo.getEaseUser().getImUserName()!=null&&!contactList.containsKey(storeInfo.getEaseUser().getImUserName())){

                FaunaChatUtil.saveContact2(storeInfo.getEaseUser());
            }

            vipMainFragment.updateStorePages(storeInfo.storePageList);
            shareFragment.setStoreInfo(storeInfo);

            // A null collect value leaves both the icon and the collected flag unchanged.
            if (storeInfo.collect != null) {
                if (storeInfo.collect) {
                    Drawable drawable = getResources().getDrawable(R.drawable.ico_shoucang_hl);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.collectionStoreImg.setImageDrawable(drawable);
                    collected = true;
                    holder.collectionStoreText.setText("取消收藏");
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.ico_shoucang);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.collectionStoreImg.setImageDrawable(drawable);
                    collected = false;
                    holder.collectionStoreText.setText("收藏店铺");
                }
            }


            holder.storeName.setText(FaunaCommonUtil.getInstance().getSimplifyStoreName(storeInfo.storeNickName, storeInfo.storeName));

            FaunaCommonUtil.getInstance().setFlagshipIcon(storeInfo.flagship, holder.storeAvator, this);
            // The mall badge is hidden first and shown again only when an image URL exists; the
            // URL is loaded with "!S" appended.
            holder.sqMall.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(storeInfo.sqmallImgUrl)) {
                holder.sqMall.setVisibility(View.VISIBLE);

                GlideUtil.getInstance().loadImage(context, storeInfo.sqmallImgUrl + "!S",
                        holder.sqMall, FaunaCommonUtil.getInstance().options);
            }

            // The telephones field is preferred. When it is null or empty, contactMobile is used,
            // and that may itself be empty.
            storePhone = TextUtils.isEmpty(storeInfo.telephones) ? storeInfo.contactMobile : storeInfo.telephones;

            GlideUtil.getInstance().loadImage(this, storeInfo.storePhoto + "!L", "bitmap", FaunaCommonUtil.getInstance().bannerOptions,
                    new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            int bWidth = resource.getWidth();
                            int bHeight = resource.getHeight();

                            int h;

                            // Wide images are capped at a height of 3/8 of the screen width;
                            // narrower ones keep their aspect ratio. For example, with screenWidth
                            // 1080, a 1600x400 image has ratio 4, which is above 2.67, so h = 405.
                            // An 800x400 image has ratio 2, so h = 1080*400/800 = 540. The product
                            // is formed before the division so the integer math does not lose
                            // precision.
                            if(bWidth * 1f/bHeight > 8f / 3){
                                h = screenWidth*3/8;
                            }else{
                                h = screenWidth * bHeight / bWidth;
                            }

                            CollapsingToolbarLayout.LayoutParams lp = new
                                    CollapsingToolbarLayout.LayoutParams(screenWidth, h);
                            holder.headerContainer.setLayoutParams(lp);
                            holder.headerBgImg.setImageBitmap(resource);
                        }
                    });

            // Only the exact value "Y" shows the quality icon; any other value or an empty value
            // hides it.
            if (!TextUtils.isEmpty(storeInfo.qualityAssure) && TextUtils.equals(storeInfo.qualityAssure, "Y")) {
                holder.storeQualityIcon.setVisibility(View.VISIBLE);
            } else {
                holder.storeQualityIcon.setVisibility(View.GONE);
            }

            // An empty or null level leaves the badge's visibility untouched. For example,
            // "COMMON" maps to -1 and hides it, "DELUXE" sets the deluxe image, and an
            // unrecognised string maps to 0, which leaves the badge visible with whatever image
            // the layout already has.
            if (!TextUtils.isEmpty(storeInfo.annualFeeLevel)) {
                holder.storeAnnualFeeImg.setVisibility(View.VISIBLE);
                // -1 hides the icon, 0 (unknown level) leaves it as it is
                int imgResId = 0;
                switch (storeInfo.annualFeeLevel) {
                    case "COMMON":
                        imgResId = -1;
                        break;
                    case "UPDATE":
                        imgResId = R.drawable.store_annual_fee_update;
                        break;
                    case "DELUXE":
                        imgResId = R.drawable.store_annual_fee_deluxe;
                        break;
                    case "ULTIMATE":
                        imgResId = R.drawable.store_annual_fee_ultimate;
                        break;
                    case "EXTREME":
                        imgResId = R.drawable.vip_zhizun;
                        break;
                }
                switch (imgResId) {
                    case -1:
                        holder.storeAnnualFeeImg.setVisibility(View.GONE);
                        break;
                    case 0:
                        break;
                    default:
                        holder.storeAnnualFeeImg.setImageResource(imgResId);
                        break;
                }
            }
        }
    }

    /**
     * Builds the whole UI once the window first has focus. The order matters: the drawer is
     * attached, the content is inflated and bound to Holder, and the menu view is set before
     * initTabs adds a fragment into it. loadStoreInfo comes after initTabs because its callbacks
     * use vipMainFragment.
     */
    @Override
    protected void onFirstFocus() {
        menuDrawer = MenuDrawer.attach(this,
                MenuDrawer.Type.OVERLAY, Position.RIGHT);
        menuDrawer.setDropShadowEnabled(false);
        View v = layoutInflater.inflate(R.layout.vip_store_content_layout, null);
        holder = new Holder(v);

        menuDrawer.setContentView(v);
        menuDrawer.setMenuView(R.layout.fragment_container);

        // The store name is placed below the title bar. For example, a 144px toolbar plus a 72px
        // status bar gives a top margin of 216px.
        int toolbarHeight = (int) getResources().getDimension(R.dimen.header_height);
        int statusBarHeight = ScreenUtil.getStatusHeight(this);

        holder.titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));

        holder.titleBar.setMsgImgSrc(R.drawable.ico_xiaoxi_bai);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = toolbarHeight + statusBarHeight;
        lp.leftMargin = AppUtil.dp2px(11);

        holder.storeName.setLayoutParams(lp);

        ViewGroup.MarginLayoutParams titleBarLp = new Toolbar.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                toolbarHeight
        );
        // The title bar is pushed down by the status bar height minus 5dp, because the translucent
        // status bar set in onCreate overlaps the content.
        titleBarLp.topMargin = statusBarHeight - AppUtil.dp2px(5);

        holder.titleBar.setLayoutParams(titleBarLp);

        // Search opens SearchCommonActivity with the store's id and a "from" marker, so the search
        // page can tell it was opened from this store.
        holder.titleBar.setSearchLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putLong("storeId", storeId);
                bundle.putString("from","VipStoreActivity");
                pushView(SearchCommonActivity.class, bundle);
            }
        });

        initTabs();
        loadStoreInfo();

        // Set here for the initial state, then applied again on every app bar state change below.
        StatusBarCompat.compat(VipStoreActivity.this, FaunaCommonUtil.parseColor(getResources().getColor(R.color.transparent), null));

        holder.appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offset) {
                StatusBarCompat.compat(VipStoreActivity.this, FaunaCommonUtil.parseColor(getResources().getColor(R.color.transparent), null));
                // Collapsed means the header image is gone, so the bar turns white with dark
                // icons. In every other state it is transparent with white icons over the image.
                if (state == State.COLLAPSED) {//The toolbar is fully collapsed
                    holder.titleBar.setBackgroundColor(getResources().getColor(R.color.white_color));

                    holder.titleBar.setLeftImageResource(R.drawable.ico_back);

                    holder.titleBar.setMsgImgSrc(R.drawable.ico_xiaoxi);

                } else {
                    holder.titleBar.setLeftImageResource(R.drawable.ico_back_bai);

                    holder.titleBar.setMsgImgSrc(R.drawable.ico_xiaoxi_bai);

                    holder.titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
            }
        });
    }

    /**
     * If the user cancels the login, the page is closed; after a successful login, the store is
     * fetched again through loadStoreInfo.
     */
    @Override
    protected void onLoginCancelled() {
        popView();

    }

    @Override
    protected void onLoginSuccess() {

        loadStoreInfo();
    }

    /**
     * Public hooks that close or open the drawer menu. Both do nothing before onFirstFocus has
     * created menuDrawer.
     */
    public void initLoginFilter() {
        if (menuDrawer != null && menuDrawer.isMenuVisible()) {
            menuDrawer.closeMenu();
        }
    }

    public void registerLoginReceiver() {
        if (menuDrawer != null) {
            menuDrawer.openMenu();
        }
    }

}
