/*
 * Searches stores by keyword and shows paged results in a pull-to-refresh list, with a sort popup,
 * a province/city area popup and a right-side filter drawer. Every query goes through loadData,
 * which rebuilds the shared pageParam from extraFilters, provinceFilter, areaFilter and the chosen
 * sort, sends it, and on reply fills the list, the drawer filters and the area lists. reloadData
 * restarts at offset 0, while load-more continues from offset, and requestSeq drops replies to
 * superseded first-page requests. Device location feeds the area popup's located-city button.
 * onCreate must create the location manager before startLocation, and onFirstFocus creates holder
 * and areaPop before other methods use them.
 */
package com.galbeto.fauna.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ListPopWindowAdapter;
import com.galbeto.fauna.adapter.StoreSearchAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SearchFilterParam;
import com.galbeto.fauna.api.entity.SearchResultFilterInfo;
import com.galbeto.fauna.api.entity.SearchResultFilterItemInfo;
import com.galbeto.fauna.api.entity.SearchResultInfo;
import com.galbeto.fauna.api.entity.SearchSortsParam;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.fragment.SearchSiftFragment;
import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.menudrawer.MenuDrawer;
import com.galbeto.fauna.menudrawer.MenuDrawer.Type;
import com.galbeto.fauna.menudrawer.Position;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.MyCallBack.ShowPointOrNot;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.CommonTitleBar;
import com.galbeto.fauna.widget.MyPopupWindow;
import com.galbeto.fauna.widget.SearchAreaPop;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺搜索
 */
