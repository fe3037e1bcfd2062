/*
 * Shows a paged list of topics in one of two modes: hot topics with a horizontal strip of category
 * buttons, or the topics of one category passed in as an extra, with that category's banner image.
 * onFirstFocus sets up the views for the chosen mode and wires pull-to-refresh and scroll-to-end
 * paging. It then starts the first loadTopics request and, in hot mode, loads the category strip
 * through registerLoginReceiver. loadTopics, the scroll listener and the refresh handler share
 * dataOffset, noMoreData, canLoadMore and firstLoad to decide where the next page starts and
 * whether another request may be sent. The floating button opens topic creation for logged-in
 * users and the login screen for everyone else.
 */
package com.galbeto.fauna.deprecated;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.login.LoginActivity;
import com.galbeto.fauna.activity.topic.TopicCreateActivity;
import com.galbeto.fauna.adapter.TopicSquareListAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.TopicApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PageParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.TopicCategoryInfo;
import com.galbeto.fauna.api.entity.TopicDetailInfo;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.ptrview.PtrDefaultHandler;
import com.galbeto.fauna.ptrview.PtrFrameLayout;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.CacheUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

/**
 * The mode is chosen by whether topicCategoryInfo is null, and most methods below branch on that
 * same check.
 */
@Deprecated
public class TopicSquareActivity extends BaseActivity {
    @BindView(R.id.horizontal_recycler_view)
    RecyclerView horizontalRecyclerView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    @BindView(R.id.mPtrFrameLayout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.banner_img)
    ImageView bannerImg;
    @BindView(R.id.hot_topic_header)
    TextView hotTopicHeader;
    @BindView(R.id.coordinator_layout)
    public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    /**
     * Created only in onFirstFocus when topicCategoryInfo is null; showTopicCategories writes into
     * it.
     */
    private TopicSquareItemAdapter itemAdapter;
    private TopicSquareListAdapter listAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * 是否没有更多数据
     */
    public boolean noMoreData = false;
    /**
     * 是否允许加载更多,防止多次请求
     */
    private boolean canLoadMore = false;

    /**
     * Stays true until the first topic response or network error, or until initLoginFilter runs;
     * each new topic-list NetSubscriber receives its current value.
     */
    private boolean firstLoad = true; //是否第一次加载

    /**
     * Number of topics appended since the last resetPaging; the first load and each refresh start
     * from it, while scroll paging starts from the adapter's list size instead.
     */
    private int dataOffset = 0;
    /**
     * Page length sent with every request; a shorter page marks noMoreData, so 7 items returned
     * with pageSize 10 ends paging.
     */
    private int pageSize = 10;
    /**
     * Refreshed from the layout manager on every scroll and compared with the last adapter index
     * when scrolling stops.
     */
    private int lastVisiblePosition;

    /**
     * Null selects hot-topic mode; a non-null value selects one category and supplies the title,
     * the banner and the categoryId.
     */
    @Extra
    TopicCategoryInfo topicCategoryInfo;

    /**
     * Fetches the categories from the network. A successful non-empty list is stored twice: as a
     * Base64 string in the url cache under "topicCategory" and as a list in SharedPreferences. It
     * then fills the strip. registerLoginReceiver later treats that cache entry as the sign to
     * read the preferences instead of refetching. An empty list updates nothing.
     */
    private void initLoginFilter() {
        firstLoad = false;
        NetSubscriber<Result<List<TopicCategoryInfo>>> subscriber = new NetSubscriber<Result<List<TopicCategoryInfo>>>(context, true, toolBar.getTitleText(), new SimpleNetworkCallback<Result<List<TopicCategoryInfo>>>() {
            @Override
            public void onResponse(Result<List<TopicCategoryInfo>> response, NetView errorView) {
                if (response.success) {
                    if (FaunaCommonUtil.getInstance().listIsNotNull(response.data)) {
                        CacheUtil.setUrlCache(Base64Util.objectToString(response.data), "topicCategory");
                        SharedPreferencesManager.getInstance().setTopicCategories(response.data);
                        showTopicCategories(response.data);
                    }
                } else {
                    ULog.e(response.errorMsg);
                    // An unsuccessful response shows an error view whose only button closes the
                    // page; closePageString is the message when errorMsg is null.
                    errorView.setErrorVisibility(View.VISIBLE)
                            .setMessage(response.errorMsg == null ? closePageString : response.errorMsg)
                            .showRetry(closePageString)
                            .setIcon(R.drawable.ico_error)
                            .setRetryListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    popView();
                                }
                            });
                }
            }

