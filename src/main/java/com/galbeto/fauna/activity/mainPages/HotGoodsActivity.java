/*
 * Shows a pull-to-refresh, load-more list of hot goods in one of two modes, chosen by the
 * searchKey extra. With no search key, a request for the hot goods section runs first; on success
 * it hands that data to the adapter and starts the first goods page. With a search key, only the
 * goods query runs, filtered by that key, and the adapter shows goods only. Goods pages are
 * fetched through the shared pageParam using offset and pageSize, and offset grows by each page's
 * item count so load-more continues where the last page ended. onFirstFocus does the setup and
 * must create the adapter before any request callback uses it, while handleSectionClick maps a
 * section item's page type and parameters to the screen it opens.
 */
package com.galbeto.fauna.activity.mainPages;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.chat.R;
import com.galbeto.fauna.activity.activities.GroupActivity;
import com.galbeto.fauna.activity.activities.MixedBatchActivity;
import com.galbeto.fauna.activity.activities.SeckillingActivity;
import com.galbeto.fauna.activity.c.CSurroundStoresActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.goods.GoodsDetailActivity;
import com.galbeto.fauna.activity.installment.InstallmentApplyStepOneActivity;
import com.galbeto.fauna.activity.installment.InstallmentInformationActivity;
import com.galbeto.fauna.activity.parts.FindCarSparePartsActivity;
import com.galbeto.fauna.activity.search.GoodsSearchActivity;
import com.galbeto.fauna.activity.search.SearchCommonActivity;
import com.galbeto.fauna.activity.wallet.ConfirmContractActivity;
import com.galbeto.fauna.adapter.HotGoodsActivityAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.MainPageApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.MainPageInfo;
import com.galbeto.fauna.api.entity.MainPageSectionItemPageParam;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SpuView;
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
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.util.List;

/**
 * 热卖商品界面
 *
 */

public class HotGoodsActivity extends BaseActivity {


