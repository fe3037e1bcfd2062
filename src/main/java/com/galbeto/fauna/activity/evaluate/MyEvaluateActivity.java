/*
 * Shows the signed-in user's own evaluations in a RecyclerView with sticky headers. On first focus
 * it requests the buyer's evaluation meta info. When that succeeds, the adapter gets the buyer
 * info and the first page is fetched, starting at loadedCount. Further pages load when scrolling
 * stops with the last item visible; each request asks for PAGE_SIZE records, starting at the
 * current list size. lastPage, loadingPage and loadedCount are shared by the scroll listener, the
 * page loader and the retry path, and the retry path resets them before it fetches the meta info
 * again.
 */
package com.galbeto.fauna.activity.evaluate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.MyEvaAdapter;
import com.galbeto.fauna.api.EvaluateApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.EvaluateBuyerMetaInfo;
import com.galbeto.fauna.api.entity.EvaluateGoodsDetailInfo;
import com.galbeto.fauna.api.entity.EvaluateListParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.MsgUtil;

import java.util.List;

public class MyEvaluateActivity extends BaseActivity {

    /**
     * Passed to NetSubscriber to choose whether it shows its progress UI during the meta-info
     * request.
     */
    private boolean showProgress = true;

    @BindView(R.id.listView)
    RecyclerView listView;
    private LinearLayoutManager layoutManager;
    private NetSubscriber subscriber;

    private MyEvaAdapter adapter;

    private NetSubscriber listSubscriber;
    /**
     * A reply shorter than this marks the end of the data. For example, 15 items keep paging open,
     * while 7 set lastPage.
     */
    private final int PAGE_SIZE = 15;
    public boolean lastPage;    //是否已加载完所有
    /**
     * True while a page request is in flight, so the scroll listener does not start an overlapping
     * one. Both onError and onNext reset it.
     */
    private boolean loadingPage;
    /**
     * Running total of evaluations received. It is used as the start offset only by the load that
     * the meta-info callback triggers.
     */
    private int loadedCount;
    private int firstVisiblePosition;
    private int lastVisiblePosition;

    @Override
    protected String getPageName() {
        return formatString(R.string.my_evaluate_str);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_eva_actvity;
    }

    @Override
    protected void onFirstFocus() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listView.setLayoutManager(layoutManager);

        adapter = new MyEvaAdapter(this, screenWidth);
        listView.setAdapter(adapter);
        final StickyRecyclerHeadersDecoration headersDecoration = new StickyRecyclerHeadersDecoration(adapter);
        listView.addItemDecoration(headersDecoration);
        // The sticky header decoration caches header views, so every notifyDataSetChanged must
        // invalidate them; otherwise stale headers stay drawn.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecoration.invalidateHeaders();
            }
        });

        initLoginFilter();

        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //到达底部加载数据,adapter.getEvaluations().size()>0,防止第一次就加载
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition == (adapter.getItemCount() - 1)
                        && adapter.getEvaluations().size() > 0) {
                    // The next page starts at the adapter's evaluation count. With 30 items shown,
                    // the request asks for records from 30 onward.
                    if (!lastPage && !loadingPage) {
                        loadEvaluateList(adapter.getEvaluations().size());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positions are refreshed on every scroll event, so the idle check above compares
                // against where scrolling stopped.
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * 已加载的数量
     */
    private void addLoadedCount(int loadedlength) {
        loadedCount += loadedlength;
    }

    /**
     * 加载My评价数据列表
     *
     * @param start 起点记录
     */
    private void loadEvaluateList(final int start) {
        EvaluateListParam param = new EvaluateListParam();
        param.start = start;
        param.pageSize = PAGE_SIZE;
        param.userId = SharedPreferencesManager.getInstance().getUserIdLong();
        // The flag is set before subscribing, so a scroll that stops while this request is pending
        // cannot trigger a second one.
        loadingPage = true;
        Net.subscribe(Net.createApi(EvaluateApi.class, true).queryAllEvaluateList(param), new SimpleObserver<Result<List<EvaluateGoodsDetailInfo>>>(this) {
            @Override
            public void onError(Throwable e) {
                loadingPage = false;
                MsgUtil.netErrorDialog(context, networkErrorString);

            }

            @Override
            public void onNext(Result<List<EvaluateGoodsDetailInfo>> result) {
                loadingPage = false;
                if (result.success) {
                    if (null != result.data) {
                        // lastPage is decided from this reply's size alone, before it is merged
                        // into the list.
                        lastPage = result.data.size() < PAGE_SIZE;
                        // A start of 0 means a fresh load, such as after a retry. Old rows are
                        // dropped here so the first page is not shown twice.
                        if (start == 0 && adapter.getEvaluations().size() > 0) {
                            adapter.getEvaluations().clear();
                        }
                        addLoadedCount(result.data.size());
                        adapter.getEvaluations().addAll(result.data);
                    }
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
                // This runs on failure as well, so the header decoration is invalidated in every
                // case.
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Handles the meta-info reply delivered through listSubscriber. The evaluation list loads only
     * on success with non-null data; a success with null data leaves the list empty and shows no
     * error.
     */
    private SimpleNetworkCallback callback = new SimpleNetworkCallback<Result<EvaluateBuyerMetaInfo>>() {

        @Override
        public void onResponse(Result<EvaluateBuyerMetaInfo> result, NetView view) {
            if (result.success) {
                if (null != result.data) {
                    adapter.setBuyerInfo(result.data);
                    adapter.notifyDataSetChanged();
                    loadEvaluateList(loadedCount);
                }
            } else {
                // When the server reports a failure, the button offered closes the page rather
                // than retrying.
                view.setErrorVisibility(View.VISIBLE).setMessage(result.errorMsg)
                        .showRetry(closePageString).setIcon(R.drawable.ico_error)
                        .setRetryListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popView();
                            }
                        });
            }
        }

        @Override
        public void onResponseError(Throwable e, NetView view) {
            view.setErrorVisibility(View.VISIBLE).setMessage(networkErrorString)
                    .showRetry(loadingAgainString).setIcon(R.drawable.ico_error)
                    .setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // After a network failure, retry restarts the whole sequence from the
                            // meta-info request.
                            registerLoginReceiver();
                        }
                    });
        }
    };

    private void initLoginFilter() {

        // A fresh subscriber is built for each attempt; registerLoginReceiver detaches the old one
        // before calling this again.
        listSubscriber = new NetSubscriber<>(this, showProgress, callback);
        listSubscriber.withTitle("我的评价");

        RxNet.subscribe2(Net.createApi(EvaluateApi.class, true).queryBuyerEvaluateMeta(SharedPreferencesManager.getInstance().getUserIdLong(), "Y"), listSubscriber);
    }

    private void registerLoginReceiver() {
        // Resetting lastPage and loadedCount makes the next page load start at 0, and a start of 0
        // makes onNext clear the adapter's rows.
        lastPage = false;
        loadedCount = 0;
        if (null != listSubscriber) {
            listSubscriber.detach();
        }
        initLoginFilter();
    }


    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected void onLoginSuccess() {

    }
}
