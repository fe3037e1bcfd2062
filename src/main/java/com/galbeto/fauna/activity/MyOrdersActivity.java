/*
 * Shows a paged list of orders filtered by the orderStatus extra. Pulling down reloads from the
 * first row, and reaching the end of the list loads the next page. Both paths call loadOrders,
 * which sends start, size and status to OrderApi.getOrderList. Its callback fills
 * OrderListAdapter, moves the static pageOffset forward by the number of rows received, and tells
 * the load-more footer whether more rows may follow. Failures and empty results appear in an error
 * panel whose button label decides what a click does. The showError and isLoadingMore flags carry
 * state from each request to its callback.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.OrderListAdapter;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.AppUtil;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 我的订单列表，支持上拉加载更多，下拉刷新
 */
public class MyOrdersActivity extends BaseActivity {

    /**
     * Row offset for the next request. It counts rows, not pages: after two full pages of 10 it is
     * 20. Because it is static, every instance shares it until onDestroy sets it back to 0.
     */
    static int pageOffset = 0;

    @InjectView(R.id.header_title)
    TextView headerTitle;
    @InjectView(R.id.header_left_text)
    TextView headLeftText;

    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @InjectView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @InjectView(R.id.progress_view)
    LinearLayout progressView;
    @InjectView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @InjectView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @InjectView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @InjectView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @InjectView(R.id.mProgressBar)
    LinearLayout mProgressBar;

    /**
     * Number of rows requested each time. A reply with exactly this many rows sets hasMore, and a
     * shorter reply ends paging.
     */
    int pageSize = 10;
    /**
     * Read by updateViewState to show or hide the error panel.
     */
    boolean showError = false;
    boolean hasMore = false;
    boolean isEmpty = true;
    /**
     * Tells the callback whether the current request came from the footer, so errors can be
     * reported there instead of in the panel.
     */
    boolean isLoadingMore = false;

    /**
     * Sent unchanged as PageParam.orderStatus with every request.
     */
    @Extra
    String orderStatus;

