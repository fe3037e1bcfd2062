/*
 * Shows the user's collected stores as a paged list with pull-to-refresh and load-more, fetching
 * pages of StoreInfo through UserApi.queryCollectedStores. loadData sets up the refresh handler,
 * the load-more handler and the adapter, then requests the first page. Every request goes through
 * loadPage, whose observer appends the results, advances loadedCount as the next offset and
 * reports hasMore to the load-more container. The flags loadingMore, loadError, empty and hasMore
 * are shared by the handlers and the observer. After each response, refreshLoadingViews turns them
 * into the visibility of the progress and error views, and reload sets the offset back to zero so
 * the next page replaces the list.
 */
package com.galbeto.fauna.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.chat.R;
import com.galbeto.fauna.activity.user.PersonalCollectionActivity;
import com.galbeto.fauna.adapter.PersonalCollectionStoreAdapter;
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

public class PersonalCollectionStoreFragment extends BaseFragment {

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;

    @BindView(R.id.load_more_list_view_container)
    LoadMoreListViewContainer loadMoreListViewContainer;

    @BindView(R.id.list_view)
    ListView listView;

    /**
     * The adapter's store list holds the rows on screen; loadPage clears it when the offset is 0
     * and appends to it otherwise.
     */
    private PersonalCollectionStoreAdapter adapter;
    //记录已加载数目
    private int loadedCount = 0;
    //设置page当前大小
    private int pageSize = 15;

    /**
     * True only after a failed request while the list was empty; refreshLoadingViews then shows
     * the full-page error view, and any success sets it back to false.
     */
    private boolean loadError = false;
    //是否还有更多
    private boolean hasMore = false;
    //结果是否为空
    private boolean empty = true;
    //是否加载更多
    private boolean loadingMore = false;

    @BindView(R.id.progressView)
    LinearLayout progressView;

    @BindView(R.id.progress)
    LinearLayout progressBar;


    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;

    @BindView(R.id.loading_error_msg)
    TextView loadingErrorMsgText;

    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;

    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    @Override
    public int getLayoutId() {
        return com.galbeto.fauna.R.layout.personal_collection_fragment;
    }

