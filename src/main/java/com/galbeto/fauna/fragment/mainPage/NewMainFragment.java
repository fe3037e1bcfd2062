/*
 * Hosts the home screen: a header with station, city, search and message entries, a tab strip
 * backed by a ViewPager of per-category MainFragment pages, a draggable floating panel of shortcut
 * items, and loading and error views. initView sets up the header from stored preferences,
 * attaches an empty pager adapter and starts two requests, one for search hot keywords and one for
 * the navigation list. When the navigation response arrives, setupMainPages rebuilds the page list
 * and tabs, the tabs get custom views and a selection listener, and the floating panel is
 * inflated; showSuspendItems then fills that panel. The fragments list, hotKeywords and
 * navStoreIndex are shared state filled by these responses and read by the click and tab handlers.
 */
package com.galbeto.fauna.fragment.mainPage;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.chat.ui.ChatConversationActivity;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.MainActivity;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.mainPages.ChooseCityActivity;
import com.galbeto.fauna.activity.search.SearchCommonActivity;
import com.galbeto.fauna.adapter.NewMainFragmentAdapter;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.MainPageApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.HotGoodsBean;
import com.galbeto.fauna.api.entity.MainPageNavInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseBindingFragment;
import com.galbeto.fauna.chat.FaunaChatUtil;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.databinding.NewMainFragmentBinding;
import com.galbeto.fauna.databinding.NewMainPageGuideItem1212LayoutBinding;
import com.galbeto.fauna.databinding.NewMainPageGuideItemLayoutBinding;
import com.galbeto.fauna.databinding.SuspendLayoutBinding;
import com.galbeto.fauna.kotlin.activity.mainPages.viewModel.SuspendViewModel;
import com.galbeto.fauna.kotlin.api.entity.MainPageSuspendInfo;
import com.galbeto.fauna.kotlin.api.entity.MainPageSuspendItemInfo;
import com.galbeto.fauna.kotlin.utils.LocationUtil;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.scanner.CaptureActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.SnackbarUtilKT;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.ChangeStationDialog;
import com.galbeto.fauna.widget.DragViewGroup;
import com.galbeto.fauna.widget.FloatingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewMainFragment extends BaseBindingFragment {
    @BindView(R.id.header)
    LinearLayout headerLayout;
    @BindView(R.id.drag_view_group)
    DragViewGroup dragViewGroup;
    @BindView(R.id.station_img)
    ImageView stationImg;
    @BindView(R.id.station_name_text)
    TextView stationNameText;
    @BindView(R.id.msg_num)
    TextView msgNum;
    @BindView(R.id.head_left_text)
    TextView headLeftText;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tab_container)
    LinearLayout tabContainer;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.fab)
    public FloatingActionButton fab;
    @BindView(R.id.floating_view_container)
    FloatingView floatingView;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.loading_error)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_btn)
    Button loadingErrorBtn;
    @BindView(R.id.search_text)
    TextView searchText;
    @BindView(R.id.CoordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    /**
     * Left and right rows of the floating panel, set by initSuspendView; null until the first
     * successful navigation load.
     */
    private LinearLayout suspendLeftContainer;
    private LinearLayout suspendRightContainer;
    private NewMainFragmentBinding mainBinding;
    private ChangeStationDialog stationDialog;
    public NewMainFragmentAdapter adapter;
    /**
     * Position of the tab whose nav key is navStore; 1 until a navigation response sets it, and
     * when several entries match, the last one wins.
     */
    private int navStoreIndex = 1;
    /**
     * Read once when the fragment is created, so a later preference change shows up only in a new
     * instance.
     */
    private boolean floatingViewEnabled = SharedPreferencesManager.getInstance().isFloatingViewEnable();
    private boolean initialized = true;
    /**
     * One MainFragment per navigation entry, in tab order; null until the first successful
     * navigation load.
     */
    private List<Fragment> fragments;
    /**
     * Hot search words from the keyword request; stays null if the request fails, returns no data
     * or has not finished.
     */
    private List<String> hotKeywords;

    @BindColor(R.color.black_1)
    int BLACK_1;
    @BindColor(R.color.red_1)
    int RED_1;

    @Override
    protected int getLayoutId() {
        return R.layout.new_main_fragment;
    }

    @Override
    protected String getPageName() {
        return "主页";
    }

    /**
     * Turns the chat unread count into badge text capped at two characters: 0 or less gives null
     * so the badge hides, 3 gives "3", and 12 gives "9+".
     */
    private String getUnreadBadgeText() {
        int unread = FaunaChatUtil.getUnreadCount();
        if (unread > 0) {
            if (unread > 9) {
                return "9+";
            } else {
                return String.valueOf(unread);
            }
        }
        return null;
    }

    /**
     * Inflates the floating panel and replaces whatever the container held, so repeated navigation
     * loads never stack panels. The drag bounds use the container's current width and height,
     * which are 0 if it has not been laid out yet.
     */
    private void initSuspendView() {
        SuspendLayoutBinding suspendLayoutBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), R.layout.suspend_layout, null, false);
        suspendLeftContainer = suspendLayoutBinding.firstButtonLayout;
        suspendRightContainer = suspendLayoutBinding.secondButtonLayout;
        suspendLayoutBinding.setViewModel(new SuspendViewModel(null, null, (BaseActivity) getActivity(), this));
        mainBinding.suspendContainer.removeAllViews();
        mainBinding.suspendContainer.addView(suspendLayoutBinding.getRoot());
        dragViewGroup.setDragViewSize(mainBinding.suspendContainer.getWidth(), mainBinding.suspendContainer.getHeight(), -1);
    }

    /**
     * With no station stored, the dialog is shown at once and the icon stays hidden until the
     * dialog's callback reveals it. Station keys other than truck or car leave the icon's previous
     * drawable in place.
     */
    private void updateStationImage() {
        String stationType = SharedPreferencesManager.getInstance().getCurrentStationKey();
        if (TextUtils.isEmpty(stationType)) {
            stationDialog = new ChangeStationDialog(getActivity(), R.style.dialog);
            stationDialog.show();
            stationImg.setVisibility(View.GONE);
        } else {
            stationImg.setVisibility(View.VISIBLE);
            if (TextUtils.equals(stationType, "truck")) {
                stationImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_truck_img));
            } else if (TextUtils.equals(stationType, "car")) {
                stationImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_normal_car));
            }
        }
        // Runs in both branches, but attaches a callback only when a dialog was created here or
        // earlier.
        setStationChangeListener();
    }

    private void setStationChangeListener() {
        if (stationDialog != null) {
            // Choosing a station reloads the navigation tabs and sets the icon by the same truck
            // and car rule as updateStationImage.
            stationDialog.setCallback(stationType -> {
                stationImg.setVisibility(View.VISIBLE);
                loadNavInfo();
                if (TextUtils.equals(stationType, "truck")) {
                    stationImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_truck_img));
                } else if (TextUtils.equals(stationType, "car")) {
                    stationImg.setImageDrawable(getResources().getDrawable(R.drawable.ico_normal_car));
                }
            });
        }
    }

    /**
     * One handler for the header, retry, scroll-to-top and search clicks, dispatched by view id.
     */
    @OnClick({R.id.change_station_wrap, R.id.scan_btn_layout, R.id.show_message_layout, R.id.right_arrow_layout, R.id.loading_btn, R.id.head_left_layout, R.id.fab, R.id.search_layout})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.change_station_wrap:
                // The dialog is created lazily and then reused, and its callback is reattached
                // each time before it is shown.
                if (stationDialog == null) {
                    stationDialog = new ChangeStationDialog(getActivity(), R.style.dialog);
                }
                setStationChangeListener();
                stationDialog.show();
                break;
            case R.id.scan_btn_layout:
                Bundle bundle = new Bundle();
                // Debug builds pass the current service address to the scanner screen.
                if (BuildInfo.DEBUG) {
                    bundle.putString("serverAddress", FaunaCommonUtil.getServiceAddress());
                }
                pushForResultView(CaptureActivity.class, bundle, 0);
                break;
            case R.id.show_message_layout:
                if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                    pushView(ChatConversationActivity.class, null);
                } else {
                    pushView(LoginActivity.class, null);
                }
                break;
            case R.id.right_arrow_layout:
                // Advances one tab; on the last tab the ViewPager keeps the index within its page
                // count.
                int currentPosition = viewPager.getCurrentItem();
                viewPager.setCurrentItem(currentPosition + 1, true);
                break;
            case R.id.loading_btn:
                loadNavInfo();
                break;
            case R.id.head_left_layout:
                Bundle locationBundle = new Bundle();
                locationBundle.putBoolean("needLocation", true);
                locationBundle.putString("pageFrom", "MainActivity");
                pushView(ChooseCityActivity.class, locationBundle);
                break;
            case R.id.fab:
                // Scrolls only the visible page to its top, guarded against a null or empty list
                // and against a pager index past the list's end.
                if (FaunaCommonUtil.getInstance().listIsNotNull(fragments)) {
                    if (viewPager.getCurrentItem() < fragments.size()) {
                        ((MainFragment) fragments.get(viewPager.getCurrentItem())).scrollToTop();
                    }
                }
                break;
            case R.id.search_layout:
                // Repeated taps within the double-click window are ignored. The trace call is
                // wrapped so a tracing failure still lets the search screen open.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    try {
                        TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(101, null, MainActivity.class, null));
                    } catch (Exception e) {
                        ULog.e(e.getMessage());
                    }
                    Bundle searchBundle = new Bundle();
                    searchBundle.putString("from", "MainActivity");
                    // Passes whatever keywords have loaded so far; this is null when the keyword
                    // request has not delivered data.
                    searchBundle.putStringArrayList("hotGoodsData", (ArrayList<String>) hotKeywords);
                    pushForResultView(SearchCommonActivity.class, searchBundle, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showShortSnackbar(String msg) {
        // Empty or null messages are dropped rather than shown as a blank snackbar.
        if (!TextUtils.isEmpty(msg)) {
            SnackbarUtilKT.getInstance().showMessage(coordinatorLayout, msg, -1);
        }
    }

    public void resetHeaderBackground() {
        headerLayout.setBackgroundColor(getResources().getColor(R.color.choose_customer_color));
    }

    @Override
    protected void initView() {
        mainBinding = (NewMainFragmentBinding) binding;
        updateStationImage();
        dragViewGroup.setDragView(mainBinding.suspendContainer);
        if (TextUtils.isEmpty(SharedPreferencesManager.getInstance().getChooseCity())) {
            headLeftText.setText("城市站");
        } else {
            headLeftText.setText(SharedPreferencesManager.getInstance().getChooseCity());
        }
        // A stored height of 0 leaves the declared layout height. Otherwise the stored value is
        // halved with integer division before dp conversion, so 97 becomes 48 dp.
        int tabHeight = SharedPreferencesManager.getInstance().getTabHeight();
        if (tabHeight != 0) {
            AppBarLayout.LayoutParams layoutParams = (AppBarLayout.LayoutParams) tabContainer.getLayoutParams();
            layoutParams.height = AppUtil.dp2px(tabHeight / 2);
        }
        if (!TextUtils.isEmpty(SharedPreferencesManager.getInstance().getGoodsSearchHolder())) {
            searchText.setText(SharedPreferencesManager.getInstance().getGoodsSearchHolder());
        }
        if (isAdded()) {
            headerLayout.setBackgroundColor(FaunaCommonUtil.parseColor(getResources().getColor(R.color.white_color),
                    SharedPreferencesManager.getInstance().getMainPageNavBgColor()));
        } else {
            headerLayout.setBackgroundColor(FaunaCommonUtil.parseColor(getResources().getColor(R.color.white_color),
                    SharedPreferencesManager.getInstance().getMainPageNavBgColor()));
        }
        updateMessageBadge();
        tabLayout.setTabTextColors(BLACK_1, RED_1);
        tabLayout.setSelectedTabIndicatorColor(RED_1);
        tabLayout.setSelectedTabIndicatorHeight(AppUtil.dp2px(4.0f));
        // The adapter starts empty and is filled by setupMainPages once the navigation list
        // arrives.
        adapter = new NewMainFragmentAdapter(getChildFragmentManager(), getActivity());
        viewPager.setAdapter(adapter);
        loadHotKeywords();
        loadNavInfo();
        // The contact-us callback is registered only when the floating view is enabled, and
        // onDestroy clears it again.
        if (floatingViewEnabled) {
            floatingView.setVisibility(View.VISIBLE);
            CallBackManager.getIns().setOnConnectUsWindowClickListener(() -> com.galbeto.fauna.kotlin.utils.FaunaCommonUtil
                    .Companion
                    .getInstance()
                    .contactUs((BaseActivity) getActivity(), null));
        } else {
            floatingView.setVisibility(View.GONE);
        }
        LocationUtil.showSwitchCityDialog(getActivity());
    }

    /**
     * Requests hot search keywords with a default-constructed query bean. On success with data the
     * list replaces hotKeywords; otherwise the previous value is kept and the failure is logged.
     */
    private void loadHotKeywords() {
        HotGoodsBean hotGoodsBean = new HotGoodsBean();
        GoodsApi api = Net.createApi(GoodsApi.class, true);
        Net.subscribe(api.searchHotGoods(hotGoodsBean), new SimpleObserver<Result<List<String>>>((BaseActivity) getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ULog.e("热门关键词加载失败");
            }

            @Override
            public void onNext(Result<List<String>> listResult) {
                super.onNext(listResult);
                if (listResult.success) {
                    if (listResult.data != null) {
                        hotKeywords = listResult.data;
                    }
                } else {
                    ULog.e("热门关键词加载失败");
                }
            }
        });
    }

    /**
     * Hides the badge when there are no unread messages and otherwise shows the capped count from
     * getUnreadBadgeText.
     */
    private void updateMessageBadge() {
        String messageCount = getUnreadBadgeText();
        if (TextUtils.isEmpty(messageCount)) {
            msgNum.setVisibility(View.GONE);
        } else {
            msgNum.setVisibility(View.VISIBLE);
            msgNum.setText(messageCount);
        }
    }

    @Override
    public void onRetry(int retryCount) {
        updateMessageBadge();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the contact-us callback so the shared manager no longer holds a lambda that
        // reaches back into this fragment.
        CallBackManager.getIns().setOnConnectUsWindowClickListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        updateMessageBadge();
    }

    public void updateHeaderBackground() {
        headerLayout.setBackgroundColor(FaunaCommonUtil.parseColor(getResources().getColor(R.color.white_color),
                SharedPreferencesManager.getInstance().getMainPageNavBgColor()));
    }

    /**
     * Shows the progress view and hides any earlier error before each request, so a retry starts
     * from the loading state.
     */
    public void loadNavInfo() {
        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        MainPageApi mainPageApi = Net.createApi(MainPageApi.class, true);
        Net.subscribe(mainPageApi.getMainPageNav(), new SimpleObserver<Result<List<MainPageNavInfo>>>((BaseActivity) getActivity()) {
            @Override
            public void onError(Throwable e) {
                progressView.setVisibility(View.GONE);
                ULog.e(e.getMessage());
                loadingErrorView.setVisibility(View.VISIBLE);
                loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                tabLayout.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result<List<MainPageNavInfo>> listResult) {
                // The load time is stamped before the result is checked, so a failed response also
                // restarts the refresh interval that onHiddenChanged compares against.
                SharedPreferencesManager.getInstance().setTopLoadTime(System.currentTimeMillis());
                progressView.setVisibility(View.GONE);
                // needRefresh is cleared on any delivered response, successful or not.
                if (getActivity() != null && getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).needRefresh = false;
                }
                if (listResult.success) {
                    // A successful but empty list only hides the progress view, leaving the
                    // previous tabs and pages in place and showing no error.
                    if (listResult.data != null && listResult.data.size() > 0) {
                        List<MainPageNavInfo> navInfos = listResult.data;
                        setupMainPages(navInfos);
                        // setupMainPages rebuilt the tabs from the adapter, so tab i matches
                        // navInfos entry i. Each tab gets a custom view, and the one at the
                        // pager's current index is colored red here because the selection listener
                        // is attached only after this loop.
                        for (int i = 0; i < navInfos.size(); i++) {
                            if (!TextUtils.isEmpty(navInfos.get(i).navKey) && TextUtils.equals(navInfos.get(i).navKey, "navStore")) {
                                navStoreIndex = i;
                            }
                            TabLayout.Tab tab = tabLayout.getTabAt(i);
                            if (tab != null) {
                                tab.setCustomView(adapter.createNavTab(navInfos.get(i)));
                                if (i == viewPager.getCurrentItem()) {
                                    ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(RED_1);
                                }
                            }
                        }
                        // setupMainPages removed all tab listeners, so this adds the selection
                        // listener once per successful load.
                        tabLayout.addOnTabSelectedListener(tabSelectedListener);
                        // The floating panel is rebuilt after every successful load.
                        initSuspendView();
                    }
                } else {
                    // A failure response shows the error view, keeping the previous message text
                    // when errorMsg is empty.
                    loadingErrorView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(listResult.errorMsg)) {
                        loadingErrorMsgText.setText(listResult.errorMsg);
                    }
                    loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                    tabLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * onTabUnselected paints the tab text black. onTabSelected paints it red and sends trace event 102 with the current
     * page's nav key.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {


        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (tab != null) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(BLACK_1);
            }

        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (tab != null) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text)).setTextColor(RED_1);
            }
            try {

                HashMap<String, Object> data = new HashMap<>();
                // The channel comes from the pager's current page rather than the tab argument.
                // Any exception, such as from an unset fragments list, is logged so tab selection
                // itself still completes.
                data.put("channelId", ((MainFragment)fragments.get(viewPager.getCurrentItem())).getNavKey());
                TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(102, data, MainActivity
                        .class, null));

            } catch (Exception e) {
                ULog.e(e.getMessage());
            }
        }
    };

    /**
     * Shows the stored city name and reloads the navigation tabs.
     */
    public void refreshCityHeader() {
        headLeftText.setText(SharedPreferencesManager.getInstance().getChooseCity());
        loadNavInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (floatingViewEnabled) {
                floatingView.setVisibility(View.VISIBLE);
            } else {
                floatingView.setVisibility(View.GONE);
            }
            updateMessageBadge();
            // Reloads only when a load time has been recorded and more than the configured
            // interval has passed. With an interval of 60000 and a last load 90000 ms ago, 90000 >
            // 60000 so the tabs reload; a stored time of 0 means no response yet and skips the
            // reload.
            if (SharedPreferencesManager.getInstance().getTopLoadTime() != 0
                    && System.currentTimeMillis() - SharedPreferencesManager.getInstance().getTopLoadTime()
                    > SharedPreferencesManager.getInstance().getTopRefreshInterval()) {
                loadNavInfo();
            }
        }
    }

    /**
     * Replaces the page list with a fresh MainFragment for each navigation entry, passing navKey
     * and navName as arguments and this fragment as parent.
     */
    private void setupMainPages(List<MainPageNavInfo> navInfos) {
        if (fragments == null) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        for (int i = 0; i < navInfos.size(); i++) {
            MainPageNavInfo navInfo = navInfos.get(i);
            com.galbeto.fauna.fragment.mainPage.MainFragment fragment = new com.galbeto.fauna.fragment.mainPage.MainFragment();
            fragment.setParentFragment(this);
            Bundle bundle = new Bundle();
            bundle.putString("navKey", navInfo.navKey);
            bundle.putString("navName", navInfo.navName);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Runs only when the adapter already holds pages from an earlier load.
        if (FaunaCommonUtil.getInstance().listIsNotNull(adapter.getFragments())) {
            adapter.shiftItemId(1);
        }
        // Listeners are cleared before setupWithViewPager so repeated loads do not stack selection
        // listeners. notifyDataSetChanged afterwards makes the TabLayout repopulate its tabs from
        // the new fragments.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        adapter.setFragments(fragments);
        adapter.notifyDataSetChanged();
    }

    /**
     * Fills the floating panel for one page. The panel is emptied and hidden when pageInfo is null
     * or its showWhere is set to anything other than all or suspend; an empty showWhere counts as
     * shown. For example, showWhere "top" hides it, while "" or "suspend" shows it.
     */
    public void showSuspendItems(String pageId, ObservableArrayList<MainPageSuspendItemInfo> pageItemList, MainPageSuspendInfo pageInfo) {
        if (pageInfo == null || (!TextUtils.isEmpty(pageInfo.getShowWhere())
                && (!TextUtils.equals(pageInfo.getShowWhere(), "all") && !TextUtils.equals(pageInfo.getShowWhere(), "suspend")))) {
            mainBinding.suspendContainer.removeAllViews();
            mainBinding.suspendContainer.setVisibility(View.GONE);
        } else {
            mainBinding.suspendContainer.setVisibility(View.VISIBLE);
            // Both rows are emptied before refilling so items from an earlier call are not
            // repeated. A null or empty item list leaves the panel visible with its previous
            // contents.
            if (FaunaCommonUtil.getInstance().listIsNotNull(pageItemList)) {
                if (suspendLeftContainer != null) {
                    suspendLeftContainer.removeAllViews();
                }
                if (suspendRightContainer != null) {
                    suspendRightContainer.removeAllViews();
                }
                for (MainPageSuspendItemInfo data : pageItemList) {
                    // A pageId of 1212 puts the alternate item layout in the right row with the
                    // whole item clickable. Any other pageId puts the standard layout in the left
                    // row, where only the text is clickable. Both open the item's target page with
                    // the page info and the clicked item as extras.
                    if (TextUtils.equals(pageId, "1212")) {
                        NewMainPageGuideItem1212LayoutBinding itemBinding1212Binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                                R.layout.new_main_page_guide_item_1212_layout, null, false);
                        View itemView = itemBinding1212Binding.getRoot();
                        itemBinding1212Binding.setSuspendItemInfo(data);
                        itemBinding1212Binding.itemLayout.setOnClickListener(v -> {
                            Bundle bundle1 = new Bundle();
                            bundle1.putParcelable("suspendInfo", pageInfo);
                            bundle1.putParcelable("currentSuspendInfo", data);
                            FaunaCommonUtil.getInstance()
                                    .pushToNextPage((BaseActivity) getActivity(), this, bundle1, data.getPageId(), data.getPageParam(), -1);
                        });
                        suspendRightContainer.addView(itemView);
                    } else {
                        NewMainPageGuideItemLayoutBinding itemBinding = DataBindingUtil.inflate(getActivity().getLayoutInflater(),
                                R.layout.new_main_page_guide_item_layout, null, false);
                        View itemView = itemBinding.getRoot();
                        itemBinding.setSuspendItemInfo(data);
                        itemBinding.itemText.setOnClickListener(v -> {
                            Bundle bundle1 = new Bundle();
                            bundle1.putParcelable("suspendInfo", pageInfo);
                            bundle1.putParcelable("currentSuspendInfo", data);
                            FaunaCommonUtil.getInstance()
                                    .pushToNextPage((BaseActivity) getActivity(), this, bundle1, data.getPageId(), data.getPageParam(), -1);
                        });
                        suspendLeftContainer.addView(itemView);
                    }
                }
            }
        }
        // The first page also receives the page info and its first item whenever pages exist and
        // the item list is non-empty, whether or not the panel was shown.
        if (pageInfo != null && FaunaCommonUtil.getInstance().listIsNotNull(fragments) && FaunaCommonUtil.getInstance().listIsNotNull(pageInfo.getPageItemList())) {
            ((MainFragment) fragments.get(0)).updateSuspendInfo(pageInfo, pageInfo.getPageItemList().get(0));
        }
    }

    /**
     * Indices at or past the adapter's page count are ignored.
     */
    public void selectPage(int index) {
        if (index < adapter.getCount()) {
            viewPager.setCurrentItem(index, true);
        }
    }
}