    @Extra
    String titleText;
    OrderListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_orders;
    }

    /**
     * Advances by the number of rows actually received, so a short last page leaves the offset at
     * the true row count.
     */
    private void advanceOffset(int step) {
        pageOffset += step;
    }

    private void resetOffset() {
        pageOffset = 0;
    }

    @Override
    protected void initViews() {
        headerTitle.setText(titleText);
        // setCompoundDrawables uses the drawable's own bounds, so the arrow is given a 20dp square
        // before it is attached.
        int px = AppUtil.dp2px(20.0F);
        Drawable top = getResources().getDrawable(R.drawable.fauna_common_arrow_back);
        top.setBounds(0, 0, px, px);
        headLeftText.setCompoundDrawables(top, null, null, null);
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshOrders();
            }

            @Override
            public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down only starts a refresh when the list cannot scroll any further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
        });
        loadMoreListViewContainer.useDefaultFooter();
        adapter = new OrderListAdapter(this);
        listView.setAdapter(adapter);
        //上拉加载监听
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Set before the request so that the callback sends errors to the footer. The
                // request starts at the current offset, for example 10 after one full first page.
                isLoadingMore = true;
                loadOrders(pageOffset, pageSize);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Bundle bundle = new Bundle();
                // The clicked position indexes the adapter's list directly. The detail screen
                // receives the order id and isBuyer=true, and its result codes come back to
                // onActivityResult.
                bundle.putLong("orderId", ((OrderStoreInfo) adapter.getList().get(position)).id);
                bundle.putBoolean("isBuyer", true);
                openActivity(OrderDetailActivity.class, bundle, 0);
            }
        });

        // The full-screen progress view stays visible until the first callback runs
        // updateViewState.
        progressView.setVisibility(View.VISIBLE);
        refreshOrders();
    }

    @OnClick({R.id.header_left_text,R.id.loading_error_btn,R.id.mProgressBar, R.id.progress_view})
    void OnClickListener(View v){
        // Only the back text and the error button have branches here. Clicks on the two progress
        // views reach this method and do nothing.
        switch (v.getId()){
            case R.id.header_left_text:
                goBack();
                break;
            case R.id.loading_error_btn:
                // 根据按钮当前文字决定操作
                if(getResources().getString(R.string.fauna_common_refresh).equals(loadingErrorBtn.getText().toString())){
                    refreshOrders();
                }
                if(getResources().getString(R.string.fauna_common_back).equals(loadingErrorBtn.getText().toString())){
                    // Result code 8 is set before leaving so the caller sees it. onActivityResult
                    // in this same class treats an incoming 8 by passing it on.
                    setResult(8);
                    goBack();
                }
                if(getResources().getString(R.string.fauna_common_reload).equals(loadingErrorBtn.getText().toString())){
                    refreshOrders();
                }
                break;

        }
    }

    /**
     * Runs at the end of every callback. It hides the initial progress view and then shows or
     * hides the error panel according to showError.
     */
    final void updateViewState() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (showError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void reload() {
        refreshOrders();
    }

    @Override
    protected void onBack() {
        finish();
    }

    /**
     * 加载,刷新
     */
    public void refreshOrders() {
        // Clearing the flag here means a failed refresh that follows a load-more is reported in
        // the panel or a toast, not in the footer.
        isLoadingMore = false;
        resetOffset();
        loadOrders(pageOffset, pageSize);
    }

    /**
     * The parameters are final because the callback reads start and size after the call returns.
     */
    public void loadOrders(final int start,final int size) {
        PageParam pageParam = new PageParam();
        pageParam.pageSize = size;
        pageParam.start = start;
        pageParam.orderStatus = orderStatus;

        Net.getApi(OrderApi.class).getOrderList(pageParam, new Callback<Result<List<OrderStoreInfo>>>() {
            @Override
            public void failure(RetrofitError error) {
                // Ends any pull-to-refresh animation, whichever way the request went.
                ptrFrameLayout.refreshComplete();
                // A failed load-more goes to the footer. A failure with an empty list fills the
                // error panel. With rows already shown, only a toast appears and the panel is
                // hidden.
                if(isLoadingMore){
                    loadMoreListViewContainer.loadMoreError(0,getResources().getString(R.string.fauna_common_network_fail));
                }else
                if(adapter.getList().size() == 0){
                    showError = true;
                    loadingErrorMsgText.setText(getResources().getString(R.string.fauna_common_network_fail));
                    loadingErrorImg.setImageResource(R.drawable.order_null);
                }else {
                    showError = false;
                    AppUtil.showShortMessage(mContext, getResources().getString(R.string.fauna_common_network_fail));
                }
                updateViewState();
            }

            @Override
            public void success(Result<List<OrderStoreInfo>> mResult, Response response) {
                ptrFrameLayout.refreshComplete();
                if(mResult.success){

                        // An empty first page shows the empty state and clears the list. The
                        // button gets the back label, so a click leaves the screen rather than
                        // retrying.
                        if(start == 0  && mResult.data.size() == 0){
                            showError = true;
                            loadingErrorImg.setImageResource(R.drawable.comment_null);
                            loadingErrorMsgText.setText(getResources().getString(R.string.fauna_common_shop_order_null));
                            loadingErrorBtn.setText(getResources().getString(R.string.fauna_common_back));
                            adapter.getList().clear();
                            adapter.notifyDataSetChanged();
                        }else{
                            showError = false;
                            if(mResult.data == null || mResult.data.size() <= 0){
                                isEmpty = true;
                            }else {
                                isEmpty = false;
                            }
                            // With size 10, a reply of 10 rows sets hasMore, while a reply of 7
                            // clears it and the footer stops asking for more.
                            if(mResult.data != null && mResult.data.size() == size){
                                hasMore = true;
                            }else {
                                hasMore = false;
                            }
                            // A first page replaces the list contents, and later pages append to
                            // them.
                            if(start == 0 &&  adapter.getList() !=null ){
                                adapter.getList().clear();
                            }
                            adapter.getList().addAll(mResult.data);
                            adapter.notifyDataSetChanged();
                            advanceOffset(mResult.data.size());
                            loadMoreListViewContainer.loadMoreFinish(isEmpty, hasMore);
                    }
                }else {
                    // Uses the same routing as a network failure, but shows the server's errorMsg.
                    // When the panel is used, it sets the refresh label so the button retries.
                    if(isLoadingMore){
                        loadMoreListViewContainer.loadMoreError(0,mResult.errorMsg);
                    }else
                    if(adapter.getList().size() == 0){
                        showError = true;
                        loadingErrorMsgText.setText(mResult.errorMsg);
                        loadingErrorImg.setImageResource(R.drawable.empty_box);
                        loadingErrorBtn.setText(getResources().getString(R.string.fauna_common_refresh));
                    }else {
                        showError = false;
                        AppUtil.showShortMessage(mContext, mResult.errorMsg);
                    }
                }
                updateViewState();
            }
        });
    }

    /**
     * 隐藏Loading的进度框
     */
    public void hideMoreProgress() {
        // Hides mProgressBar only if it is currently visible.
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 根据子页面返回的结果码处理
        if(resultCode == 9){
            refreshOrders();
        }else  if(resultCode == 13){
            goBack();
        }else if(resultCode == 7){
            finish();
        }else if(resultCode == 8){
            setResult(8,null);
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // Resets the shared static offset so that the next instance starts from row 0.
        pageOffset = 0;
        super.onDestroy();
    }
}
