/*
 * Shows a paged list of the user's own supply entries or, when isSupply is false, its quotation
 * replies, split into a valid tab and a history tab. Every load goes through requestTradeList,
 * which fills queryParam with the current offset, page size and validStatus and picks
 * queryUserSupplyList or queryUserReplyList by isSupply. Pull-to-refresh, tab switches, the retry
 * button, login success and the refresh broadcast all restart from offset 0, while the load-more
 * footer continues from the current offset. Each response or network error updates the adapter,
 * the paging flags and the error view, then initLoginFilter hides the progress views and shows or
 * hides the error view according to hasLoadError.
 */
package com.galbeto.fauna.activity.trade;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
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
import com.galbeto.fauna.adapter.StoreSupplyListAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.WholeSaleApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PurchaseOrderDetailInfo;
import com.galbeto.fauna.api.entity.QueryTradeListParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SupplyDetailInfo;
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
 * 我的供应 / 我的报价单列表
 */

public class StoreSupplyListActivity extends BaseActivity {


    /**
     * Tab labels: the selected one is coloured red_1 and the other black_2, and onFirstFocus sets
     * their texts by isSupply.
     */
    @BindView(R.id.valid_order_list) TextView validOrderList;
    @BindView(R.id.invalid_order_list) TextView invalidOrderList;

    /**
     * Chooses the data set for the whole screen: true loads supply entries into the adapter's
     * supply list, false loads replies into its purchase-order list, and every size check and
     * click handler branches on it.
     */
    @Extra boolean isSupply;//false为我的报价

    @BindView(R.id.listView) ListView listView;
    /**
     * Replaced by a new instance on each tab switch, so the previous tab's rows are dropped rather
     * than cleared.
     */
    private StoreSupplyListAdapter adapter;
    @BindView(R.id.ptr_frame_layout) PtrClassicFrameLayout ptrFrameLayout;//下拉刷新


    /**
     * 上拉加载更多
     */
    @BindView(R.id.load_more_list_container) LoadMoreListViewContainer loadMoreListViewContainer;

    /**
     * 加载中
     */
    @BindView(R.id.progress_layout) LinearLayout progressView;
    @BindView(R.id.progress) LinearLayout progressBar;

