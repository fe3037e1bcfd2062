/*
 * Shows a paged, pull-to-refresh list of either supply listings or purchase orders, chosen once
 * from the stored supply mode, and lets the user narrow it by product kind, region and city, sort
 * order and a search keyword. Committing a kind, region, city, sort or search value writes into
 * the shared queryParam, clears the adapter, resets offset to zero and requests the first page
 * again, while load-more asks for the next page from the current offset. The first successful list
 * response starts a single fetch of top-level regions and product kinds, which fill the popup
 * menus. Two CustomListPopWindow instances share one click listener that dispatches on a mode
 * number (1 kind, 2 region, 3 sort), and the three filter tabs switch colour and arrow icon as the
 * popups open and close.
 */
package com.galbeto.fauna.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.search.SearchCommonActivity;
import com.galbeto.fauna.adapter.PrefectureAdapter;
import com.galbeto.fauna.api.UserAddressApi;
import com.galbeto.fauna.api.WholeSaleApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PurchaseOrderDetailInfo;
import com.galbeto.fauna.api.entity.QueryPrefectureListParam;
import com.galbeto.fauna.api.entity.RegionInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SupplyDetailInfo;
import com.galbeto.fauna.api.entity.TradeProductBean;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.CustomListPopWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PopDismissListener so that closing either popup calls onPopDismiss, which resets the
 * arrow of the tab that opened it.
 */
