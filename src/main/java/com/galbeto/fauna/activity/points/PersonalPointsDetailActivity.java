/*
 * Lists the user's produced points month by month in a horizontal month strip and a vertical,
 * paged detail list. initLoginFilter fetches the months, fills the month adapter, scrolls to the
 * last month, selects it and loads its first detail page. After that, each time the strip stops
 * scrolling it picks the month under the scroll offset, resets paging and reloads, and when the
 * detail list stops at its last row it fetches the next page. loadDetails sends every detail
 * request and shares pageStart, noMoreData, canLoadMore, selectedMonth and the NetView taken from
 * the month request.
 */
package com.galbeto.fauna.activity.points;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.PersonalPointsDetailMonthAdapter;
import com.galbeto.fauna.adapter.PersonalPointsDetailRecyclerViewAdapter;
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
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.ULog;

import java.util.List;

public class PersonalPointsDetailActivity extends BaseActivity {

    @BindView(R.id.month_recycler_view)
    RecyclerView monthRecyclerView;
    @BindView(R.id.detail_recycler_view)
    RecyclerView detailRecyclerView;
    @BindView(R.id.no_point_layout)
    LinearLayout noPointLayout;

    /**
     * 月份选项adapter
     */
    private PersonalPointsDetailMonthAdapter monthAdapter;
    /**
     * 月份积分明细adapter
     */
    private PersonalPointsDetailRecyclerViewAdapter detailAdapter;

    /**
     * 选中的月份
     */
    private String selectedMonth;

    /**
     * detailRecyclerView 最后一个可见item的位置
     */
    private int lastVisiblePosition;

    /**
     * 加载的起始位置
     */
    private int pageStart = 0;
    /**
     * 查询每页的条目个数
     */
    private int pageSize = 10;
    /**
     * 没有更多的积分详情信息
     */
    public boolean noMoreData = false;

    /**
     * detailRecyclerView是否能进行上拉补充加载数据
     */
    private boolean canLoadMore = false;

    /**
     * Error and progress view handed over by the month request callbacks; it is null until the
     * first month response, so loadDetails checks it before each use.
     */
    private NetView netView;