    @BindView(com.galbeto.fauna.R.id.swipe_refresh_lv)
    ListView listView;
    @BindView(com.galbeto.fauna.R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(com.galbeto.fauna.R.id.loadMoreContainer)
    LoadMoreListViewContainer loadMoreContainer;

    private boolean isLoading = false;
    /**
     * True when the last goods page came back full (pageSize items), which tells the load-more
     * container that more pages may exist.
     */
    private boolean hasMore = false;
    /**
     * True when the last successful goods page was null or empty; it is passed to loadMoreFinish
     * together with hasMore.
     */
    private boolean noData = true;
    /**
     * Set once the load-more handler fires; while it is true, goods request failures are reported
     * in the load-more container's error footer.
     */
    private boolean isLoadingMore = false;
    /**
     * Start index for the next goods page, reset to 0 on refresh or login and advanced by each
     * page's item count; two full pages of 10 make it 20.
     */
    private int offset = 0;
    private int pageSize = 10;

    /**
     * Created in onFirstFocus; holds both the section info and the goods list that the request
     * callbacks fill.
     */
    private HotGoodsActivityAdapter adapter;

    /**
     * 加载中的LinearLayout
     */
    @BindView(com.galbeto.fauna.R.id.progress_view)
    LinearLayout progressView;

    /**
     * Smaller progress indicator for loads after the first; progressView covers the first load.
     */
    @BindView(R.id.progress)
    LinearLayout progressBar;


    @BindView(com.galbeto.fauna.R.id.loadingErrorView)
    LinearLayout loadingErrorView;

    @BindView(com.galbeto.fauna.R.id.loadingErrorMsgText)
    TextView loadingErrorMsgText;

    @BindView(com.galbeto.fauna.R.id.loadingErrorImg)
    ImageView loadingErrorImg;

    /**
     * Injected search text; when it is non-empty the page runs in search mode and skips the hot
     * goods section request.
     */
    @Extra
    String searchKey;

    @BindView(com.galbeto.fauna.R.id.loadingErrorBtn)
    Button loadingErrorBtn;
    @Override
    protected int getLayoutId() {
        return com.galbeto.fauna.R.layout.hot_goods_activity;
    }

    /**
     * Cleared by whichever request runs first, so only the first load shows the full progressView.
     */
    private boolean isFirstLoad = true;

    private boolean isRefreshing = false;

    /**
     * Reused for each goods query: loadGoods overwrites start and pageSize, and onFirstFocus sets
     * searchKey once in search mode.
     */
    private PageParam pageParam = new PageParam();

    /**
     * The button's action depends on its current label: the close label pops this page, the reload
     * label restarts from offset 0, and any other label does nothing.
     */
    @OnClick(com.galbeto.fauna.R.id.loadingErrorBtn)
    void OnClickListener(View v) {
        switch (v.getId()) {
            case com.galbeto.fauna.R.id.loadingErrorBtn:
                if (TextUtils.equals(loadingErrorBtn.getText().toString(), closePageString)) {
                    popView();
                } else if (TextUtils.equals(loadingErrorBtn.getText().toString(), loadingAgainString)) {
                    refresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds the given count to the current offset; called with the size of each non-empty page.
     */
    private void addOffset(int offset){
        this.offset = this.offset + offset;
    }

    /**
     * Hides both progress indicators; it runs on each path that ends a load, so no spinner is left
     * showing.
     */
    private void initLoginFilter(){
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }

        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the hot goods section, showing progressView the first time and progressBar afterwards.
     * On success the data goes to the adapter, and loadGoods continues from the current offset. On
     * a failed result, only the refresh header is closed and progress hidden. An error dialog
     * appears only when the request throws.
     */
    private void registerLoginReceiver() {
        if (isFirstLoad) {
            progressView.setVisibility(View.VISIBLE);
            isFirstLoad = false;
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
        Net.subscribe(Net.getApi(MainPageApi.class, true).getHotGoodsSection(), new SimpleObserver<Result<MainPageInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                // Ends any pull-to-refresh animation the user started.
                ptrFrameLayout.refreshComplete();
                initLoginFilter();
                ULog.e(e.getMessage());
                MsgUtil.netErrorDialog(context, networkErrorString);

            }

            @Override
            public void onNext(Result<MainPageInfo> result) {
                if (result.success && (result.data != null)) {
                    adapter.setPageInfo(result.data);
                    adapter.notifyDataSetChanged();
                    // The goods request handles the remaining refresh and progress cleanup, so
                    // this branch doesn't do it.
                    loadGoods(offset);
                } else {
                    ptrFrameLayout.refreshComplete();
                    initLoginFilter();
                }
            }
        });
    }


    /**
     * Restarts from the first page: in search mode the goods query runs alone; otherwise the
     * section request runs and chains into the goods query.
     */
    private void refresh() {
        resetOffset();
        if (!TextUtils.isEmpty(searchKey)) {
            loadGoods(offset);
        } else {
            registerLoginReceiver();
        }
    }
    private void resetOffset() {
        offset = 0;
    }

    @Override
    protected String getPageName() {
        return "热卖商品";
    }

    @Override
    protected void onLoginSuccess() {
        // After a login the list is rebuilt from offset 0 through the section request, even in
        // search mode.
        resetOffset();
        registerLoginReceiver();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Updates the title bar's unread count each time the page returns to the foreground.
        titleBar.refreshUnreadCount();
    }


    @Override
    protected void onLoginCancelled() {
        // Leaves the page when the login prompt is cancelled.
        popView();
    }
    /**
     * Requests one goods page starting at offset. The parameter shadows the field, so the offset
     * == 0 check below uses the value passed at call time, not the field that addOffset changes.
     * Progress is shown here only in search mode, because otherwise registerLoginReceiver has
     * already shown it.
     */
    private void loadGoods(final int offset) {
        pageParam.pageSize = pageSize;
        pageParam.start = offset;
        if (!TextUtils.isEmpty(searchKey)) {
            if (isFirstLoad) {
                progressView.setVisibility(View.VISIBLE);
                isFirstLoad = false;
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        // Hides any earlier no-results view before a new request.
        loadingErrorView.setVisibility(View.GONE);
        Net.subscribe(Net.getApi(MainPageApi.class, true).queryFunHotSpu(pageParam), new SimpleObserver<Result<List<SpuView>>>(this) {
            @Override
            public void onError(Throwable e) {
                ptrFrameLayout.refreshComplete();
                // Only a load-more failure gets the footer message; a first-page failure just
                // closes the header and hides progress.
                if (isLoadingMore) {
                    loadMoreContainer.loadMoreError(0, getResources().getString(com.galbeto.fauna.R.string.network_error_string));
                }
                initLoginFilter();
            }

            @Override
            public void onNext(Result<List<SpuView>> result) {
                ptrFrameLayout.refreshComplete();
                if (result.success) {
                    isLoading = false;
                    // With pageSize 10: 10 items give noData false and hasMore true; 4 items give
                    // noData false and hasMore false; 0 items or null give noData true and hasMore
                    // false.
                    noData = result.data == null || result.data.size() <= 0;
                    hasMore = result.data != null && (result.data.size() == pageSize);

                    // A response for offset 0 replaces the list instead of appending to it, so a
                    // refresh does not duplicate goods.
                    if (offset == 0 && adapter.getGoodsList() != null && adapter.getGoodsList().size() > 0) {
                        adapter.getGoodsList().clear();
                    }

                    if ((result.data != null) && (result.data.size() > 0)) {
                        adapter.getGoodsList().addAll(result.data);
                        adapter.notifyDataSetChanged();
                        // Offset advances only for non-empty pages, so an empty page leaves it
                        // unchanged.
                        addOffset(result.data.size());
                        loadMoreContainer.loadMoreFinish(noData, hasMore);
                    } else {
                        // Only search mode shows the empty-result view, with its button relabelled
                        // to close the page; in section mode an empty page just ends load-more.
                        if (!TextUtils.isEmpty(searchKey)) {
                            loadingErrorImg.setImageResource(com.galbeto.fauna.R.drawable.ico_nothing);
                            loadingErrorMsgText.setText("没有搜索到相关商品~");
                            loadingErrorBtn.setText(closePageString);
                            loadingErrorView.setVisibility(View.VISIBLE);
                        }
                        loadMoreContainer.loadMoreFinish(noData, hasMore);
                    }

                } else {
                    // An unsuccessful result keeps the current list and offset, and its message
                    // reaches the load-more footer only during load-more.
                    if (isLoadingMore) {
                        loadMoreContainer.loadMoreError(0, result.errorMsg);
                    }
                }
                initLoginFilter();
            }
        });
    }

    /**
     * Sets up the title bar, pull-to-refresh and load-more, then starts the first load. The
     * adapter is attached before loadGoods or registerLoginReceiver is called because their
     * callbacks write to it.
     */
    @Override
    protected void onFirstFocus() {
        titleBar.setTitleBackgroundResource(com.galbeto.fauna.R.drawable.ico_remaishangpin, null);
        titleBar.setRightBackgroundResource(com.galbeto.fauna.R.drawable.ico_search, null);
        titleBar.setMsgLayoutVisibility(View.VISIBLE);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Tells the search page which screen opened it.
                bundle.putString("from","HotGoodsActivity");
                pushView(SearchCommonActivity.class, bundle);

            }
        });
        // Keeps the refresh header visible for a minimum time of 1000, so a fast response does not
        // just flash it.
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passes the list itself rather than the content view, so a pull starts a refresh
                // only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Marks the load as load-more so failures go to the footer; the next page starts
                // at the current offset.
                isLoadingMore = true;
                loadGoods(offset);
            }
        });
        // Stops pull-to-refresh from reacting to horizontal drags.
        ptrFrameLayout.disableWhenHorizontalMove(true);
        adapter = new HotGoodsActivityAdapter(this);
        listView.setAdapter(adapter);

