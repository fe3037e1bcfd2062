package com.galbeto.fauna.loadmore;

public interface LoadMoreHandler {

    /** Asked for the next page when the list is scrolled to its end and more pages exist. */
    void onLoadMore(LoadMoreContainer loadMoreContainer);
}
