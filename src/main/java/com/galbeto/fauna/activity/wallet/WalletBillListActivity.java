/*
 * Shows a paged list of wallet trade records with pull-to-refresh and sticky section headers, and
 * opens a detail screen when a record is tapped. onFirstFocus sets up the refresh handler, the
 * adapter and the scroll listener, then sends the first loadPage. Later pages are requested when
 * scrolling stops on the last item. loadPage calls WalletApi.getTradeRecordList; its observer
 * either merges the page into the adapter's list or swaps the list for an empty view or a
 * network-error view. The shared flags noMoreData and loadFinished decide whether a scroll may
 * start another request.
 */
package com.galbeto.fauna.activity.wallet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.WalletBillListAdapter;
import com.galbeto.fauna.api.WalletApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.WalletTradeInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;

import java.io.Serializable;
import java.util.List;

public class WalletBillListActivity extends BaseActivity implements WalletBillListAdapter.ItemClickListener {

    private WalletBillListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int lastVisiblePosition;//最后一条item所在列表中的位置，用来判定是否滑动餐到底部
    @BindView(R.id.recyclerview) RecyclerView listView;
    @BindView(R.id.ptrFrameLayout) PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.progressView) LinearLayout progressView;
    @BindView(R.id.loading_error_img) ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg_text) TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_btn) Button loadingErrorBtn;
    @BindView(R.id.loading_error_view) LinearLayout loadingErrorView;
    @BindView(R.id.progress) LinearLayout progress;

    /**
     * Start index used by onFirstFocus and initLoginFilter. registerLoginReceiver resets it to 0
     * and addOffset advances it after each non-empty page. Scroll loads take their start from the
     * adapter's list size instead.
     */
    private int offset = 0;
    /**
     * Items asked for per request; a reply shorter than this sets noMoreData.
     */
    private int pageSize = 10;
    /**
     * Set by a short, empty, null or unsuccessful reply; while it is true, scrolling sends no
     * request.
     */
    public boolean noMoreData = false;

    /**
     * Starts false, so scrolling cannot trigger a load before the first page has answered.
     */
    private boolean loadFinished = false;

    /**
     * Restarts from the first page: offset goes back to 0 and noMoreData is cleared so scroll
     * loading works again once the first page has answered (loadFinished waits for it). Used by
     * pull-to-refresh and by the retry button.
     */
    private void initLoginFilter() {
        hiddenKeyboard();
        registerLoginReceiver();
        noMoreData = false;
        loadFinished = false;

        loadPage(offset, pageSize);
    }

    /**
     * Only puts offset back to 0. initLoginFilter calls it before loadPage so a refresh asks for
     * start 0, which makes onNext clear the old list.
     */
    private void registerLoginReceiver() {
        offset = 0;
    }

    /**
     * Acts on the button's current label. The close-page label pops this screen and the reload
     * label restarts from the first page; any other label does nothing.
     */
    @OnClick(R.id.loading_error_btn)
    void OnClickListener(View view) {
        switch(view.getId()){
            case R.id.loading_error_btn:
                if(TextUtils.equals("关闭此页", loadingErrorBtn.getText().toString())){
                    popView();
                } else if (TextUtils.equals("重新加载", loadingErrorBtn.getText().toString())) {
                    initLoginFilter();
                }
                break;
        }
    }

    @Override
    protected void onLoginSuccess() {
        // A successful login closes this screen rather than reloading the list.
        popView();
    }

    @Override
    protected void onLoginCancelled() {
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {

                // Pulling is judged on listView itself rather than on the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initLoginFilter();
            }
        });
        layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        adapter = new WalletBillListAdapter(this);
        adapter.setItemClickListener(this);
        listView.setAdapter(adapter);
        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        listView.addItemDecoration(decoration);
        // Fires on every notifyDataSetChanged, which loadPage issues after each response, so
        // decoration.invalidateHeaders() runs whenever the list is rebuilt.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });
        // The full-screen progress view is used only for this first load; loadPage shows the
        // smaller progress bar once the list has items.
        progressView.setVisibility(View.VISIBLE);
        loadPage(offset, pageSize);

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {//为recyclerview注册滑动监听器，监听滑动事件
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // 当不滑动时，判断是否滑动到底部，并且，是否全部加载完数据了
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition == adapter.getItemCount()
                        - 1 && adapter.getDataList().size() > 0) {
                    // loadFinished blocks a second request while one is pending. It is cleared
                    // here and by a refresh, and set again only in onNext.
                    if (!noMoreData && loadFinished) {
                        loadFinished = false;
                        // The start comes from the current list size: with 20 items loaded, the
                        // request is start 20, size 10. offset is not consulted here.
                        loadPage(adapter.getDataList().size(), pageSize);
                    }
                }
                super.onScrollStateChanged(recyclerView,newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //获取最后一个可见的ItemPosition

                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.bill_str);
    }

    /**
     * Asks for size records beginning at start. The final step of onNext sets loadFinished and
     * notifies the adapter, which also invalidates the sticky headers through the observer
     * registered in onFirstFocus.
     */
    private void loadPage(final int start, final int size) {
        if (adapter.getDataList().size() > 0) {
            progress.setVisibility(View.VISIBLE);
        }
        PageParam pageParam = new PageParam();
        pageParam.start = start;
        pageParam.pageSize = size;
        // Hides any earlier error or empty view before the new request goes out.
        loadingErrorView.setVisibility(View.GONE);
        Net.subscribe(Net.getApi(WalletApi.class, true).getTradeRecordList(pageParam),
                new SimpleObserver<Result<List<WalletTradeInfo>>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Both onError and onNext call refreshComplete, so a pull-to-refresh
                        // header is released on either outcome.
                        ptrFrameLayout.refreshComplete();
                        progressView.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                        // The list contents stay as they were. loadFinished stays false, so scroll
                        // loading stays off until a refresh or a retry.
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorMsgText.setText(R.string.network_error_string);
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                        loadingErrorBtn.setText(loadingAgainString);
                    }

                    @Override
                    public void onNext(Result<List<WalletTradeInfo>> listResult) {
                        super.onNext(listResult);
                        ptrFrameLayout.refreshComplete();
                        if(listResult.success){
                            // A null list is treated as no bills at all. Refresh is disabled,
                            // paging stops and the empty view is shown, but the items already in
                            // the adapter are not removed.
                            if (listResult.data == null) {
                                ptrFrameLayout.setEnabled(false);
                                noMoreData = true;
                                loadingErrorView.setVisibility(View.VISIBLE);
                                titleBar.setTitle("暂无账单");
                                loadingErrorMsgText.setText("您现在暂无账单可查询~");
                                loadingErrorBtn.setVisibility(View.GONE);
                                loadingErrorImg.setImageResource(R.drawable.ico_zanwuzhangdan);
                            } else {
                                // The empty view appears only when both the reply and the current
                                // list are empty. An empty later page just ends paging through the
                                // size check below.
                                if (listResult.data.size() == 0 && adapter.getDataList().size() == 0) {
                                    ptrFrameLayout.setEnabled(false);
                                    titleBar.setTitle("暂无账单");
                                    noMoreData = true;
                                    loadingErrorView.setVisibility(View.VISIBLE);
                                    loadingErrorMsgText.setText("您现在暂无账单可查询~");
                                    loadingErrorImg.setImageResource(R.drawable.ico_zanwuzhangdan);
                                    loadingErrorBtn.setVisibility(View.GONE);
                                }
                                // A reply for start 0 replaces the list, so a refresh drops the
                                // old items before the new page is added.
                                if (start == 0 && adapter.getDataList().size() > 0) {
                                    adapter.getDataList().clear();
                                }
                                if (listResult.data.size() > 0) {
                                    // Only non-empty pages move offset. For example, offset 10
                                    // plus a page of 7 becomes 17.
                                    addOffset(listResult.data.size());
                                    adapter.getDataList().addAll(listResult.data);
                                }
                                // With pageSize 10, a reply of 7 items stops paging. A reply of
                                // exactly 10 leaves it on, and a following reply of 0 items then
                                // stops it.
                                if(listResult.data.size() < size){
                                    noMoreData = true;
                                }
                            }
                        } else {
                            // A reply with success false is shown as an empty account, not as an
                            // error, and no retry button is offered.
                            ptrFrameLayout.setEnabled(false);
                            noMoreData = true;
                            titleBar.setTitle("暂无账单");
                            loadingErrorView.setVisibility(View.VISIBLE);
                            loadingErrorMsgText.setText("您现在暂无账单可查询~");
                            loadingErrorBtn.setVisibility(View.GONE);
                            loadingErrorImg.setImageResource(R.drawable.ico_zanwuzhangdan);
                        }
                        progressView.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                        loadFinished = true;
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void addOffset(int length) {//手动添加加载量
        offset += length;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // Passes the tapped record to WalletBillDetailActivity under the key info. The cast throws
        // at runtime if the record is not Serializable.
        bundle.putSerializable("info", (Serializable) adapter.getDataList().get(position));
        pushView(WalletBillDetailActivity.class, bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_bill_list_activity;
    }
}
