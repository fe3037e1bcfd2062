/*
 * Shows a paged list of wholesale orders, with pull-to-refresh and load-more, for either the buyer
 * or the seller side as chosen by isBuyer. onFirstFocus sets the title from statusTag, installs
 * the refresh and load-more handlers, creates the adapter and requests the first page. loadPage
 * sends offset and pageSize to the buyer or seller endpoint. Responses go to handleResult and
 * failures go to showLoadError; both end in initLoginFilter, which hides the progress views and
 * applies errorShown. offset, loadingMore and errorShown are shared across these calls and decide
 * whether a response replaces the list or extends it, and where errors are shown. Tapping a row
 * opens the detail activity.
 */
package com.galbeto.fauna.activity.trade;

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
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.StoreWholesaleOrderListAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.WholeSaleApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.QueryTradeListParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.TradeOrderInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.util.List;

/**
 * 店铺批发订单列表页面
 */

public class StoreWholesaleOrderListActivity extends BaseActivity {

    // 控件
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    /**
     * Shown while loading only when the list is empty; once the list has items, the smaller
     * progressBar below is used instead.
     */
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.progress)
    LinearLayout progressBar;
    /**
     * Hosts both the network-error state and the "no orders" state; the button's current text
     * decides what a tap on it does.
     */
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    // 传参
    @Extra
    String statusTag;

    /**
     * 是否是买家
     */
    @Extra
    Boolean isBuyer;

    // objects
    private boolean errorShown = false;
    // 是否还有更多数据可以请求
    private boolean hasMore = false;
    // 本次请求是否没有返回数据
    private boolean noMoreData = true;
    // 是否正在加载更多
    private boolean loadingMore = false;
    // 设置默认偏移量为0
    private int offset = 0;
    // 默认请求页尺寸
    private int pageSize = 10;
    /**
     * Created in onFirstFocus, so every method that reads adapter.getItems() may run only after
     * that.
     */
    private StoreWholesaleOrderListAdapter adapter;
    /**
     * Reused for every request; loadPage overwrites start, pageSize and statusTag before each
     * call.
     */
    private QueryTradeListParam queryParam = new QueryTradeListParam();


    /**
     * Handles a failed request in one of three ways: during load-more it puts the error in the
     * footer; with an empty list it fills the error view and sets a retry label that
     * OnClickListener matches to reload; with items already shown it keeps them and opens a dialog
     * instead.
     */
    private void showLoadError(String msg) {
        ULog.d(msg);
        ptrFrameLayout.refreshComplete();
        ptrFrameLayout.refreshComplete();
        if (loadingMore) {
            loadMoreListViewContainer.loadMoreError(0, getResources().getString(R.string.network_error_string));
        } else if (adapter.getItems().size() == 0) {
            errorShown = true;
            loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
            loadingErrorImg.setImageResource(R.drawable.ico_network);
            loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
            loadingErrorBtn.setVisibility(View.VISIBLE);
        } else {
            errorShown = false;
            MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
        }
        // Runs last so the progress views are hidden and the error view follows the errorShown
        // value set above.
        initLoginFilter();
    }

    /**
     * Ends every response path by hiding whichever loading indicator is visible and then showing
     * or hiding the error view according to errorShown.
     */
    private void initLoginFilter() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        if (errorShown) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads from the first page: clearing loadingMore sends failures to the full-screen view or
     * a dialog rather than the footer, and offset 0 makes handleResult clear the old items before
     * adding new ones.
     */
    private void registerLoginReceiver() {
        hiddenKeyboard();
        loadingMore = false;
        resetOffset();
        loadPage(offset, pageSize);
    }

    private void resetOffset() {
        offset = 0;
    }

    /**
     * Chooses the indicator from the list size: the full-screen progressView when nothing is shown
     * yet, otherwise progressBar. It only switches a view from GONE to VISIBLE.
     */
    private void showLoadingViews() {
        if (adapter.getItems().size() == 0) {
            if (progressView != null && progressView.getVisibility() == View.GONE) {
                progressView.setVisibility(View.VISIBLE);
            }
        } else {
            if (progressBar != null && progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The two progress views are bound here too, but only the retry button has a case, so taps on
     * the progress views do nothing.
     */
    @OnClick({R.id.loading_error_btn, R.id.progress, R.id.progress_view})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.loading_error_btn:
                // The action is chosen by matching the button's text: loading_again_string is set
                // by showLoadError and triggers a reload, while close_page_string is set by
                // handleResult when the server reports a failure and closes the page.
                if (getResources().getString(R.string.loading_again_string).equals(loadingErrorBtn.getText().toString())) {
                    showLoadingViews();
                    registerLoginReceiver();
                }
                if (getResources().getString(R.string.close_page_string).equals(loadingErrorBtn.getText().toString())) {
                    popView();
                }
                break;
        }
    }

    @OnItemClick(R.id.list_view)
    void OnItemClickListener(int index) {
        // Passes the list's statusTag and isBuyer along with the tapped order's id to the detail
        // page, using request code 0.
        Bundle bundle = new Bundle();
        bundle.putString("statusTag", statusTag);
        bundle.putLong("id", adapter.getItem(index).id);
        bundle.putBoolean("isBuyer", isBuyer);
        pushActivityForResult(StoreWholesaleOrderDetailActivity.class, bundle, 0);
    }

    @Override
    protected void onLoginCancelled() {
        // Leaves the page if login is cancelled; a successful login instead shows loading and
        // reloads from offset 0.
        popView();
    }

    @Override
    protected void onLoginSuccess() {
        showLoadingViews();
        registerLoginReceiver();
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;

        // Any statusTag other than these two leaves the title unchanged.
        if (TextUtils.equals("unHandleOrder", statusTag)) {
            titleBar.setTitle("待处理订单");
        } else if (TextUtils.equals("handleOrder", statusTag)) {
            titleBar.setTitle("已处理订单");
        }

        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when listView is scrolled to its top; the check uses
                // listView rather than the content argument.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-to-refresh reloads from the first page, the same way a login or a retry
                // does.
                registerLoginReceiver();
            }
        });

        loadMoreListViewContainer.useDefaultFooter();
        adapter = new StoreWholesaleOrderListAdapter(this);
        listView.setAdapter(adapter);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Continues from offset, which addOffset has advanced by the number of items
                // already received, and sets loadingMore so that failures show in the footer.
                loadingMore = true;
                loadPage(offset, pageSize);
            }
        });
        // The first request starts at offset 0 with the full-screen progress view, since the
        // adapter is still empty.
        showLoadingViews();
        loadPage(offset, pageSize);
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_wholesale_order_list_activity;
    }

    /**
     * The parameters shadow the fields of the same names. Both branches build the same query and
     * share the same result and error handling; only the endpoint differs.
     */
    private void loadPage(int offset, int pageSize) {
        queryParam.start = offset;
        queryParam.pageSize = pageSize;
        queryParam.statusTag = statusTag;
        if (isBuyer) {
            // The base observer's callbacks run first, and then the page-specific handling runs.
            Net.subscribe(Net.getApi(WholeSaleApi.class, true).queryBuyerOrderList(queryParam), new SimpleObserver<Result<List<TradeOrderInfo>>>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showLoadError(e.getMessage());
                }

                @Override
                public void onNext(Result<List<TradeOrderInfo>> result) {
                    super.onNext(result);
                    handleResult(result);
                }
            });
        } else {
            Net.subscribe(Net.getApi(WholeSaleApi.class, true).querySellerOrderList(queryParam), new SimpleObserver<Result<List<TradeOrderInfo>>>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showLoadError(e.getMessage());
                }

                @Override
                public void onNext(Result<List<TradeOrderInfo>> result) {
                    super.onNext(result);
                    handleResult(result);
                }
            });
        }
    }

    /**
     * On success with data, this sets the paging flags, replaces or appends the items and updates
     * the footer. On success without data, it shows the empty state or marks the end of the list.
     * On failure, it reports the error in the footer, the full-screen view or a dialog.
     */
    private void handleResult(Result<List<TradeOrderInfo>> result) {
        ptrFrameLayout.refreshComplete();
        if (result.success) {
            if (result.data != null) {
                errorShown = false;
                // hasMore holds only when a full page came back: with pageSize 10, receiving 10
                // rows allows another load-more, while receiving 7 ends paging.
                noMoreData = result.data.size() > 0 ? false : true;
                hasMore = result.data.size() == pageSize ? true : false;
                // offset 0 means a first load or a refresh, so the old rows are cleared before the
                // new page is added.
                if (offset == 0 && adapter.getItems() != null) {
                    adapter.getItems().clear();
                    adapter.notifyDataSetChanged();
                }
                if (result.data.size() > 0) {
                    adapter.getItems().addAll(result.data);
                    adapter.notifyDataSetChanged();
                    if (offset == 0) {
                        listView.setSelection(0);
                    }
                    // Advances by the rows actually received, so offset goes 0, 10, 20 and then 27
                    // if the last page held 7 rows.
                    addOffset(result.data.size());
                }
                loadMoreListViewContainer.loadMoreFinish(noMoreData, hasMore);
                // An empty first page with nothing in the list shows the "no orders" state and
                // hides the button, so there is no retry from here.
                if (offset == 0 && result.data.size() == 0 && adapter.getItems().size() == 0) {
                    errorShown = true;
                    loadingErrorMsgText.setText("没有相关订单~");
                    loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                    loadingErrorBtn.setVisibility(View.GONE);
                }
            } else {
                // A null data payload counts as empty on the first page; later on, it ends paging
                // through the footer.
                if (offset == 0 && adapter.getItems().size() == 0) {
                    errorShown = true;
                    loadingErrorMsgText.setText("没有相关订单~");
                    loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                    loadingErrorBtn.setVisibility(View.GONE);
                } else {
                    noMoreData = true;
                    hasMore = false;
                    loadMoreListViewContainer.loadMoreFinish(noMoreData, hasMore);
                }
            }
        } else if (loadingMore) {
            // The server's errorMsg is shown in the footer, in the error view (with a close-page
            // button) or in a dialog, following the same order of cases as showLoadError.
            loadMoreListViewContainer.loadMoreError(0, result.errorMsg);
        } else if (adapter.getItems().size() == 0) {
            errorShown = true;
            loadingErrorMsgText.setText(result.errorMsg);
            loadingErrorImg.setImageResource(R.drawable.ico_error);
            loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
            loadingErrorBtn.setVisibility(View.VISIBLE);
        } else {
            errorShown = false;
            MsgUtil.netErrorDialog(context, result.errorMsg);
        }
        initLoginFilter();
    }

    private void addOffset(int size) {
        // Increases offset by the number of rows just added; resetOffset is the only place it goes
        // back to 0.
        offset += size;
    }
}
