/*
 * Shows settlement bills of one status and type, taken from the "settlementStatus" and
 * "settlementType" arguments, as a list that loads 10 at a time with pull-to-refresh and a
 * load-more footer. loadData wires both gestures and fetches the first page. refresh and the
 * footer both call loadBills, whose callbacks append rows and advance loadedCount, the start index
 * of the next page, while a start of 0 replaces the list. isLoadingMore decides how empty or
 * failed results appear: a toast, dialog or footer error while loading more, or an empty-state or
 * error screen when the list is empty. Every successful response casts the host activity to
 * BillListActivity.
 */
package com.galbeto.fauna.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.goodsPayment.BillListActivity;
import com.galbeto.fauna.adapter.WaitForBillListAdapter;
import com.galbeto.fauna.api.PaymentApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SettlementInfo;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.MsgUtil;

import java.util.List;

/**
 * 待确认/已确认的结算单列表
 */

public class WaitForConfirmBillFragment extends BaseFragment {
    @BindView(R.id.load_more_list_container)
    LoadMoreListViewContainer loadMoreContainer;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.listView)
    ListView listView;
    private WaitForBillListAdapter adapter;
    /**
     * Start index of the next page: the number of bills appended since the last refresh.
     */
    private int loadedCount = 0;
    private String settlementStatus; // 结算单状态
    private String settlementType; // 结算单类型
    /**
     * Set by the load-more footer and cleared only by refresh.
     */
    private boolean isLoadingMore = false;
    private boolean isEmpty = false;
    private boolean hasMore = true;
    /**
     * True until the first loadBills call builds its subscriber, where it is passed as the second
     * constructor argument.
     */
    private boolean firstPage = true;
    /**
     * Message for the empty state, chosen from settlementStatus in loadData; it stays null for any
     * status other than the two handled there.
     */
    private String emptyHint;

    /**
     * 加载的条数叠加
     */
    private void addSize(final int size) {
        loadedCount += size;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bill_list_fragment;
    }

    public String getSettlementStatus() {
        return settlementStatus;
    }

    /**
     * Detaches any pending subscriber, then reloads from index 0, whose response clears the
     * current rows before appending.
     */
    public void refresh() {
        if (subscriber != null) {
            subscriber.detach();
        }
        loadedCount = 0;
        isLoadingMore = false;
        loadBills(loadedCount);
    }

    private NetSubscriber subscriber;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscriber != null) {
            subscriber.detach();
        }
    }

    @Override
    public void loadData() {
        settlementStatus = getArguments().getString("settlementStatus");
        settlementType = getArguments().getString("settlementType");
        // settlementStatus must be non-null here, since a switch on a null String throws
        // NullPointerException.
        switch (settlementStatus) {
            case "SQConfirm":
                emptyHint = "您还没有待确认的结算单哦~";
                break;
            case "Settled":
                emptyHint = "您还没有已确认的结算单哦~";
                break;
        }
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                // Refresh is allowed only when the list view can be pulled down; listView is
                // checked rather than the content view passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                refresh();
            }
        });
        ptrFrameLayout.disableWhenHorizontalMove(true);

        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Marks this as a load-more, so empty or failed results go to toasts, dialogs and
                // the footer instead of the full-screen views.
                isLoadingMore = true;
                loadBills(loadedCount);
            }
        });
        adapter = new WaitForBillListAdapter(getActivity());
        adapter.setUserType(settlementType);
        adapter.setSettlementStatus(settlementStatus);
        listView.setAdapter(adapter);
        loadBills(0);
    }

    /**
     * Builds one request for 10 bills from start with this fragment's status and type, and handles
     * the result in the callbacks.
     */
    private void loadBills(final int start) {
        PageParam paramEntity = new PageParam();
        paramEntity.start = start;
        paramEntity.pageSize = 10;
        paramEntity.settlementStatus = settlementStatus;
        paramEntity.settlementType = settlementType;
        subscriber = new NetSubscriber<Result<List<SettlementInfo>>>(this, firstPage, new SimpleNetworkCallback<Result<List<SettlementInfo>>>() {
            @Override
            public void onResponse(Result<List<SettlementInfo>> listResult, NetView netView) {
                ptrFrameLayout.refreshComplete();
                if (listResult.success) {
                    // With pageSize 10, receiving 10 items gives isEmpty false and hasMore true, 4
                    // items give hasMore false, and none gives isEmpty true; the footer receives
                    // both flags.
                    isEmpty = listResult.data == null || listResult.data == null || listResult.data.size() <= 0;
                    hasMore = listResult.data != null && listResult.data != null && listResult.data.size() == paramEntity.pageSize;
                    loadMoreContainer.loadMoreFinish(isEmpty, hasMore);

                    // The host must be a BillListActivity. When the status is "SQConfirm" and no
                    // bills came back, initLoginFilter is also called; registerLoginReceiver runs
                    // on every successful response.
                    if (TextUtils.equals(settlementStatus, "SQConfirm")
                            && (listResult.data == null || listResult.data.size() == 0)) {
                        ((BillListActivity) getActivity()).initLoginFilter();
                    }
                    ((BillListActivity) getActivity()).registerLoginReceiver();
                    // A first-page result replaces the current rows.
                    if (start == 0 && adapter.getBillList().size() > 0) {
                        adapter.getBillList().clear();
                        adapter.notifyDataSetChanged();
                    }
                    // Only non-empty pages advance loadedCount, so the next load-more asks for the
                    // same start again.
                    if (listResult.data != null && listResult.data.size() > 0) {
                        addSize(listResult.data.size());
                        adapter.getBillList().addAll(listResult.data);
                        adapter.notifyDataSetChanged();

                    } else if (isLoadingMore) {
                        showToast("没有更多了~");
                    } else {
                        // An empty result outside load-more shows the empty-state hint only when
                        // no rows exist; otherwise an error dialog appears over the existing rows.
                        if (adapter.getBillList().size() == 0) {
                            if (netView != null) {
                                netView.hideLoading();
                                netView.setErrorVisibility(View.VISIBLE).setIcon(R.drawable.zhangdan_29).setMessage(emptyHint).hideRetry();
                            }
                        } else {
                            MsgUtil.netErrorDialog(getActivity(), networkErrorString);
                        }
                    }
                } else {
                    // A server-side failure while loading more shows both a dialog and a footer
                    // error; otherwise the error screen replaces the list only when it is empty.
                    if (isLoadingMore) {
                        MsgUtil.netErrorDialog(getActivity(), listResult.errorMsg);
                        loadMoreContainer.loadMoreError(0, listResult.errorMsg);
                    } else {
                        if (adapter.getBillList().size() == 0) {
                            netView.setErrorVisibility(View.VISIBLE).setIcon(R.drawable.ico_error).setMessage(listResult.errorMsg).hideRetry();
                        }
                    }
                }
            }

            @Override
            public void onResponseError(Throwable err, NetView netView) {
                ptrFrameLayout.refreshComplete();
                // Network failures follow the same split, and the full-screen error here offers a
                // retry button that calls refresh.
                if (isLoadingMore) {
                    loadMoreContainer.loadMoreError(0, networkErrorString);
                } else {
                    if (adapter.getBillList().size() == 0) {
                        netView.setErrorVisibility(View.VISIBLE).setIcon(R.drawable.ico_error).setMessage(networkErrorString).showRetry(loadingAgainString).setRetryListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                refresh();
                            }
                        });
                    }
                }
            }
        });
        // Cleared after the subscriber is built, so only the first request in this fragment's life
        // gets firstPage true; refresh does not set it back.
        firstPage = false;
        RxNet.subscribe2(Net.createApi(PaymentApi.class, true).querySettlementList(paramEntity), subscriber);
    }

    @Override
    public String getPageName() {
        return null;
    }
}
