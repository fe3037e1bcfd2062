/*
 * Shows a paged, pull-to-refresh list of stores in one of two modes, picked by the "title"
 * argument: collected stores or recently browsed stores. Each mode has its own paged query.
 * loadData wires the pull-to-refresh and load-more handlers, reads the title and requests the
 * first page. refreshData and the load-more handler call the same loader with pageStart. Each
 * response callback replaces or extends the adapter's list, advances pageStart by the rows
 * received and reports hasMore and noMoreData to the load-more footer. The shared flags
 * isLoadingMore and isFirstLoad decide which progress and error views a request and its failure
 * use.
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

import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.NearbyStoreAdapter;
import com.galbeto.fauna.api.MainPageApi;
import com.galbeto.fauna.api.UserApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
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

//收藏店铺 / 最近浏览过的店铺页面
public class CollectionStoreFragment extends BaseFragment {
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.ptrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.loadMoreListViewContainer)
    LoadMoreListViewContainer loadMoreContainer;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.progress)
    public LinearLayout progressBar;//加载菊花
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;//加载错误页
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;//错误提示文本
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;//错误提示图片
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;//错误页面上的button控件
    /**
     * Holds the list that both loaders clear, append to and test for emptiness. It is created at
     * the end of loadData and read only inside the response callbacks.
     */
    private NearbyStoreAdapter nearbyStoreAdapter;
    /**
     * Selects the mode. Only the two exact title strings trigger a load, so any other value, or
     * missing arguments, leaves the page without a request.
     */
    private String title;//页面title
    /**
     * True when the last page held exactly pageSize rows, meaning another page may exist.
     */
    private boolean hasMore = false;
    /**
     * True when the last successful response had no rows. It is passed to loadMoreFinish together
     * with hasMore.
     */
    private boolean noMoreData = true;
    /**
     * Set by the load-more handler and cleared by refresh and retry. When true, failures go to the
     * footer's loadMoreError instead of the full-page error view or the dialog.
     */
    private boolean isLoadingMore = false;
    /**
     * Only the first request shows the full-page progressView. Every later request uses
     * progressBar instead.
     */
    private boolean isFirstLoad = true;
    /**
     * Advanced by addLoadedCount after each successful page and reset to 0 by refreshData, so it
     * always holds the offset of the next page to request.
     */
    private int pageStart = 0;//分页起始位置
    private int pageSize = 10;//分页size
    private String namesString;

    @Override
    public int getLayoutId() {
        return R.layout.nearby_fragment_layout;
    }

    //下拉刷新
    private void refreshData() {
        // Resetting the offset makes the loader treat the response as a first page: it clears the
        // old rows and scrolls back to the top.
        pageStart = 0;
        // Clearing the flag routes a failed refresh to the error view or dialog rather than the
        // load-more footer.
        isLoadingMore = false;
        if (TextUtils.equals(title, "最近浏览过的店铺")) {
            loadRecentlyBrowsedStores(pageStart);
        } else if (TextUtils.equals(title, "收藏店铺")) {
            loadCollectedStores(pageStart);
        }
    }

    @OnClick({R.id.loading_error_btn, R.id.progress,R.id.progress_view})
    void OnClickListener(View view) {
        // Clicks on the two progress views fall through to an empty break, so they do nothing.
        switch (view.getId()) {
            case R.id.progress_view:{
            }
            case R.id.progress:{
            }
                break;
            case R.id.loading_error_btn: {
                // The button's current text picks the action. The close-page text pops this page;
                // the reload text hides the error view and requests the same offset again.
                if (TextUtils.equals(loadingErrorBtn.getText().toString(), closePageString)) {
                    ((BaseActivity) getActivity()).popView();
                } else if (TextUtils.equals(loadingErrorBtn.getText().toString(), loadingAgainString)) {
                    // A retry counts as a fresh request, so a second failure shows the full error
                    // view rather than the footer error.
                    isLoadingMore = false;
                    loadingErrorView.setVisibility(View.GONE);
                    if (TextUtils.equals(title, "最近浏览过的店铺")) {
                        loadRecentlyBrowsedStores(pageStart);
                    } else if (TextUtils.equals(title, "收藏店铺")) {
                        loadCollectedStores(pageStart);
                    }
                }
            }
            break;
        }
    }

    /**
     * Hides both the full-page and the inline progress indicators if they are visible. Each
     * response callback of both loaders calls it.
     */
    public void hideLoadingViews() {
        if (progressBar.getVisibility() == View.VISIBLE)
            progressBar.setVisibility(View.GONE);
        if (progressView.getVisibility() == View.VISIBLE)
            progressView.setVisibility(View.GONE);
    }

    //加载收藏的店铺信息
    private void loadCollectedStores(int start) {
        // The first call shows the full-page progressView and clears isFirstLoad, so later calls,
        // including refreshes and load-more, skip it.
        if (isFirstLoad) {
            progressView.setVisibility(View.VISIBLE);
            isFirstLoad = false;
        } else
            progressBar.setVisibility(View.GONE);
        // start is captured by the callbacks below. onNext therefore compares against the offset
        // this request was sent with, not the pageStart current when the response arrives.
        PageParam pageParam = new PageParam();
        pageParam.start = start;
        pageParam.pageSize = pageSize;
        Net.subscribe(Net.getApi(UserApi.class, true).queryCollectedStores(pageParam), new SimpleObserver<Result<List<StoreInfo>>>((BaseActivity) getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ptrFrameLayout.refreshComplete();
                // Failures are routed three ways. A load-more failure goes to the footer. A
                // failure with no rows shown fills the error view with a reload button. A failure
                // over existing rows shows only a dialog.
                if (isLoadingMore) {
                    loadMoreContainer.loadMoreError(0
                            , getActivity().getResources().getString(R.string.network_error_string));
                } else {
                    if (nearbyStoreAdapter.getStoreList().size() == 0) {
                        loadingErrorMsgText.setText(getActivity().getResources().getString(R.string.network_error_string));
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                        loadingErrorBtn.setText(getActivity().getResources().getString(R.string.loading_again_string));
                        loadingErrorView.setVisibility(View.VISIBLE);
                    } else
                        MsgUtil.netErrorDialog(getActivity(), getActivity().getResources().getString(R.string.network_error_string));
                }
                hideLoadingViews();
            }

            @Override
            public void onNext(Result<List<StoreInfo>> result) {
                super.onNext(result);
                ptrFrameLayout.refreshComplete();
                if (result.success) {
                    // With pageSize 10, a page of 10 rows gives noMoreData false and hasMore true.
                    // A page of 4 rows gives false and false. A null or empty page gives true and
                    // false.
                    noMoreData = result.data == null || result.data.size() <= 0;
                    hasMore = result.data != null && result.data.size() == pageSize;
                    // A response for offset 0 replaces the rows instead of appending to them; this
                    // is how pull-to-refresh discards the old list.
                    if (start == 0 && nearbyStoreAdapter.getStoreList() != null && nearbyStoreAdapter.getStoreList().size() > 0)
                        nearbyStoreAdapter.getStoreList().clear();
                    if (result.data != null)
                        nearbyStoreAdapter.getStoreList().addAll(result.data);
                    nearbyStoreAdapter.notifyDataSetChanged();
                    if (start == 0)
                        listView.setSelection(0);
                    // Advances the offset by the rows actually received. After pages of 10 and 4
                    // rows, pageStart is 14.
                    addLoadedCount(result.data != null ? result.data.size() : 0);
                    loadMoreContainer.loadMoreFinish(noMoreData, hasMore);
                    // The empty state appears only when a first page came back empty and no rows
                    // are shown. It offers the close button rather than reload.
                    if (start == 0 && (result.data == null || result.data.size() == 0)
                            && nearbyStoreAdapter.getStoreList().size() == 0) {
                        loadingErrorBtn.setText(closePageString);
                        loadingErrorMsgText.setText("没有收藏的店铺~");
                        loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                        loadingErrorView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A response with success false is routed like a network failure, but shows
                    // the server's errorMsg and an error icon. Its full-page variant only offers
                    // closing the page.
                    if (isLoadingMore) {
                        loadMoreContainer.loadMoreError(0, result.errorMsg);
                    } else {
                        if (nearbyStoreAdapter.getStoreList().size() == 0) {
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorImg.setImageResource(R.drawable.ico_error);
                            loadingErrorBtn.setText(getActivity().getResources().getString(R.string.close_page_string));
                            loadingErrorView.setVisibility(View.VISIBLE);
                        } else
                            MsgUtil.netErrorDialog(getActivity(), result.errorMsg);
                    }
                }
                hideLoadingViews();
            }
        });
    }

    @Override
    public String getPageName() {
        return title;
    }

    //加载最近浏览过的店铺信息
    private void loadRecentlyBrowsedStores(int start) {
        // Same progress handling as loadCollectedStores, except that later calls show the inline
        // progressBar.
        if (isFirstLoad) {
            progressView.setVisibility(View.VISIBLE);
            isFirstLoad = false;
        } else
            progressBar.setVisibility(View.VISIBLE);
        PageParam pageParam = new PageParam();
        pageParam.start = start;
        pageParam.pageSize = pageSize;
        Net.subscribe(Net.getApi(MainPageApi.class, true).queryScanStores(pageParam), new SimpleObserver<Result<List<StoreInfo>>>((BaseActivity) getActivity()) {
            @Override
            public void onError(Throwable e) {
                // Unlike the collected-stores loader, the full-page network error here offers the
                // close button rather than reload. It uses the shared networkErrorString and
                // networkErrorBitmap.
                ptrFrameLayout.refreshComplete();
                hideLoadingViews();
                if (isLoadingMore) {
                    loadMoreContainer.loadMoreError(0
                            , getActivity().getResources().getString(R.string.network_error_string));
                } else if (nearbyStoreAdapter.getStoreList().size() == 0) {
                    loadingErrorMsgText.setText(networkErrorString);
                    loadingErrorBtn.setText(closePageString);
                    loadingErrorImg.setImageBitmap(networkErrorBitmap);
                    loadingErrorView.setVisibility(View.VISIBLE);
                } else
                    MsgUtil.netErrorDialog(getActivity(), getActivity().getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result<List<StoreInfo>> result) {
                ptrFrameLayout.refreshComplete();
                if (result.success) {
                    noMoreData = result.data == null || result.data.size() <= 0;
                    hasMore = result.data != null && result.data.size() == pageSize;
                    // Clears on offset 0 even when the list is already empty. With the start check
                    // below, an empty first page therefore ends in the empty state.
                    if (start == 0 && nearbyStoreAdapter.getStoreList() != null)
                        nearbyStoreAdapter.getStoreList().clear();
                    // A null or empty page skips the append, the notify and the offset update, so
                    // pageStart stays where it was. The footer is still told the result.
                    if (result.data != null && result.data.size() > 0) {
                        nearbyStoreAdapter.getStoreList().addAll(result.data);
                        nearbyStoreAdapter.notifyDataSetChanged();
                        if (start == 0)
                            listView.setSelection(0);
                        addLoadedCount(result.data.size());
                        loadMoreContainer.loadMoreFinish(noMoreData, hasMore);
                    } else
                        loadMoreContainer.loadMoreFinish(noMoreData, hasMore);
                    if (start == 0 && (result.data == null || result.data.size() == 0)
                            && nearbyStoreAdapter.getStoreList().size() == 0) {
                        loadingErrorBtn.setText(closePageString);
                        loadingErrorMsgText.setText("最近没有浏览过任何店铺~");
                        loadingErrorImg.setImageResource(R.drawable.ico_nothing);
                        loadingErrorView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (isLoadingMore) {
                        loadMoreContainer.loadMoreError(0, result.errorMsg);
                    } else {
                        if (nearbyStoreAdapter.getStoreList().size() == 0) {
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorImg.setImageResource(R.drawable.ico_error);
                            loadingErrorBtn.setText(closePageString);
                            loadingErrorView.setVisibility(View.VISIBLE);
                        } else
                            MsgUtil.netErrorDialog(getActivity(), result.errorMsg);
                    }
                }
                hideLoadingViews();
            }
        });
    }


    @Override
    public void loadData() {
        // Passes 1000 as the minimum loading time and turns off pulling while the finger moves
        // horizontally.
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.disableWhenHorizontalMove(true);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            // The pull check uses listView itself rather than the content view that is passed in.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // 返回true表示listview的第一个child显示出来时直接进行下拉
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // Marks the request as a page continuation before loading from pageStart, so a
                // failure goes to the footer.
                isLoadingMore = true;
                if (TextUtils.equals(title, "最近浏览过的店铺")) {
                    loadRecentlyBrowsedStores(pageStart);
                } else if (TextUtils.equals(title, "收藏店铺")) {
                    loadCollectedStores(pageStart);
                }
            }
        });
        // The title must be read before the branch below, because it alone decides which loader
        // runs.
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString("title");
        }
        if (TextUtils.equals(title, "最近浏览过的店铺")) {
            loadRecentlyBrowsedStores(pageStart);
        } else if (TextUtils.equals(title, "收藏店铺")) {
            loadCollectedStores(pageStart);
        }
        // The adapter is attached after the first request is issued; the loaders touch it only in
        // their callbacks.
        nearbyStoreAdapter = new NearbyStoreAdapter(getActivity(), listView);
        listView.setAdapter(nearbyStoreAdapter);
    }


    //累加已加载的条数，作为下一页的起始位置
    private void addLoadedCount(int count) {
        // Called only after a successful page. A count of 0 leaves the offset unchanged.
        pageStart = pageStart + count;
    }

}