    /**
     * The arrows only scroll the strip by one item width; the new month is selected and loaded by
     * the strip's idle scroll listener, not here.
     */
    @OnClick({R.id.left_btn, R.id.right_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            // 上个月按钮
            case R.id.left_btn:
                // Selectable adapter positions run from 1 to itemCount - 2, so the left arrow does
                // nothing on the first month.
                if (monthAdapter.getSelectedPosition() != 1) {
                    // Example: if screenWidth is 1080 and dp2px(40.0F) returns 120, each step is
                    // (1080 - 120) / 3 = 320 px.
                    int offsetX = (screenWidth - AppUtil.dp2px(40.0F)) / 3;
                    monthRecyclerView.smoothScrollBy(-offsetX, 0);
                }
                break;
            // 下个月按钮
            case R.id.right_btn:
                // itemCount - 2 is the last selectable month, where the right arrow stops.
                if (monthAdapter.getSelectedPosition() != monthAdapter.getItemCount() - 2) {
                    int offsetX = (screenWidth - AppUtil.dp2px(40.0F)) / 3;
                    monthRecyclerView.smoothScrollBy(offsetX, 0);
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.personal_points_detail_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.points_detail_text);
    }

    @Override
    protected void onFirstFocus() {
        LinearLayoutManager monthLayoutManager = new LinearLayoutManager(this);
        monthLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        monthAdapter = new PersonalPointsDetailMonthAdapter(this, screenWidth);
        monthRecyclerView.setLayoutManager(monthLayoutManager);
        monthRecyclerView.setAdapter(monthAdapter);

        // Final so the detail scroll listener below can read the last visible position from it.
        final LinearLayoutManager detailLayoutManager = new LinearLayoutManager(this);
        detailLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        detailRecyclerView.setLayoutManager(detailLayoutManager);
        detailAdapter = new PersonalPointsDetailRecyclerViewAdapter(this);
        detailRecyclerView.setAdapter(detailAdapter);

        // Tracks the strip's net horizontal scroll in scrolledOffset and, when scrolling stops,
        // turns it into a month index.
        monthRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * recyclerView向右X轴偏移的距离
             */
            int scrolledOffset = 0;
            /**
             * 每个item的宽度
             */
            int itemWidth = (screenWidth - AppUtil.dp2px(40.0F)) / 3;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: with itemWidth 320 and scrolledOffset 650, 650 / 320 = 2.03 rounds to
                // 2, so pointsInfos index 2 is loaded and adapter position 3 is highlighted.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 计算出选中的位置
                    // 这里要注意， 因为 recyclerView 我们添加了两个空itme， 所以位置是要加1的，下面也要用position+1才能准确更改选中item的背景颜色
                    int position = Math.round((float) scrolledOffset / itemWidth);
                    // 刷新recycler view
                    monthRecyclerView.smoothScrollToPosition(position);
                    monthAdapter.setSelectedPosition(position + 1);
                    monthAdapter.notifyDataSetChanged();

                    // 重置加载数据
                    registerLoginReceiver();
                    // 当月份改变，也就是重新加载数据
                    selectedMonth = monthAdapter.getPointsInfos().get(position).monthTime;
                    // The rows are cleared before the request so the old month's entries do not
                    // mix with the new month's; pageStart is 0 here because of the reset above.
                    detailAdapter.getPointsDetails().clear();
                    detailAdapter.notifyDataSetChanged();
                    loadDetails(pageStart);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx is negative when scrolling left, so the running sum is the offset from the
                // strip's start, including the programmatic scroll in initLoginFilter.
                scrolledOffset += dx;
            }
        });

        // Asks for the next page when scrolling stops with the last row visible.
        detailRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canLoadMore is cleared before the request and set again only when a page
                    // with data arrives, so repeated idle events at the bottom start one request
                    // at a time. The offset is the number of rows already shown, e.g. 20 after two
                    // full pages of 10.
                    if (lastVisiblePosition == detailAdapter.getItemCount() - 1
                            && detailAdapter.getPointsDetails().size() > 0
                            && !noMoreData
                            && canLoadMore) {
                        canLoadMore = false;
                        loadDetails(detailAdapter.getPointsDetails().size());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Updated on every scroll so the idle check above sees the latest position.
                lastVisiblePosition = detailLayoutManager.findLastVisibleItemPosition();
            }
        });

        // The month list is requested last, once both adapters and listeners exist, because its
        // callback uses them.
        initLoginFilter();
    }

    private void initLoginFilter() {
        // The month response drives the first detail load: a failed result offers only to close
        // the page, while a network error offers a retry that repeats this request.
        NetSubscriber fQuestionsSubscriber = new NetSubscriber(context, true, titleBar.getTitleText(), new SimpleNetworkCallback<Result<List<PointsInfo>>>() {
            @Override
            public void onResponse(Result<List<PointsInfo>> result, NetView netView) {
                // The NetView is kept so later detail requests can show and finish progress on it.
                PersonalPointsDetailActivity.this.netView = netView;
                if (result.success) {
                    if (result.data != null && result.data.size() > 0) {
                        // The months are replaced rather than appended, so a retry or a repeated
                        // login does not duplicate them.
                        monthAdapter.getPointsInfos().clear();
                        monthAdapter.getPointsInfos().addAll(result.data);
                        // 计算recyclerView每个item的实际宽度
                        int itemWidth = (screenWidth - AppUtil.dp2px(40.0F)) / 3;
                        // Scrolling by the width of all months moves to the end of the strip,
                        // where the last returned month sits; when the scroll settles, the idle
                        // listener selects it. Example: 12 months at 320 px ask for a 3840 px
                        // scroll.
                        monthRecyclerView.smoothScrollBy(itemWidth * result.data.size(), 0);
                        monthAdapter.notifyDataSetChanged();
                        // The last element of the response is the month shown first.
                        selectedMonth = result.data.get(result.data.size() - 1).monthTime;
                        loadDetails(pageStart);
                    }
                } else {
                    // errorMsg falls back to closePageString when it is null, and the button
                    // closes this page.
                    netView.setErrorVisibility(View.VISIBLE)
                            .setMessage(result.errorMsg == null ? closePageString : result.errorMsg)
                            .showRetry(closePageString)
                            .setIcon(R.drawable.ico_error)
                            .setRetryListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    popView();
                                }
                            });
                }
            }

            @Override
            public void onResponseError(Throwable throwable, NetView netView) {
                PersonalPointsDetailActivity.this.netView = netView;
                netView.setErrorVisibility(View.VISIBLE)
                        .setMessage(networkErrorString)
                        .showRetry(loadingAgainString)
                        .setIcon(R.drawable.ico_network)
                        .setRetryListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Retrying repeats the whole month request, including the first
                                // detail load.
                                initLoginFilter();
                            }
                        });
            }
        });

        RxNet.subscribe2(Net.createApi(PointsApi.class, true).queryUserMonthProducePoint(), fQuestionsSubscriber);
    }

    /**
     * Only successful, non-empty pages move pageStart, by the number of rows received.
     */
    private void advancePageStart(int advanceCount) {
        this.pageStart += advanceCount;
    }

    @Override
    protected void onLoginSuccess() {
        // After login the month list is requested again, which restarts the whole load chain.
        initLoginFilter();
    }

    /**
     * Resets paging for a new month: the offset goes back to 0 and further pages are allowed.
     */
    private void registerLoginReceiver() {
        pageStart = 0;
        noMoreData = false;
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    /**
     * start is the row offset; 0 means a first page that replaces the current rows.
     */
    public void loadDetails(final int start) {
        if (netView != null)
            netView.setProgressVisibility(View.VISIBLE);

        PageParam pageParam = new PageParam();
        // Captured so the response can be checked against the month that is selected when it
        // returns.
        final String month = selectedMonth;
        pageParam.monthTime = month;
        // Only points of type "produce" are requested.
        pageParam.pointType = "produce";
        pageParam.start = start;
        pageParam.pageSize = pageSize;

        // Hidden before each request and shown again only when a first page comes back empty.
        noPointLayout.setVisibility(View.GONE);

        SimpleObserver<Result<List<PointsDetailInfo>>> listSimpleObserver = new SimpleObserver<Result<List<PointsDetailInfo>>>(this) {
            @Override
            public void onError(Throwable throwable) {
                // On error the rows stay unchanged and canLoadMore keeps the value the caller
                // left.
                if (netView != null)
                    netView.finishLoading();
                ULog.e(throwable.getMessage());
            }

            @Override
            public void onNext(Result<List<PointsDetailInfo>> result) {
                // A response for a month that is no longer selected is dropped.
                if (!TextUtils.equals(month, selectedMonth))
                    return;
                if (result.success) {
                    if (result.data != null && result.data.size() > 0) {
                        noPointLayout.setVisibility(View.GONE);
                        // A first page replaces whatever rows are already present.
                        if (start == 0 && detailAdapter.getPointsDetails() != null && detailAdapter.getPointsDetails().size() > 0) {
                            detailAdapter.getPointsDetails().clear();
                        }
                        // A short page marks the end: with pageSize 10, a page of 7 rows sets
                        // noMoreData and stops further load-more requests.
                        if (result.data.size() < pageSize) {
                            noMoreData = true;
                        }


                        detailAdapter.getPointsDetails().addAll(result.data);
                        detailAdapter.notifyDataSetChanged();
                        advancePageStart(result.data.size());
                        // Load-more is enabled again now that a page has been added.
                        canLoadMore = true;
                    } else if (start == 0) //第一页没有积分时，显示无积分布局
                        noPointLayout.setVisibility(View.VISIBLE);
                } else {
                    // A failed result is only logged, and the rows and the empty layout stay as
                    // they are.
                    ULog.d(result.errorMsg);
                }

                // Ends the progress that was shown at the top of this method.
                if (netView != null)
                    netView.finishLoading();
            }
        };
        // Subscribes the observer to the detail query built from pageParam.
        RxNet.subscribeWith(Net.createApi(PointsApi.class, true).queryUserMonthPointDetail(pageParam), listSimpleObserver);
    }
}
