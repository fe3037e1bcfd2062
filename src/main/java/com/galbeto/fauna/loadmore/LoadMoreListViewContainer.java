/*
 * Wraps a list view and, once its last row comes into view, asks a LoadMoreHandler for the next
 * page. The flags loading, hasMore, listEmpty and loadError gate each request and set the text and
 * visibility of an optional footer TextView. The handler reports back through loadMoreFinish or
 * loadMoreError. Because hasMore starts false, nothing loads until a first loadMoreFinish reports
 * that more pages exist.
 */
package com.galbeto.fauna.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Wraps a list view: when the list is scrolled to its last row and more pages exist, asks the
 * {@link LoadMoreHandler} for the next page, showing the state in a footer row.
 */
public class LoadMoreListViewContainer extends LinearLayout implements LoadMoreContainer {

    private AbsListView listView;
    /**
     * The caller's own scroll listener, forwarded to because the container takes the list's single
     * listener slot.
     */
    private AbsListView.OnScrollListener onScrollListener;
    private LoadMoreHandler loadMoreHandler;
    private TextView footerView;
    private boolean loading;
    private boolean hasMore;
    /**
     * Starts true so the footer stays hidden before the first page arrives.
     */
    private boolean listEmpty = true;
    private boolean loadError;

    public LoadMoreListViewContainer(Context context) {
        super(context);
    }

    public LoadMoreListViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Only the first AbsListView child is adopted; later lists and other views are left alone.
        if (listView != null || !(child instanceof AbsListView)) {
            return;
        }
        listView = (AbsListView) child;
        // Setting a scroll listener directly on the list would replace this one and stop
        // load-more, which is why callers go through this class's setOnScrollListener.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // The last row is visible when first plus visible count reaches the total, e.g.
                // rows 40 to 49 of 50 give 40 + 10 >= 50. An empty adapter never triggers a load.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    tryToPerformLoadMore();
                }
            }
        });
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    @Override
    public void setLoadMoreHandler(LoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    /** Adds the footer row that shows loading, error and end states. */
    public void useDefaultFooter() {
        // Works only once a ListView child has been added; called earlier, or with a different
        // AbsListView such as a grid, it does nothing.
        if (footerView != null || !(listView instanceof ListView)) {
            return;
        }
        footerView = new TextView(getContext());
        footerView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        footerView.setPadding(pad, pad, pad, pad);
        // A tap retries only after an error; loadError is cleared first so tryToPerformLoadMore
        // gets past its guard.
        footerView.setOnClickListener(v -> {
            if (loadError) {
                loadError = false;
                tryToPerformLoadMore();
            }
        });
        ((ListView) listView).addFooterView(footerView, null, false);
        updateFooter(null);
    }

    public void initFooter() {
        useDefaultFooter();
    }

    /** Back to the state before the first page. */
    public void reset() {
        loading = false;
        loadError = false;
        hasMore = false;
        listEmpty = true;
        updateFooter(null);
    }

    private void tryToPerformLoadMore() {
        // Repeated scroll callbacks at the bottom send a single request. Calls are skipped while a
        // request is outstanding, when no more pages exist, or after an error until the footer is
        // tapped.
        if (loading || !hasMore || loadError) {
            return;
        }
        // loading is set before the handler runs, so a handler that calls loadMoreFinish
        // synchronously still leaves the flags correct.
        loading = true;
        updateFooter(null);
        if (loadMoreHandler != null) {
            loadMoreHandler.onLoadMore(this);
        }
    }

    @Override
    public void loadMoreFinish(boolean emptyResult, boolean hasMore) {
        loading = false;
        loadError = false;
        listEmpty = emptyResult;
        this.hasMore = hasMore;
        updateFooter(null);
    }

    @Override
    public void loadMoreError(int errorCode, String errorMessage) {
        // hasMore is kept, so a retry carries on from the same page.
        loading = false;
        loadError = true;
        updateFooter(errorMessage);
    }

    private void updateFooter(String errorMessage) {
        if (footerView == null) {
            return;
        }
        // The footer is hidden only when the list is empty, idle and error-free, e.g. after an
        // empty first page reported with hasMore false.
        footerView.setVisibility(listEmpty && !loading && !loadError ? View.GONE : View.VISIBLE);
        if (loadError) {
            // Without a message the default retry text shows; otherwise the retry prompt is
            // appended to the given message.
            footerView.setText(errorMessage == null ? "加载失败，点击重试" : errorMessage + "，点击重试");
        } else if (loading || hasMore) {
            footerView.setText("加载中…");
        } else {
            footerView.setText("没有更多了");
        }
    }
}