public class StoreSearchActivity extends BaseActivity implements TencentLocationListener, MyCallBack.OnSearchRightConfirmBtnClickListener {
    /**
     * When non-empty, tapping the title's search box closes this page with RESULT_OK instead of
     * opening the search page.
     */
    @Extra
    String pageFrom;
    /**
     * Sent as the query text on every request and passed to the adapter; when empty, onFirstFocus
     * starts no request and the title shows hint text.
     */
    @Extra
    String searchKey;//搜索内容
    //是否加载出错
    private boolean loadError = false;
    /**
     * 返回条数等于分页大小，可能还有更多数据
     */
    private boolean hasMore = false;
    /**
     * True when the last successful reply had no stores; passed together with hasMore to
     * loadMoreFinish.
     */
    private boolean noMoreData = true;
    /**
     * 是否正在加载更多
     */
    private boolean loadingMore = false;
    /**
     * 查询偏移量
     */
    private int offset = 0;
    /**
     * Incremented for each first-page request; a reply tagged with an older value is ignored, so
     * only the newest reload updates the screen.
     */
    private int requestSeq = 0;
    /**
     * Page size sent with each request and compared with the returned count to set hasMore.
     */
    private int pageSize = 15;
    /**
     * Request body reused by every loadData call. The sort popup edits its sorts list directly,
     * and the reset action replaces the whole object with the one saved in preferences on the
     * first load.
     */
    private PageParam pageParam = new PageParam();
    private MenuDrawer menuDrawer;
    //引入的Fragment对象
    private SearchSiftFragment siftFragment;
    private TencentLocationManager locationManager;
    private StoreSearchAdapter storeAdapter;
    /**
     * Cleared after the first loadData call saves pageParam to preferences, so only the first
     * request's parameters are kept there.
     */
    private boolean firstLoad = true;
    /**
     * Set by a province pick and cleared by the next city tap; that tap then removes the province
     * id the pick placed at index 0 of provinceFilter.values.
     */
    private boolean provinceChanged = false;
    private Holder holder;
    /**
     * Field names for the province and city filters. They are taken from reply data when still
     * empty, and the city one is also refreshed from each reply's first province.
     */
    private String areaFieldName;
    private String subAreaFieldName;
    /**
     * City code from the last location fix, with its last two digits forced to 00; isCityInArea
     * compares it with city item values.
     */
    private String cityCode;
    /**
     * Names of the checked cities, each prefixed by a comma, e.g. ",A,B"; the leading comma is
     * stripped before display.
     */
    private String selectedSubAreas = "";
    /**
     * Position in the province list, where 0 is the nationwide entry, so the matching
     * provinceItems index is this minus one; -1 until a province is tapped.
     */
    private int selectedProvincePos = -1;
    /**
     * Province entries parsed from the reply, in the same order as the province list minus its
     * nationwide entry; cityItems holds the cities of the province tapped last.
     */
    private List<SearchResultFilterItemInfo> provinceItems = new ArrayList<SearchResultFilterItemInfo>();
    private List<SearchResultFilterItemInfo> cityItems = new ArrayList<SearchResultFilterItemInfo>();
    //顶部的pop
    private MyPopupWindow sortPopWindow;
    private SearchAreaPop areaPop;
    private ListPopWindowAdapter sortAdapter, areaAdapter, subAreaAdapter;
    /**
     * Kept across requests and added to pageParam only while their value lists are non-empty;
     * onFirstFocus creates the value lists.
     */
    private SearchFilterParam provinceFilter = new SearchFilterParam();
    private SearchFilterParam areaFilter = new SearchFilterParam();
    /**
     * Drawer filters keyed by field name; an entry whose list is null or empty is skipped when a
     * request is built.
     */
    private Map<String, List<String>> extraFilters = new HashMap<String, List<String>>();
    private List<SearchResultFilterInfo> filterInfos = new ArrayList<SearchResultFilterInfo>();
    private List<SearchResultFilterInfo> provinceFilterInfos = new ArrayList<SearchResultFilterInfo>();
    /**
     * Handles the area popup's buttons: refresh location, jump to the located city, confirm, and
     * reset the city picks.
     */
    private OnClickListener popClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.get_location_btn:
                    // Restarts location updates so that a new fix updates the located-city text
                    // and button style.
                    stopLocation();
                    startLocation();
                    break;
                case R.id.location_province_btn:
                    // Acts only when the located city code matches a city in the current province
                    // list. It filters by the city code stored in preferences, and if that code is
                    // empty the filters stay cleared and the popup stays open.
                    if (isCityInArea()) {
                        areaFilter.values.clear();
                        provinceFilter.values.clear();
                        String cityId = SharedPreferencesManager.getInstance().getLocationCityCode();
                        if (TextUtils.isEmpty(areaFilter.fieldName)) {
                            areaFilter.fieldName = subAreaFieldName;
                        }
                        if (!TextUtils.isEmpty(cityId)) {
                            areaFilter.values.add(cityId);
                            reloadData();
                            areaPop.dismiss();
                        }
                    }
                    break;
                case R.id.next_step_btn:
                    areaPop.dismiss();
                    reloadData();
                    break;
                case R.id.reset_text:
                    // Reset clears every city check, re-checks entry 0 and restores the province
                    // filter, leaving the province chosen but no city. With selectedProvincePos 3
                    // the value of provinceItems[2] is used; at 0 or -1 no province filter
                    // remains.
                    final int subAreaCount = subAreaAdapter.checkedStates.size();
                    for (int i = 0; i < subAreaCount; i++) {
                        if (subAreaAdapter.checkedStates.get(i)) {
                            subAreaAdapter.checkedStates.set(i, false);
                        }
                    }
                    selectedSubAreas = "";
                    if (subAreaAdapter.checkedStates.size() > 0) {//将第一个条目设置为选中
                        subAreaAdapter.checkedStates.set(0, true);
                        subAreaAdapter.notifyDataSetChanged();
                        areaPop.setProvinceName(subAreaAdapter.getItems().get(0));
                    }
                    provinceFilter.values.clear();
                    areaFilter.values.clear();
                    if (selectedProvincePos > 0) {
                        provinceFilter.values.add(String.valueOf(provinceItems.get(selectedProvincePos - 1).value));
                    }
                    break;

            }
        }
    };
    //点击PopWindow里面的条目
    private OnItemClickListener popItemClickListener = new OnItemClickListener() {
        // Handles taps in the popup's two lists: listView1 holds provinces and listView2 holds the
        // cities of the chosen province.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            switch (parent.getId()) {
                case R.id.listView1:
                    // A province tap always starts from empty filters; the stored city names are
                    // dropped only when a different province is picked.
                    provinceFilter.values.clear();
                    areaFilter.values.clear();
                    provinceChanged = true;
                    if (selectedProvincePos != position) {
                        selectedSubAreas = "";
                    }
                    areaAdapter.selectedPosition = position;
                    // The nationwide entry sends the query with no area filter at once, closes the
                    // popup and empties the city list.
                    if (position == 0) {//全国
                        areaPop.setProvinceName("全国");
                        reloadData();
                        areaPop.dismiss();
                        if (subAreaAdapter != null) {
                            subAreaAdapter.getItems().clear();
                            subAreaAdapter.notifyDataSetChanged();
                        }
                    } else {
                        if (TextUtils.isEmpty(provinceFilter.fieldName)) {
                            provinceFilter.fieldName = areaFieldName;
                        }
                        // Province list positions are one ahead of provinceItems because position
                        // 0 is the nationwide entry.
                        SearchResultFilterItemInfo item = provinceItems.get(position - 1);
                        provinceFilter.values.add(String.valueOf(item.value));
                        areaPop.setProvinceName(item.display);
                        //地区信息为空时隐藏市级列表
                        if (item.city == null || item.city.items == null) {
                            areaPop.setSecondListVisibility(View.GONE);
                        } else {
                            if (TextUtils.isEmpty(subAreaFieldName)) {
                                subAreaFieldName = item.city.fieldName;
                            }
                            //有弹出市级列表
                            if (item.city.items.size() > 0) {
                                areaPop.setSecondListVisibility(View.VISIBLE);
                                if (subAreaAdapter != null) {
                                    subAreaAdapter.getItems().clear();//避免上次筛选出来的市级数据也在里面
                                }
                                List<String> subAreas = new ArrayList<String>();
                                if (cityItems.size() > 0) {
                                    cityItems.clear();
                                }
                                cityItems.addAll(item.city.items);
                                for (int i = 0, cityCount = cityItems.size(); i < cityCount; i++) {
                                    subAreas.add(cityItems.get(i).display);
                                }
                                // With more than one city, a whole-province entry is put first, so
                                // city position p maps to cityItems[p-1]; with a single city no
                                // entry is added and position 0 is that city.
                                if (cityItems.size() > 1) {
                                    subAreas.add(0, "全省");
                                }
                                areaPop.setSubAreaData(subAreas);
                                // Entry 0 starts checked and stands for the whole province until a
                                // single city is picked.
                                subAreaAdapter.checkedStates.set(0, true);
                                subAreaAdapter.notifyDataSetChanged();
                            } else {//没有弹出市级列表
                                areaPop.setSecondListVisibility(View.GONE);
                            }
                        }
                    }
                    areaAdapter.notifyDataSetChanged();
                    //重置当前省份位置
                    selectedProvincePos = position;
                    break;
                case R.id.listView2:
                    subAreaAdapter.selectedPosition = position;
                    // The first city tap after a province pick removes the province id added at
                    // index 0, so the request narrows to cities instead of sending both.
                    if (provinceChanged) {
                        provinceFilter.values.remove(0);
                        provinceChanged = false;
                    }
                    if (TextUtils.isEmpty(areaFilter.fieldName)) {
                        areaFilter.fieldName = subAreaFieldName;
                    }
                    //点击到全省
                    if (position == 0) {
                        // Position 0 clears every city check and the area values. If the province
                        // has no city items the province id is re-added; otherwise the value of
                        // cityItems[0] becomes the area value.
                        selectedSubAreas = "";
                        areaPop.setProvinceName(subAreaAdapter.getItems().get(position));
                        for (int i = 0, count = subAreaAdapter.getItems().size(); i < count; i++) {
                            subAreaAdapter.checkedStates.set(i, false);
                        }
                        if (areaFilter.values.size() > 0) {
                            areaFilter.values.clear();
                        }
                        if (cityItems.size() == 0) {
                            //如果某个省只有那个列表，有没有市级列表，就当作选中省了
                            provinceFilter.values.add(String.valueOf(provinceItems.get(selectedProvincePos - 1).value));
                        } else {
                            areaFilter.values.add(String.valueOf(cityItems.get(position).value));
                        }
                        subAreaAdapter.checkedStates.set(position, true);
                    } else {
                        // A city tap toggles that city: unchecking removes its name and value,
                        // checking appends ",Name" and its value. Example: tapping A then B gives
                        // ",A,B", shown as "A,B"; tapping A again leaves ",B".
                        subAreaAdapter.checkedStates.set(0, false);
                        String selectName = subAreaAdapter.getItems().get(position);
                        if (subAreaAdapter.checkedStates.get(position)) {
                            if (selectedSubAreas.contains(selectName)) {
                                selectedSubAreas = selectedSubAreas.replace("," + selectName, "");
                            }
                            areaFilter.values.remove(String.valueOf(cityItems.get(position - 1).value));
                            subAreaAdapter.checkedStates.set(position, false);
                        } else {//没有选中之前
                            areaFilter.values.add(String.valueOf(cityItems.get(position - 1).value));
                            selectedSubAreas += "," + selectName;
                            subAreaAdapter.checkedStates.set(position, true);
                        }
                        // A lone comma counts as nothing picked and shows the whole-province
                        // label.
                        if (!TextUtils.equals(selectedSubAreas, ",")) {
                            if (selectedSubAreas.startsWith(",")) {
                                StringBuilder sb = new StringBuilder(selectedSubAreas);
                                sb.replace(0, 1, "");
                                areaPop.setProvinceName(sb.toString());
                            } else {
                                areaPop.setProvinceName(selectedSubAreas);
                            }
                        } else {
                            areaPop.setProvinceName("全省");
                        }
                        //点击的时候，最后判断选中的个数是否等于条目数-1，如果是，全选，设置省份的value成选中的省id，
                        // 如果点完了，全部没有选中，也将“全省“状态改变
                        int subCheckedCount = subAreaAdapter.checkedStates.size();
                        int chekedConut = 0;
                        for (int i = 0; i < subCheckedCount; i++) {
                            if (subAreaAdapter.checkedStates.get(i)) {
                                chekedConut++;
                            }
                        }
                        if (chekedConut == subAreaAdapter.getItems().size() - 1 || chekedConut == 0) {//最后都选中了
                            areaPop.setProvinceName(subAreaAdapter.getItems().get(0));
                            subAreaAdapter.checkedStates.set(0, true);
                            selectedSubAreas = "";
                            areaFilter.values.clear();
                            provinceFilter.values.add(String.valueOf(provinceItems.get(selectedProvincePos - 1).value));
                            for (int i = 1, itemCount = subAreaAdapter.checkedStates.size(); i < itemCount; i++) {
                                subAreaAdapter.checkedStates.set(i, false);
                            }
                        }

                    }
                    subAreaAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
    //标志当前pop是否弹出来
    private boolean sortPopShown = false, areaPopShown = false;
    @Override
    protected int getLayoutId() {
        return R.layout.store_search_activity;
    }

    @Override
    protected String getPageName() {
        return "店铺搜索";
    }

    /**
     * Builds the screen on first focus and wires its parts. It creates the filter value lists and
     * puts the inflated layout in a right-side overlay drawer that hosts the filter fragment. It
     * then binds Holder, wires refresh and load-more, and runs the first query only when searchKey
     * is non-empty. initPopWindows must run before subAreaAdapter is read, because it creates
     * areaPop.
     */
    @Override
    protected void onFirstFocus() {
        startLocation();
        provinceFilter.values = new ArrayList<String>();
        areaFilter.values = new ArrayList<String>();
        menuDrawer = MenuDrawer.attach(this, Type.OVERLAY, Position.RIGHT);
        // Holder binds to this inflated copy, which the drawer shows as its content.
        View rootView = layoutInflater.inflate(R.layout.store_search_activity, null);
        menuDrawer.setContentView(rootView);
        menuDrawer.setMenuView(R.layout.fragment_container);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        siftFragment = new SearchSiftFragment();
        transaction.add(R.id.fragment_container, siftFragment);
        // Commits even if state was already saved, which avoids the exception at the cost of
        // losing the transaction on state restore.
        transaction.commitAllowingStateLoss();

        holder = new Holder(rootView);
        //最短的加载时间
        holder.ptrFrameLayout.setLoadingMinTime(1000);
        holder.ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh can start only while the list itself can't scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, holder.listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadData();
            }
        });
        holder.loadMoreListViewContainer.initFooter();
        storeAdapter = new StoreSearchAdapter(this);
        holder.listView.setAdapter(storeAdapter);
        storeAdapter.setSearchKey(searchKey);

        holder.loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // loadingMore sends this request's errors to the footer instead of the full-page
                // view; it stays true until reloadData clears it.
                loadingMore = true;
                loadData(offset);
            }
        });
        holder.title.setLeftLayoutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hiddenKeyboard();
                popView();
            }
        });
        holder.title.setSearchLayoutClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Coming from another page, the page just closes with RESULT_OK; otherwise the
                // search page is opened for a result with request code 0.
                if (!TextUtils.isEmpty(pageFrom)) {
                    setResult(Activity.RESULT_OK);
                    popView();
                } else {
                    pushActivityForResult(SearchCommonActivity.class, null, 0);
                }
            }
        });
        if (!TextUtils.isEmpty(searchKey)) {
            holder.title.setSearchText(searchKey);
        } else {
            holder.title.setSearchText("请输入商品名称");
        }
        // Without a keyword the list stays empty until a refresh or a filter change triggers
        // reloadData.
        if (!TextUtils.isEmpty(searchKey)) {
            showProgress();
            loadData(offset);
        }
        initPopWindows();
        subAreaAdapter = (ListPopWindowAdapter) areaPop.getSubAreaAdapter();
        CallBackManager.getIns().setOnSearchRightConfirmBtnClickListener(this);
    }

    /**
     * Closes the filter drawer if it has been created.
     */
    public void initLoginFilter() {
        if (menuDrawer != null) {
            menuDrawer.closeMenu();
        }

    }

    /**
     * Starts a first-page query. Clearing loadingMore makes errors use the page view, and offset 0
     * makes loadData take a new requestSeq and replace the list on reply.
     */
    private void reloadData() {
        hiddenKeyboard();
        loadingMore = false;
        resetOffset();
        loadData(offset);
    }

    private void resetOffset() {
        offset = 0;
    }

    private void addOffset(int value) {
        offset += value;
    }

    /**
     * An empty list gets the full-page progress view; otherwise the smaller progress bar shows
     * over the existing results.
     */
    private void showProgress() {
        if (storeAdapter.getStoreList().size() == 0) {
            if (holder.progressView != null && holder.progressView.getVisibility() == View.GONE) {
                holder.progressView.setVisibility(View.VISIBLE);
            }
        } else {
            if (holder.progressBar != null && holder.progressBar.getVisibility() == View.GONE) {
                holder.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected ShowPointOrNot getShowPointCallback() {
        return new ShowPointOrNot() {
            @Override
            public void showPointOrNot() {
                holder.title.refreshUnreadCount();
            }
        };
    }

    @Override
    protected void onLoginSuccess() {

    }

    /**
     * Rebuilds pageParam and sends it; start is the number of stores already shown, 0 for a fresh
     * list.
     */
    private void loadData(final int start) {
        showProgress();
        // The filter list is rebuilt from scratch each time, so removed drawer, province or area
        // choices don't linger.
        if (pageParam.filters == null) {
            pageParam.filters = new ArrayList<SearchFilterParam>();
        } else {
            pageParam.filters.clear();
        }
        if (extraFilters != null) {
            for (String key : extraFilters.keySet()) {
                List<String> values = extraFilters.get(key);
                if (values != null && values.size() > 0) {
                    SearchFilterParam sfp = new SearchFilterParam();
                    sfp.fieldName = key;
                    sfp.values = extraFilters.get(key);
                    pageParam.filters.add(sfp);
                }
            }
        }
        if (provinceFilter.values.size() > 0) {
            pageParam.filters.add(provinceFilter);
        }
        if (areaFilter.values.size() > 0) {
            pageParam.filters.add(areaFilter);
        }
        pageParam.pageSize = pageSize;
        pageParam.start = start;
        pageParam.searchKey = searchKey;
        // Empty filter and sort lists are set to null before sending. The sort popup re-creates
        // the sorts list when a sort is picked.
        if (pageParam.filters != null && pageParam.filters.size() == 0) {
            pageParam.filters = null;
        }
        if (pageParam.sorts != null && pageParam.sorts.size() == 0) {
            pageParam.sorts = null;
        }
        // Saves the first request's parameters; the reset action reads them back and onDestroy
        // clears them.
        if (firstLoad) {
            SharedPreferencesManager.getInstance().saveSearchPageParam(pageParam);
            firstLoad = false;
        }
        // Example: a reload sets requestSeq to 1, then a sort change sets it to 2 before the first
        // reply; the reply tagged 1 is ignored. A load-more at start 15 keeps tag 2.
        final int seq = start == 0 ? ++requestSeq : requestSeq;
        Net.subscribe(Net.createApi(StoreApi.class, true).searchStoreV2(pageParam), new SimpleObserver<Result<SearchResultInfo>>(currentActivity) {
            @Override
            public void onError(Throwable e) {
                ULog.d(e.toString());
                if (seq != requestSeq) {
                    return;
                }
                holder.ptrFrameLayout.refreshComplete();
                // During load-more the error goes to the footer. With an empty list the full page
                // shows a network error with the retry label; otherwise a dialog appears over the
                // shown results.
                if (loadingMore) {
                    holder.loadMoreListViewContainer.loadMoreError(0, getResources().getString(R.string.network_error_string));
                } else {
                    if (storeAdapter.getStoreList().size() == 0) {
                        loadError = true;
                        holder.loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                        holder.loadingErrorImg.setImageResource(R.drawable.ico_network);
                        holder.loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                    } else {
                        loadError = false;
                        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                    }
                }
                updateLoadingView();
                // On a network error the area popup's container is hidden.
                areaPop.setContainerVisibility(View.GONE);
            }

            @Override
            public void onNext(Result<SearchResultInfo> result) {
                if (seq != requestSeq) {
                    return;
                }
                holder.ptrFrameLayout.refreshComplete();
                if (result.success) {
                    loadError = false;
                    // Example with pageSize 15: 15 stores give hasMore true, 7 give both flags
                    // false, and none gives noMoreData true.
                    noMoreData = result.data == null || result.data.stores == null || result.data.stores.size() <= 0;
                    hasMore = result.data != null && result.data.stores != null && result.data.stores.size() == pageSize;
                    // Only a first-page reply replaces the list; later pages are appended.
                    if (start == 0 && storeAdapter.getStoreList() != null) {
                        storeAdapter.getStoreList().clear();
                    }
                    if (result.data != null && result.data.stores != null && result.data.stores.size() > 0) {
                        storeAdapter.getStoreList().addAll(result.data.stores);
                        if (start == 0) {
                            holder.listView.setSelection(0);
                        }
                        // offset grows by the stores received, e.g. 15 and then 15 more gives 30
                        // as the next load-more start.
                        addOffset(result.data.stores.size());
                    }
                    // Filter data is taken only from first-page replies; later pages re-render the
                    // stored lists.
                    if (start == 0 && result.data != null) {
                        filterInfos = result.data.filters;
                        provinceFilterInfos = result.data.provinceFilters;
                    }
                    if (filterInfos != null) {
                        siftFragment.renderFilters(filterInfos);
                    }
                    // The province list is rebuilt on every successful reply while province filter
                    // data is present.
                    if (provinceFilterInfos != null) {
                        if (provinceItems.size() > 0) {
                            provinceItems.clear();
                        }
                        if (provinceFilterInfos.size() > 0) {
                            areaPop.setContainerVisibility(View.VISIBLE);
                            List<String> provinceNames = new ArrayList<String>();
                            for (int i = 0, filterCount = provinceFilterInfos.size(); i < filterCount; i++) {
                                SearchResultFilterInfo searchResultFilterInfo = provinceFilterInfos.get(i);
                                if (TextUtils.isEmpty(areaFieldName)) {
                                    areaFieldName = searchResultFilterInfo.fieldName;
                                }
                                // Only groups whose display equals the province label add entries.
                                // areaFieldName comes from the first group seen, whatever its
                                // display.
                                if (!TextUtils.isEmpty(searchResultFilterInfo.display) && TextUtils.equals(searchResultFilterInfo.display, "省")) {
                                    if (searchResultFilterInfo.items != null) {
                                        for (int j = 0, filterItemsCount = searchResultFilterInfo.items.size(); j < filterItemsCount; j++) {
                                            SearchResultFilterItemInfo filterItemInfo = searchResultFilterInfo.items.get(j);
                                            provinceNames.add(filterItemInfo.display);
                                            provinceItems.add(filterItemInfo);
                                        }
                                        // The city field name comes from the first province's city
                                        // data and is overwritten on each reply.
                                        if (searchResultFilterInfo.items.size() > 0 && searchResultFilterInfo.items.get(0).city != null) {
                                            subAreaFieldName = searchResultFilterInfo.items.get(0).city.fieldName;
                                        }
                                    }
                                }
                            }
                            if (isCityInArea()) {
                                areaPop.setLocationBackground(false, R.drawable.red_gray_selector);
                            } else {
                                areaPop.setLocationBackground(true, R.color.a_gray_3);
                            }
                            areaPop.setAreaData(provinceNames);
                            // The adapter is read again after setAreaData so later taps use the
                            // popup's current province adapter.
                            areaAdapter = (ListPopWindowAdapter) areaPop.getAreaAdapter();
                            areaAdapter.showSelection = true;
                            areaPop.setSecondListVisibility(View.GONE);
                        } else {
                            areaPop.setContainerVisibility(View.GONE);
                        }
                    } else {
                        areaPop.setContainerVisibility(View.GONE);
                    }
                    storeAdapter.notifyDataSetChanged();
                    // A first page with missing data or an empty store list shows the no-result
                    // message and hides the retry button, but only while the list is also empty.
                    if (start == 0 &&
                            (result.data == null || (result.data.stores != null && result.data.stores.size() == 0)) &&
                            storeAdapter.getStoreList().size() == 0) {
                        loadError = true;
                        holder.loadingErrorMsgText.setText("没有搜索结果~");
                        holder.loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                        holder.loadingErrorBtn.setVisibility(View.GONE);
                    }
                    holder.loadMoreListViewContainer.loadMoreFinish(noMoreData, hasMore);
                } else {
                    // For a failed result, an empty list shows the server message with the
                    // close-page label, so the same button then closes the page instead of
                    // retrying.
                    if (loadingMore) {
                        holder.loadMoreListViewContainer.loadMoreError(0, result.errorMsg);
                    } else {
                        if (storeAdapter.getStoreList().size() == 0) {
                            loadError = true;
                            holder.loadingErrorMsgText.setText(result.errorMsg);
                            holder.loadingErrorImg.setImageResource(R.drawable.ico_error);
                            holder.loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                        } else {
                            loadError = false;
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                    }
                }
                // Hides the drawer's progress and switches the loading and error views for this
                // reply.
                siftFragment.hideProgress();
                updateLoadingView();
            }
        });
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        tencentLocation.getProvince();
        String city = tencentLocation.getCity();
        if (!TextUtils.isEmpty(city)) {
            city = city.replace("市", "").trim();
            areaPop.setLocationText(city);
        } else {
            areaPop.setLocationText("定位失败");
        }
        cityCode = tencentLocation.getCityCode();
        if (!TextUtils.isEmpty(cityCode)) {
            StringBuilder sb = new StringBuilder(cityCode);
            // Codes of 6 or more characters not ending in 00 get their last two digits replaced,
            // e.g. 123456 becomes 123400.
            if (!cityCode.endsWith("00") && cityCode.length() >= 6) {
                sb.replace(cityCode.length() - 2, cityCode.length(), "00");
                cityCode = sb.toString();
            }
        }
        //定位到的城市是否在地区列表中
        if (isCityInArea()) {
            areaPop.setLocationBackground(false, R.drawable.red_gray_selector);
        } else {
            areaPop.setLocationBackground(true, R.color.a_gray_3);
        }
        stopLocation();
    }

    /**
     * Scans every city of every province for a value equal to cityCode and stops at the first
     * match; returns false when provinceItems is empty.
     */
    private boolean isCityInArea() {
        boolean isInArea = false;
        for (int i = 0, count = provinceItems.size(); i < count; i++) {
            SearchResultFilterItemInfo item = provinceItems.get(i);
            if (item.city != null && item.city.items != null) {
                for (int j = 0, size = item.city.items.size(); j < size; j++) {
                    SearchResultFilterItemInfo itemInfo = item.city.items.get(j);
                    if (TextUtils.equals(cityCode, itemInfo.value)) {
                        isInArea = true;
                        break;
                    }
                }
            }
            if (isInArea) {
                break;
            }
        }
        return isInArea;
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isMainStack) {
            startLocation();
        }
    }

    /**
     * Requires locationManager, which onCreate sets before its own first call here.
     */
    public void startLocation() {
        final TencentLocationRequest locationRequest = TencentLocationRequest.create();
        locationRequest.setRequestLevel(3);
        locationManager.requestLocationUpdates(locationRequest, this);
    }

    public void stopLocation() {
        locationManager.removeUpdates(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 10 and 8 from a started page are passed on to this page's caller, and this
        // page closes; other codes are ignored.
        if (resultCode == 10) {
            setResult(10);
            finish();
        } else if (resultCode == 8) {
            setResult(8);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locationManager = TencentLocationManager.getInstance(this);
        startLocation();
    }

    @Override
    protected void onLoginCancelled() {

    }


    @Override
    public void onDestroy() {
        offset = 0;
        super.onDestroy();
        SharedPreferencesManager.getInstance().clearSearchPageParam();
        storeAdapter.unregisterNewMsgReceiver(this);
        CallBackManager.getIns().removeSearchRightConfirmBtnClick();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            hiddenKeyboard();
            if (menuDrawer.isMenuVisible()) {
                menuDrawer.closeMenu();
            } else {
                popView();
            }
        }
        return true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        stopLocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        holder.title.refreshUnreadCount();
        storeAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the area popup below the header: highlights the area tab, resets the sort tab and
     * marks the area popup as shown last. The triangle image depends on whether the popup was
     * already showing before this call.
     */
    private void registerLoginReceiver() {
        if (areaPop.isShowing()) {
            holder.areaTrangle.setImageResource(R.drawable.ico_triangle_xia_hl);
        } else {
            holder.areaTrangle.setImageResource(R.drawable.ico_triangle_shang_hl);
        }
        holder.areaText.setTextColor(getResources().getColor(R.color.red_1));
        holder.comprehensiveSortText.setTextColor(getResources().getColor(R.color.black_2));
        holder.comprehensiveSortTriangle.setImageResource(R.drawable.ico_triangle_xia_normal);
        areaPopShown = true;
        sortPopShown = false;
        areaPop.showAsDropDown(holder.headerContainer);
    }

    /**
     * Same steps as the area tab, with the roles of the two tabs swapped.
     */
    private void showSortPop() {
        if (sortPopWindow.isShowing()) {
            holder.comprehensiveSortTriangle.setImageResource(R.drawable.ico_triangle_xia_hl);
        } else {
            holder.comprehensiveSortTriangle.setImageResource(R.drawable.ico_triangle_shang_hl);
        }
        holder.areaTrangle.setImageResource(R.drawable.ico_triangle_xia_normal);
        holder.areaText.setTextColor(getResources().getColor(R.color.black_2));
        holder.comprehensiveSortText.setTextColor(getResources().getColor(R.color.red_1));
        sortPopShown = true;
        areaPopShown = false;
        sortPopWindow.showAsDropDown(holder.headerContainer);
    }

    /**
     * Hides both progress views and shows the error view only while loadError is set.
     */
    private void updateLoadingView() {
        if (holder.progressView != null && holder.progressView.getVisibility() == View.VISIBLE) {
            holder.progressView.setVisibility(View.GONE);
        }
        if (holder.progressBar != null && holder.progressBar.getVisibility() == View.VISIBLE) {
            holder.progressBar.setVisibility(View.GONE);
        }
        if (loadError) {
            holder.loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            holder.loadingErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearchRightConfirmBtnClick(String key, Object... datas) {
        if (TextUtils.equals(key, "StoreSearch")) {
            if (datas != null && datas.length > 0) {
                extraFilters.clear();
                extraFilters = (Map<String, List<String>>) datas[0];
            }
        }
        if (TextUtils.equals(key, "reset")) {
            extraFilters.clear();
            if (provinceFilter.values.size() > 0) {
                provinceFilter.values.clear();
            }
            if (areaFilter.values.size() > 0) {
                areaFilter.values.clear();
            }
            pageParam = SharedPreferencesManager.getInstance().getSearchPageParam();
        }
        reloadData();
    }

    /**
     * View references filled by the binding class, plus the tap handler for the header tabs, retry
     * button and progress views.
     */
    class Holder {
        @BindView(R.id.listView)
        ListView listView;
        @BindView(R.id.ptr_frame_main)
        PtrClassicFrameLayout ptrFrameLayout;
        @BindView(R.id.load_more_list_container)
        LoadMoreListViewContainer loadMoreListViewContainer;
        @BindView(R.id.progress_layout_main)
        LinearLayout progressView;
        @BindView(R.id.progress)
        LinearLayout progressBar;
        @BindView(R.id.loading_error_layout)
        LinearLayout loadingErrorView;
        @BindView(R.id.loading_error_msg_text)
        TextView loadingErrorMsgText;
        @BindView(R.id.loading_error_img)
        ImageView loadingErrorImg;
        @BindView(R.id.loading_Again_btn)
        Button loadingErrorBtn;
        @BindView(R.id.comprehensive_sort_text)
        TextView comprehensiveSortText;
        @BindView(R.id.comprehensive_sort_triangle)
        ImageView comprehensiveSortTriangle;
        @BindView(R.id.price_text)
        TextView areaText;
        @BindView(R.id.price_triangle)
        ImageView areaTrangle;
        @BindView(R.id.title)
        CommonTitleBar title;
        @BindView(R.id.header_container)
        LinearLayout headerContainer;
        @BindView(R.id.container)
        RelativeLayout container;

        public Holder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Both progress ids are bound but have no case, so taps on them do nothing.
         */
        @OnClick({R.id.loading_Again_btn, R.id.sift_container, R.id.progress_layout_main, R.id.progress, R.id.comprehensive_sort_layout, R.id.price_layout})
        void OnClickListener(View v) {
            switch (v.getId()) {
                case R.id.loading_Again_btn:
                    // The button's current label picks its action: the retry label reloads, the
                    // close label leaves the page, and any other label does nothing.
                    if (getResources().getString(R.string.loading_again_string).equals(holder.loadingErrorBtn.getText().toString())) {
                        showProgress();
                        reloadData();
                    }
                    if (getResources().getString(R.string.close_page_string).equals(holder.loadingErrorBtn.getText().toString())) {
                        popView();
                    }
                    break;
                case R.id.sift_container:
                    menuDrawer.toggleMenu();
                    break;
                case R.id.comprehensive_sort_layout:
                    showSortPop();
                    break;
                case R.id.price_layout:
                    registerLoginReceiver();
                    break;
            }
        }
    }

    /**
     * Creates both popups and must run after holder exists, since both use holder.container as
     * their dim or background view.
     */
    private void initPopWindows() {
        areaPop = new SearchAreaPop(this, popClickListener, popItemClickListener);
        areaPop.setDimView(holder.container);
        sortPopWindow = new MyPopupWindow(this);
        sortPopWindow.setBackgroundView(holder.container);
        View contentView = layoutInflater.inflate(R.layout.list_pop_window, null);
        ListView listView = (ListView) contentView.findViewById(R.id.listView);
        List<String> items = new ArrayList<String>();
        items.add("综合排序");
        items.add("按店铺等级排序");
        pageParam.sorts = new ArrayList<SearchSortsParam>();
        sortAdapter = new ListPopWindowAdapter(this);//排序
        sortAdapter.getItems().addAll(items);
        sortPopWindow.setContentView(contentView);
        sortAdapter.showSelection = true;
        sortAdapter.selectedPosition = 0;
        listView.setAdapter(sortAdapter);
        // One SearchSortsParam is reused for every pick. The level entry sets it descending and
        // adds it, while the first entry leaves sorts empty, which loadData turns into null.
        final SearchSortsParam sortsParam = new SearchSortsParam();
        sortsParam.field = "sellerLevel";
        listView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.selectedPosition = position;
                sortAdapter.notifyDataSetChanged();
                if (pageParam.sorts == null) {
                    pageParam.sorts = new ArrayList<SearchSortsParam>();
                }
                if (pageParam.sorts.size() > 0) {
                    pageParam.sorts.clear();
                }
                String sortStr = sortAdapter.getItems().get(position);
                //综合排序
                if (TextUtils.equals("综合排序", sortStr)) {
                    pageParam.sorts.clear();
                    holder.comprehensiveSortText.setText("综合排序");
                } else if (TextUtils.equals("按店铺等级排序", sortStr)) {
                    sortsParam.order = "desc";
                    pageParam.sorts.add(sortsParam);
                    holder.comprehensiveSortText.setText("店铺等级");
                }
                reloadData();
                sortPopWindow.dismiss();

            }
        });
        areaPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                holder.areaTrangle.setImageResource(areaPopShown ? R.drawable.ico_triangle_xia_hl : R.drawable.ico_triangle_xia_normal);
            }
        });

        sortPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                holder.comprehensiveSortTriangle.setImageResource(sortPopShown ? R.drawable.ico_triangle_xia_hl : R.drawable.ico_triangle_xia_normal);
            }
        });
        // A city chosen elsewhere takes precedence over the located city as the popup's starting
        // label; with neither, the labels are left unset.
        String city = SharedPreferencesManager.getInstance().getSelectedCityName();
        String locatedCity = SharedPreferencesManager.getInstance().getLocationCityName();
        //有选择城市
        if (!TextUtils.isEmpty(city)) {
            areaPop.setLocationText(city);
            areaPop.setProvinceName(city);
        } else if (!TextUtils.isEmpty(locatedCity)) {
            areaPop.setLocationText(locatedCity);
            areaPop.setProvinceName(locatedCity);
        }
    }
}
