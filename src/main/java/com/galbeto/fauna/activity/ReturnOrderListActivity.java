/*
 * Shows a paged list of return orders, fetched from the order API when isBuyer is true and from
 * the store API otherwise, with pull-to-refresh and load-more. refresh resets pageOffset to 0 and
 * calls loadPage, while a load-more requests from the current pageOffset. Each request gets a
 * callback that remembers requestSeq, which loadPage raises for every first-page request, so
 * replies from before a newer refresh are dropped. Non-stale replies fill or replace the adapter's
 * items, advance pageOffset and set the footer, or report errors in the footer, the error panel or
 * a toast depending on loadingMore and whether rows are already shown. The extras and injected
 * views must be set before initViews, which starts the first load.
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
import com.galbeto.fauna.adapter.ReturnOrderListAdapter;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ReturnOrderListInfo;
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

public class ReturnOrderListActivity extends BaseActivity {

    @InjectView(R.id.listView)
    ListView listView;
    @InjectView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @InjectView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;
    @InjectView(R.id.header_title)
    TextView headerTitle;
    @InjectView(R.id.head_left_text)
    TextView headLeftText;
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
    @InjectView(R.id.progress_bar)
    LinearLayout mProgressBar;

    ReturnOrderListAdapter adapter;

    @Extra
    String statuses;
    @Extra
    Boolean isBuyer;
    @Extra
    String titleText;

    /**
     * A reply counts as having more rows only when it holds exactly this many; for example 10 rows
     * sets hasMore, 7 clears it.
     */
    int pageSize = 10;
    /**
     * Per instance, so each screen keeps its own offset. refresh() and onDestroy() set it back
     * to 0.
     */
    int pageOffset = 0;
    /**
     * Raised by each first-page request, so replies to requests made before a refresh are ignored.
     */
    int requestSeq = 0;

    /**
     * Called with the number of rows a reply added, so the offset follows rows received: two full
     * pages give 20, and a third reply of 4 rows gives 24.
     */
    void advanceOffset(int advancd) {
        pageOffset += advancd;
    }

    private void resetOffset() {
        pageOffset = 0;
    }

    /**
     * Set by the callbacks and read by refreshLoadingViews to show or hide loadingErrorView; it is
     * set true only when the list has no rows to show.
     */
    boolean hasLoadError = false;

    /**
     * Each request gets a new callback, which captures requestSeq when it is built, so loadPage
     * must raise requestSeq before calling this.
     */
    private void requestOrders(ReturnOrderListParam param){
        Net.getApi(OrderApi.class).returnOrderList(param, new BuyerReturnOrdersCallback(this));
    }

    private void requestStoreOrders(ReturnOrderListParam param){
        Net.getApi(StoreApi.class).returnOrderList(param, new StoreReturnOrdersCallback(this));
    }

    /**
     * hasMore and isEmpty are passed to loadMoreFinish after each successful page.
     */
    boolean hasMore = false;
    boolean isEmpty = true;
    /**
     * True from a load-more start until the next refresh; the callbacks use it to report errors in
     * the footer instead of the error panel or a toast.
     */
    boolean loadingMore = false;

    /**
     * Called at the end of every non-stale reply: hides the initial progressView once any reply
     * arrives, then shows loadingErrorView only while hasLoadError is set.
     */
    final void refreshLoadingViews() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (hasLoadError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this screen; it must hold every view the injector requires.
        return 2130903165;
    }

    @Override
    protected void initViews() {
        headerTitle.setText(titleText);
        // The drawable is given a 20dp square bound because setCompoundDrawables draws nothing for
        // a drawable without bounds.
        int dpSize = AppUtil.dp2px(20.0F);
        Drawable drawable = getResources().getDrawable(2130837625);
        drawable.setBounds(0, 0, dpSize, dpSize);
        headLeftText.setCompoundDrawables(drawable, null, null, null);
        ptrFrameLayout.setLoadingMinTime(1000);
        // A pull that starts a refresh goes through PullRefreshHandler, which restarts from offset
        // 0.
        ptrFrameLayout.setPtrHandler(new PullRefreshHandler(this));
        loadMoreListViewContainer.useDefaultFooter();
        // isBuyer is unboxed in loadPage and in the item click listener, so this extra must be
        // non-null.
        adapter = new ReturnOrderListAdapter(ReturnOrderListActivity.this, isBuyer);
        listView.setAdapter(adapter);
        // Reaching the end of the list calls PageLoadMoreHandler, which continues from pageOffset.
        loadMoreListViewContainer.setLoadMoreHandler(new PageLoadMoreHandler(this));

        listView.setOnItemClickListener(new ReturnOrderItemClickListener(this));

        // The progress view stays up until the first reply reaches refreshLoadingViews.
        progressView.setVisibility(View.VISIBLE);
        refresh();
    }

    /**
     * The parameters shadow the fields, so the request uses the values passed in; the shown
     * callers pass the fields.
     */
    public void loadPage(int pageOffset, int pageSize){
        ReturnOrderListParam param = new ReturnOrderListParam();
        param.pageSize = pageSize;
        param.start = pageOffset;
        if (pageOffset == 0) {
            // Only first-page requests raise the counter, and they do it before the callback is
            // built, so the new callback carries the new value and any reply still pending from an
            // older request no longer matches.
            requestSeq++;
        }
        // The single status extra is sent as a one-item list; when it is absent, statuses is left
        // unset on the request.
        if(statuses != null){
            List<String> statuses = new ArrayList<>();
            statuses.add(this.statuses);
            param.statuses = statuses;
        }

        // Buyer and store lists use separate APIs and separate callbacks, which differ only in
        // their empty-page text and button label.
        if (isBuyer) {
            requestOrders(param);
        } else {
            requestStoreOrders(param);
        }
    }

    /**
     * The back text closes the screen. Clicks on progress_bar and progress_view reach this method
     * but match no case, so they do nothing.
     */
    @OnClick({R.id.head_left_text, R.id.loading_error_btn, R.id.progress_bar, R.id.progress_view})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.head_left_text:
                closePage();
                break;
            case R.id.loading_error_btn:
                // The error button's action depends on the label last set on it, and each check
                // below compares against the same current label: a buyer's empty page labels it so
                // a tap sets result 8 and closes, a store's empty page so a tap just closes, and
                // an error reply with no rows so the last check closes; a label equal to the third
                // string refreshes instead.
                if (isBuyer) {
                    if (getResources().getString(2131099751).equals(loadingErrorBtn.getText().toString())) {
                        setResult(8);
                        closePage();
                    }
                } else {
                    if (getResources().getString(2131099703).equals(loadingErrorBtn.getText().toString())) {
                        closePage();
                    }
                }
                if (getResources().getString(2131099761).equals(loadingErrorBtn.getText().toString())) {
                    refresh();
                }
                if (getResources().getString(2131099717).equals(loadingErrorBtn.getText().toString())) {
                    closePage();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onReload() {
        refresh();
    }

    @Override
    protected void onBack() {
        closePage();
    }

    /**
     * Clearing loadingMore sends errors back to the panel or toast, and resetting the offset makes
     * loadPage treat this as a first-page request, so older pending replies are ignored.
     */
    public void refresh() {
        loadingMore = false;
        resetOffset();
        loadPage(pageOffset, pageSize);
    }

    /**
     * Hides mProgressBar only when it has been injected and is visible.
     */
    public void hideProgress() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a broadcast with action shop_management_action to any receiver registered for that
     * action.
     */
    public void notifyShopManagement(){
        Intent intent = new Intent();
        intent.setAction("shop_management_action");
        sendBroadcast(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Resets this screen's offset to row 0.
        pageOffset = 0;
        super.onDestroy();
    }

    static class PullRefreshHandler implements PtrHandler {
        final ReturnOrderListActivity activity;

        PullRefreshHandler(ReturnOrderListActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
        {
            // Checks the screen's listView rather than the content view passed in, so a pull
            // starts a refresh only when the list itself can be pulled down.
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.listView, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame)
        {
            // Restarts from offset 0 and raises requestSeq, so replies to earlier requests are
            // dropped.
            this.activity.refresh();
        }
    }

    /**
     * Marks the request as a follow-up page so that errors go to the footer. It requests from the
     * screen's current offset.
     */
    static class PageLoadMoreHandler implements LoadMoreHandler {
        final ReturnOrderListActivity activity;

        PageLoadMoreHandler(ReturnOrderListActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onLoadMore(LoadMoreContainer container)
        {
            // Set before loadPage so a failed reply goes to the footer. While pageOffset is above
            // 0, requestSeq is left as is and the reply is kept; at 0 this counts as a first-page
            // request and raises requestSeq.
            this.activity.loadingMore = true;
            this.activity.loadPage(this.activity.pageOffset, this.activity.pageSize);
        }
    }

    static class ReturnOrderItemClickListener implements AdapterView.OnItemClickListener {
        final ReturnOrderListActivity activity;

        ReturnOrderItemClickListener(ReturnOrderListActivity activity)
        {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            Bundle bundle = new Bundle();
            // position indexes the adapter's items directly; the detail screen receives the order
            // id and the same isBuyer value.
            bundle.putLong("orderId", ((ReturnOrderListInfo)this.activity.adapter.getItems().get(position)).id);
            bundle.putBoolean("isBuyer", this.activity.isBuyer.booleanValue());
            this.activity.openActivity(ReturnOrderDetailActivity.class, bundle);
        }
    }

    /**
     * Handles replies to the buyer request; a reply is applied only if seq still equals the
     * activity's current requestSeq.
     */
    static class BuyerReturnOrdersCallback implements Callback<Result<List<ReturnOrderListInfo>>> {
        final ReturnOrderListActivity activity;
        final int seq;

        BuyerReturnOrdersCallback(ReturnOrderListActivity activity)
        {
            this.activity = activity;
            // Captured once; a later first-page request raises requestSeq and turns this
            // callback's replies into no-ops.
            this.seq = activity.requestSeq;
        }

        @Override
        public void failure(RetrofitError error)
        {
            if (this.seq != this.activity.requestSeq) {
                return;
            }
            // Ends the pull indicator for any reply that is not stale.
            this.activity.ptrFrameLayout.refreshComplete();
            // Transport failure: a footer error while loading more, the full error panel when no
            // rows are shown, otherwise the rows stay and a toast is shown.
            if (this.activity.loadingMore) {
                this.activity.loadMoreListViewContainer.loadMoreError(0, this.activity.getResources().getString(2131099783));
            }
            else if (this.activity.adapter.getItems().size() == 0)
            {
                this.activity.hasLoadError = true;
                this.activity.loadingErrorMsgText.setText(this.activity.getResources().getString(2131099783));
                this.activity.loadingErrorImg.setImageResource(2130837667);
            }
            else
            {
                this.activity.hasLoadError = false;
                AppUtil.showShortMessage(this.activity.context, this.activity.getResources().getString(2131099783));
            }
            // Runs for every non-stale failure so the initial progress view is hidden and the
            // panel matches hasLoadError.
            this.activity.refreshLoadingViews();
        }

        public void handleResult(Result<List<ReturnOrderListInfo>> result, Response response)
        {
            if (this.seq != this.activity.requestSeq) {
                return;
            }
            this.activity.ptrFrameLayout.refreshComplete();
            // On an empty first page the empty panel appears with the buyer's button label and the
            // rows are cleared; pageOffset stays 0 and loadMoreFinish is not called.
            if (result.success) {
                //请求首页，无数据返回时，显示空数据
                if ((this.activity.pageOffset == 0) && (result.data.size() == 0))
                {
                    this.activity.hasLoadError = true;
                    this.activity.loadingErrorImg.setImageResource(2130837668);
                    this.activity.loadingErrorMsgText.setText(this.activity.getResources().getString(2131099779));
                    this.activity.loadingErrorBtn.setText(this.activity.getResources().getString(2131099751));
                    this.activity.adapter.getItems().clear();
                    this.activity.adapter.notifyDataSetChanged();
                }
                else
                {
                    this.activity.hasLoadError = false;
                    if (result.data != null && result.data.size() > 0) {
                        this.activity.isEmpty = false;
                    } else {
                        this.activity.isEmpty = true;
                    }
                    if (result.data != null && result.data.size() == this.activity.pageSize) {
                        this.activity.hasMore = true;
                    } else {
                        this.activity.hasMore = false;
                    }
                    // Must run before advanceOffset: on a first page the rows are replaced, on
                    // later pages they are appended. For example, offset 0 with 10 rows clears,
                    // adds 10, moves the offset to 10 and sets hasMore; a next page of 4 rows
                    // appends, moves it to 14 and clears hasMore.
                    if ((this.activity.pageOffset == 0) && (this.activity.adapter.getItems() != null)) {
                        this.activity.adapter.getItems().clear();
                    }
                    this.activity.adapter.getItems().addAll(result.data);
                    this.activity.adapter.notifyDataSetChanged();
                    // Advances by the rows actually received, which the next load-more sends as
                    // its start.
                    this.activity.advanceOffset(result.data.size());
                    this.activity.loadMoreListViewContainer.loadMoreFinish(this.activity.isEmpty, this.activity.hasMore);
                }
            }
            else if (this.activity.loadingMore) {
                this.activity.loadMoreListViewContainer.loadMoreError(0, result.errorMsg);
            }
            else if (this.activity.adapter.getItems().size() == 0)
            {
                this.activity.hasLoadError = true;
                this.activity.loadingErrorMsgText.setText(result.errorMsg);
                this.activity.loadingErrorImg.setImageResource(2130837651);
                this.activity.loadingErrorBtn.setText(this.activity.getResources().getString(2131099717));
            }
            else
            {
                this.activity.hasLoadError = false;
                AppUtil.showShortMessage(this.activity.context, result.errorMsg);
            }
            this.activity.refreshLoadingViews();
        }

        @Override
        public void success(Result<List<ReturnOrderListInfo>> result, Response response)
        {
            handleResult(result, response);
        }
    }

    /**
     * Same flow as BuyerReturnOrdersCallback for the store API. Only the empty-page message and
     * button label differ, and the store label makes the button close the screen without setting a
     * result.
     */
    static class StoreReturnOrdersCallback implements Callback<Result<List<ReturnOrderListInfo>>> {
        final ReturnOrderListActivity activity;
        final int seq;

        StoreReturnOrdersCallback(ReturnOrderListActivity activity)
        {
            this.activity = activity;
            // Captured once, like the buyer callback, so a later first-page request makes this
            // callback's replies no-ops.
            this.seq = activity.requestSeq;
        }

        @Override
        public void failure(RetrofitError error)
        {
            if (this.seq != this.activity.requestSeq) {
                return;
            }
            this.activity.ptrFrameLayout.refreshComplete();
            // Transport failure goes to the footer, the error panel or a toast in the same way as
            // for buyers.
            if (this.activity.loadingMore) {
                this.activity.loadMoreListViewContainer.loadMoreError(0, this.activity.getResources().getString(2131099783));
            }
            else if (this.activity.adapter.getItems().size() == 0)
            {
                this.activity.hasLoadError = true;
                this.activity.loadingErrorMsgText.setText(this.activity.getResources().getString(2131099783));
                this.activity.loadingErrorImg.setImageResource(2130837667);
            }
            else
            {
                this.activity.hasLoadError = false;
                AppUtil.showShortMessage(this.activity.context, this.activity.getResources().getString(2131099783));
            }
            this.activity.refreshLoadingViews();
        }

        public void handleResult(Result<List<ReturnOrderListInfo>> result, Response response)
        {
            if (this.seq != this.activity.requestSeq) {
                return;
            }
            this.activity.ptrFrameLayout.refreshComplete();
            if (result.success) {
                //请求首页，无数据返回时，显示空数据
                if ((this.activity.pageOffset == 0) && (result.data.size() == 0))
                {
                    this.activity.hasLoadError = true;
                    this.activity.loadingErrorImg.setImageResource(2130837668);
                    this.activity.loadingErrorMsgText.setText(this.activity.getResources().getString(2131099824));
                    this.activity.loadingErrorBtn.setText(this.activity.getResources().getString(2131099703));
                    this.activity.adapter.getItems().clear();
                    this.activity.adapter.notifyDataSetChanged();
                }
                else
                {
                    this.activity.hasLoadError = false;
                    if (result.data != null && result.data.size() > 0) {
                        this.activity.isEmpty = false;
                    } else {
                        this.activity.isEmpty = true;
                    }
                    if (result.data != null && result.data.size() == this.activity.pageSize) {
                        this.activity.hasMore = true;
                    } else {
                        this.activity.hasMore = false;
                    }
                    // Checked before advanceOffset, so a first page replaces the rows and later
                    // pages append to them.
                    if ((this.activity.pageOffset == 0) && (this.activity.adapter.getItems() != null)) {
                        this.activity.adapter.getItems().clear();
                    }
                    this.activity.adapter.getItems().addAll(result.data);
                    this.activity.adapter.notifyDataSetChanged();
                    this.activity.advanceOffset(result.data.size());
                    this.activity.loadMoreListViewContainer.loadMoreFinish(this.activity.isEmpty, this.activity.hasMore);
                }
            }
            else if (this.activity.loadingMore) {
                // A server failure during load-more is shown in the footer with the server's
                // message, leaving the rows in place.
                this.activity.loadMoreListViewContainer.loadMoreError(0, result.errorMsg);
            }
            else if (this.activity.adapter.getItems().size() == 0)
            {
                this.activity.hasLoadError = true;
                this.activity.loadingErrorMsgText.setText(result.errorMsg);
                this.activity.loadingErrorImg.setImageResource(2130837651);
                this.activity.loadingErrorBtn.setText(this.activity.getResources().getString(2131099717));
            }
            else
            {
                this.activity.hasLoadError = false;
                AppUtil.showShortMessage(this.activity.context, result.errorMsg);
            }
            this.activity.refreshLoadingViews();
        }

        @Override
        public void success(Result<List<ReturnOrderListInfo>> result, Response response)
        {
            handleResult(result, response);
        }
    }
}
