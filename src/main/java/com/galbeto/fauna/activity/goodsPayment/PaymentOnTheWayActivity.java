/*
 * Shows a paged list of in-transit payment amounts, together with a separately fetched total, in a
 * pull-to-refresh list that also loads more pages on scroll. onFirstFocus wires the refresh and
 * load-more handlers, requests the total, creates the adapter and requests the first page. Every
 * page request goes through loadPage, whose callback merges the rows into the adapter and then
 * picks between the list, a snackbar, an empty or error panel, and an error dialog. Full reloads
 * from pull-to-refresh, login success and network retry go through registerLoginReceiver, which
 * resets the offset; load-more continues from nextStart.
 */
package com.galbeto.fauna.activity.goodsPayment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.PaymentOnTheWayAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ShopAmountDetailInfo;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.kotlin.api.SOrderApi;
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

public class PaymentOnTheWayActivity extends BaseActivity {

    @BindView(R.id.load_more_list_container)
    LoadMoreListViewContainer loadMoreContainer;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.listView)
    ListView listView;
    private PaymentOnTheWayAdapter adapter;

    /**
     * Offset of the next page. It grows by the number of rows each non-empty page returns and is
     * reset to 0 on a full reload; with pageSize 10, two full pages move it 0 → 10 → 20.
     */
    private int nextStart = 0;
    private int pageSize = 10;
    private boolean hasMore = false;
    private boolean isEmpty = true;
    /**
     * Set by the load-more handler and cleared only by registerLoginReceiver; the response
     * callbacks read it to choose between load-more feedback and full-page feedback.
     */
    private boolean isLoadingMore = false;
    /**
     * Passed to the first NetSubscriber; loadPage sets it to false after sending each request, so
     * every later request passes false.
     */
    private boolean isFirstLoad = true;
    /**
     * Total from the sum request. The string "0" makes every later page response show the empty
     * panel, whatever rows that page held.
     */
    private String orderCount;

    @Extra
    String isRay;

    /**
     * Latest page request. Each loadPage call replaces it, so the cancel in registerLoginReceiver
     * and the detach in onDestroy reach only the newest one.
     */
    private NetSubscriber subscriber;

    /**
     * Requests the total with the fixed "N" argument and isRay. Errors are only logged, and a
     * failed or empty result leaves orderCount null and the adapter's total unset.
     */
    private void initLoginFilter() {
        SOrderApi sOrderApi = Net.createApi(SOrderApi.class, true);
        Net.subscribeWith(sOrderApi.getSumShopAmountOnTheWay("N",isRay), new SimpleObserver<Result<String>>(this) {
            @Override
            public void onError(Throwable e) {
                ULog.e(e.getMessage());
            }

            @Override
            public void onNext(Result<String> result) {
                if (result.success && !TextUtils.isEmpty(result.data)) {
                    orderCount = result.data;
                    // The adapter is redrawn so the new total appears without waiting for a page
                    // response.
                    adapter.setTotalPrice(result.data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onLoginSuccess() {
        // A successful login triggers a full reload from offset 0.
        registerLoginReceiver();
    }

    @Override
    protected void onLoginCancelled() {

    }

    /**
     * Cancels and detaches the in-flight page request, then reloads from offset 0 with
     * isLoadingMore cleared, so the response is handled as a full load. Also used as the
     * network-error retry.
     */
    private void registerLoginReceiver() {
        if (null != subscriber) {
            subscriber.cancel();
            subscriber.detach();
        }
        nextStart = 0;
        isLoadingMore = false;
        loadPage(nextStart);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the latest subscriber is detached, and there is none if no page was ever requested.
        if (null != subscriber) {
            subscriber.detach();
        }
    }

    private void advanceStart(int adv) {
        nextStart += adv;
    }

    /**
     * Asks for rows starting at start, with pageSize and isRay. The callback compares start with 0
     * to decide whether the adapter's rows are replaced or appended to.
     */
    private void loadPage(int start) {
        final PageParam page = new PageParam();
        page.start = start;
        page.pageSize = pageSize;
        page.isRay = isRay;
        subscriber = new NetSubscriber<Result<List<ShopAmountDetailInfo>>>(this, isFirstLoad, new SimpleNetworkCallback<Result<List<ShopAmountDetailInfo>>>() {
            @Override
            public void onResponse(Result<List<ShopAmountDetailInfo>> result, NetView netView) {
                if (result.success) {
                    isEmpty = result.data == null || (result.data != null && result.data.size() <= 0);
                    // More pages are assumed only when a page comes back exactly full. With
                    // pageSize 10, 10 rows gives true and 7 rows gives false, so a last page of
                    // exactly 10 rows needs one more, empty, request to reach the end.
                    hasMore = result.data == null ? false : (result.data != null
                            && result
                            .data
                            .size() == pageSize);
                    loadMoreContainer.loadMoreFinish(isEmpty, hasMore);

                    // A response for offset 0 replaces what is shown, so a refresh does not
                    // duplicate rows.
                    if (start == 0 && adapter.getAmountDetails().size() > 0) {
                        adapter.getAmountDetails().clear();
                    }
                    if (result.data != null && result.data.size() > 0) {
                        // The offset advances by the rows actually received, not by pageSize.
                        advanceStart(result.data.size());
                        adapter.getAmountDetails().addAll(result.data);
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty page after load-more only shows a snackbar, and the rows
                        // already shown stay.
                        if (isLoadingMore) {
                            showShortSnackbar("没有更多了~");
                        } else if (adapter.getAmountDetails().size() == 0) {
                            // With nothing listed, the empty panel is shown, and its button closes
                            // the screen through popView instead of retrying.
                            netView.setErrorVisibility(View.VISIBLE)
                                    .showRetry(closePageString)
                                    .setIcon(R.drawable.zhangdan_27)
                                    .setMessage("您还没有在途货款的订单~")
                                    .setRetryListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popView();
                                        }
                                    });
                        } else {
                            // An empty page on a full reload while rows are still listed shows a
                            // network-error dialog and keeps the old rows.
                            MsgUtil.netErrorDialog(context, networkErrorString);
                        }
                    }
                } else {
                    // Server-side failure. Load-more failures are reported to the container;
                    // otherwise the code makes the same panel-or-dialog choice as above, using the
                    // server's errorMsg.
                    if (isLoadingMore) {
                        loadMoreContainer.loadMoreError(0, result.errorMsg);
                    } else {
                        if (adapter.getAmountDetails().size() == 0) {
                            netView.setErrorVisibility(View.VISIBLE)
                                    .setMessage(result.errorMsg)
                                    .setIcon(R.drawable.ico_error)
                                    .showRetry(closePageString).setRetryListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popView();
                                }
                            });
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                    }
                }

                // Runs after every response, success or not, so a zero total shows the empty panel
                // even over loaded rows. If the sum response has not arrived yet, orderCount is
                // still null and this check is skipped.
                if(TextUtils.equals("0",orderCount)){
                    netView.setErrorVisibility(View.VISIBLE)
                            .showRetry(closePageString)
                            .setMessage("您还没有在途货款的订单~")
                            .setIcon(R.drawable.zhangdan_27)
                            .setRetryListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popView();
                                }
                            });
                }
                // Ends the pull-to-refresh indicator on both the success and failure branches.
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void onResponseError(Throwable e, NetView netView) {
                // Transport failure. Unlike the panels above, this panel's retry button runs a
                // full reload instead of closing the page.
                ptrFrameLayout.refreshComplete();
                if (isLoadingMore) {
                    loadMoreContainer.loadMoreError(0, networkErrorString);
                } else {
                    if (adapter.getAmountDetails().size() == 0) {
                        netView.setErrorVisibility(View.VISIBLE).showRetry(getResources().getString(R.string
                                .loading_again_string)).setIcon(R.drawable.ico_network)
                                .setMessage(getResources().getString(R.string.network_error_string))
                                .setRetryListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        registerLoginReceiver();
                                    }
                                });
                    } else {
                        MsgUtil.netErrorDialog(context, networkErrorString);
                    }
                }
            }
        });
        subscriber.withTitle(getResources().getString(R.string.coming_into_wallet));
        RxNet.subscribe(Net.createApi(SOrderApi.class, true).getShopAmountOnTheWayList(page), subscriber);
        // Cleared after the request is sent, so only the very first request passes true.
        isFirstLoad = false;
    }

    @Override
    protected String getPageName() {
        return getResources().getString(R.string.coming_into_wallet);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bill_list_fragment;
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // isRay gets its default before it is handed to the adapter or to any request.
        if (TextUtils.isEmpty(isRay)) {
            isRay = "Y";
        }
        titleBar.setTitle(getResources().getString(R.string.coming_into_wallet));
        titleBar.setVisibility(View.VISIBLE);
        // Keeps the refresh header visible for at least 1000 ms.
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down can start only when the list itself cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                registerLoginReceiver();
            }
        });
        ptrFrameLayout.setPullToRefresh(true);

        // load more container
        loadMoreContainer.reset();
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // The flag is set before the request so that the callback treats the response as a
                // load-more result; paging continues from nextStart.
                isLoadingMore = true;
                loadPage(nextStart);
            }
        });

        // The total and the first page are requested independently, so which answers first decides
        // whether the zero-total check in loadPage already sees orderCount.
        initLoginFilter();

        // The adapter must exist before loadPage, because its callbacks read and fill the
        // adapter's list.
        adapter = new PaymentOnTheWayAdapter(this);
        adapter.setUserRole(isRay);
        listView.setAdapter(adapter);
        loadPage(nextStart);
    }

}