    /**
     * 加载失败
     */
    private boolean hasLoadError = false;
    /**
     * True only when the last page came back full, for example 10 rows for pageSize 10; passed
     * with noData to loadMoreFinish.
     */
    private boolean hasMoreData = false;//是否还有更多数据
    private boolean noData = true;
    /**
     * Marks a footer-triggered load so the error handlers report in the footer instead of the
     * full-screen error view; registerLoginReceiver clears it for every fresh load.
     */
    private boolean loadingMore = false;//上拉加载更多
    /**
     * Start index of the next page: reset to 0 for every fresh load and advanced by each non-empty
     * page's row count in addOffset.
     */
    private int offset = 0;
    private int pageSize = 10;
    /**
     * Reused for every request; requestTradeList overwrites start, pageSize and validStatus before
     * each call.
     */
    private QueryTradeListParam queryParam = new QueryTradeListParam();
    private int validStatus = 1;// 0无效供应单 1有效供应单
    @BindView(R.id.loading_error_view) LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg) TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_img) ImageView loadingErrorImg;
    @BindView(R.id.loading_error_btn) Button loadingErrorBtn;
    @Override
    protected String getPageName() {
        return null;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.shop_supply_list_activity;
    }

    /**
     * Handles both tabs and the error button; the two progress views are bound here too but have
     * no case, so taps on them do nothing. A tab switch resets the offset, records the new
     * validStatus, installs a fresh adapter and requests the first page.
     */
    @OnClick({R.id.valid_order_list, R.id.invalid_order_list,R.id.loading_error_btn,R.id.progress_layout
    ,R.id.progress})
    void OnClickListener(View view) {
        switch(view.getId()){
            case R.id.valid_order_list:
                validOrderList.setTextColor(getResources().getColor(R.color.red_1));
                invalidOrderList.setTextColor(getResources().getColor(R.color.black_2));
                resetOffset();
                showProgress();
                validStatus = 1;
                adapter = new StoreSupplyListAdapter(this,isSupply);
                listView.setAdapter(adapter);
                requestTradeList(offset, pageSize, validStatus);
                break;
            case R.id.invalid_order_list:
                validOrderList.setTextColor(getResources().getColor(R.color.black_2));
                invalidOrderList.setTextColor(getResources().getColor(R.color.red_1));
                resetOffset();
                showProgress();
                validStatus = 0;
                adapter = new StoreSupplyListAdapter(this,isSupply);
                listView.setAdapter(adapter);
                requestTradeList(offset, pageSize, validStatus);
                break;
            case R.id.loading_error_btn:

                // The button's action is read back from its own text: onNetworkError sets the
                // retry string, which leads to a reload from offset 0, while showLoadError sets
                // the close string, which pops the page.
                if(getResources().getString(R.string.loading_again_string).equals(loadingErrorBtn.getText().toString())){
                    showProgress();
                    registerLoginReceiver();
                }
                if(getResources().getString(R.string.close_page_string).equals(loadingErrorBtn.getText().toString())){
                    popView();
                }

                break;
        }
    }

    /**
     * Opens the detail page for the tapped row, taking its id from whichever adapter list matches
     * isSupply and passing isSupply along with request code 0.
     */
    @OnItemClick(R.id.listView) void OnItemClickListener(int position){
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSupply",isSupply);
        if(isSupply){
            bundle.putLong("id",adapter.getSupplyList().get(position).id);
        }else{
            bundle.putLong("id",adapter.getPurchaseOrderList().get(position).id);
        }
        bundle.putString("fromShopManager", "fromShopManager");
        pushActivityForResult(StoreSupplyDetailActivity.class,bundle,0);
    }
    /**
     * Restarts loading from the first page once login completes.
     */
    @Override
    protected void onLoginSuccess() {
        showProgress();
        registerLoginReceiver();
    }

    /**
     * Handles a failed request. A load-more failure goes to the footer; otherwise an empty list
     * gets the full-screen error view with the network icon and the retry text, and a non-empty
     * list keeps its rows and shows a dialog. Pull-to-refresh is ended first and the progress
     * views are hidden last.
     */
    private void onNetworkError(String errorMsg) {
        ULog.d(errorMsg);
        ptrFrameLayout.refreshComplete();
        if (loadingMore) {
            loadMoreListViewContainer.loadMoreError(0,getResources().getString(R.string.network_error_string));
        } else {

            if((isSupply&&adapter.getSupplyList().size() == 0)||(!isSupply&&adapter.getPurchaseOrderList().size() == 0 )){
                hasLoadError = true;
                loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                loadingErrorImg.setImageResource(R.drawable.ico_network);
                loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
            } else {
                hasLoadError = false;
                MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
            }
        }
        initLoginFilter();
    }
    @Override
    protected void onLoginCancelled() {
        popView();
    }

    /**
     * Sets titles and tab texts by isSupply, wires pull-to-refresh and load-more, creates the
     * first adapter, starts the first valid-tab request and registers refreshReceiver for the
     * refresh_trade_action broadcast.
     */
    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        if(isSupply){
            titleBar.setTitle("我的供应");
            validOrderList.setText("有效供应单");
            invalidOrderList.setText("历史供应单");
        }else{
            titleBar.setTitle("我的报价单");
            validOrderList.setText("有效报价单");
            invalidOrderList.setText("历史报价单");
        }


        ptrFrameLayout.setLoadingMinTime(1000);
        // The pull check is made against listView rather than the passed content view, and a
        // refresh reloads from offset 0 through registerLoginReceiver.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                registerLoginReceiver();
            }
        });
        loadMoreListViewContainer.useDefaultFooter();

        // The adapter must exist before showProgress and the response handlers run, since they all
        // read its lists.
        adapter = new StoreSupplyListAdapter(this,isSupply);
        listView.setAdapter(adapter);

        // Load-more sets loadingMore so failures go to the footer, and requests from the current
        // offset without resetting it.
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadingMore = true;
                requestTradeList(offset, pageSize, validStatus);
            }
        });

        showProgress();
        requestTradeList(offset, pageSize, validStatus);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_trade_action");
        registerReceiver(refreshReceiver, intentFilter);
    }

    /**
     * Reloads the current tab from offset 0: clears loadingMore so errors take the full-screen
     * path, and the start of 0 makes the response handler clear the old rows before adding new
     * ones.
     */
    private void registerLoginReceiver() {

        hiddenKeyboard();

        loadingMore = false;

        resetOffset();

        requestTradeList(offset, pageSize, validStatus);
    }

    private void resetOffset(){
        offset = 0;
    }

    /**
     * Uses the full-screen progressView when the current list is empty and the smaller progressBar
     * otherwise; by Java precedence the unbracketed first clause groups the same way as the
     * bracketed second.
     */
    private void showProgress() {

        if(isSupply&&adapter.getSupplyList().size() == 0||(!isSupply&&adapter.getPurchaseOrderList().size() == 0 )){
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
     * Shows a server-side failure (result.success false) with its errorMsg; unlike onNetworkError
     * it uses the error icon and sets the close-page text, so the error button then pops the page.
     */
    private void showLoadError(String errorMsg){
        if (loadingMore) {
            loadMoreListViewContainer.loadMoreError(0,errorMsg);
        } else {
            if((isSupply&& adapter.getSupplyList().size() == 0)||(!isSupply && adapter.getPurchaseOrderList().size() == 0 )){
                hasLoadError = true;
                loadingErrorMsgText.setText(errorMsg);
                loadingErrorImg.setImageResource(R.drawable.ico_error);
                loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
            } else {
                hasLoadError = false;
                MsgUtil.netErrorDialog(context, errorMsg);
            }
        }
    }

    /**
     * Runs after every response and network error: hides both progress views and shows the error
     * view only when hasLoadError is set.
     */
    private void initLoginFilter(){

        if(progressView != null && progressView.getVisibility() == View.VISIBLE){
            progressView.setVisibility(View.GONE);
        }
        if(progressBar != null && progressBar.getVisibility() == View.VISIBLE){
            progressBar.setVisibility(View.GONE);
        }
        if(hasLoadError){
            loadingErrorView.setVisibility(View.VISIBLE);
        }else{
            loadingErrorView.setVisibility(View.GONE);
        }
    }
    /**
     * Reloads the first page whenever the refresh_trade_action broadcast arrives.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            registerLoginReceiver();
        }
    };

    private void addOffset(int length){
        offset = offset + length;
    }

    /**
     * Issues one page request for the current mode. On success with rows it clears the list when
     * start is 0, appends the rows and advances offset, and hasMoreData is true only for a full
     * page. With pageSize 10: start 0 returning 10 rows gives offset 10 and hasMoreData true; the
     * next load at start 10 returning 4 rows gives offset 14 and hasMoreData false.
     */
    private void requestTradeList(final int start ,final int size , int validStatus) {
        queryParam.start = start;
        queryParam.pageSize = size;
        queryParam.validStatus = validStatus;

        if(isSupply){
            Net.subscribe(Net.getApi(WholeSaleApi.class, true).queryUserSupplyList(queryParam),
                    new SimpleObserver<Result<List<SupplyDetailInfo>>>(this) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            onNetworkError(e.getMessage());
                        }

                        @Override
                        public void onNext(Result<List<SupplyDetailInfo>> result) {
                            super.onNext(result);
                            ptrFrameLayout.refreshComplete();
                            if (result.success) {
                                if (result.data != null) {

                                    hasLoadError = false;
                                    if(result.data.size() == size ){
                                        hasMoreData = true;
                                    } else {
                                        hasMoreData = false;
                                    }

                                    // A fresh load replaces the rows: clearing before addAll keeps
                                    // earlier pages from staying in the list.
                                    if(start == 0&&adapter.getSupplyList() != null){
                                        adapter.getSupplyList().clear();
                                        adapter.notifyDataSetChanged();
                                    }

                                    if(result.data.size() > 0 ){
                                        noData = false;
                                        adapter.getSupplyList().addAll(result.data);
                                        adapter.notifyDataSetChanged();

                                        // Scrolls back to the top only for a first page, leaving
                                        // the position of a load-more untouched.
                                        if(start == 0){
                                            listView.setSelection(0);
                                        }

                                        addOffset(result.data.size());
                                    } else {
                                        noData = true;
                                    }
                                    loadMoreListViewContainer.loadMoreFinish(noData,hasMoreData);
                                    // An empty first page is treated like an error, so the error
                                    // view shows the no-orders message with the nothing icon and
                                    // the button hidden.
                                    if(start == 0&&result.data.size() == 0){
                                        hasLoadError = true;
                                        loadingErrorMsgText.setText("没有相关订单~");
                                        loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                                        loadingErrorBtn.setVisibility(View.GONE);
                                    }
                                } else {
                                    // A null data list at offset 0 shows the same empty view; past
                                    // offset 0 it only ends paging in the footer.
                                    if (start == 0) {
                                        hasLoadError = true;
                                        loadingErrorMsgText.setText("没有相关订单~");
                                        loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                                        loadingErrorBtn.setVisibility(View.GONE);

                                    } else {
                                        noData = true;
                                        hasMoreData = false;
                                        loadMoreListViewContainer.loadMoreFinish(noData,hasMoreData);

                                    }
                                }
                            } else {
                                // A response with success false goes to showLoadError, which reads
                                // loadingMore to choose between footer and error view.
                                showLoadError(result.errorMsg);
                            }
                            // Hides the progress views and applies hasLoadError for every branch
                            // above.
                            initLoginFilter();
                        }
                    });
        }else{
            // Same flow as the supply branch, but calling queryUserReplyList and filling the
            // adapter's purchase-order list.
            Net.subscribe(Net.getApi(WholeSaleApi.class, true).queryUserReplyList(queryParam),
                    new SimpleObserver<Result<List<PurchaseOrderDetailInfo>>>(this) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            onNetworkError(e.getMessage());
                        }

                        @Override
                        public void onNext(Result<List<PurchaseOrderDetailInfo>> result) {
                            super.onNext(result);

                            ptrFrameLayout.refreshComplete();
                            if (result.success) {

                                if (result.data != null) {
                                    hasLoadError = false;
                                    if(result.data.size() == size ){
                                        hasMoreData = true;
                                    } else {
                                        hasMoreData = false;
                                    }

                                    if(start == 0&&adapter.getPurchaseOrderList() != null){
                                        adapter.getPurchaseOrderList().clear();
                                        adapter.notifyDataSetChanged();
                                    }

                                    if(result.data.size() > 0 ){
                                        noData = false;
                                        adapter.getPurchaseOrderList().addAll(result.data);
                                        adapter.notifyDataSetChanged();

                                        if(start == 0){
                                            listView.setSelection(0);
                                        }

                                        addOffset(result.data.size());

                                    } else {
                                        noData = true;
                                    }
                                    loadMoreListViewContainer.loadMoreFinish(noData,hasMoreData);
                                    if(start == 0&&result.data.size() == 0){
                                        hasLoadError = true;
                                        loadingErrorMsgText.setText("没有相关订单~");
                                        loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                                        loadingErrorBtn.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (start == 0) {
                                        hasLoadError = true;
                                        loadingErrorMsgText.setText("没有相关订单~");
                                        loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                                        loadingErrorBtn.setVisibility(View.GONE);

                                    } else {
                                        hasMoreData = false;
                                        noData = true;
                                        loadMoreListViewContainer.loadMoreFinish(noData ,hasMoreData);

                                    }
                                }
                            } else {
                                showLoadError(result.errorMsg);
                            }
                            initLoginFilter();
                        }
                    });
        }

    }
}
