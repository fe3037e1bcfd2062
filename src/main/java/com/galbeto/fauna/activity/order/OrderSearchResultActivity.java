/*
 * Shows a paged list of the user's orders. When a search key was passed, the list is filtered by
 * goods name; otherwise it is filtered by the status list in the intent. onFirstFocus sets up the
 * toolbar, the pull-to-refresh handler, the adapter and the load-more handler, then starts the
 * first load through registerLoginReceiver. registerLoginReceiver resets the offset and calls
 * loadOrders. The observer in loadOrders fills the adapter, advances pageStart, and shows the
 * error panel, a dialog or a footer error depending on whether this was a first load, a refresh or
 * a load-more. pageStart, loadingMore and showingError are shared by the click handlers, the
 * result handler and these callbacks. The text on the error button decides what a tap on it does.
 */
package com.galbeto.fauna.activity.order;

import android.content.Intent;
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

import com.easemob.chat.R;
import com.galbeto.fauna.adapter.OrderListAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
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

import java.util.ArrayList;
import java.util.List;

public class OrderSearchResultActivity extends BaseActivity {
    private boolean initialized;
    @BindView(com.galbeto.fauna.R.id.listview)
    ListView listView;
    @BindView(com.galbeto.fauna.R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(com.galbeto.fauna.R.id.load_more_listView_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(com.galbeto.fauna.R.id.progress_view)
    LinearLayout progressView;
    @BindView(com.galbeto.fauna.R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(com.galbeto.fauna.R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(com.galbeto.fauna.R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(com.galbeto.fauna.R.id.loading_error_btn)
    Button loadingErrorBtn;
    /**
     * A progress overlay bound from another package's resource ids; showProgress shows it and
     * initLoginFilter hides it.
     */
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout mProgressBar;
    /**
     * A non-empty searchKey selects search mode, where the query filters by goods name and the
     * intent's status list is ignored. An empty or null searchKey selects status mode.
     */
    @Extra
    String searchKey;
    @Extra
    String titleText;//标题

    private OrderListAdapter orderAdapter;
    /**
     * The item offset of the next page. registerLoginReceiver resets it to 0, and each accepted
     * response adds its item count: after two full pages of 10 it is 20.
     */
    private int pageStart = 0;
    private int pageSize = 10;
    private boolean showingError = false;
    private boolean hasMore = false;// 可能还有更多数据
    private boolean reachedEnd = true;// 确认没有更多数据了（通过当前页返回空，才能确定没有更多数据）
    /**
     * True while a request started by the load-more handler is pending or was the last one sent.
     * It decides whether a failure goes to the list footer or to the panel or dialog. Only
     * registerLoginReceiver resets it.
     */
    private boolean loadingMore = false;
    @BindView(com.galbeto.fauna.R.id.search_logistic_layout)
    LinearLayout searchLogisticLayout;
    @BindView(com.galbeto.fauna.R.id.search_logistic_btn)
    Button searchLogisticBtn;
    private ArrayList<String> statusList;

    /**
     * Called at the end of every response. It always hides the first-load spinner, then shows or
     * hides the error panel according to showingError.
     */
    private void updateErrorView() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (showingError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    private void resetPageStart() {
        pageStart = 0;
    }

    /**
     * Only taps on loadingErrorBtn are acted on. Its action is chosen by the button's current
     * text, which loadOrders sets: go_shopping for an empty first page, loading_again for a
     * network failure and close_page for a server-reported failure.
     */
    @OnClick({com.galbeto.fauna.R.id.loading_error_btn, com.galbeto.fauna.R.id.progress_view, R.id.progress})
    void OnClickListener(View view) {
        if (view.getId() == com.galbeto.fauna.R.id.loading_error_btn) {
            if (getResources().getString(com.galbeto.fauna.R.string.go_shopping).equals(loadingErrorBtn.getText().toString())) {
                // In status mode this screen returns result 8 to its caller. In search mode it
                // broadcasts action "main" with which=mainFragment and returns 200. Both branches
                // then close the screen.
                if (TextUtils.isEmpty(searchKey)) {
                    setResult(8);
                    popView();
                } else {
                    Intent intent = new Intent();
                    intent.setAction("main");
                    intent.putExtra("which", "mainFragment");
                    sendBroadcast(intent);
                    setResult(200);
                    popView();
                }
            }
            if (getResources().getString(com.galbeto.fauna.R.string.loading_again_string).equals(loadingErrorBtn.getText().toString())) {
                // Retrying reloads from the first page.
                registerLoginReceiver();
            }
            if (getResources().getString(com.galbeto.fauna.R.string.close_page_string).equals(loadingErrorBtn.getText().toString())) {
                popView();
            }
        }
    }

    @OnItemClick(com.galbeto.fauna.R.id.listview)
    void OnItemClickListener(int position) {
        Bundle bundle = new Bundle();
        // The position indexes the adapter's order list directly. The order id and isBuyer=true
        // are passed to the detail screen with request code 0.
        bundle.putLong("orderId", orderAdapter.getOrderList().get(position).id);
        bundle.putBoolean("isBuyer", true);
        pushActivityForResult(OrderDetailActivity.class, bundle, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 9) {
            registerLoginReceiver();
        } else if (resultCode == 13) {
            popView();
        } else if (resultCode == 7) {
            finish();
        } else if (resultCode == 8) {
            setResult(8, null);
            finish();
        } else if (resultCode == 200) {
            popView();
        }
    }

    @Override
    protected String getPageName() {
        return "订单搜索结果";
    }

    @Override
    protected int getLayoutId() {
        return com.galbeto.fauna.R.layout.my_orders_activity;
    }

    public void initLoginFilter() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * A full reload. It clears loadingMore so failures reach the panel or a dialog, and resets the
     * offset to 0 so the response replaces the list instead of appending to it.
     */
    public void registerLoginReceiver() {
        loadingMore = false;
        resetPageStart();
        loadOrders(pageStart, pageSize);
    }

    public void showProgress() {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onLoginCancelled() {
        finish();
    }

    @Override
    protected void onLoginSuccess() {
        registerLoginReceiver();
    }

    @Override
    protected void onFirstFocus() {
        initialized = true;
        // In search mode the title is fixed and the toolbar's right area is hidden. Otherwise the
        // title comes from the titleText extra, and the right area opens the search screen.
        if (!TextUtils.isEmpty(searchKey)) {
            toolBar.setTitle("搜索结果");
            toolBar.setRightLayoutVisibility(View.GONE);
        } else {
            toolBar.setTitle(titleText);
            toolBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pageFrom", "MyOrdersActivity");
                    // The status list is read from the intent at click time and passed on only
                    // when present.
                    statusList = getIntent().getStringArrayListExtra("statusList");
                    if (statusList != null) {
                        bundle.putStringArrayList("statusList", statusList);
                    }
                    bundle.putBoolean("isBuyer", true);
                    pushActivityForResult(com.galbeto.fauna.activity.order.OrderSearchActivity.class, bundle, 0);
                }
            });
        }
        // Keeps the refresh header showing for at least 1000 ms, even when the reload answers
        // sooner.
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull is tested against listView, not the content argument, so a refresh can
                // start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                registerLoginReceiver();
            }
        });
        // 增加"上拉加载更多"
        loadMoreListViewContainer.useDefaultFooter();
        // The adapter must exist before the load-more handler and the first load run, because both
        // response branches read its order list.
        orderAdapter = new OrderListAdapter(this);
        listView.setAdapter(orderAdapter);
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Marks this request as load-more so a failure shows in the footer. It continues
                // from the current pageStart.
                loadingMore = true;
                loadOrders(pageStart, pageSize);
            }
        });
        // The spinner stays up until updateErrorView hides it on the first response.
        progressView.setVisibility(View.VISIBLE);
        registerLoginReceiver();
    }

    /**
     * Builds a page request from start and size, adds the goods-name or status filter, and sends
     * it. The observer handles the outcome on the activity.
     */
    public void loadOrders(final int start, final int size) {
        PageParam pageParam = new PageParam();
        pageParam.pageSize = size;
        pageParam.start = start;
        if (!TextUtils.isEmpty(searchKey)) {
            pageParam.goodsName = searchKey;
        }
        if (TextUtils.isEmpty(searchKey)) {
            // The status filter is applied only when the intent carries a non-empty list.
            if (getIntent().getStringArrayListExtra("statusList") != null && getIntent().getStringArrayListExtra("statusList").size() > 0) {
                statusList = getIntent().getStringArrayListExtra("statusList");
                pageParam.statuses = statusList;
            }
        }

        Net.subscribe(Net.getApi(OrderApi.class, true).queryUserOrderList(pageParam), new SimpleObserver<Result<List<OrderStoreInfo>>>(currentActivity) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // refreshComplete runs on every outcome, so the pull header closes whether or not
                // a refresh was in progress.
                ptrFrameLayout.refreshComplete();
                if (loadingMore) {//加载更多出错
                    loadMoreListViewContainer.loadMoreError(0, getResources().getString(com.galbeto.fauna.R.string.network_error_string));
                } else {
                    if (orderAdapter.getOrderList().size() == 0) { //首次加载出错，界面提示错误
                        showingError = true;
                        loadingErrorMsgText.setText(getResources().getString(com.galbeto.fauna.R.string.network_error_string));
                        loadingErrorImg.setImageResource(com.galbeto.fauna.R.drawable.ico_network);
                        // The retry label makes a tap on this button reload through
                        // OnClickListener.
                        loadingErrorBtn.setText(getResources().getString(com.galbeto.fauna.R.string.loading_again_string));
                    } else { // 刷新出错，弹出提示
                        showingError = false;
                        MsgUtil.netErrorDialog(context, getResources().getString(com.galbeto.fauna.R.string.network_error_string));
                    }
                }
                updateErrorView();
            }

            @Override
            public void onNext(Result<List<OrderStoreInfo>> result) {
                super.onNext(result);
                ptrFrameLayout.refreshComplete();
                if (result.success) {
                    // An empty first page shows the empty-state panel with the go_shopping button
                    // and clears any old rows. An empty later page takes the else branch and only
                    // ends paging.
                    if ((start == 0) && result.data.size() == 0) { //首次加载且无数据，界面提示无数据
                        showingError = true;
                        loadingErrorImg.setImageResource(com.galbeto.fauna.R.drawable.ico_order_empty);
                        loadingErrorMsgText.setText(getResources().getString(com.galbeto.fauna.R.string.my_orders_is_empty));
                        loadingErrorBtn.setText(getResources().getString(com.galbeto.fauna.R.string.go_shopping));
                        orderAdapter.getOrderList().clear();
                        orderAdapter.notifyDataSetChanged();
                    } else { //加载到数据
                        showingError = false;
                        // With size 10: 10 items give reachedEnd false and hasMore true; 4 items
                        // give both false; 0 items on a later page give reachedEnd true.
                        reachedEnd = result.data == null || result.data.size() <= 0; // 确认加载完毕，没有新的数据了
                        hasMore = result.data != null && result.data.size() == size; // 有可能还有更多，需要继续加载
                        // A first page replaces the list; later pages are appended.
                        if ((start == 0) && orderAdapter.getOrderList() != null) {
                            orderAdapter.getOrderList().clear();
                        }
                        orderAdapter.getOrderList().addAll(result.data);
                        orderAdapter.notifyDataSetChanged();
                        // The offset moves only when the response was for the current offset. For
                        // example, a load-more answered after a refresh has reset pageStart to 0
                        // leaves it alone, while a page at start 20 that returns 7 items moves it
                        // to 27.
                        if (start == pageStart) {
                            advancePageStart(result.data.size());
                        }
                        loadMoreListViewContainer.loadMoreFinish(reachedEnd, hasMore);
                    }
                } else {
                    // A server-reported failure follows the same routing as a network error, but
                    // it shows result.errorMsg and offers close_page instead of retry.
                    if (loadingMore) {//加载更多出错
                        loadMoreListViewContainer.loadMoreError(0, result.errorMsg);
                    } else {
                        if (orderAdapter.getOrderList().size() == 0) { //首次加载出错，界面提示错误
                            showingError = true;
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorImg.setImageResource(com.galbeto.fauna.R.drawable.ico_error);
                            loadingErrorBtn.setText(getResources().getString(com.galbeto.fauna.R.string.close_page_string));
                        } else { // 刷新出错，弹出提示
                            showingError = false;
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                    }
                }
                updateErrorView();
            }
        });
    }

    /**
     * The offset counts items, so it advances by the number received, not by one page.
     */
    private void advancePageStart(int pageCount) {
        pageStart += pageCount;
    }
}
