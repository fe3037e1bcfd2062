/*
 * Shows a paged list of one of two record kinds, top-up history or live reward records, chosen by
 * matching the tradeType fragment argument against two string resources. loadData sets up the
 * RecyclerView and adapter, then calls refresh to request the first page. A scroll listener
 * requests the next page when scrolling stops with the last item visible. Each page request builds
 * a PageParam and a NetSubscriber whose callbacks append rows to the adapter's list and update the
 * paging flags, then subscribes it to the matching LiveApi call. The scroll listener and the
 * callbacks share offset, noMoreData and loaded, which decide when another page may be requested.
 */
package com.galbeto.fauna.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.LiveDiamondBillFragmentAdapter;
import com.galbeto.fauna.api.LiveApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.LiveCoinBillInfo;
import com.galbeto.fauna.api.entity.LiveRewardRecordInfo;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.DividerItemDecoration;

import java.util.List;

/**
 * @describe 直播钻石消费明细，充值记录
 */

public class LiveDiamondBillFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindString(R.string.top_up_trade_type)
    public String topUpHistory;

    @BindString(R.string.resume_trade_type)
    public String liveGift;

    private String tradeType;

    private NetView netView;
    /**
     * Subscriber of the most recent request, replaced by every load call; refresh detaches it
     * before starting over.
     */
    private NetSubscriber subscriber;
    private LiveDiamondBillFragmentAdapter adapter;

    /**
     * Updated by onScrolled and read when scrolling stops; it is 0 until the first scroll event.
     */
    private int lastVisiblePosition;
    /**
     * Set when a page comes back with no data or fewer than pageSize rows, and cleared only by
     * refresh. Example: with pageSize 10, a page of 7 rows ends paging, while a page of exactly 10
     * allows one more request.
     */
    public boolean noMoreData = false;
    /**
     * Starts false, so no page can be requested by scrolling before the first response arrives.
     */
    private boolean loaded = false;

    /**
     * Count of rows received so far, advanced by addOffset and reset by refresh; reward pages use
     * it as their next start.
     */
    private int offset = 0;
    private int pageSize = 10;

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_diamond_bill_fragment;
    }

    @Override
    public void loadData() {
        // Requires arguments that hold tradeType. If the value equals neither topUpHistory nor
        // liveGift, neither refresh nor the scroll listener requests anything.
        tradeType = getArguments().getString("tradeType");

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST));
        adapter = new LiveDiamondBillFragmentAdapter(this, getActivity(), tradeType);
        recyclerView.setAdapter(adapter);

        refresh();

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only the idle state is checked, so at most one page is requested per scroll that
                // ends with the last adapter item visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 判断是否滚动到底部
                    if (lastVisiblePosition == adapter.getItemCount() - 1) {
                        if (TextUtils.equals(tradeType, topUpHistory)) {
                            // No paging happens until the first page has produced rows; an empty
                            // first page leaves the empty-state view in place.
                            if (adapter.getTopUpList().size() > 0) {
                                // loaded is cleared before each request and set again only by a
                                // response. This allows one page in flight at a time. After a
                                // failed page, scrolling to the bottom again retries it.
                                if (!noMoreData && loaded) {
                                    loaded = false;
                                    // The next top-up page starts at the number of rows already in
                                    // the list, e.g. 20 after two full pages.
                                    loadCoinBills(adapter.getTopUpList().size());
                                }
                            }
                        } else if (TextUtils.equals(tradeType, liveGift)){
                            if (adapter.getGiftList().size() > 0) {
                                if (!noMoreData && loaded) {
                                    loaded = false;
                                    // Reward pages start at offset instead, which the response
                                    // callback advances by each page's row count, e.g. 10 and then
                                    // 20.
                                    loadRewardRecords(offset);
                                }
                            }
                        }
                    }
                }
            }

            // 滚动后获得最后显示的posistion
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll so that the idle check compares the latest last-visible
                // position with the item count.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

    }

    /**
     * Restarts paging at offset 0 and requests the first page of the kind chosen by tradeType. It
     * is used by loadData and by every retry button, and it does not clear the adapter lists.
     */
    private void refresh() {
        if (subscriber != null) {
            subscriber.detach();
        }
        resetPaging();
        noMoreData = false;

        if (TextUtils.equals(tradeType, topUpHistory)) {
            loadCoinBills(offset);
        } else if (TextUtils.equals(tradeType, liveGift)){
            loadRewardRecords(offset);
        }
    }

    private void resetPaging() {
        offset = 0;
        noMoreData = false;
    }

    private void addOffset(int count) {
        offset += count;
    }

    /**
     * 直播打赏记录
     * @param start 起始位置
     */
    private void loadRewardRecords(final int start) {
        PageParam param = new PageParam();
        param.start = start;
        param.pageSize = pageSize;
        // The full-page progress and error views are used only for the first page of an empty
        // list; later pages report failure with a dialog instead.
        final boolean showProgress = start == 0 && adapter.getGiftList().size() == 0;

        subscriber = new NetSubscriber<>(this, showProgress, new SimpleNetworkCallback<Result<List<LiveRewardRecordInfo>>>() {

            @Override
            public void onResponse(Result<List<LiveRewardRecordInfo>> result, NetView netView) {
                // Keeps the NetView handed to the latest callback.
                LiveDiamondBillFragment.this.netView = netView;
                if (result.success) {
                    if (start == 0 && adapter.getGiftList().size() == 0) {
                        adapter.getGiftList().clear();
                    }
                    // A missing or short page means no rows remain, so the scroll listener stops
                    // asking.
                    if (result.data == null || result.data.size() < pageSize) {
                        noMoreData = true;
                    }

                    // offset grows only by rows actually received, so an empty page leaves the
                    // next start unchanged.
                    if (result.data != null && result.data.size() > 0) {
                        addOffset(result.data.size());
                        adapter.getGiftList().addAll(result.data);
                    }
                    adapter.notifyDataSetChanged();
                    loaded = true;

                    // The empty state has no retry button and appears only when the first request
                    // returns nothing and the list is still empty.
                    if (start == 0 && (result.data == null || result.data.size() == 0) && adapter.getGiftList().size() == 0) {
                        netView.setErrorVisibility(View.VISIBLE).setMessage("没有查询到相关数据~").setRetryVisibility(View.GONE).setIcon(R.drawable.ico_zanwujilu);
                    }
                } else {
                    loaded = true;
                    // First-page failures replace the content with an error view whose retry
                    // button calls refresh. Failures on later pages keep the list and show a
                    // dialog, which falls back to networkErrorString when the result has no
                    // message.
                    if (showProgress == true) {
                        netView.setErrorVisibility(View.VISIBLE)
                                .setMessage(result.errorMsg)
                                .showRetry(loadingAgainString)
                                .setIcon(R.drawable.ico_error)
                                .setRetryListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        refresh();
                                    }
                                });
                    } else {
                        MsgUtil.netErrorDialog(getActivity(), result.errorMsg == null ? networkErrorString : result.errorMsg);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable e, NetView netView) {
                LiveDiamondBillFragment.this.netView = netView;
                // Only the throwable's message is logged. The failure is then reported as for an
                // unsuccessful result, but always with networkErrorString.
                ULog.e(e.getMessage());
                loaded = true;
                if (showProgress == true) {
                    netView.setErrorVisibility(View.VISIBLE)
                            .setMessage(networkErrorString)
                            .showRetry(loadingAgainString)
                            .setIcon(R.drawable.ico_error)
                            .setRetryListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    refresh();
                                }
                            });
                } else {
                    MsgUtil.netErrorDialog(getActivity(), networkErrorString);
                }
            }
        });

        // The request starts only after subscriber has been assigned, so a later refresh detaches
        // the subscriber of the request that is actually running.
        RxNet.subscribe2(Net.create(LiveApi.class, true).queryRewardRecords(param), subscriber);
    }

    /**
     * 充值历史
     * @param start 起始位置
     */
    private void loadCoinBills(final int start) {
        PageParam param = new PageParam();
        param.start = start;
        param.pageSize = pageSize;
        // Unlike reward requests, top-up requests also send tradeType with the page parameters.
        param.tradeType = tradeType;
        // Same first-page rule as in loadRewardRecords: only start 0 with an empty top-up list
        // uses the loading and full-page error views.
        final boolean shouldShowLoading = start == 0 && adapter.getTopUpList().size() == 0;

        subscriber = new NetSubscriber<>(this, shouldShowLoading, new SimpleNetworkCallback<Result<List<LiveCoinBillInfo>>>() {

            @Override
            public void onResponse(Result<List<LiveCoinBillInfo>> result, NetView netView) {
                LiveDiamondBillFragment.this.netView = netView;
                if (result.success) {
                    if (start == 0 && adapter.getTopUpList().size() == 0) {
                        adapter.getTopUpList().clear();
                    }
                    if (result.data == null || result.data.size() < pageSize) {
                        noMoreData = true;
                    }

                    if (result.data != null && result.data.size() > 0) {
                        // offset also advances on this path, although scroll paging for top-ups
                        // takes its start from the list size.
                        addOffset(result.data.size());
                        adapter.getTopUpList().addAll(result.data);
                    }
                    adapter.notifyDataSetChanged();
                    loaded = true;

                    if (start == 0 && (result.data == null || result.data.size() == 0) && adapter.getTopUpList().size() == 0) {
                        netView.setErrorVisibility(View.VISIBLE).setMessage("没有查询到相关数据~").setRetryVisibility(View.GONE).setIcon(R.drawable.ico_zanwujilu);
                    }
                } else {
                    loaded = true;
                    if (shouldShowLoading == true) {
                        netView.setErrorVisibility(View.VISIBLE)
                                .setMessage(result.errorMsg)
                                .showRetry(loadingAgainString)
                                .setIcon(R.drawable.ico_error)
                                .setRetryListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                refresh();
                            }
                        });
                    } else {
                        MsgUtil.netErrorDialog(getActivity(), result.errorMsg == null ? networkErrorString : result.errorMsg);
                    }
                }
            }

            @Override
            public void onResponseError(Throwable e, NetView netView) {
                LiveDiamondBillFragment.this.netView = netView;
                ULog.e(e.getMessage());
                loaded = true;
                if (shouldShowLoading == true) {
                    netView.setErrorVisibility(View.VISIBLE)
                            .setMessage(networkErrorString)
                            .showRetry(loadingAgainString)
                            .setIcon(R.drawable.ico_error)
                            .setRetryListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    refresh();
                                }
                            });
                } else {
                    MsgUtil.netErrorDialog(getActivity(), networkErrorString);
                }
            }
        });

        // Top-up pages go to queryTradeRecords, while reward pages go to queryRewardRecords.
        RxNet.subscribe2(Net.create(LiveApi.class, true).queryTradeRecords(param), subscriber);
    }

}
