/*
 * Shows a paged list of shop orders, filtered by the extras and an optional userId, with
 * pull-to-refresh and load-more. registerLoginReceiver restarts from offset 0; loadOrders builds
 * the request, and its observer replaces or appends adapter rows and advances pageStart by the
 * rows received. The observer also switches between the list, an empty/error panel and dialogs.
 * The list restarts on a "refres_order_list_action_after_logitics" broadcast, on some result codes
 * from child screens and in onOrderShipped. The error panel's button decides what to do by
 * comparing its current label with string resources.
 */
package com.galbeto.fauna.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.adapter.ShopOrderListAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ReturnOrderListParam;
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

import java.util.List;

public class ShopOrderListActivity extends BaseActivity {

    @Extra
    String searchKey;    //搜索关键字
    @Extra
    String queryType;
    @Extra
    String nodeTimeType;
    @Extra
    String queryDateType;
    @Extra
    String titleText;

    // 是否是一键代发的订单
    @Extra
    Boolean isRayOrder;

    /**
     * Read from the intent in onFirstFocus with a default of 0. Only a value above 0 is sent as a
     * filter, and it also switches the title to search results.
     */
    private Long userId; // 用户id，大于0时按该用户查询

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.progress)
    public LinearLayout mProgressBar;  // 页面整体progressBar
    @BindView(R.id.rootView)
    public LinearLayout rootView;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;

    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @BindView(R.id.progress_view)
    LinearLayout progressView;

    private ShopOrderListAdapter orderAdapter;
    /**
     * Offset of the next page to request. It grows by the number of rows each accepted response
     * adds and goes back to 0 on every restart; pages of 10, 10 and 4 rows move it 0 → 10 → 20 →
     * 24.
     */
    private int pageStart = 0;
    private int pageSize = 10;

    /**
     * showLoadingError drives the panel's visibility in updateLoadingView. canLoadMore and
     * noMoreData are passed to loadMoreFinish. isLoadingMore decides whether a failure is reported
     * in the footer or on the page.
     */
    private boolean showLoadingError = false;
    private boolean canLoadMore = false;
    private boolean noMoreData = true;
    private boolean isLoadingMore = false;

    /**
     * Registered in onFirstFocus and unregistered in onDestroy.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() != null) {
                if (TextUtils.equals(intent.getAction(), "refres_order_list_action_after_logitics")) {
                    registerLoginReceiver();
                }
            }
        }
    };

    /**
     * Runs at the end of both observer callbacks: it hides the first-load progress view and shows
     * the error panel only when showLoadingError is set.
     */
    private void updateLoadingView(){
        if (progressView != null && progressView.getVisibility() == View.VISIBLE)
            progressView.setVisibility(View.GONE);

        if (showLoadingError)
            loadingErrorView.setVisibility(View.VISIBLE);
        else
            loadingErrorView.setVisibility(View.GONE);
    }

    private void registerRefreshReceiver(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("refres_order_list_action_after_logitics");
        registerReceiver(refreshReceiver, filter);
    }

    private void resetPageStart() {
        this.pageStart = 0;
    }

    /**
     * progress and progress_view are bound as well, so they take taps while shown, but only
     * loading_error_btn acts.
     */
    @OnClick({
            R.id.loading_error_btn,
            R.id.progress,
            R.id.progress_view
    })
    void OnClickListener(View v) {
        if (v.getId() == R.id.loading_error_btn) {
            // The label was set by loadOrders: back_to_shop_management for an empty first page,
            // close_page_string for a failed result with no rows. With a search key, "back" also
            // broadcasts "main" with which="shop" and returns 200 to the caller before closing.
            if (getResources().getString(R.string.back_to_shop_management).equals(loadingErrorBtn.getText().toString())) {
                if (TextUtils.isEmpty(searchKey)) {
                    popView();
                } else {
                    Intent intent = new Intent();
                    intent.setAction("main");
                    intent.putExtra("which", "shop");
                    sendBroadcast(intent);
                    setResult(200);
                    popView();
                }
            }

            if (getResources().getString(R.string.loading_again_string).equals(loadingErrorBtn.getText().toString())){
                ShopOrderListActivity.this.registerLoginReceiver();
            }

            if (getResources().getString(R.string.close_page_string).equals(loadingErrorBtn.getText().toString())){
                popView();
            }
        }

    }


    @OnItemClick(R.id.listView)
    void OnItemClickListener(int position) {
        Bundle data = new Bundle();
        data.putLong("orderId", orderAdapter.getOrderStoreInfos().get(position).id);
        data.putBoolean("isBuyer", false);
        pushActivityForResult(OrderDetailActivity.class, data, 0);
    }

    @Override
    protected void onLoginSuccess() {
        registerLoginReceiver();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes from child screens: 9 reloads the list, 13 and 200 pop the screen, 7
        // finishes it, and 8 finishes it after passing 8 on to this screen's caller.
        if (resultCode == 9) {
            registerLoginReceiver();
        }

        if (resultCode == 13) {
            popView();
        }

        if (resultCode == 7) {
            finish();
        }

        if (resultCode == 8) {
            setResult(8, null);
            finish();
        }

        if (resultCode == 200){
            popView();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, for example when onFirstFocus never ran; that exception is ignored here.
        try {
            unregisterReceiver(refreshReceiver);
        } catch (IllegalArgumentException ignored) {
        }
    }


    public void initLoginFilter() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE){
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected String getPageName() {
        return "店铺订单列表";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_orders_activity;
    }

    /**
     * Restarts the list. It clears isLoadingMore so failures go to the panel or a dialog, resets
     * the offset to 0 and asks for the first page; the rows already shown stay until that response
     * replaces them.
     */
    public void registerLoginReceiver() {
        isLoadingMore = false;
        resetPageStart();
        loadOrders(pageStart, pageSize);
    }

    public void notifyShopManagement() {
        Intent intent = new Intent();
        intent.setAction("shop_management_action");
        sendBroadcast(intent);
    }

    public void showProgress() {
        if (mProgressBar != null)
            mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onFirstFocus() {
        this.isMainStack = true;

        if (getIntent() != null) {
            // getLongExtra returns 0 when the extra is missing, which counts as no user filter.
            userId = getIntent().getLongExtra("userId", 0);
        }
        // The title and search button appear only when there is neither a searchKey nor a positive
        // userId. The search screen receives the same queryType and isRayOrder.
        if (TextUtils.isEmpty(searchKey)) {
            if (userId == null || userId <= 0) {
                toolBar.setTitle(titleText);
                toolBar.setRightLayoutClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isBuyer", false);
                        bundle.putString("pageFrom", "ShopOrderListActivity");
                        bundle.putString("queryType", queryType);
                        bundle.putBoolean("isRayOrder", isRayOrder);
                        pushActivityForResult(OrderSearchActivity.class, bundle, 0);
                    }
                });
                if (isRayOrder) {
                    toolBar.setTitleLeftIcon(R.drawable.ico_yijiandaifa_s);
                }
            } else {
                toolBar.setTitle("搜索结果");
                toolBar.setRightLayoutVisibility(View.GONE);
            }
        } else {
            toolBar.setTitle("搜索结果");
            toolBar.setRightLayoutVisibility(View.GONE);
        }

        // The refresh indicator stays up for at least 1000 ms, and a pull starts only when the
        // list can be pulled down, which means it is scrolled to the top.
        this.ptrFrameLayout.setLoadingMinTime(1000);
        this.ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, (View) listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ShopOrderListActivity.this.registerLoginReceiver();
            }
        });
        this.loadMoreListViewContainer.useDefaultFooter();
        orderAdapter = new ShopOrderListAdapter(this, isRayOrder);
        listView.setAdapter(orderAdapter);
        // Load-more continues from the current pageStart and sets isLoadingMore so that a failure
        // shows in the footer.
        this.loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                isLoadingMore = true;
                loadOrders(pageStart, pageSize);
            }
        });

        // Stays visible until the first response's updateLoadingView hides it.
        this.progressView.setVisibility(View.VISIBLE);

        registerLoginReceiver();
        this.registerRefreshReceiver();
    }

    public void loadOrders(final int start, final int size) {

        ReturnOrderListParam param = new ReturnOrderListParam();
        param.pageSize = size;
        param.start = start;

        // Only non-empty strings, a positive userId and a non-null isRayOrder are set; every other
        // filter keeps the param's default.
        if (!TextUtils.isEmpty(searchKey)) {
            param.goodsName = searchKey;
        }

        if (userId != null && userId > 0) {
            param.userId = userId;
        }

        if (isRayOrder != null) {
            param.isRayOrder = isRayOrder;
        }

        if (!TextUtils.isEmpty(queryType)) {
            param.queryType = queryType;
        }

        if (!TextUtils.isEmpty(queryDateType)) {
            param.queryDateType = queryDateType;
        }

        if (!TextUtils.isEmpty(nodeTimeType)) {
            param.nodeTimeType = nodeTimeType;
        }


        // 获取订单
        StoreApi api = Net.createApi(StoreApi.class, true);
        Net.subscribe(api.getOrderListV2(param), new SimpleObserver<Result<List<OrderStoreInfo>>>(this) {

            @Override
            public void onNext(Result<List<OrderStoreInfo>> result) {
                super.onNext(result);
                // A page asked for before the list started again (a load-more answered after a
                // refresh) no longer follows the rows shown, so it is dropped.
                if (start != pageStart) {
                    return;
                }

                if (result.success) {
                    ptrFrameLayout.refreshComplete();

                    // An empty first page clears the rows and shows the empty panel with a
                    // back-to-shop button.
                    if (start == 0 && result.data.size() == 0) {
                        showLoadingError = true;
                        loadingErrorImg.setImageResource(R.drawable.ico_order_empty);
                        loadingErrorMsgText.setText(getResources().getString(R.string.shop_orders_is_empty));
                        loadingErrorBtn.setText(getResources().getString(R.string.back_to_shop_management));
                        orderAdapter.getOrderStoreInfos().clear();
                        orderAdapter.notifyDataSetChanged();
                    } else {
                        showLoadingError = false;
                        // noMoreData is true only for an empty page, and canLoadMore only for a
                        // full one. With size 10: 10 rows give canLoadMore=true; 4 rows give both
                        // flags false; 0 rows on a later page give noMoreData=true.
                        noMoreData = !(result.data != null && result.data.size() > 0);
                        canLoadMore = result.data != null && result.data.size() == size;
                        // The first page replaces the rows and later pages are appended.
                        if (start == 0 && orderAdapter.getOrderStoreInfos() != null)
                            orderAdapter.getOrderStoreInfos().clear();
                        orderAdapter.getOrderStoreInfos().addAll(result.data);
                        orderAdapter.notifyDataSetChanged();
                        increasePageStart(result.data.size());
                        loadMoreListViewContainer.loadMoreFinish(noMoreData, canLoadMore);
                    }
                } else {
                    ptrFrameLayout.refreshComplete();
                    // A failed result during load-more goes to the footer. Otherwise an empty list
                    // gets the panel with a close button, and a non-empty list keeps its rows and
                    // shows a dialog.
                    if (isLoadingMore) {
                        loadMoreListViewContainer.loadMoreError(0, result.errorMsg);
                    } else {
                        if (orderAdapter.getOrderStoreInfos().size() == 0) {
                            showLoadingError = true;
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorImg.setImageResource(R.drawable.ico_error);
                            loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                        } else {
                            showLoadingError = false;
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                    }
                }

                updateLoadingView();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                ptrFrameLayout.refreshComplete();

                // Same split as a failed result, but the panel uses the network message and icon
                // and keeps whatever button label it had before.
                if (isLoadingMore) {
                    loadMoreListViewContainer.loadMoreError(0, getResources().getString(R.string.network_error_string));
                } else {
                    if (orderAdapter.getOrderStoreInfos().size() == 0) {
                        showLoadingError = true;
                        loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                    } else {
                        showLoadingError = false;
                        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                    }
                }

                updateLoadingView();
            }
        });

    }

    /**
     * Opens the completion page for this order, broadcasts "shop_management_action" and restarts
     * the list from offset 0.
     */
    private void onOrderShipped(Long orderId) {
        Bundle data = new Bundle();
        data.putString("titleText", "订单发货成功");
        data.putBoolean("isBuyer", false);
        data.putLong("orderId", orderId);
        pushActivityForResult(OrderCompleteActivity.class, data, 0);

        Intent intent = new Intent();
        intent.setAction("shop_management_action");
        sendBroadcast(intent);
        registerLoginReceiver();
    }

    /**
     * Advances by the rows actually received rather than by pageSize, so a short page leaves the
     * next request at the true end.
     */
    private void increasePageStart(int count) {
        this.pageStart += count;
    }

}
