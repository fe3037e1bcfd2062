/*
 * Shows the user's points history in two stages. A per-month summary request fills the adapter's
 * month list, and only when that list is non-empty does it chain loadPage(0) for the first page of
 * point details. Further detail pages load as scrolling stops on the last item. Pull-to-refresh,
 * login success and retry taps all restart through registerLoginReceiver, which resets the
 * counters and reruns the month request. The NetView handed to the month callbacks is kept in a
 * field and reused by the detail callbacks. The loadFinished flag keeps scroll paging to one
 * detail request at a time.
 */
package com.galbeto.fauna.activity.points;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.PersonalPointsHistoryAdapter;
import com.galbeto.fauna.api.PointsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.PointsDetailInfo;
import com.galbeto.fauna.api.entity.PointsInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;

import java.util.List;

public class PersonalPointsHistoryActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView listView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;

    private PersonalPointsHistoryAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Last visible item position from the layout manager, refreshed on every scroll event and
     * compared with the adapter's last index when scrolling goes idle.
     */
    private int lastVisiblePosition;
    /**
     * NetView captured by the month request's callbacks; the detail-page callbacks reuse it to
     * hide loading and show error pages, and detail requests only start after a month response has
     * stored it.
     */
    private NetView netView;

    /**
     * Detail rows received since the last reset; zero tells the month response that this is a
     * fresh load whose month list must be cleared first. Page offsets come from the adapter's
     * detail list size instead.
     */
    private int loadedCount = 0;
    private int pageSize = 10;
    /**
     * Set once a detail page returns null data or fewer than pageSize rows; only
     * registerLoginReceiver clears it, so after the end only a refresh or retry pages again.
     */
    public boolean reachedEnd = false;
    /**
     * Starts false, so scroll paging stays off until the first detail page answers; the scroll
     * listener clears it before each next-page request and every onNext or onError sets it again.
     */
    private boolean loadFinished = false;

    /**
     * Loading flag passed to NetSubscriber. It is true for the first request and after a retry
     * tap, and false after each month request is subscribed, so pull-to-refresh reloads pass
     * false.
     */
    private boolean showLoading = true;
    /**
     * Builds the month-summary subscriber, stores it in the inherited netSubscriber field and
     * subscribes it. A successful non-empty month list fills the adapter and chains the detail
     * load. An empty list, a failed result or a network error ends the refresh and shows an error
     * page.
     */
    private void initLoginFilter() {
        netSubscriber = new NetSubscriber<>(this, showLoading,
                new SimpleNetworkCallback<Result<List<PointsInfo>>>() {
                    @Override
                    public void onResponse(Result<List<PointsInfo>> result, NetView netView) {
                        PersonalPointsHistoryActivity.this.netView = netView;
                        if (result.success) {
                            // loadedCount is zero after every reset, so a refresh replaces the
                            // month list instead of appending to it.
                            if (loadedCount == 0) {
                                adapter.getMonthPoints().clear();
                            }
                            if (result.data != null && result.data.size() > 0) {
                                adapter.getMonthPoints().addAll(result.data);
                                adapter.notifyDataSetChanged();
                                // The first detail page always starts at offset 0 and is requested
                                // only once months exist.
                                loadPage(0);
                            } else {
                                ptrFrameLayout.refreshComplete();
                                netView.showErrorMessage("没有查询到相关数据~", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popView();
                                    }
                                });
                            }
                        } else {
                            ptrFrameLayout.refreshComplete();
                            netView.showErrorMessage(result.errorMsg, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popView();
                                }
                            });
                        }
                    }

                    @Override
                    public void onResponseError(Throwable e, NetView netView) {
                        PersonalPointsHistoryActivity.this.netView = netView;
                        ptrFrameLayout.refreshComplete();
                        // The retry tap sets showLoading back to true, so the restarted month
                        // request passes the loading flag again.
                        netView.showErrorWithListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showLoading = true;
                                registerLoginReceiver();
                            }
                        });
                    }
                });
        RxNet.subscribe2(Net.createApi(PointsApi.class, true).queryUserMonthPointAllType(), netSubscriber);
        netSubscriber.withTitle("积分记录");
        showLoading = false;
    }

    /**
     * Single entry point for a full reload. It clears the count and end flag, then restarts from
     * the month request.
     */
    private void registerLoginReceiver() {
        hiddenKeyboard();
        resetLoadedCount();
        reachedEnd = false;

        initLoginFilter();
    }

    private void resetLoadedCount() {
        loadedCount = 0;
    }

    @Override
    protected void onLoginSuccess() {
        registerLoginReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requests pageSize detail rows from offset start. start is 0 for the first page and the
     * current detail count for scroll paging; for example, after 10 rows the next call is
     * loadPage(10).
     */
    private void loadPage(final int start) {
        PageParam pageParam = new PageParam();
        pageParam.start = start;
        pageParam.pageSize = pageSize;
        Net.subscribe(
                Net.createApi(PointsApi.class, true).queryAllPointDetail(pageParam),
                new SimpleObserver<Result<List<PointsDetailInfo>>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        netView.hideLoading();
                        ptrFrameLayout.refreshComplete();
                        loadFinished = true;
                        // A full error page with a retry button appears only when no details are
                        // listed yet; with rows already shown, a snackbar leaves them visible.
                        if (adapter.getPointDetails().size() == 0) {
                            if (netView != null) {
                                netView.showErrorWithListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showLoading = true;
                                        registerLoginReceiver();
                                    }
                                });
                            }
                        } else {
                            showShortSnackbar(networkErrorString);
                        }
                    }

                    @Override
                    public void onNext(Result<List<PointsDetailInfo>> pointsDetailResult) {
                        ptrFrameLayout.refreshComplete();
                        if (pointsDetailResult.success) {
                            // A first-page answer replaces the current details, which is how a
                            // refresh drops stale rows.
                            if (start == 0 && adapter.getPointDetails().size() > 0) {
                                adapter.getPointDetails().clear();
                            }

                            // A short page ends paging. With pageSize 10, a page of 7 rows sets
                            // reachedEnd, while exactly 10 leaves it false and the next scroll
                            // asks for another page, which may come back empty.
                            if (pointsDetailResult.data == null || pointsDetailResult.data.size() < pageSize) {
                                reachedEnd = true;
                            }
                            if (pointsDetailResult.data != null && pointsDetailResult.data.size() > 0) {
                                addLoadedCount(pointsDetailResult.data.size());
                                adapter.getPointDetails().addAll(pointsDetailResult.data);
                            }

                            adapter.notifyDataSetChanged();
                            // An empty first page shows a no-data page whose button closes the
                            // activity; an empty later page only leaves reachedEnd set.
                            if (start == 0
                                    && (pointsDetailResult.data == null ||
                                    pointsDetailResult.data.size() == 0 ||
                                    adapter.getPointDetails().size() == 0)) {
                                if (netView != null) {
                                    netView.showErrorMessage("没有查询到相关数据~", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popView();
                                        }
                                    });
                                }
                            }
                        } else {
                            // A failed first page with nothing listed shows the server message
                            // with a close button; otherwise a snackbar appears and the listed
                            // rows stay.
                            if (start == 0 && adapter.getPointDetails().size() == 0) {
                                if (netView != null) {
                                    netView.showErrorMessage(pointsDetailResult.errorMsg, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popView();
                                        }
                                    });
                                }

                            } else if (start > 0 || adapter.getPointDetails().size() > 0) {
                                showShortSnackbar("没有更多数据了~");
                            }
                        }
                        // Set on every onNext, success or failure, and this re-enables scroll
                        // paging. onError sets it too, so after a failed next page scrolling can
                        // request that page again.
                        loadFinished = true;
                    }
                });
    }


    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.points_history_text);
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        ptrFrameLayout.setLoadingMinTime(1000);
        // A pull is allowed only when the RecyclerView cannot scroll further up, and it restarts
        // the full month-then-detail load.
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
        layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        adapter = new PersonalPointsHistoryAdapter(this);
        listView.setAdapter(adapter);
        // Sticky headers are drawn from the adapter. Their cache is invalidated on every full data
        // change, and notifyDataSetChanged is the only notification this activity sends.
        final StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        listView.addItemDecoration(headersDecoration);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecoration.invalidateHeaders();
            }
        });
        // The first load calls initLoginFilter directly, because the count and end flag still hold
        // their initial values.
        initLoginFilter();
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // load the next page once scrolling stops on the last item
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition == adapter.getItemCount() - 1) {
                    // Clearing loadFinished before the request stops a second idle event from
                    // sending the same offset again until this page answers.
                    if (adapter.getPointDetails().size() > 0 && !reachedEnd
                            && loadFinished) {
                        loadFinished = false;
                        loadPage(adapter.getPointDetails().size());
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On an empty adapter both this position and the last index can be -1, but the
                // detail-size check then blocks paging.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Only called with the size of a non-empty detail page.
     */
    private void addLoadedCount(int count) {
        loadedCount += count;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_points_history_activity;
    }
}