public class PrefectureActivity extends BaseActivity implements CustomListPopWindow.PopDismissListener {
    /**
     * Request code for the search screen; onActivityResult acts only on this code together with
     * RESULT_OK.
     */
    private final static int REQUEST_SEARCH = 100;
    /**
     * Rows asked for per page; a response of exactly this many rows sets hasMore, and a shorter
     * one ends paging.
     */
    private static int pageSize = 10;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.kind_layout)
    RelativeLayout kindLayout;
    @BindView(R.id.region_layout)
    RelativeLayout regionLayout;
    @BindView(R.id.time_sort_layout)
    RelativeLayout timeSortLayout;
    @BindView(R.id.kind_text)
    TextView kindText;
    @BindView(R.id.region_text)
    TextView regionText;
    @BindView(R.id.time_sort_text)
    TextView timeText;
    @BindView(R.id.kind_triangle)
    ImageView kindTriangleImg;
    @BindView(R.id.region_triangle)
    ImageView regionTriangleImg;
    @BindView(R.id.time_triangle)
    ImageView timeTriangle;
    private CustomListPopWindow kindPopWindow;
    private CustomListPopWindow regionPopWindow;
    private PrefectureAdapter adapter;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    /**
     * Product kinds from the server. Entry i matches kindNames entry i + 1, because kindNames
     * holds an extra label at index 0.
     */
    private List<TradeProductBean> productList = new ArrayList<>();
    private List<String> kindNames = new ArrayList<>();
    /**
     * Top-level regions, with the same one-slot shift against regionNames. cityList and cityNames
     * hold the children of the region last tapped and have no extra slot, so a city position
     * indexes both lists directly.
     */
    private List<RegionInfo> regionList = new ArrayList<>();
    private List<String> regionNames = new ArrayList<>();
    private List<RegionInfo> cityList = new ArrayList<>();
    private List<String> cityNames = new ArrayList<>();
    private List<String> sortNames = new ArrayList<>();
    /**
     * Read once when the activity is created. True shows supply listings (adapter list type 2) and
     * false shows purchase orders (type 1); every load, reload and row-tap branch follows this
     * flag.
     */
    private boolean isSupply = SharedPreferencesManager.getInstance().isSupplyMode();
    /**
     * Cleared after the first successful list response, so regions and kinds are fetched a single
     * time.
     */
    private boolean firstLoad = true;
    /**
     * Open flags for the kind, region and sort tabs, in that order. Each show method sets one flag
     * and clears the other two, and onPopDismiss clears the flag for the popup that closed.
     */
    private boolean[] tabOpened = {false, false, false};
    /**
     * Committed selections, where -1 means none. cityIndex points into cityNames, and regionIndex
     * is the region row whose city was committed.
     */
    private int kindIndex = -1;
    private int cityIndex = -1;
    private int sortIndex = -1;
    private int regionIndex = -1;
    /**
     * Region row last tapped in the first column. It can differ from regionIndex when the user
     * browsed another region's cities without picking one.
     */
    private int lastRegionIndex = -1;
    /**
     * Start index of the next page. It is reset to 0 before a fresh query and advanced by the
     * number of rows each page adds.
     */
    private int offset = 0;
    /**
     * Set to true by a load-more pull and reset only in refreshData. The failure branches read it
     * to decide whether the error goes in the footer or in the page.
     */
    private boolean loadingMore = false;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.progress)
    LinearLayout progressBar;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_image)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    /**
     * When true, hideProgress shows loadingErrorView, which carries the empty-result or error
     * message that the load callbacks set.
     */
    private boolean hasLoadError = false;
    private boolean hasMore = false;
    private boolean isEmpty = true;
    /**
     * A single request object reused by every list call, so kind, city, sort and keyword filters
     * carry over across pages and refreshes until they are overwritten.
     */
    private QueryPrefectureListParam queryParam = new QueryPrefectureListParam();
    /**
     * Set by filter taps and never set back to false in this class, so after the first filter
     * change every later load also shows progressBar.
     */
    private boolean showProgressOnLoad = false;
    /**
     * Shared by both popups. The mode is read from kindPopWindow, which is why showRegionPopup
     * also sets mode 2 on it. The adapter list is emptied first for every mode, including a region
     * tap that only expands that region's cities.
     */
    private AdapterView.OnItemClickListener popupItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            int mode = kindPopWindow.getMode();
            if (isSupply) {
                adapter.getSupplyDetails().clear();
                adapter.notifyDataSetChanged();
            } else {
                adapter.getPurchaseOrders().clear();
                adapter.notifyDataSetChanged();
            }
            // Modes match the numbers set by showKindPopup (1), showRegionPopup (2) and
            // showSortPopup (3).
            switch (mode) {
                case 1: // 品类
                    showProgressOnLoad = true;
                    kindText.setText(kindNames.get(position));
                    kindPopWindow.selectItem(position);
                    kindIndex = position;
                    resetOffset();
                    // Compares against the label that onFirstFocus inserts at index 0 of
                    // kindNames. Any other row is one past its productList entry, so row 3 uses
                    // productList.get(2).
                    if (TextUtils.equals("\u5168\u90e8\u54c1\u7c7b", kindNames.get(position))) {
                        queryParam.proKey = null;
                    } else {
                        queryParam.proKey = productList.get(position - 1).proKey;
                    }
                    if (isSupply) {
                        loadSupplyDetails(offset, pageSize);
                    } else {
                        loadPurchaseOrders(offset, pageSize);
                    }
                    kindPopWindow.dismiss();
                    break;
                case 2: // 区域
                    // Row 0 of regionNames is the inserted label. Choosing it clears cityId,
                    // reloads the list, forgets the city choice and closes the popup.
                    if (TextUtils.equals("\u5168\u90e8\u533a\u57df", regionNames.get(position))) {
                        // 点击了全部区域
                        showProgressOnLoad = true;
                        queryParam.cityId = null;
                        regionText.setText("\u5168\u90e8\u533a\u57df");
                        resetOffset();
                        if (isSupply) {
                            loadSupplyDetails(offset, pageSize);
                        } else {
                            loadPurchaseOrders(offset, pageSize);
                        }
                        cityIndex = -1;
                        cityNames.clear();
                        regionPopWindow.dismiss();
                    } else {
                        // Any other row loads that region's children into the second column and
                        // leaves the popup open. regionList is one behind regionNames, so row 2
                        // loads the children of regionList.get(1).
                        loadRegions(regionList.get(position - 1).id.intValue());
                        // Clears the city highlight when the user moves to a different region,
                        // then restores cityIndex if this is the region whose city was committed.
                        if (lastRegionIndex != position) {
                            regionPopWindow.selectItem(-1);
                        }
                        if (regionIndex == position) {
                            regionPopWindow.selectItem(cityIndex);
                        }
                    }
                    // Remembers the tapped region so that the city listener can copy it into
                    // regionIndex on commit.
                    lastRegionIndex = position;
                    regionPopWindow.selectFirstItem(lastRegionIndex);
                    break;
                // Sort also uses kindPopWindow, in mode 3, so its highlight is set through that
                // popup.
                case 3: // 排序
                    showProgressOnLoad = true;
                    timeText.setText(sortNames.get(position));
                    kindPopWindow.selectItem(position);
                    sortIndex = position;
                    resetOffset();
                    // Row 0 clears both sort fields. Row 1 sends "desc" with the label at
                    // sortNames index 1 as the key. Any other row would leave the previous values
                    // in place.
                    if (position == 0) {
                        queryParam.sortValue = null;
                        queryParam.sortKey = null;
                    } else if (position == 1) {
                        queryParam.sortValue = "desc";
                        queryParam.sortKey = sortNames.get(position);
                    }
                    if (isSupply) {
                        loadSupplyDetails(offset, pageSize);
                    } else {
                        loadPurchaseOrders(offset, pageSize);
                    }
                    kindPopWindow.dismiss();
                    break;
            }
        }
    };
    /**
     * Handles taps in the second column of the region popup: a city commits the region filter and
     * reloads the first page.
     */
    private AdapterView.OnItemClickListener cityItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (isSupply) {
                adapter.getSupplyDetails().clear();
                adapter.notifyDataSetChanged();
            } else {
                adapter.getPurchaseOrders().clear();
                adapter.notifyDataSetChanged();
            }
            resetOffset();
            showProgressOnLoad = true;
            // cityNames mirrors cityList one to one, so position indexes both lists without a
            // shift.
            queryParam.cityId = cityList.get(position).id;
            if(isSupply){
                loadSupplyDetails(offset, pageSize);
            }else{
                loadPurchaseOrders(offset, pageSize);
            }
            regionText.setText(cityNames.get(position));
            regionPopWindow.selectItem(position);
            cityIndex = position;
            // Ties the committed city to the region row it came from, so reopening the popup
            // restores the highlight.
            regionIndex = lastRegionIndex;
            regionPopWindow.dismiss();
        }
    };

    /**
     * Routes the three filter tabs to their popups and handles the button in the error view.
     */
    @OnClick({R.id.kind_layout, R.id.region_layout, R.id.time_sort_layout, R.id.loading_error_btn})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.kind_layout:
                showKindPopup();
                break;
            case R.id.region_layout:
                showRegionPopup();
                break;
            case R.id.time_sort_layout:
                showSortPopup();
                break;
            // Retry reloads from the current offset, and only when the button shows the retry
            // text. The empty-result paths hide this button instead.
            case R.id.loading_error_btn:
                // 加载失败后点击重新加载
                if (TextUtils.equals("\u91cd\u65b0\u52a0\u8f7d", loadingErrorBtn.getText().toString())) {
                    if (isSupply) {
                        adapter.setListType(2);
                        loadSupplyDetails(offset, pageSize);
                    } else {
                        adapter.setListType(1);
                        loadPurchaseOrders(offset, pageSize);
                    }
                }
                break;
        }
    }

    /**
     * Opens the detail screen for the tapped row. The size check ignores taps while the active
     * list is empty.
     */
    @OnItemClick(R.id.list_view)
    void OnItemClickListener(int position) {
        Bundle bd = new Bundle();
        if (isSupply) {
            if (adapter.getSupplyDetails().size() > 0) {
                bd.putBoolean("isSupply", true);
                bd.putString("pageFrom", "PrefectureActivity");
                bd.putLong("id", adapter.getSupplyDetails().get(position).id);
                pushView(StoreSupplyDetailActivity.class, bd);
            }
        } else {
            // Purchase orders open with pageFrom "market", while supply rows also pass isSupply.
            if (adapter.getPurchaseOrders().size() > 0) {
                bd.putLong("id", adapter.getPurchaseOrders().get(position).id);
                bd.putString("pageFrom", "market");
                pushView(PurchaseOrderDetailActivity.class, bd);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.prefecture_activity_layout;
    }

    /**
     * Returns null, so this screen supplies no page name to BaseActivity.
     */
    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Applies a keyword returned by the search screen. The offset is reset even when no data comes
     * back, but the list reloads only when data is present.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SEARCH:
                    resetOffset();
                    if (data != null) {
                        queryParam.keyword = data.getStringExtra("searchKey");
                        titleBar.setSearchText(queryParam.keyword);
                        if (isSupply) {
                            adapter.getSupplyDetails().clear();
                            adapter.notifyDataSetChanged();
                            loadSupplyDetails(offset, pageSize);
                        } else {
                            adapter.getPurchaseOrders().clear();
                            adapter.notifyDataSetChanged();
                            loadPurchaseOrders(offset, pageSize);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 显示进度条
     */
    private void showProgress() {
        // Only views that are currently gone are switched on. Each load callback ends with
        // hideProgress to undo this.
        if (progressView != null && progressView.getVisibility() == View.GONE) {
            progressView.setVisibility(View.VISIBLE);
        }
        if (progressBar != null && progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示品类选择项弹窗
     */
    private void showKindPopup() {
        // Marks only the kind tab as open. The same popup also shows the sort list, so its mode,
        // highlight and items are set again each time it opens.
        tabOpened[0] = true;
        tabOpened[1] = false;
        tabOpened[2] = false;
        kindPopWindow.setMode(1);
        kindPopWindow.selectItem(kindIndex);
        kindPopWindow.setItems(kindNames);
        kindPopWindow.showAsDropDown(container);
        kindPopWindow.update();
        updateKindTab();
    }

    /**
     * 显示品类下拉箭头是否激活
     */
    private void updateKindTab() {
        // A red label means this tab is already active, so only the arrow direction follows the
        // open flag. Otherwise the tab is just becoming active: it gets the up arrow and the other
        // two arrows return to normal.
        if (kindText.getCurrentTextColor() == getResources().getColor(R.color.red_1)) {
            // 激活状态下，要根据品类项弹窗是否打开状态来显示箭头方向
            if (tabOpened[0]) {
                kindTriangleImg.setImageResource(R.drawable.ico_triangle_shang_hl);
            } else {
                kindTriangleImg.setImageResource(R.drawable.ico_triangle_xia_hl);
            }
        } else {
            kindTriangleImg.setImageResource(R.drawable.ico_triangle_shang_hl);
            regionTriangleImg.setImageResource(R.drawable.ico_triangle_xia_normal);
            timeTriangle.setImageResource(R.drawable.ico_triangle_xia_normal);
        }
        // Then turns this tab's label red and the other two black; the colour check at the top of
        // each update method reads this on the next call.
        kindText.setTextColor(getResources().getColor(R.color.red_1));
        regionText.setTextColor(getResources().getColor(R.color.black_2));
        timeText.setTextColor(getResources().getColor(R.color.black_2));
    }

    /**
     * 显示区域选项弹窗
     */
    private void showRegionPopup() {
        tabOpened[0] = false;
        tabOpened[1] = true;
        tabOpened[2] = false;
        // kindPopWindow's mode is set as well, because the shared listener reads the mode from
        // that popup.
        kindPopWindow.setMode(2);
        regionPopWindow.setMode(2);
        // Restores the city highlight only when the region last tapped is the one whose city was
        // committed.
        if (lastRegionIndex == regionIndex) {
            regionPopWindow.selectItem(cityIndex);
        }
        // Both columns are refilled from the current lists, so the second column shows the cities
        // of the region tapped last.
        regionPopWindow.setFirstData(regionNames);
        regionPopWindow.setSecondData(cityNames);
        regionPopWindow.showAsDropDown(container);
        updateRegionTab();
    }


    /**
     * 显示区域下拉箭头是否激活
     */
    private void updateRegionTab() {
        // Follows the same colour and arrow pattern as updateKindTab, for the region tab.
        if (regionText.getCurrentTextColor() == getResources().getColor(R.color.red_1)) {
            if (tabOpened[1]) {
                regionTriangleImg.setImageResource(R.drawable.ico_triangle_shang_hl);
            } else {
                regionTriangleImg.setImageResource(R.drawable.ico_triangle_xia_hl);
            }
        } else {
            regionTriangleImg.setImageResource(R.drawable.ico_triangle_shang_hl);
            kindTriangleImg.setImageResource(R.drawable.ico_triangle_xia_normal);
            timeTriangle.setImageResource(R.drawable.ico_triangle_xia_normal);
        }
        kindText.setTextColor(getResources().getColor(R.color.black_2));
        regionText.setTextColor(getResources().getColor(R.color.red_1));
        timeText.setTextColor(getResources().getColor(R.color.black_2));
    }

    /**
     * 显示时间排序弹窗
     */
    private void showSortPopup() {
        tabOpened[0] = false;
        tabOpened[1] = false;
        tabOpened[2] = true;
        // Reuses kindPopWindow, filled with sort names and highlighting sortIndex.
        kindPopWindow.setMode(3);
        kindPopWindow.selectItem(sortIndex);
        kindPopWindow.setItems(sortNames);
        kindPopWindow.showAsDropDown(container);
        updateSortTab();
    }

    /**
     * 显示日期排序下拉箭头是否激活
     */
    private void updateSortTab() {
        // Follows the same colour and arrow pattern as updateKindTab, for the sort tab.
        if (timeText.getCurrentTextColor() == getResources().getColor(R.color.red_1)) {
            if (tabOpened[2]) {
                timeTriangle.setImageResource(R.drawable.ico_triangle_shang_hl);
            } else {
                timeTriangle.setImageResource(R.drawable.ico_triangle_xia_hl);

            }
        } else {
            timeTriangle.setImageResource(R.drawable.ico_triangle_shang_hl);
            kindTriangleImg.setImageResource(R.drawable.ico_triangle_xia_normal);
            regionTriangleImg.setImageResource(R.drawable.ico_triangle_xia_normal);
        }
        kindText.setTextColor(getResources().getColor(R.color.black_2));
        regionText.setTextColor(getResources().getColor(R.color.black_2));
        timeText.setTextColor(getResources().getColor(R.color.red_1));
    }

    /**
     * 隐藏进度条
     */
    private void hideProgress() {
        // Hides both progress views, then shows or hides the error view according to hasLoadError,
        // so callers set that flag and the error texts before calling this.
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        if (hasLoadError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 加载所有的品类
     */
    private void loadProductKinds() {
        // Runs from the firstLoad block. Names are appended after the label already at index 0,
        // keeping the one-slot shift against productList.
        Net.subscribe(Net.createApi(WholeSaleApi.class, true).getTradeProductList(),
                new SimpleObserver<Result<List<TradeProductBean>>>(this) {
            @Override
            public void onNext(Result<List<TradeProductBean>> temp) {
                super.onNext(temp);
                if (temp.success) {
                    if (temp.data != null) {
                        // productList is replaced, but kindNames is only appended to, not rebuilt;
                        // firstLoad keeps this to a single run.
                        productList = temp.data;
                        for (int i = 0, length = productList.size(); i < length; i++) {
                            kindNames.add(productList.get(i).proName);
                        }
                        kindPopWindow.setItems(kindNames);
                    }
                } else {
                    MsgUtil.netErrorDialog(context, temp.errorMsg);
                }
            }
        });
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Pull-to-refresh path: clears the load-more flag and the offset, then reloads page one
        // with the current filters.
        hiddenKeyboard();
        loadingMore = false;
        resetOffset();
        if (isSupply) {
            loadSupplyDetails(offset, pageSize);
        } else {
            loadPurchaseOrders(offset, pageSize);
        }
    }

    /**
     * offset偏移重置
     */
    private void resetOffset() {
        offset = 0;
    }


    @Override
    protected void onLoginSuccess() {
        // After login, reloads the list for the current mode, setting the adapter's list type
        // before refreshing.
        if (isSupply) {
            adapter.setListType(2);
            refreshData();
        } else {
            adapter.setListType(1);
            refreshData();
        }
    }

    @Override
    protected void onLoginCancelled() {
    }


    /**
     * 加载区域列表
     */
    private void loadRegions(final int pId) {
        // pId 1 loads the top-level regions into the first column. A larger id replaces the second
        // column with that region's children.
        progressBar.setVisibility(View.VISIBLE);
        // Turns the int id into the Long that the API takes.
        Long regionId = Long.parseLong(String.valueOf(pId));
        Net.subscribe(Net.createApi(UserAddressApi.class, true).getSonsOfRegion(regionId),
                new SimpleObserver<Result<List<RegionInfo>>>(this) {
            @Override
            public void onNext(Result<List<RegionInfo>> temp) {
                super.onNext(temp);
                if (temp.success) {
                    if (temp.data != null) {
                        if (pId == 1) {// 加载大区
                            // Top-level names are appended without clearing; this branch is called
                            // only from the firstLoad block.
                            regionList = temp.data;
                            for (int i = 0, length = temp.data.size(); i < length; i++) {
                                regionNames.add(temp.data.get(i).regionName);
                            }
                            regionPopWindow.setFirstData(regionNames);// 加载大区列表
                        } else if (pId > 1) {// 加载二级地址
                            // cityList is replaced and cityNames rebuilt from it, so their
                            // positions stay aligned for cityItemClickListener.
                            cityList = temp.data;
                            if (cityNames.size() > 0) {
                                cityNames.clear();// 每次加载前先清空省/直辖市列表再加载
                            }
                            for (int i = 0, length = temp.data.size(); i < length; i++) {
                                cityNames.add(cityList.get(i).regionName);
                            }
                            regionPopWindow.setSecondData(cityNames);// 加载省/直辖市列表
                        }
                    }
                } else {
                    MsgUtil.netErrorDialog(context, temp.errorMsg);
                }
                // Hidden whether or not the result succeeded; onError below hides it too.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        String userType = SharedPreferencesManager.getInstance().getUserType();
        // In supply mode, only a non-empty user type other than "buyer" gets the right-hand
        // button, which opens PublishWholesaleStepOneActivity. Purchase mode always shows that
        // button.
        if (isSupply) {
            if (!TextUtils.isEmpty(userType) && !TextUtils.equals("buyer", userType)) {
                titleBar.setRightText("\u53d1\u5e03\n\u4f9b\u5e94");
            } else {
                titleBar.setRightLayoutVisibility(View.GONE);
            }
        } else {
            titleBar.setRightText("\u53d1\u5e03\n\u6c42\u8d2d");
        }
        titleBar.setRightTextStyle(getResources().getColor(R.color.white_color), 14);
        titleBar.setRightBackgroundDrawable(getResources().getDrawable(R.drawable.red1_corners4_bg), AppUtil.dp2px(38.0F), AppUtil.dp2px(34.0F));
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushView(PublishWholesaleStepOneActivity.class, null);
            }
        });
        // Passes the current search text, if there is any, and waits for a result under
        // REQUEST_SEARCH.
        titleBar.setSearchLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bd = new Bundle();
                String searchKey = titleBar.getSearchText();
                if (!TextUtils.isEmpty(searchKey)) {
                    bd.putString("searchKey", searchKey);
                }
                bd.putString("from", "PrefectureActivity");
                pushActivityForResult(SearchCommonActivity.class, bd, REQUEST_SEARCH);
            }
        });
        // The refresh indicator stays at least 1000 ms. A pull is accepted only when the list
        // itself can be pulled down.
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
                                             View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });

        loadMoreListViewContainer.initFooter();
        ptrFrameLayout.setPullRefreshEnabled(true);
        // The adapter is created before the first load, so the load callbacks have a list to fill.
        adapter = new PrefectureAdapter(this);
        listView.setAdapter(adapter);
        // Load-more requests the next page starting at offset, which the previous page advanced.
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadingMore = true;// 加载更多的动作
                if (isSupply) {
                    loadSupplyDetails(offset, pageSize);
                } else {
                    loadPurchaseOrders(offset, pageSize);
                }
            }
        });
        // Starts the first page with the full-screen progress. The popups created below are used
        // by its callbacks once the first response succeeds.
        showProgress();
        if (isSupply) {
            adapter.setListType(2);
            loadSupplyDetails(offset, pageSize);
        } else {
            adapter.setListType(1);
            loadPurchaseOrders(offset, pageSize);
        }
        // Sort rows: index 0 clears sorting and index 1 sends a descending sort, matching the
        // cases in popupItemClickListener.
        sortNames.add("综合排序");
        sortNames.add("最近发布");
        // Inserts the labels at index 0 that the click handlers compare against; they shift
        // fetched names by one against their data lists.
        kindNames.add(0, "\u5168\u90e8\u54c1\u7c7b");
        regionNames.add(0, "\u5168\u90e8\u533a\u57df");
        // Both popups share popupItemClickListener, and the region popup also sends second-column
        // taps to cityItemClickListener.
        regionPopWindow = new CustomListPopWindow(this, popupItemClickListener, 2);
        kindPopWindow = new CustomListPopWindow(this, popupItemClickListener, 1);
        kindPopWindow.setDismissListener(this);
        regionPopWindow.setDismissListener(this);
        regionPopWindow.setSecondItemClickListener(cityItemClickListener);
    }


    /**
     * 加载采购单
     */
    private void loadPurchaseOrders(final int offset, final int limit) {
        // Shows the bar only after a filter change; the first load uses showProgress from
        // onFirstFocus instead.
        if (showProgressOnLoad) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // start and pageSize come from the arguments, and validStatus is fixed at 1 for every
        // request.
        queryParam.start = offset;
        queryParam.pageSize = limit;
        queryParam.validStatus = 1;
        Net.subscribe(Net.createApi(WholeSaleApi.class, true).queryRequireList(queryParam),
                new SimpleObserver<Result<List<PurchaseOrderDetailInfo>>>(this) {
            @Override
            public void onNext(Result<List<PurchaseOrderDetailInfo>> temp) {
                super.onNext(temp);
                // Ends any pull-to-refresh animation, whatever the outcome.
                ptrFrameLayout.refreshComplete();
                if (temp.success) {
                    // After the first successful page, fetches the region and kind menus a single
                    // time.
                    if (firstLoad) {
                        loadRegions(1);
                        loadProductKinds();
                        firstLoad = false;
                    }
                    if (temp.data != null) {
                        hasLoadError = false;
                        // A full page means more rows may follow. With pageSize 10, a page of 10
                        // sets hasMore and moves offset from 0 to 10; a following page of 4 clears
                        // hasMore and moves offset to 14.
                        if (temp.data.size() == limit) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }
                        // The offset parameter is the start this request was made with, so a
                        // first-page response replaces the list even if the field has changed
                        // since.
                        if (offset == 0 && adapter.getPurchaseOrders() != null) {
                            adapter.getPurchaseOrders().clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (temp.data.size() > 0) {
                            isEmpty = false;
                            adapter.getPurchaseOrders().addAll(temp.data);
                            adapter.notifyDataSetChanged();
                            // Scrolls back to the top only when the page is the first one.
                            if (offset == 0) {
                                listView.setSelection(0);
                            }
                            advanceOffset(temp.data.size());
                        } else {
                            isEmpty = true;
                        }
                        loadMoreListViewContainer.loadMoreFinish(isEmpty, hasMore);
                        // An empty first page shows the empty state and hides the retry button. An
                        // empty later page sets isEmpty, and the footer stops loading above.
                        if (offset == 0 && temp.data.size() == 0) {
                            hasLoadError = true;
                            loadingErrorMsgText.setText("\u6ca1\u6709\u76f8\u5173\u8ba2\u5355~");
                            loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                            loadingErrorBtn.setVisibility(View.GONE);
                        }
                    } else {
                        // 如果请求成功，返回data为null，要根据offset来区分的是初次加载还是加载更多
                        if (offset == 0) {
                            hasLoadError = true;
                            loadingErrorMsgText.setText("\u6ca1\u6709\u76f8\u5173\u8ba2\u5355~");
                            loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                            loadingErrorBtn.setVisibility(View.GONE);
                        } else {
                            isEmpty = true;
                            hasMore = false;
                            loadMoreListViewContainer.loadMoreFinish(isEmpty, hasMore);
                        }
                    }
                } else {
                    // Failed result: during load-more the footer shows the error. Otherwise an
                    // empty list gets the full error view with retry text, and a list that already
                    // has rows keeps them and shows a dialog.
                    if (loadingMore) {
                        loadMoreListViewContainer.loadMoreError(0, getResources().getString(R.string.network_error_string));
                    } else {
                        if (adapter.getPurchaseOrders().size() == 0) {
                            hasLoadError = true;
                            loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                            loadingErrorImg.setImageResource(R.drawable.ico_network);
                            loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                        } else {
                            MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                        }
                    }
                }
                hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A transport error is split the same way as a failed result, by loadingMore and
                // by whether rows are already shown.
                ptrFrameLayout.refreshComplete();
                if (loadingMore) {
                    loadMoreListViewContainer.loadMoreError(0, getResources().getString(R.string.network_error_string));
                } else {
                    if (adapter.getPurchaseOrders().size() == 0) {
                        hasLoadError = true;
                        loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                        loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                    } else {
                        hasLoadError = false;
                        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                    }
                }
                hideProgress();
            }
        });
    }

    /**
     * 供应商供应列表查询
     */
    private void loadSupplyDetails(final int offset, final int limit) {
        // Same flow as loadPurchaseOrders, but for supply listings, which go into the adapter's
        // supply list.
        if (showProgressOnLoad) {
            progressBar.setVisibility(View.VISIBLE);
        }
        queryParam.start = offset;
        queryParam.pageSize = limit;
        queryParam.validStatus = 1;
        Net.subscribe(Net.createApi(WholeSaleApi.class, true).querySupplyList(queryParam),
                new SimpleObserver<Result<List<SupplyDetailInfo>>>(this) {
            @Override
            public void onNext(Result<List<SupplyDetailInfo>> temp) {
                super.onNext(temp);
                // Ends any pull-to-refresh animation, whatever the outcome.
                ptrFrameLayout.refreshComplete();
                if (temp.success) {
                    if (firstLoad) {
                        loadRegions(1);
                        loadProductKinds();
                        firstLoad = false;
                    }
                    if (temp.data != null) {
                        hasLoadError = false;
                        if (temp.data.size() == limit) {
                            hasMore = true;
                        } else {
                            hasMore = false;
                        }

                        // Only a first-page response clears the rows that are already shown.
                        if (offset == 0 && adapter.getSupplyDetails() != null) {
                            adapter.getSupplyDetails().clear();
                            adapter.notifyDataSetChanged();
                        }
                        if (temp.data.size() > 0) {
                            isEmpty = false;
                            adapter.getSupplyDetails().addAll(temp.data);
                            adapter.notifyDataSetChanged();
                            if (offset == 0) {
                                listView.setSelection(0);
                            }
                            advanceOffset(temp.data.size());
                        } else {
                            isEmpty = true;
                        }
                        loadMoreListViewContainer.loadMoreFinish(isEmpty, hasMore);
                        if (offset == 0 && temp.data.size() == 0) {
                            hasLoadError = true;
                            loadingErrorMsgText.setText("\u6ca1\u6709\u76f8\u5173\u8ba2\u5355~");
                            loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                            loadingErrorBtn.setVisibility(View.GONE);
                        }
                    } else {
                        if (offset == 0) {
                            hasLoadError = true;
                            loadingErrorMsgText.setText("\u6ca1\u6709\u76f8\u5173\u8ba2\u5355~");
                            loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                            loadingErrorBtn.setVisibility(View.GONE);
                        } else {
                            isEmpty = true;
                            hasMore = false;
                            loadMoreListViewContainer.loadMoreFinish(isEmpty, hasMore);
                        }
                    }
                } else {
                    if (loadingMore) {
                        // Here a failed result shows the server's errorMsg and ico_error, and the
                        // retry button is hidden.
                        loadMoreListViewContainer.loadMoreError(0, temp.errorMsg);
                    } else {
                        if (adapter.getSupplyDetails().size() == 0) {
                            hasLoadError = true;
                            loadingErrorMsgText.setText(temp.errorMsg);
                            loadingErrorImg.setImageResource(R.drawable.ico_error);
                            loadingErrorBtn.setVisibility(View.GONE);
                        } else {
                            hasLoadError = false;
                            MsgUtil.netErrorDialog(context, temp.errorMsg);
                        }
                    }
                }
                hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ptrFrameLayout.refreshComplete();
                if (loadingMore) {
                    loadMoreListViewContainer.loadMoreError(0, getResources().getString(R.string.network_error_string));
                } else {
                    if (adapter.getSupplyDetails().size() == 0) {
                        hasLoadError = true;
                        loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                        loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                        // Makes the retry button visible again, since the empty-result and
                        // failed-result paths hide it.
                        loadingErrorBtn.setVisibility(View.VISIBLE);
                    } else {
                        hasLoadError = false;
                        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                    }
                }
                hideProgress();
            }
        });
    }

    /**
     * popwindow消失回调函数，激活指定按钮
     */
    @Override
    public void onPopDismiss(int mode) {
        // Matches the same 1, 2 and 3 modes that the show methods set. Clearing the open flag
        // makes the tab, whose label is still red, show its down arrow.
        switch (mode) {
            case 1:
                tabOpened[0] = false;
                updateKindTab();
                break;
            case 2:
                tabOpened[1] = false;
                updateRegionTab();
                break;
            case 3:
                tabOpened[2] = false;
                updateSortTab();
                break;
            default:
                break;
        }
    }

    /**
     * Adds the number of rows a page delivered, so the next request starts just after them.
     */
    private void advanceOffset(int count) {
        offset += count;
    }
}