    /**
     * Calls straight into ptrFrameLayout, listView and the load-more container, so it needs the
     * bound views to be set.
     */
    @Override
    public void loadData() {

        //加载框最小时间
        ptrFrameLayout.setLoadingMinTime(1000);
        // A pull starts a refresh only when listView is at its top, so a pull in the middle of the
        // list scrolls it instead; a started refresh calls reload.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //判断列表是否在顶部
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reload();
            }
        });
        loadMoreListViewContainer.useDefaultFooter();


        // The adapter starts empty; rows arrive only through onNext in loadPage.
        adapter = new PersonalCollectionStoreAdapter(getActivity(), 0);
        listView.setAdapter(adapter);
        // Setting loadingMore sends a failure to the list footer instead of the full-page error,
        // and the next page starts at loadedCount, e.g. offset 15 after one full page of 15.
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadingMore = true;
                loadPage(loadedCount, pageSize);
            }
        });

        //加载框显示
        if (progressView != null && progressView.getVisibility() == View.GONE) {
            // The full-screen progress view is shown for this first request, and
            // refreshLoadingViews hides it once a response arrives.
            progressView.setVisibility(View.VISIBLE);
        }
        // loadedCount is still 0 here, so onNext treats the result as the first page.
        loadPage(loadedCount, pageSize);

    }


    /**
     * 从给定的offset开始加载一页数据
     */
    private void loadPage(int offset, int limit) {
        PageParam paramPageQueryDemo = new PageParam();
        paramPageQueryDemo.start = offset;
        paramPageQueryDemo.pageSize = limit;
        // onError covers a failed call, while onNext gets a Result whose success flag reports a
        // failure from the server; the observer casts getActivity() to BaseActivity, so the host
        // must be one.
        Net.subscribe(Net.createApi(UserApi.class, true).
                queryCollectedStores(paramPageQueryDemo), new SimpleObserver<Result<List<StoreInfo>>>((BaseActivity)getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The pull-to-refresh header is ended on failure as well as on success.
                ptrFrameLayout.refreshComplete();
                // A load-more failure goes to the footer; otherwise, with no rows on screen it
                // becomes the full-page error with a retry button, and with rows shown only a
                // dialog appears so the list stays visible.
                if (loadingMore) {
                    loadMoreListViewContainer.loadMoreError(0, getActivity().getResources().getString(com.galbeto.fauna.R.string.network_error_string));
                } else {
                    if (adapter.getStoreList().size() == 0) {
                        loadError = true;
                        loadingErrorMsgText.setText(getActivity().getResources().
                                getString(com.galbeto.fauna.R.string.network_error_string));
                        loadingErrorImg.setImageResource(com.galbeto.fauna.R.drawable.ico_network);
                        // The button text also marks its action: OnClickListener compares it with
                        // loading_again_string to decide to retry.
                        loadingErrorBtn.setText(getActivity().getResources().
                                getString(com.galbeto.fauna.R.string.loading_again_string));
                    } else {
                        loadError = false;
                        MsgUtil.netErrorDialog(getActivity(), getActivity().getResources().getString(com.galbeto.fauna.R.string.network_error_string));
                    }
                }

                refreshLoadingViews();
            }

            @Override
            public void onNext(Result<List<StoreInfo>> listResult) {
                super.onNext(listResult);
                ptrFrameLayout.refreshComplete();
                if (listResult.success) {
                    loadError = false;
                    //设置空
                    if ((listResult.data != null && listResult.data.size() > 0)) {
                        empty = false;
                    } else {
                        empty = true;
                    }
                    //设置hasmore
                    if (listResult.data != null && listResult.data.size() == limit) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    //刷新到第一页
                    if (offset == 0 && adapter.getStoreList() != null) {
                        adapter.getStoreList().clear();
                    }
                    if (listResult.data != null) {
                        adapter.getStoreList().addAll(listResult.data);
                    }
                    adapter.notifyDataSetChanged();
                    if (offset == 0) {
                        listView.setSelection(0);
                    }
                    // A null data list counts as 0 rows, leaving the next offset unchanged.
                    addLoadedCount(listResult.data == null ? 0 : listResult.data.size());
                    loadMoreListViewContainer.loadMoreFinish(empty, hasMore);
                } else {
                    // Same routing as onError but with the server's errorMsg; with an empty list
                    // the button gets close_page_string, which makes it close the page instead of
                    // retrying.
                    if (loadingMore) {
                        loadMoreListViewContainer.loadMoreError(0, listResult.errorMsg);
                    } else {
                        if (adapter.getStoreList().size() == 0) {
                            loadError = true;
                            loadingErrorMsgText.setText(listResult.errorMsg);
                            loadingErrorImg.setImageResource(com.galbeto.fauna.R.drawable.ico_error);
                            loadingErrorBtn.setText(getActivity().getResources().
                                    getString(com.galbeto.fauna.R.string.close_page_string));
                        } else {
                            loadError = false;
                            MsgUtil.netErrorDialog(getActivity(), listResult.errorMsg);
                        }
                    }
                }
                refreshLoadingViews();
            }
        });
    }

    /**
     * Runs after every response: it hides both progress indicators and shows the error view only
     * while loadError is set, so a later successful reload hides it again.
     */
    private void refreshLoadingViews() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }

        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }

        if(loadError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        }else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 统计并更新已加载的数据条数
     *
     * @param length 单次加载的数据条数
     */
    private void addLoadedCount(int length) {
        // loadedCount is the sum of rows received since the last reset, which is the offset of the
        // next page.
        loadedCount += length;
    }

    /**
     * 重置加载起始位置
     */
    private void resetOffset() {
        this.loadedCount = 0;
    }

    /**
     * Bound to three views, but only the error button acts; the action is chosen by comparing the
     * button's current text with the two strings loadPage sets.
     */
    @OnClick({R.id.loading_error_btn, R.id.progress, R.id.progressView})
    void OnClickListener(View view) {
        if (view.getId() == R.id.loading_error_btn) {
            if (getActivity().getResources().getString(com.galbeto.fauna.R.string.loading_again_string).
                    equals(loadingErrorBtn.getText().toString())) {
                // The progress bar stays visible during the retry until refreshLoadingViews hides
                // it.
                showProgressBar();
                reload();
            }
            // Closing casts the host to PersonalCollectionActivity, so it works only inside that
            // activity.
            if (getActivity().getResources().getString(com.galbeto.fauna.R.string.close_page_string).
                    equals(loadingErrorBtn.getText().toString())) {
                ((PersonalCollectionActivity) getActivity()).popView();
            }
        }
    }


    private void showProgressBar() {
        if (progressBar != null && progressBar.getVisibility() == View.GONE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载第一页
     */
    public void reload() {
        // Clearing loadingMore first sends a failure of this reload down the full-page error or
        // dialog path, and the offset of 0 makes onNext replace the list.
        loadingMore = false;
        resetOffset();
        loadPage(loadedCount, pageSize);
    }

    @Override
    public void onDestroy() {
        loadedCount = 0;
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return null;
    }
}
