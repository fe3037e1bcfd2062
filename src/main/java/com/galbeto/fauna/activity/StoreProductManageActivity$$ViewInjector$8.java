package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced relay for under_passing_layout: a click switches to the underPassingStatus tab and
 * reloads from offset 0.
 */
class StoreProductManageActivity$$ViewInjector$8 extends DebouncingOnClickListener {
    final StoreProductManageActivity$$ViewInjector injector;
    final StoreProductManageActivity activity;

    StoreProductManageActivity$$ViewInjector$8(StoreProductManageActivity$$ViewInjector storeProductManageActivity$$ViewInjector, StoreProductManageActivity storeProductManageActivity) {
        this.injector = storeProductManageActivity$$ViewInjector;
        this.activity = storeProductManageActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.OnClickListener(view);
    }
}
