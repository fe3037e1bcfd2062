/*
 * Shows one grouped sale activity as a strip of tabs, one page per goods group. The load runs from
 * onFirstFocus to initLoginFilter, which fetches the activity and its group buttons, and then to
 * showSharePopup, which skips empty leading groups and builds the pages, the tab styling and the
 * header image. A dropdown grid and a swipeable pager both move between groups. An in-page search
 * matches names only against the current group's goods, read from maps keyed by group key, and
 * rebuilds selection state for the results from that group's fragment adapter.
 */
package com.galbeto.fauna.activity.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.GroupActivityFragmentAdapter;
import com.galbeto.fauna.adapter.GroupActivitySearchAdapter;
import com.galbeto.fauna.adapter.GroupAdapter;
import com.galbeto.fauna.adapter.GroupGridAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.ActivityApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ActivityInfo;
import com.galbeto.fauna.api.entity.ActivityJSGoodsInfo;
import com.galbeto.fauna.api.entity.ActivitySpuView;
import com.galbeto.fauna.api.entity.GroupActivityBtnInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.fragment.GroupActivityFragment;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupActivity extends SaleBaseActivity {

    @BindView(R.id.collapsing_toolbar_layout)
    Toolbar toolbar;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.down_img)
    RelativeLayout downImg;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Public so code outside this class can reach the root layout, for example to anchor
     * snackbars.
     */
    @BindView(R.id.coordinatorLayout)
    public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.down_btn)
    ImageView downBtn;
    @BindView(R.id.grid_view)
    NoScrollGridView gridView;

    @Extra
    String activityKey;
    @Extra
    String initializedGroupKey;//初始选中的分组key
    @Extra
    String activityKind;
    private GroupAdapter pagerAdapter;
    /**
     * Keyed by group key; this class only reads it, when search opens and when a search runs, to
     * borrow the selection state of the group's page.
     */
    public Map<String, GroupActivityFragmentAdapter> fragmentAdapterMap = new HashMap<>();//每个fragment的adapter
    private GroupActivityFragmentAdapter currentFragmentAdapter;//当前的fragment的adapter

    @BindView(R.id.search_layout)
    LinearLayout searchLayout;
    @BindView(R.id.search_list_view)
    ListView searchListView;
    @BindView(R.id.search_text)
    EditText searchText;
    @BindView(R.id.search_delete_layout)
    LinearLayout searchDeleteLayout;
    private GroupActivitySearchAdapter searchAdapter;
    private List<GroupActivityBtnInfo> groupBtnList;//分组列表btn
    public Map<String, List<ActivityJSGoodsInfo>> goodsListMap = new HashMap<>();//每个分组对应的商品列表
    /**
     * The source that searchGoods filters; an entry missing for the current group yields no search
     * results.
     */
    public Map<String, List<ActivitySpuView>> spuListMap = new HashMap<>();//每个分组对应的商品列表（ActivitySpuView）
    /**
     * Set only by searchGoods from the pager's current item, so it stays null until the first
     * search runs.
     */
    private String currentGroupKey;//当前所在的分组
    /**
     * Index of the tab currently painted with the highlight colour in GROUP_SPEED_KIND; starts at
     * 0 to match the colour showSharePopup gives tab 0.
     */
    private int currentPosition = 0;
    private GroupGridAdapter gridAdapter;
    /**
     * Tracks whether the group grid is open, so the down_img click can toggle it and a grid pick
     * can close it.
     */
    private boolean gridExpanded = false;
    /**
     * Changed only by grid item clicks, not by swiping the pager, and applied to the grid's
     * highlight each time the grid opens.
     */
    private int selectedGridPosition = 0;

    @BindColor(R.color.purple_1)
    int PURPLE_1;
    @BindColor(R.color.purple_2)
    int PURPLE_2;
    @BindColor(R.color.white_color)
    int WHITE_COLOR;
    @BindColor(R.color.green_3)
    int GREEN_3;
    @BindColor(R.color.black_2)
    int BLACK_2;
    @BindColor(R.color.red_1)
    int RED_1;
    @BindColor(R.color.black_1)
    int BLACK_1;

    /**
     * 加载指定分组的商品并初始化标签页，分组为空时依次尝试下一个分组
     *
     * @param currentGroupKey
     */
    private void showSharePopup(String currentGroupKey) {
        // Queries one group's goods. The result only decides whether this group is kept or
        // skipped; the pages themselves are built for every group still in groupBtnList.
        Net.subscribe(Net.getApi(ActivityApi.class, true).queryGroupGoodsList(activityKey, currentGroupKey), new SimpleObserver<Result<List<ActivitySpuView>>>(this) {
            @Override
            public void onNext(Result<List<ActivitySpuView>> activitySpuInfo) {
                if (activitySpuInfo.success) {
                    if (FaunaCommonUtil.getInstance().listIsNotNull(activitySpuInfo.data)) {
                        // One fragment per remaining group, each given its group key, activity
                        // data, kind and tab index as arguments.
                        List<GroupActivityFragment> fragments = new ArrayList<>();
                        int menuPosition = -1;
                        for (int i = 0; i < groupBtnList.size(); i++) {
                            GroupActivityBtnInfo groupActivityBtnInfo = groupBtnList.get(i);
                            GroupActivityFragment fragment = new GroupActivityFragment();
                            Bundle bundle = new Bundle();
                            bundle.putString("groupKey", groupActivityBtnInfo.key);
                            bundle.putString("activityKey", activityKey);
                            bundle.putSerializable("activityInfo", activityInfo);
                            bundle.putString("activityKind", activityKind);
                            bundle.putInt("pos", i);
                            fragment.setArguments(bundle);
                            fragments.add(fragment);
                            // Records the tab of the requested starting group. It stays -1 when no
                            // key was passed or that group was dropped as empty, and the pager
                            // then stays on tab 0.
                            if (!TextUtils.isEmpty(initializedGroupKey) && TextUtils.equals(initializedGroupKey, groupActivityBtnInfo.key)) {
                                menuPosition = i;
                            }
                        }
                        // pagerAdapter is created in onFirstFocus before loading starts, so it
                        // exists by the time this response arrives.
                        pagerAdapter.setFragments(fragments);
                        pagerAdapter.notifyDataSetChanged();
                        // Overrides the fixed tab mode set in onFirstFocus, so loaded tabs can
                        // always scroll however many groups there are.
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                        // Creates the tabs from the adapter's pages. It must run before the loop
                        // below, because getTabAt returns null for tabs that do not exist yet.
                        tabLayout.setupWithViewPager(viewPager);
                        for (int i = 0; i < groupBtnList.size(); i++) {
                            TabLayout.Tab consume = tabLayout.getTabAt(i);
                            if (consume != null) {
                                consume.setCustomView(pagerAdapter.createTabView(groupBtnList.get(i)));
                                // Speed-kind tabs show selection by background colour: the first
                                // tab starts highlighted, matching currentPosition = 0, and the
                                // page listener moves the highlight later.
                                if (TextUtils.equals(activityKind, "GROUP_SPEED_KIND")) {
                                    if (i == 0) {
                                        consume.getCustomView().setBackgroundColor(PURPLE_2);
                                    } else {
                                        consume.getCustomView().setBackgroundColor(PURPLE_1);
                                    }
                                }
                            }
                        }
                        // Animated jump to the requested group; with -1 the pager stays where it
                        // is.
                        if (menuPosition != -1) {
                            viewPager.setCurrentItem(menuPosition, true);
                        }

                        // activityInfo is set in initLoginFilter before this request starts, so it
                        // is non-null here.
                        if (!TextUtils.isEmpty(activityInfo.activityImg)) {
                            headImg.setVisibility(View.VISIBLE);
                            GlideUtil.getInstance().loadImage(GroupActivity.this,
                                    activityInfo.activityImg + "!L",
                                    "bitmap",
                                    FaunaCommonUtil.getInstance().options,
                                    new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                            int width = resource.getWidth();
                                            int height = resource.getHeight();
                                            // Scales the bitmap to the screen width while keeping
                                            // its aspect ratio, using integer maths; for example a
                                            // 750x300 image on a 1080-pixel screen gives
                                            // 300*1080/750 = 432 pixels high.
                                            int resultHeight = height * screenWidth / width;
                                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, resultHeight);
                                            headImg.setLayoutParams(layoutParams);
                                            headImg.setImageBitmap(resource);
                                        }
                                    });
                            headImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        } else {
                            headImg.setVisibility(View.GONE);
                            // With no header image the toolbar is given zero height, so the
                            // collapsing area does not reserve empty space.
                            toolbar.setLayoutParams(new AppBarLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT,
                                    0
                            ));
                        }
                        setViewVisibility(false, false, false);
                    } else {
                        // This group has no goods, so it is dropped. This relies on callers always
                        // passing the key of groupBtnList's first element. For groups [A, B, C]
                        // with A empty, A is removed and B is queried; if B has goods, tabs are
                        // built for B and C only.
                        groupBtnList.remove(0);
                        if (groupBtnList.size() > 0) {
                            showSharePopup(groupBtnList.get(0).key);
                        } else {
                            // Every group turned out empty: the app bar is hidden and the error
                            // text is shown instead of tabs.
                            setViewVisibility(false, false, true);
                            errorText.setText("活动暂无数据~");
                            appBarLayout.setVisibility(View.GONE);
                            //要注意是CoordinatorLayout.LayoutParams
                            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) viewPager.getLayoutParams();
                            //设置behavior为null
                            params.setBehavior(null);
                            // Without the app bar's scrolling behaviour the pager is no longer
                            // positioned relative to the hidden bar; requestLayout makes the
                            // change take effect.
                            viewPager.requestLayout();
                        }
                    }
                } else {
                    setViewVisibility(false, false, true);
                    errorText.setText(activitySpuInfo.errorMsg);
                }
            }

            @Override
            public void onError(Throwable e) {
                ULog.e(e.getMessage());
                // Reports the failure, then switches to the view state used for request errors so
                // the user can retry through loading_again_btn.
                Net.handleError(GroupActivity.this.context, e);
                setViewVisibility(false, true, false);
            }
        });
    }

    /**
     * 搜索商品
     */
    private void searchGoods(String keyText) {
        // Clears old results and hides the keyboard before filtering. searchAdapter exists only
        // after the title bar's search area has been clicked, so this must not run before search
        // has been opened.
        searchAdapter.getSpuViews().clear();
        searchAdapter.notifyDataSetChanged();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchLayout.getWindowToken(), 0);
        List<ActivitySpuView> list = new ArrayList<>();//所有和关键字匹配的商品
        //获取当前分组
        int position = viewPager.getCurrentItem();
        if (groupBtnList != null && groupBtnList.size() > position) {
            currentGroupKey = groupBtnList.get(position).key;
            if (!TextUtils.isEmpty(currentGroupKey) && spuListMap != null) {
                List<ActivitySpuView> activitySpuViews = spuListMap.get(currentGroupKey);
                if (activitySpuViews != null && activitySpuViews.size() > 0) {
                    for (ActivitySpuView activitySpuView : activitySpuViews) {
                        // Case-sensitive substring match on the goods name; the keyword is never
                        // empty because the click handler rejects empty input.
                        if (activitySpuView.getSpuView().goodsName.contains(keyText)) {
                            list.add(activitySpuView);
                        }
                    }
                }
            }
            // Points the search adapter at the current group's fragment adapter and passes it the
            // group key through setKeyword, so results share that page's selection state.
            currentFragmentAdapter = fragmentAdapterMap.get(currentGroupKey);
            searchAdapter.setFragmentAdapter(currentFragmentAdapter);
            searchAdapter.setKeyword(currentGroupKey);
            searchAdapter.notifyDataSetChanged();
        }
        if (list.size() > 0) {
            boolean emptyGoods;
            List<ActivityJSGoodsInfo> activityJSGoodsInfos = new ArrayList<>();
            // Builds goods infos and selected indexes in step with the matches, so all three
            // adapter lists keep the same length and order. Each match is looked up by spu id
            // against the fragment's goods infos, and its selected index is taken from the same
            // position j. For matches [s1, s2], goods infos [g(s2), g(x)] and indexes [3, 1], the
            // results are [empty, g(s2)] and [0, 3].
            if (currentFragmentAdapter.getGoodsInfos() != null && currentFragmentAdapter.getGoodsInfos().size() > 0) {
                List<Integer> selectedIndexList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    emptyGoods = true;
                    ActivitySpuView activitySpuView = list.get(i);
                    for (int j = 0; j < currentFragmentAdapter.getGoodsInfos().size(); j++) {
                        ActivityJSGoodsInfo activityJSGoodsInfo = currentFragmentAdapter.getGoodsInfos().get(j);
                        if (activitySpuView.getSpuId().equals(activityJSGoodsInfo.goodsId)) {
                            activityJSGoodsInfos.add(activityJSGoodsInfo);
                            selectedIndexList.add(currentFragmentAdapter.getSelectedIndexes().get(j));
                            emptyGoods = false;
                            break;
                        }
                    }
                    // Placeholder info with index 0 keeps the lists aligned for a match that has
                    // no goods info yet.
                    if (emptyGoods) {
                        //未匹配到时添加空数据占位
                        activityJSGoodsInfos.add(new ActivityJSGoodsInfo());
                        selectedIndexList.add(0);
                    }
                }
                searchAdapter.getSelectedIds().clear();
                searchAdapter.getSelectedIds().addAll(selectedIndexList);
            } else {
                //为空添加默认值
                searchAdapter.getSelectedIds().clear();
                for (ActivitySpuView activitySpuView : list) {
                    searchAdapter.getSelectedIds().add(0);
                    activityJSGoodsInfos.add(new ActivityJSGoodsInfo());
                }
            }
            searchAdapter.getGoodsInfos().clear();
            searchAdapter.getGoodsInfos().addAll(activityJSGoodsInfos);
            searchAdapter.getSpuViews().clear();
            searchAdapter.getSpuViews().addAll(list);
            searchAdapter.notifyDataSetChanged();
        } else {
            // No matches leaves the result list empty, because it was cleared at the start, and
            // only shows a message.
            showShortSnackbar("暂无搜索结果~");
        }
    }


    /**
     * 加载活动信息
     */
    private void initLoginFilter() {
        // Fetches the activity. On success it stores activityInfo, starts page tracing, records
        // the activity as the goods origin and then begins the group chain. Each failure path ends
        // in an error view instead.
        Net.subscribe(Net.getApi(ActivityApi.class, true).queryBaseActivity(activityKey), new SimpleObserver<Result<ActivityInfo>>(this) {
            @Override
            public void onNext(Result<ActivityInfo> activityInfoResult) {
                if (activityInfoResult.success) {
                    ActivityInfo info = activityInfoResult.data;
                    if (info != null) {
                        activityInfo = activityInfoResult.data;
                        startPageTrace(activityInfo.activityName);
                        addTraceValue(buildPageKey(String.valueOf(activityInfo.id)), "goodsOrigin", formatString(R.string.behaviour_goods_origin, activityInfo.id));
                        originType = "activity";
                        originId = String.valueOf(activityInfo.id);
                        switch (activityInfo.activityStatusType) {
                            case "wait":
                            case "normal":
                            case "expire":
                            default:
                                break;
                        }
                        // The group list is kept so that showSharePopup can drop empty groups from
                        // it and searchGoods can map tab positions to group keys.
                        groupBtnList = activityInfoResult.data.groupActivityBtnList;
                        // Sets up the grid before the first goods query, using the full group list
                        // as it stands at this moment.
                        registerLoginReceiver();
                        if (FaunaCommonUtil.getInstance().listIsNotNull(groupBtnList)) {
                            showSharePopup(groupBtnList.get(0).key);
                        } else {
                            setViewVisibility(false, false, true);
                            errorText.setText("活动暂无数据");
                        }
                    } else {
                        setViewVisibility(false, false, true);
                        errorText.setText("活动暂无数据");
                    }
                } else {
                    setViewVisibility(false, false, true);
                    errorText.setText(activityInfoResult.errorMsg);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                ULog.d(throwable.getMessage());
                Net.handleError(GroupActivity.this.context, throwable);
                setViewVisibility(false, true, false);
            }
        });
    }

    /**
     * Binds the group grid and makes a pick close the grid and switch the pager to the same index,
     * since grid items and tabs share positions. It does nothing for an empty list, which leaves
     * gridAdapter null.
     */
    private void registerLoginReceiver() {
        if (FaunaCommonUtil.getInstance().listIsNotNull(groupBtnList)) {
            gridAdapter = new GroupGridAdapter(this, groupBtnList);
            gridView.setAdapter(gridAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedGridPosition = position;
                    downBtn.setImageResource(R.drawable.arrow_down);
                    gridView.setVisibility(View.GONE);
                    gridExpanded = false;
                    viewPager.setCurrentItem(position, true);
                }
            });
        }
    }

    /**
     * 关闭搜索布局
     */
    private void closeSearch() {
        // Clears the query, brings back the tab views and empties all three search lists, so the
        // next opening starts without stale results.
        searchText.setText("");
        searchLayout.setVisibility(View.GONE);
        appBarLayout.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.VISIBLE);
        searchAdapter.getSelectedIds().clear();
        searchAdapter.getGoodsInfos().clear();
        searchAdapter.getSpuViews().clear();
        searchAdapter.notifyDataSetChanged();
        //返回时，隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchLayout.getWindowToken(), 0);
    }

    @OnClick({
            R.id.search_text_btn,
            R.id.back_btn,
            R.id.loading_again_btn,
            R.id.switch_activity_btn,
            R.id.down_img,
            R.id.search_delete_layout
    })
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.loading_again_btn:
                // Retry after a failed load: shows the starting state again and refetches from the
                // activity info onward.
                setViewVisibility(true, false, false);
                initLoginFilter();
                break;
            case R.id.switch_activity_btn:
                popView();
                break;
            case R.id.search_text_btn:
                String keyText = searchText.getText().toString();
                if (!TextUtils.isEmpty(keyText)) {
                    searchGoods(keyText);
                } else {
                    showShortSnackbar("请输入关键字");
                }
                break;
            case R.id.back_btn:
                closeSearch();
                break;
            case R.id.search_delete_layout:
                searchText.setText("");
                break;
            case R.id.down_img:
                if (gridExpanded) {
                    downBtn.setImageResource(R.drawable.arrow_down);
                    gridView.setVisibility(View.GONE);
                    gridExpanded = false;
                } else {
                    // Re-syncs the grid's highlight with the last grid pick before showing it,
                    // because the pick is only stored in selectedGridPosition.
                    gridAdapter.setSelectedIndex(selectedGridPosition);
                    gridAdapter.notifyDataSetChanged();
                    downBtn.setImageResource(R.drawable.arrow_up);
                    gridView.setVisibility(View.VISIBLE);
                    gridExpanded = true;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected String getPageName() {
        // Falls back to a fixed name while the activity info has not loaded.
        return activityInfo != null ? activityInfo.activityName : "分组活动";
    }

    @Override
    protected void onLoginSuccess() {
        // Restarts the full load after login succeeds.
        setViewVisibility(true, false, false);
        initLoginFilter();
    }

    @Override
    protected void onLoginCancelled() {
        // Leaves the screen through popView when login is cancelled.
        popView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //搜索布局显示时，返回键关闭搜索
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The back key closes an open search instead of leaving the screen; otherwise the
            // default handling runs.
            if (searchLayout.getVisibility() == View.VISIBLE) {
                closeSearch();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Ends the trace started in initLoginFilter, but only when the activity info loaded and
        // tracing actually began.
        if (null != activityInfo) {
            endPageTrace(activityInfo.activityName);
        }
    }

    @Override
    protected void onFirstFocus() {
        // Opening search hides the tabs and creates a new search adapter for the current group
        // each time. Before any search has run currentGroupKey is null, so the map lookup uses a
        // null key. If the activity style gives a background colour, the colour string is parsed
        // against the page default.
        titleBar.setSearchLayoutClickListener(view -> {
            searchLayout.setVisibility(View.VISIBLE);
            appBarLayout.setVisibility(View.GONE);
            viewPager.setVisibility(View.GONE);
            titleBar.setVisibility(View.GONE);
            currentFragmentAdapter = fragmentAdapterMap.get(currentGroupKey);
            searchAdapter = new GroupActivitySearchAdapter(this, activityInfo, currentGroupKey, activityKind, currentFragmentAdapter);
            if (null != activityInfo && null != activityInfo.activityParamDo && null != activityInfo.activityParamDo.activityStyle && null != activityInfo.activityParamDo.activityStyle.backgroundColor) {
                searchListView.setBackgroundColor(FaunaCommonUtil.parseColor(getResources().getColor(R.color.fauna_page_bg_color),
                        activityInfo.activityParamDo.activityStyle.backgroundColor));
            }
            searchListView.setAdapter(searchAdapter);
        });
        // The pager adapter starts with no fragments; showSharePopup fills it once the goods
        // arrive.
        pagerAdapter = new GroupAdapter(getSupportFragmentManager(), this, activityKind);
        viewPager.setAdapter(pagerAdapter);
        if (!TextUtils.isEmpty(activityKind)) {
            switch (activityKind) {
                case "GROUP_SPEED_KIND":
                    titleBar.setTitleBackgroundResource(R.drawable.ico_shandianfahuo, null);
                    tabLayout.setTabTextColors(WHITE_COLOR, WHITE_COLOR);
                    tabLayout.setSelectedTabIndicatorHeight(0);
                    tabLayout.setBackgroundColor(PURPLE_1);
                    // For speed-kind tabs, moves the background highlight from the previously
                    // selected tab to the new one, tracking the old index in currentPosition.
                    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            TabLayout.Tab tab = tabLayout.getTabAt(currentPosition);
                            if (tab != null) {
                                tab.getCustomView().setBackgroundColor(PURPLE_1);
                            }
                            currentPosition = position;
                            tab = tabLayout.getTabAt(position);
                            if (tab != null) {
                                tab.getCustomView().setBackgroundColor(PURPLE_2);
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    break;
                case "GROUP_STATION_KIND":
                    titleBar.setTitleBackgroundResource(R.drawable.ico_yizhangou, null);
                    tabLayout.setTabTextColors(BLACK_2, GREEN_3);
                    tabLayout.setSelectedTabIndicatorColor(GREEN_3);
                    tabLayout.setSelectedTabIndicatorHeight(AppUtil.dp2px(4.5f));
                    break;
                case "GROUP_COMMON_KIND":
                    tabLayout.setTabTextColors(BLACK_1, RED_1);
                    tabLayout.setSelectedTabIndicatorColor(RED_1);
                    tabLayout.setSelectedTabIndicatorHeight(AppUtil.dp2px(3f));
                    break;
                default:
                    break;
            }
            // Only the start mode; showSharePopup switches to scrollable once tabs are built.
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while there is text to clear.
                if (TextUtils.isEmpty(s.toString())) {
                    searchDeleteLayout.setVisibility(View.GONE);
                } else {
                    searchDeleteLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Shows the starting state, then starts the load chain. The listeners and adapters above
        // must already exist when responses arrive.
        setViewVisibility(true, false, false);
        initLoginFilter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_activity;
    }

}
