package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced relay for search_delete_layout: it clears the query and refreshes only if the list is
 * empty.
 */
class StoreProductManageActivity$$ViewInjector$5 extends DebouncingOnClickListener {
    final StoreProductManageActivity$$ViewInjector injector;
    final StoreProductManageActivity activity;

    StoreProductManageActivity$$ViewInjector$5(StoreProductManageActivity$$ViewInjector storeProductManageActivity$$ViewInjector, StoreProductManageActivity storeProductManageActivity) {
        this.injector = storeProductManageActivity$$ViewInjector;
        this.activity = storeProductManageActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.OnClickListener(view);
    }
}
