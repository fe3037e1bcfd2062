/*
 * Shows a paged list of a shop's orders with pull-to-refresh, load-more paging and a full-screen
 * error panel. initViews wires the list, the refresh handler and the load-more handler, then loads
 * the first page. Every load goes through loadOrders, which sends a query and hands the reply to
 * OrderListCallback. The callback fills or clears the adapter, advances the static startOffset by
 * the rows received, and chooses between the list, the error panel, the load-more footer and a
 * short message. The flags isLoadingMore, isEmptyPage, isFullPage and showErrorView carry state
 * from each request to its callback and to the footer.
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
import com.galbeto.fauna.adapter.ShopOrderListAdapter;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ReturnOrderListParam;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShopOrderListActivity extends BaseActivity {

    @InjectView(R.id.head_title)
    TextView headerTitle;

    @InjectView(R.id.head_left_text)
    TextView headLeftText;

    /**
     * titleText becomes the header text, and isClosed is copied unchanged into every query;
     * statuses is handled in loadOrders.
     */
    @Extra
    String statuses;

    @Extra
    String titleText;

    @Extra
    Boolean isClosed;

    @InjectView(R.id.listView)
    ListView listView;
    /**
     * Holds the rows shown; the callback clears and appends to its getData() list, and the item
     * click listener indexes that list by position.
     */
    ShopOrderListAdapter adapter;

    @InjectView(R.id.ptr_layout)
    PtrClassicFrameLayout ptrFrameLayout;

    @InjectView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;

    @InjectView(R.id.progress_view)
    LinearLayout progressView;

    @InjectView(R.id.loadingErrorView)
    LinearLayout loadingErrorView;
    @InjectView(R.id.loadingErrorImg)
    ImageView loadingErrorImg;
    @InjectView(R.id.loadingErrorMsgText)
    TextView loadingErrorMsgText;
    @InjectView(R.id.loadingErrorBtn)
    Button loadingErrorBtn;

    @InjectView(R.id.m_progress_bar)
    LinearLayout mProgressBar;

    /**
     * Offset of the next page, equal to the number of rows received since the last reset. Because
     * it is static it is shared by every instance, and it keeps its value until loadFirstPage or
     * onDestroy sets it back to 0. The callback compares its own start with this value to drop
     * stale pages.
     */
    static int startOffset = 0;
    /**
     * Rows asked for per request; a reply with exactly this many rows sets isFullPage.
     */
    int pageSize = 10;
    /**
     * Set by the callback and read by updateLoadingViews to show or hide the error panel.
     */
    boolean showErrorView = false;

    /**
     * Both flags are recomputed from each successful reply that is not an empty first page, then
     * passed to loadMoreFinish.
     */
    boolean isFullPage = false;
    boolean isEmptyPage = true;
    /**
     * True after a load-more request and false after loadFirstPage; it decides whether a failure
     * goes to the footer or to the panel or a short message.
     */
    boolean isLoadingMore = false;

    /**
     * Example: after a first page of 10 rows the offset becomes 10, so the next load-more asks
     * from row 10.
     */
    void advanceOffset(int size) {
        startOffset += size;
    }

    private void resetOffset() {
        startOffset = 0;
    }

    /**
     * Runs at the end of every callback: it hides the initial progressView the first time a reply
     * arrives, then shows the error panel only while showErrorView is set.
     */
    final void updateLoadingViews() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (showErrorView) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * A loadingErrorBtn click acts on the label the callback last set on the button, compared with
     * string resources: two labels go back and one reloads the first page. Any other id falls
     * through with no action.
     */
    @OnClick({R.id.head_left_text, R.id.loadingErrorBtn, R.id.m_progress_bar, R.id.progress_view})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.head_left_text:
                goBack();
                break;
            case R.id.loadingErrorBtn:
                if (getResources().getString(2131099703).equals(loadingErrorBtn.getText().toString())) {
                    goBack();
                }
                if (getResources().getString(2131099761).equals(loadingErrorBtn.getText().toString())) {
                    loadFirstPage();
                }
                if (getResources().getString(2131099717).equals(loadingErrorBtn.getText().toString())) {
                    goBack();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return 2130903165;
    }

    /**
     * The callback keeps start and pageSize so that, on arrival, the reply can be checked against
     * the current offset and the page size.
     */
    public void loadOrders(final int start, final int pageSize) {
        ReturnOrderListParam param = new ReturnOrderListParam();
        param.pageSize = pageSize;
        param.start = start;
        param.isClosed = isClosed;
        // A non-null statuses is sent as a one-element status list; when it is null the filter is
        // left unset.
        if (statuses != null) {
            List<String> statusList = new ArrayList<String>();
            statusList.add(statuses);
            param.statuses = statusList;
        }
        Net.getApi(StoreApi.class).queryStoreOrderList(param, new OrderListCallback(this, start, pageSize));
    }

    @Override
    protected void initViews() {
        // The header icon is scaled to a 20 dp square; setCompoundDrawables draws a drawable only
        // once its bounds are set, so setBounds must come first.
        headerTitle.setText(titleText);
        int imageSize = AppUtil.dp2px(20);
        Drawable drawable = getResources().getDrawable(2130837625);
        drawable.setBounds(0, 0, imageSize, imageSize);

        headLeftText.setCompoundDrawables(drawable, null, null, null);

        // The refresh header takes 1000 ms to close, and a pull reloads from row 0 through
        // PullRefreshHandler.
        ptrFrameLayout.setDurationToCloseHeader(1000);
        ptrFrameLayout.setPtrHandler(new PullRefreshHandler(this));

        loadMoreListViewContainer.useDefaultFooter();
        // The adapter is attached before the first load so that the callback has a list to fill.
        adapter = new ShopOrderListAdapter(this);
        listView.setAdapter(adapter);
        loadMoreListViewContainer.setLoadMoreHandler(new PageLoadMoreHandler(this));
        listView.setOnItemClickListener(new OrderItemClickListener(this));

        // The progress panel is shown only for this first load; updateLoadingViews hides it when
        // the first reply or failure arrives.
        progressView.setVisibility(View.VISIBLE);
        loadFirstPage();
    }

    @Override
    protected void refreshList() {
        loadFirstPage();
    }

    @Override
    protected void onRetry() {
        goBack();
    }

    /**
     * Clears isLoadingMore and the offset before loading from row 0. Failures then go to the panel
     * or a message, and a reply to an earlier load-more no longer matches startOffset, so the
     * callback drops it.
     */
    public void loadFirstPage() {
        isLoadingMore = false;
        resetOffset();
        loadOrders(startOffset, pageSize);
    }

    /**
     * 隐藏loading
     */
    public void hideProgress() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 发送 shop_management_action 广播
     */
    public void sendShopManagementBroadcast() {
        Intent intent = new Intent();
        intent.setAction("shop_management_action");
        sendBroadcast(intent);
    }

    /**
     * Result code 9 reloads, 13 goes back, 7 closes, and 8 closes while passing 8 on to the
     * caller; any other code does nothing further.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 9) {
            loadFirstPage();
        } else if (resultCode == 13) {
            goBack();
        } else if (resultCode == 7) {
            finish();
        } else if (resultCode == 8) {
            setResult(8, null);
            finish();
        }
    }

    /**
     * The static offset is cleared here so that the next instance starts from row 0.
     */
    @Override
    public void onDestroy() {
        startOffset = 0;
        super.onDestroy();
    }

    /**
     * checkCanRefresh passes activity.listView in place of the content view it is given.
     */
    static class PullRefreshHandler implements PtrHandler {
        final ShopOrderListActivity activity;

        PullRefreshHandler(ShopOrderListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            activity.loadFirstPage();
        }

        @Override
        public boolean checkCanRefresh(PtrFrameLayout frame, View content, View header) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
        }
    }

    /**
     * Sets isLoadingMore before the request so that a failure is reported in the footer, then asks
     * for the next page from the shared offset.
     */
    static class PageLoadMoreHandler implements LoadMoreHandler {
        final ShopOrderListActivity activity;

        PageLoadMoreHandler(ShopOrderListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoadMore(LoadMoreContainer container) {
            activity.isLoadingMore = true;
            activity.loadOrders(ShopOrderListActivity.startOffset, activity.pageSize);
        }
    }

    /**
     * position indexes adapter.getData() directly. The detail screen is opened with request code
     * 0, and its result comes back through onActivityResult.
     */
    static class OrderItemClickListener implements AdapterView.OnItemClickListener {
        final ShopOrderListActivity activity;

        OrderItemClickListener(ShopOrderListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Bundle bundle = new Bundle();
            bundle.putLong("orderId", ((OrderStoreInfo) activity.adapter.getData().get(position)).id);
            bundle.putBoolean("isBuyer", false);
            activity.pushViewForResult(OrderDetailActivity.class, bundle, 0);
        }
    }

    /**
     * Stores the start and size of the request it answers, so a reply can be matched to its page.
     */
    static class OrderListCallback implements Callback {
        final ShopOrderListActivity activity;
        final int start;
        final int pageSize;

        OrderListCallback(ShopOrderListActivity activity, final int start, final int pageSize) {
            this.activity = activity;
            this.start = start;
            this.pageSize = pageSize;
        }

        public void handleResult(Result<List<OrderStoreInfo>> result, Response response) {
            // A page asked for before the list started again (a load-more answered after a
            // refresh) no longer follows the rows shown, so it is dropped.
            if (start != ShopOrderListActivity.startOffset) {
                return;
            }
            // The refresh header is closed on every successful reply that passes the stale check,
            // whether the rows are kept or not.
            if (result.success) {
                activity.ptrFrameLayout.refreshComplete();
                // An empty first page clears the list and shows the panel with a button label that
                // makes OnClickListener go back.
                if (start == 0 && result.data.size() == 0) {
                    activity.showErrorView = true;
                    activity.loadingErrorImg.setImageResource(2130837668);
                    activity.loadingErrorMsgText.setText(activity.getResources().getString(2131099824));
                    activity.loadingErrorBtn.setText(activity.getResources().getString(2131099703));
                    activity.adapter.getData().clear();
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.showErrorView = false;
                    if (result.data != null && result.data.size() > 0) {
                        activity.isEmptyPage = false;
                    } else {
                        activity.isEmptyPage = true;
                    }
                    // Example: with pageSize 10, a reply of 10 rows sets isFullPage and a reply of
                    // 7 rows clears it.
                    if (result.data != null && result.data.size() == pageSize) {
                        activity.isFullPage = true;
                    } else {
                        activity.isFullPage = false;
                    }
                    // Only a first page replaces the rows; later pages are appended to them.
                    if (start == 0 && activity.adapter.getData() != null) {
                        activity.adapter.getData().clear();
                    }
                    activity.adapter.getData().addAll(result.data);
                    activity.adapter.notifyDataSetChanged();
                    // The offset grows by the rows actually received, so with an offset of 10, a
                    // reply of 7 rows moves it to 17.
                    activity.advanceOffset(result.data.size());
                    activity.loadMoreListViewContainer.loadMoreFinish(activity.isEmptyPage, activity.isFullPage);
                }
            } else {
                // An unsuccessful reply is shown in the footer during a load-more, as the full
                // panel when the list is empty, and otherwise as a short message over the rows
                // already shown.
                if (activity.isLoadingMore) {
                    activity.loadMoreListViewContainer.loadMoreError(0, result.errorMsg);
                } else if (activity.adapter.getData().size() == 0) {
                    activity.showErrorView = true;
                    activity.loadingErrorMsgText.setText(result.errorMsg);
                    activity.loadingErrorImg.setImageResource(2130837651);
                    // This label sends a later button tap to goBack through OnClickListener.
                    activity.loadingErrorBtn.setText(activity.getResources().getString(2131099717));
                } else {
                    activity.showErrorView = false;
                    AppUtil.showShortMessage(activity.context, result.errorMsg);
                }
            }
            activity.updateLoadingViews();
        }

        /**
         * Uses the same three-way split as an unsuccessful reply but with one fixed message.
         * Unlike success, it does not compare start with the current offset.
         */
        @Override
        public void failure(RetrofitError error) {
            activity.ptrFrameLayout.refreshComplete();
            if (activity.isLoadingMore) {
                activity.loadMoreListViewContainer.loadMoreError(0, activity.getResources().getString(2131099783));
            } else if (activity.adapter.getData().size() == 0) {
                activity.showErrorView = true;
                activity.loadingErrorMsgText.setText(activity.getResources().getString(2131099783));
                activity.loadingErrorImg.setImageResource(2130837667);
            } else {
                activity.showErrorView = false;
                AppUtil.showShortMessage(activity.context, activity.getResources().getString(2131099783));
            }
            activity.updateLoadingViews();
        }

        /**
         * Retrofit's raw Callback delivers the body as Object, so it is cast to the result-of-list
         * type without a check before handleResult reads it.
         */
        @Override
        public void success(Object result, Response response) {
            handleResult((Result<List<OrderStoreInfo>>) result, response);
        }
    }
}