            @Override
            public void onResponseError(Throwable e, NetView errorView) {
                ULog.e(e.getMessage());
                // A network failure offers a retry that goes through registerLoginReceiver, so a
                // cache entry written meanwhile is used instead of a new fetch.
                errorView.setErrorVisibility(View.VISIBLE)
                        .setMessage(networkErrorString)
                        .showRetry(loadingAgainString)
                        .setIcon(R.drawable.ico_network)
                        .setRetryListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                registerLoginReceiver();
                            }
                        });
            }
        });
        RxNet.subscribe(Net.getApi(TopicApi.class, true).getTopicCategories(), subscriber);
    }

    /**
     * Fills the category strip. An empty short-lived "topicCategory" cache entry triggers a
     * network fetch; otherwise the categories come from SharedPreferences, which initLoginFilter
     * writes together with that entry.
     */
    private void registerLoginReceiver() {
        String cache = CacheUtil.getUrlCache("topicCategory", CacheUtil.CacheModel.CACHE_MODEL_SHORT);
        if (TextUtils.isEmpty(cache)) {
            initLoginFilter();
        } else {
            showTopicCategories(SharedPreferencesManager.getInstance().getTopicCategories());
        }
    }


    /**
     * Prepares a pull-to-refresh; canLoadMore is left unchanged, and the list itself is cleared
     * only when the first page comes back non-empty.
     */
    private void resetPaging() {
        dataOffset = 0;
        noMoreData = false;
    }

    /**
     * Logged-in users go to TopicCreateActivity, with "categoryId" set only in category mode;
     * everyone else goes to LoginActivity.
     */
    @OnClick(R.id.fab)
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.fab:
                if (SharedPreferencesManager.getInstance().isLoggedIn()) {
                    Bundle bundle = new Bundle();
                    if (topicCategoryInfo != null) {
                        bundle.putLong("categoryId", topicCategoryInfo.id);
                    }
                    pushView(TopicCreateActivity.class, bundle);
                } else {
                    pushView(LoginActivity.class, null);
                }
                break;
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.topic_square_parent_layout;
    }

    /**
     * Both login outcomes close this page through popView.
     */
    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    /**
     * Subscriber of the most recent topic-list request; it is detached before a new request
     * replaces it.
     */
    protected NetSubscriber loadSubscriber;
    /**
     * Requests one page starting at offset: hot topics when there is no category, otherwise that
     * category's topics. A successful page at offset 0 replaces the list, later pages are
     * appended, and dataOffset grows by the page length. Every outcome sets canLoadMore true and
     * firstLoad false, which reopens scroll paging.
     */
    private void loadTopics(final int offset) {
        PageParam pageParam = new PageParam();
        pageParam.pageSize = pageSize;
        pageParam.start = offset;

        if (topicCategoryInfo == null) {
            pageParam.isHot = "Y";
        } else {
            pageParam.categoryId = topicCategoryInfo.id;
        }
        if (loadSubscriber != null) {
            loadSubscriber.detach();
        }
        loadSubscriber = new NetSubscriber<Result<List<TopicDetailInfo>>>(this, firstLoad, toolBar.getTitleText(), new SimpleNetworkCallback<Result<List<TopicDetailInfo>>>() {
            @Override
            public void onResponse(Result<List<TopicDetailInfo>> response, NetView errorView) {
                ptrFrameLayout.refreshComplete();
                if (response.success) {
                    // An empty first page is ignored, so the current list stays on screen; a later
                    // page, even an empty one, still goes through the append path.
                    if (offset != 0 || FaunaCommonUtil.getInstance().listIsNotNull(response.data)) {
                        // Offset 0 means a first load or a refresh, so the old topics and their
                        // applause counts are dropped before the new page is appended.
                        if (offset == 0 && FaunaCommonUtil.getInstance().listIsNotNull(listAdapter.getTopics())) {
                            listAdapter.getTopics().clear();
                            listAdapter.getApplauseCounts().clear();

                        }
                        // Example: pageSize 10 and 7 items returned sets noMoreData, which stops
                        // scroll paging until resetPaging runs.
                        if (response.data.size() < pageSize) {
                            noMoreData = true;
                        }
                        // Builds applause counts in step with the topics, index for index, storing
                        // a null applaudNum as 0 so both lists stay the same length.
                        List<Long> counts = new ArrayList<>();
                        for (int i = 0; i < response.data.size(); i++) {
                            Long count = 0L;
                            if (response.data.get(i).applaudNum != null) {
                                count = response.data.get(i).applaudNum;
                            }
                            counts.add(count);
                        }
                        listAdapter.getApplauseCounts().addAll(counts);
                        listAdapter.getTopics().addAll(response.data);
                        listAdapter.setShowLikeState(noMoreData);
                        listAdapter.notifyDataSetChanged();
                        advanceOffset(response.data.size());
                    }
                } else {
                    ULog.e(response.errorMsg);
                    // A failure always shows a snackbar; the full-page error view with a close
                    // button appears only for the first page in hot mode.
                    showShortSnackbar(response.errorMsg);
                    if (topicCategoryInfo == null && offset == 0) {
                        errorView.setErrorVisibility(View.VISIBLE)
                                .setMessage(response.errorMsg == null ? closePageString : response.errorMsg)
                                .showRetry(closePageString)
                                .setIcon(R.drawable.ico_error)
                                .setRetryListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        popView();
                                    }
                                });
                    }
                }
                canLoadMore = true;
                firstLoad = false;
            }

            @Override
            public void onResponseError(Throwable e, NetView errorView) {
                ptrFrameLayout.refreshComplete();
                firstLoad = false;
                canLoadMore = true;
                ULog.e(e.getMessage());
                // The network error view appears only when nothing is listed and this was a
                // first-page request; otherwise the list stays, and canLoadMore lets the next
                // scroll retry.
                if (!FaunaCommonUtil.getInstance().listIsNotNull(listAdapter.getTopics()) && offset == 0) {
                    errorView.setErrorVisibility(View.VISIBLE)
                            .setMessage(networkErrorString)
                            .showRetry(loadingAgainString)
                            .setIcon(R.drawable.ico_network)
                            .setRetryListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    registerLoginReceiver();
                                }
                            });
                }
            }
        });
        RxNet.subscribe(Net.getApi(TopicApi.class, true).queryTopics(pageParam), loadSubscriber);
    }

    /**
     * Order matters here: the adapters and the refresh handler are set up before the first
     * loadTopics, because its callbacks write into listAdapter and ptrFrameLayout.
     */
    @Override
    protected void onFirstFocus() {
        isMainStack = false;
        // Hot mode shows the category strip and its header and hides the banner; category mode
        // hides the strip and shows the app bar only when the style has an image.
        if (topicCategoryInfo == null) {
            toolBar.setTitle("话题广场");
            horizontalRecyclerView.setVisibility(View.VISIBLE);
            hotTopicHeader.setVisibility(View.VISIBLE);
            bannerImg.setVisibility(View.GONE);
            // 水平滚动的recyclerView
            horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            itemAdapter = new TopicSquareItemAdapter(this);
            horizontalRecyclerView.setAdapter(itemAdapter);
        } else {
            toolBar.setTitle(topicCategoryInfo.name);
            horizontalRecyclerView.setVisibility(View.GONE);
            hotTopicHeader.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(topicCategoryInfo.style.img)) {
                appBarLayout.setVisibility(View.VISIBLE);
                bannerImg.setVisibility(View.VISIBLE);

                GlideUtil.getInstance().loadImage(this, topicCategoryInfo.style.img + "!L",
                        "bitmap",
                        FaunaCommonUtil.getInstance().options,
                        new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                // Scales the banner to screen width and keeps the aspect ratio: a
                                // 750x300 bitmap on a 1080-pixel screen gets height 300*1080/750 =
                                // 432. Multiplying before dividing keeps integer precision.
                                int screenW = screenWidth;
                                int screenH = bitmap.getHeight() * screenWidth / bitmap.getWidth();
                                Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) bannerImg.getLayoutParams();
                                layoutParams.width = screenW;
                                layoutParams.height = screenH;
                                bannerImg.setImageBitmap(bitmap);
                            }
                        });
            } else {
                // Without a banner the app bar is hidden and the list's layout behavior is
                // removed, so the list's placement no longer follows the hidden app bar.
                appBarLayout.setVisibility(View.GONE);

                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) recyclerView.getLayoutParams();
                lp.setBehavior(null);

            }
        }
        // Records the app bar's vertical offset, which is 0 when it is fully expanded; the refresh
        // check reads this value.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                appBarOffset = i;
            }
        });

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        listAdapter = new TopicSquareListAdapter(this);
        recyclerView.setAdapter(listAdapter);
        ptrFrameLayout.setLoadingMinTime(1000);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the app bar is fully expanded and the coordinator
                // content can be pulled down.
                return appBarOffset == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, coordinatorLayout, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // resetPaging sets dataOffset to 0, so this request asks for the first page again.
                resetPaging();
                loadTopics(dataOffset);
            }
        });
        ptrFrameLayout.disableWhenHorizontalMove(true);

        //为RecyclerView添加滑动监听事件
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page when scrolling stops on the last row, the list is non-empty,
                // more data may exist and no request is pending. canLoadMore is cleared first so
                // repeated idle events send no duplicate request. The page starts at the current
                // list size, 10 after one full page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisiblePosition == listAdapter.getItemCount() - 1
                        && listAdapter.getTopics().size() > 0 && !noMoreData && canLoadMore) {
                    canLoadMore = false;
                    loadTopics(listAdapter.getTopics().size());
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        // dataOffset is 0 at this point; categories load only in hot mode, the only mode in which
        // itemAdapter exists.
        loadTopics(dataOffset);
        //加载头部信息
        if (topicCategoryInfo == null) {
            registerLoginReceiver();
        }

    }

    /**
     * Last offset reported by the app bar, 0 until the first report.
     */
    private int appBarOffset;

    /**
     * Replaces the strip's items with data and redraws the strip.
     */
    private void showTopicCategories(List<TopicCategoryInfo> data) {
        itemAdapter.getItems().clear();
        itemAdapter.getItems().addAll(data);
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Adds the number of topics just appended to dataOffset.
     */
    private void advanceOffset(int size) {
        dataOffset += size;
    }
}