        // In search mode the title bar's search button is hidden, the key goes into each goods
        // query, and the adapter shows goods only.
        if (!TextUtils.isEmpty(searchKey)) {
            titleBar.setRightLayoutVisibility(View.GONE);
            pageParam.searchKey = searchKey;
            adapter.goodsOnly = true;
            loadGoods(offset);
        } else {
            registerLoginReceiver();
        }

    }

    /**
     * Opens the page that a main page section item points to.
     */
    public void handleSectionClick(String pageType, MainPageSectionItemPageParam pageParam) {
        // Dispatches on pageType; unknown types, and types whose required parameters are null or
        // empty, open nothing.
        switch (pageType) {
            case "webView":
                if (pageParam != null && !TextUtils.isEmpty(pageParam.url)) {
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("webUrl", pageParam.url);
                    pushActivityForResult(WebPageActivity.class, bundle1, 0);
                }
                break;
            case "goodsDetail":
                if (pageParam != null) {
                    Bundle bundle2 = new Bundle();

                    // spuId wins when both ids are set; if neither is set, the detail page still
                    // opens with an empty bundle.
                    if ((pageParam.spuId != null)) {
                        bundle2.putString("spuId", String.valueOf(pageParam.spuId));
                    } else if ((pageParam.goodsId != null)) {
                        bundle2.putString("goodsId", String.valueOf(pageParam.goodsId));
                    }
                    pushActivityForResult(GoodsDetailActivity.class, bundle2, 0);
                }
                break;
            case "appFun":
                if (pageParam != null && !TextUtils.isEmpty(pageParam.appName)) {
                    // Codes are matched exactly. "rmsp" opens another instance of this page with
                    // no search key, so that instance runs in section mode.
                    switch (pageParam.appName) {
                        case "qmzj":
                            pushView(FindCarSparePartsActivity.class, null);
                            break;
                        case "rmsp":
                            pushView(HotGoodsActivity.class, null);
                            break;
                        case "fjhd":
                            pushView(NearbyStoreActivity.class, null);
                            break;
                        case "wdbb":
                            pushView(MyTreasureActivity.class, null);
                            break;
                        default:
                            break;
                    }
                }

                break;
            case "map":
                pushView(CSurroundStoresActivity.class, null);
                break;
            case "storeDetail":
                if (pageParam != null) {
                    if (pageParam.storeId != null) {
                        FaunaCommonUtil.pushToWhichStorePage(this, pageParam.storeId, 0);
                    }
                }
                break;
            case "starSeller":
                if (pageParam != null && pageParam.id != null) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", pageParam.id);
                    pushActivityForResult(EverydayGoodStoresActivity.class, bundle, 0);
                }
                break;
            case "activity":
                // Both key and kind are required and are forwarded to the chosen page; the three
                // group kinds share GroupActivity and may also pass initializedGroupKey.
                if (pageParam != null && !TextUtils.isEmpty(pageParam.activityKey) && !TextUtils.isEmpty(pageParam.activityKind)) {
                    String activityKey = pageParam.activityKey;
                    String activityKind = pageParam.activityKind;

                    Bundle bundle3 = new Bundle();
                    bundle3.putString("activityKey", activityKey);
                    bundle3.putString("activityKind", activityKind);
                    switch (activityKind) {
                        case "HP_KIND":
                            pushActivityForResult(MixedBatchActivity.class, bundle3, 0);
                            break;
                        case "MS_KIND":
                            pushActivityForResult(SeckillingActivity.class, bundle3, 0);
                            break;
                        case "GROUP_COMMON_KIND":
                        case "GROUP_SPEED_KIND":
                        case "GROUP_STATION_KIND":
                            if (!TextUtils.isEmpty(pageParam.initializedGroupKey)) {
                                bundle3.putString("initializedGroupKey", pageParam.initializedGroupKey);
                            }
                            pushActivityForResult(GroupActivity.class, bundle3, 0);

                            break;
                        default:
                            // A kind not listed here shows a snackbar instead of opening a page.
                            showShortSnackbar("暂无该活动信息~");
                            break;
                    }
                }
                break;
            case "native":
                if (pageParam != null && !TextUtils.isEmpty(pageParam.nativeKey)) {
                    switch (pageParam.nativeKey) {
                        case "creditPay":
                            // The branches are checked in order. If the user is not logged in or
                            // has no credit, the web page opens when url is set. For a logged-in
                            // user with credit: available credit opens installment info; if not,
                            // an unverified user with no loan account gets the first apply step,
                            // and a verified user with no loan account gets contract confirmation.
                            // With no available credit and a loan account, nothing opens.
                            if (!SharedPreferencesManager.getInstance().isLoggedIn() ||
                                    !SharedPreferencesManager.getInstance().isCredit()) {
                                if (!TextUtils.isEmpty(pageParam.url)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("webUrl", pageParam.url);
                                    pushActivityForResult(WebPageActivity.class, bundle, 0);
                                }
                            } else if (SharedPreferencesManager.getInstance().isLoggedIn() &&
                                    SharedPreferencesManager.getInstance().isCredit() &&
                                    SharedPreferencesManager.getInstance().isCreditAvailable()) {
                                pushActivityForResult(InstallmentInformationActivity.class, null, 0);
                            } else if (SharedPreferencesManager.getInstance().isLoggedIn() &&
                                    SharedPreferencesManager.getInstance().isCredit() &&
                                    !SharedPreferencesManager.getInstance().isVerified() &&
                                    !SharedPreferencesManager.getInstance().hasLoanAccount()) {
                                pushActivityForResult(InstallmentApplyStepOneActivity.class, null, 0);
                            } else if (SharedPreferencesManager.getInstance().isLoggedIn() &&
                                    SharedPreferencesManager.getInstance().isCredit() &&
                                    SharedPreferencesManager.getInstance().isVerified() &&
                                    !SharedPreferencesManager.getInstance().hasLoanAccount()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("pageFrom", "Installment");
                                // Tells the contract page where it was opened from and that it
                                // should not jump to a detail page afterwards.
                                bundle.putBoolean("needToJumpDetailPage", false);
                                pushActivityForResult(ConfirmContractActivity.class, bundle, 0);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            case "categoryAll":
                // Explicitly opens nothing.
                break;
            case "category":
                // Needs at least one category id; the list is handed to the goods search page.
                if (pageParam != null && pageParam.catIdList != null && pageParam.catIdList.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putIntegerArrayList("catIdList", pageParam.catIdList);
                    pushActivityForResult(GoodsSearchActivity.class, bundle, 0);
                }
                break;
            default:
                break;
        }
    }
}
