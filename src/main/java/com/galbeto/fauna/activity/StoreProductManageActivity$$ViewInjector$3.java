package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced relay for progress_bar: the dispatch hits an empty case, so taps on the spinner do
 * nothing.
 */
class StoreProductManageActivity$$ViewInjector$3 extends DebouncingOnClickListener {
    final StoreProductManageActivity$$ViewInjector injector;
    final StoreProductManageActivity activity;

    StoreProductManageActivity$$ViewInjector$3(StoreProductManageActivity$$ViewInjector storeProductManageActivity$$ViewInjector, StoreProductManageActivity storeProductManageActivity) {
        this.injector = storeProductManageActivity$$ViewInjector;
        this.activity = storeProductManageActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.OnClickListener(view);
    }
}
