package com.galbeto.fauna.activity;

import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;

class ShopOrderListActivity$2 implements LoadMoreHandler {
    final ShopOrderListActivity activity;

    ShopOrderListActivity$2(ShopOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer container) {
        // Set before the request so the callback sends errors to the load-more footer. It stays
        // true until loadFirstPage clears it.
        activity.isLoadingMore = true;
        // Uses the shared static offset, which has already been advanced by the rows received so
        // far.
        activity.loadOrders(ShopOrderListActivity.startOffset, activity.pageSize);
    }
}
