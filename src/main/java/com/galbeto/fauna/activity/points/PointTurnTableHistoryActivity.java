/*
 * Shows turntable prize history in a pull-to-refresh list. Each loadPage builds its own
 * NetSubscriber, raises the loading flag and requests pageSize rows from offset start. Responses
 * replace the adapter's items when start is 0 and append to them otherwise. initLoginFilter resets
 * the count and end flag and reloads from 0, and it serves both pull-to-refresh and retry taps.
 * The scroll listener asks for the next page at the current item count.
 */
package com.galbeto.fauna.activity.points;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.PointTurnTableHistoryAdapter;
import com.galbeto.fauna.api.PointsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PointTurnTableHistoryInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;

import java.util.List;

/**
 * Paged prize history from the turntable. Each page is a single request of 15 rows. There is no
 * month stage, and no further page is requested while one is in flight.
 */
public class PointTurnTableHistoryActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView listView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;

    private PointTurnTableHistoryAdapter adapter;
    private LinearLayoutManager layoutManager;
    private int lastVisiblePosition;

    private int loadedCount = 0;
    private int pageSize = 15;
    public boolean reachedEnd = false;

    /**
     * True only for the first request. It is set to false after each subscribe and nothing here
     * sets it back, so refreshes and later pages pass false to NetSubscriber.
     */
    private boolean showLoading = true;
    /**
     * True from just before a request is subscribed until its response or error callback runs.
     */
    private boolean loading = false;

    /**
     * Full reload from offset 0; unlike the first load, it passes showLoading as false.
     */
    private void initLoginFilter() {
        hiddenKeyboard();
        loadedCount = 0;
        reachedEnd = false;

        loadPage(loadedCount);
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.points_history_text);
    }

    private void loadPage(final int start) {
        NetSubscriber netSubscriber = new NetSubscriber<>(
                this, showLoading, new SimpleNetworkCallback<Result<List<PointTurnTableHistoryInfo>>>() {
            @Override
            public void onResponseError(Throwable e, NetView netView) {
                loading = false;
                ptrFrameLayout.refreshComplete();
                // When the first page fails or nothing is listed yet, an error page appears whose
                // retry reloads from 0; with rows already shown, only a snackbar appears.
                if (start == 0 || adapter.getItems().size() == 0) {
                    netView.showErrorWithListener(v -> initLoginFilter());
                } else {
                    showShortSnackbar("没有更多了");
                }
            }

            @Override
            public void onResponse(Result<List<PointTurnTableHistoryInfo>> result, NetView netView) {
                loading = false;
                ptrFrameLayout.refreshComplete();
                if (result.success) {
                    // Null data counts as no rows and does not set reachedEnd. On the first page
                    // with nothing listed it shows an empty-state icon; otherwise it shows a
                    // snackbar.
                    if (result.data != null) {
                        if (start == 0 && adapter.getItems().size() > 0) {
                            adapter.getItems().clear();
                        }

                        // With pageSize 15, a page of 15 rows keeps paging on and the next offset
                        // is 15, while a page of 9 sets reachedEnd.
                        if (result.data.size() < pageSize) {
                            reachedEnd = true;
                        }
                        if (result.data != null && result.data.size() > 0) {
                            addLoadedCount(result.data.size());
                            adapter.getItems().addAll(result.data);
                        }

                        adapter.notifyDataSetChanged();
                    } else {
                        if (start == 0 && adapter.getItems().size() == 0) {
                            netView.showErrorWithIcon("暂无中奖记录", R.drawable.ico_zanwuzhongjiang, null);
                        } else {
                            showShortSnackbar("没有更多了");
                        }
                    }
                } else {
                    // A failed result with nothing listed shows the server message with a button
                    // that closes the screen.
                    if (start == 0 && adapter.getItems().size() == 0) {
                        netView.showErrorMessage(result.errorMsg, v -> {
                            popView();
                        });
                    } else {
                        showShortSnackbar("没有更多了");
                    }
                }
            }
        });
        netSubscriber.withTitle("中奖记录");
        // Raised before subscribing so that the callbacks, which clear it, always see it set.
        loading = true;
        RxNet.subscribe2(Net.createApi(PointsApi.class, true).queryPointTurntableHistory(start, pageSize), netSubscriber);
        showLoading = false;
    }

    @Override
    protected void onFirstFocus() {
        ptrFrameLayout.setLoadingMinTime(1000);
        titleBar.setTitle("中奖记录");

        // A pull is allowed only when the list cannot scroll further up, and it reloads from
        // offset 0.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initLoginFilter();
            }
        });
        // The first load skips initLoginFilter, since loadedCount and reachedEnd still hold their
        // initial values.
        loadPage(0);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // load the next page once scrolling stops on the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == adapter.getItemCount() - 1) {
                    // Paging is gated by a non-empty list, no end reached and no request in flight.
                    if (adapter.getItems().size() > 0 && !reachedEnd && !loading) {
                        loadPage(adapter.getItems().size());
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        // onScrolled reads layoutManager, so it must be assigned before the list first scrolls.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        adapter = new PointTurnTableHistoryAdapter(this);
        listView.setAdapter(adapter);
    }

    private void addLoadedCount(int count) {
        loadedCount += count;
    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_points_history_activity;

    }

    @Override
    protected void onLoginSuccess() {

    }
}
