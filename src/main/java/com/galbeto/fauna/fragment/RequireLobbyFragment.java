/*
 * Shows a paged list of requirement entries fetched from PartsApi.queryRequireList, with
 * pull-to-refresh, load-more paging and a search bar. loadData reads the arguments, builds the
 * adapter, requests the first page and installs the refresh and load-more handlers. Both handlers
 * call loadPage with the shared start offset. The shared callback clears or appends rows, advances
 * start by the number of rows received and decides whether more pages exist. reload resets start
 * to zero so the next response replaces the list, and hot search keywords are fetched separately
 * and handed to the search screen.
 */
package com.galbeto.fauna.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.galbeto.fauna.activity.parts.BuyerRequireDetailActivity;
import com.galbeto.fauna.activity.parts.FindSpareSearchActivity;
import com.galbeto.fauna.activity.parts.RequireDetailActivity;
import com.galbeto.fauna.adapter.RequireLobbyAdapter;
import com.galbeto.fauna.api.GoodsApi;
import com.galbeto.fauna.api.PartsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.HotGoodsBean;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.RequireDetailInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.base.BaseFragment;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.ptrview.PtrHandler;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

/**
 * 需求大厅
 */

public class RequireLobbyFragment extends BaseFragment {

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.loadMoreContainer)
    LoadMoreListViewContainer loadMoreContainer;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.progress)
    LinearLayout progressBar;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @BindView(R.id.input_text)
    TextView inputText;
    @BindView(R.id.search_container)
    LinearLayout searchContainer;
    @BindView(R.id.search_delete_layout)
    LinearLayout searchDeleteLayout;

    /**
     * Created in loadData; the callback and the click handlers read adapter.getRequires() as the
     * list's data, so they depend on loadData having run first.
     */
    private RequireLobbyAdapter adapter;
    /**
     * Reused for every request: keyword persists across pages, while start and pageSize are
     * overwritten on each loadPage call.
     */
    private PageParam pageParam = new PageParam();
    /**
     * Read once in loadData; while it is null, item clicks are ignored.
     */
    private UserInfo currentUser;
    private NetSubscriber netSubscriber;
    /**
     * True only when the last page came back with exactly pageSize rows, e.g. 10 rows means
     * another page may exist and 7 rows marks the end.
     */
    private boolean canLoadMore = false;
    private boolean isEmpty = true;
    /**
     * Set true by the load-more handler and reset only by reload, so until the next reload,
     * failures go to the load-more footer instead of the full-screen error view.
     */
    private boolean isLoadingMore = false;
    /**
     * Offset of the next page, grown by the rows actually received: after a first page of 10 it is
     * 10, and after a further 4 rows it is 14.
     */
    private int start = 0;
    private int pageSize = 10;
    private final int defaultStart = 0;
    /**
     * Passed to NetSubscriber for the first request only and cleared right after it.
     */
    private boolean firstLoad = true;
    private boolean isSearch;//是否是搜索需求大厅

    /**
     * Declared as ArrayList so it can go into a Bundle with putSerializable; filled by
     * loadHotKeywords.
     */
    private ArrayList<String> hotKeywords = new ArrayList<>();

    /**
     * Handles every page request, whether it is the initial load, a refresh, a load-more or a
     * search reload, using the fields start and isLoadingMore to tell them apart.
     */
    private SimpleNetworkCallback callback = new SimpleNetworkCallback<Result<List<RequireDetailInfo>>>() {
        @Override
        public void onResponse(Result<List<RequireDetailInfo>> response, NetView netView) {
            // Stops the pull-to-refresh indicator whatever the outcome.
            ptrFrameLayout.refreshComplete();
            if (response.success) {
                isEmpty = response.data == null || response.data.size() <= 0;
                canLoadMore = response.data != null && response.data.size() == pageSize;
                // start still at zero means this is a first page, so old rows are dropped before
                // the new ones are added.
                if (start == defaultStart && adapter.getRequires() != null) {
                    adapter.getRequires().clear();
                }

                if (response.data != null && response.data.size() > 0) {
                    adapter.getRequires().addAll(response.data);
                    adapter.notifyDataSetChanged();
                    if (start == defaultStart)
                        listView.setSelection(0);
                    // Advanced only after the zero-start checks above, because those checks rely
                    // on start still being zero.
                    advanceStart(response.data.size());
                    loadMoreContainer.loadMoreFinish(isEmpty, canLoadMore);
                } else {
                    loadMoreContainer.loadMoreFinish(isEmpty, canLoadMore);
                }
                // The empty state appears only when a first page came back empty and nothing is
                // listed; if rows were added, start has moved past zero and this is skipped.
                if (start == defaultStart && (response.data == null || response.data.size() == 0)
                        && adapter.getRequires().size() == 0) {
                    String msg = isSearch ? "没找到相应的求购单，换个词试试吧" : "还没有人发布求购单~";
                    netView.setMessage(msg).setIcon(R.drawable.ico_nothing)
                            .setRetryVisibility(View.GONE)
                            .setErrorVisibility(View.VISIBLE);
                }
            } else {
                // On failure during load-more, the error is shown in the footer; otherwise a
                // full-screen error is shown only when no rows exist, and a dialog is used so
                // existing rows stay visible.
                if (isLoadingMore) {
                    loadMoreContainer.loadMoreError(0, response.errorMsg);
                } else {
                    if (adapter.getRequires().size() == 0) {
                        netView.setMessage(response.errorMsg).setIcon(R.drawable.ico_error)
                                .setRetryVisibility(View.GONE)
                                .setErrorVisibility(View.VISIBLE);
                    } else {
                        MsgUtil.netErrorDialog(RequireLobbyFragment.this.getActivity(), response.errorMsg);
                    }
                }
            }

            hideProgress();
        }

        @Override
        public void onResponseError(Throwable e, NetView netView) {
            ptrFrameLayout.refreshComplete();
            if (isLoadingMore) {
                // Network failure follows the same routing as a server failure, but the empty-list
                // case offers a retry button that calls reload.
                loadMoreContainer.loadMoreError(0, getResources().getString(R.string.network_error_string));
            } else {
                if (adapter.getRequires().size() == 0) {
                    netView.setErrorVisibility(View.VISIBLE)
                            .showRetry(loadingAgainString)
                            .setMessage(networkErrorString)
                            .setIcon(R.drawable.ico_network)
                            .setRetryListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    reload();
                                }
                            });
                } else {
                    MsgUtil.netErrorDialog(RequireLobbyFragment.this.getActivity(), getResources().getString(R.string.network_error_string));
                }
            }

            hideProgress();
        }
    };

    /**
     * Hides both the progress bar and the progress layout after any response or error.
     */
    private void hideProgress(){
        if(progressBar.getVisibility() == View.VISIBLE){
            progressBar.setVisibility(View.GONE);
        }
        if(progressView.getVisibility() == View.VISIBLE){
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Requests hot search terms of type "parts". It casts the host activity to BaseActivity. On
     * success it replaces the stored keywords, and failures are only logged.
     */
    private void loadHotKeywords() {
        HotGoodsBean hotGoodsBean = new HotGoodsBean();
        hotGoodsBean.searchType = "parts";
        Net.subscribe(Net.getApi(GoodsApi.class, true).searchHotGoods(hotGoodsBean)
                , new SimpleObserver<Result<List<String>>>(((BaseActivity) getActivity())) {
                    @Override
                    public void onNext(Result<List<String>> result) {
                        super.onNext(result);
                        if (result.success) {
                            if (result.data != null) {
                                // Clearing before addAll replaces the keywords instead of
                                // accumulating duplicates across calls.
                                if (hotKeywords.size() > 0) {
                                    hotKeywords.clear();
                                }
                                hotKeywords.addAll(result.data);
                            }
                        } else
                            ULog.e("获取热搜关键词失败：" + result.errorMsg);
                    }
                }
        );
    }

    private void resetStart() {
        start = defaultStart;
    }

    @OnItemClick(R.id.listView)
    void OnItemClickListener(int position) {
        // Ignores rapid repeat taps and taps made before a current user is known.
        if (FaunaCommonUtil.isFastDoubleClick() || currentUser == null)
            return;

        RequireDetailInfo requireDetailInfo = adapter.getRequires().get(position);
        Bundle bundle = new Bundle();
        bundle.putLong("id", requireDetailInfo.id);
        // The user's own entries open the buyer view; others open the detail view, with
        // isFromLobby false only when haveReply is 1, and a null haveReply treated as not replied.
        if (currentUser.getId() == requireDetailInfo.userId) {
            bundle.putBoolean("isDetail", false);
            bundle.putString("from","user");
            pushView(BuyerRequireDetailActivity.class, bundle);
        } else {
            if (requireDetailInfo.haveReply != null && requireDetailInfo.haveReply == 1){
                bundle.putBoolean("isFromLobby", false);
            }else{
                bundle.putBoolean("isFromLobby", true);
            }
            pushView(RequireDetailActivity.class, bundle);
        }
    }

    @OnClick({R.id.search_container, R.id.loading_error_btn, R.id.search_delete_layout})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.search_container:
                Bundle bundle = new Bundle();
                // The search screen gets the hot keywords and, when non-empty, the current search
                // text; it is opened for a result with request code 0.
                bundle.putSerializable("hotKeyList", hotKeywords);
                if (!TextUtils.isEmpty(inputText.getText().toString()))
                    bundle.putString("searchKey", inputText.getText().toString());
                pushForResultView(FindSpareSearchActivity.class, bundle, 0);
                break;
            case R.id.loading_error_btn:
                // Retries only when the button currently shows the reload text, so other error
                // states do nothing.
                if (TextUtils.equals(loadingErrorBtn.getText().toString(), loadingAgainString))
                    reload();
                break;
            case R.id.search_delete_layout:
                // Clearing the search drops the keyword and reloads from the first page.
                inputText.setText("");
                pageParam.keyword = null;
                searchDeleteLayout.setVisibility(View.GONE);
                reload();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.find_car_spare_fragment;
    }

    /**
     * Leaves load-more mode and reloads from offset zero, so the response replaces the current
     * rows.
     */
    public void reload() {
        isLoadingMore = false;
        resetStart();
        loadPage(start);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void loadPage(int start) {
        // Hides the error view before each request. A new NetSubscriber is built every time, and
        // it reports to the shared callback.
        loadingErrorView.setVisibility(View.GONE);
        pageParam.start = start;
        pageParam.pageSize = pageSize;
        netSubscriber = new NetSubscriber(this, firstLoad, callback);
        RxNet.subscribe2(Net.getApi(PartsApi.class, true).queryRequireList(pageParam), netSubscriber);
        firstLoad = false;
    }

    @Override
    public void loadData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing searchKey becomes an empty keyword rather than null.
            pageParam.keyword = bundle.getString("searchKey", "");
            isSearch = bundle.getBoolean("isSearch");
            // In search mode the title bar and the search bar are hidden.
            if (isSearch) {
                titleBar.setVisibility(View.GONE);
                searchContainer.setVisibility(View.GONE);
            }
        }

        adapter = new RequireLobbyAdapter(false);
        listView.setAdapter(adapter);
        currentUser = SharedPreferencesManager.getInstance().getCurrentUser();
        // Requests the first page with start still zero, before the refresh and load-more handlers
        // are installed.
        loadPage(start);
        // The refresh header stays up for at least 1000 ms.
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reload();
            }
        });

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Fetches the page at the current offset; this flag makes errors go to the footer.
                isLoadingMore = true;
                loadPage(start);
            }
        });

        // Hot keywords are fetched after the first page request has been issued.
        loadHotKeywords();
    }

    private void advanceStart(int increase) {
        // The offset grows by the rows received, not by pageSize, so a short last page still lines
        // up with the next request.
        start += increase;
    }
}
