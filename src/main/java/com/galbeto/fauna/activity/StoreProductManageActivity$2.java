package com.galbeto.fauna.activity;

import com.galbeto.fauna.loadmore.LoadMoreContainer;
import com.galbeto.fauna.loadmore.LoadMoreHandler;

class StoreProductManageActivity$2 implements LoadMoreHandler {
    final StoreProductManageActivity activity;

    StoreProductManageActivity$2(StoreProductManageActivity storeProductManageActivity) {
        this.activity = storeProductManageActivity;
    }

    @Override
    public void a(LoadMoreContainer loadMoreContainer) {
        // Set before loadData so errors land in the footer, not the full-screen error view. Paging
        // continues at pageOffset.
        this.activity.loadingMore = true;
        this.activity.loadData();
    }
}
