package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced relay for on_border_layout: a click reaches OnClickListener and switches to the
 * onSaleStatus tab from offset 0.
 */
class StoreProductManageActivity$$ViewInjector$7 extends DebouncingOnClickListener {
    final StoreProductManageActivity$$ViewInjector injector;
    final StoreProductManageActivity activity;

    StoreProductManageActivity$$ViewInjector$7(StoreProductManageActivity$$ViewInjector storeProductManageActivity$$ViewInjector, StoreProductManageActivity storeProductManageActivity) {
        this.injector = storeProductManageActivity$$ViewInjector;
        this.activity = storeProductManageActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.OnClickListener(view);
    }
}
