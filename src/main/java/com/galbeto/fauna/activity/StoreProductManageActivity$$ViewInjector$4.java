package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced relay for loading_error_btn: it reloads or leaves the screen depending on the button's
 * current text.
 */
class StoreProductManageActivity$$ViewInjector$4 extends DebouncingOnClickListener {
    final StoreProductManageActivity$$ViewInjector injector;
    final StoreProductManageActivity activity;

    StoreProductManageActivity$$ViewInjector$4(StoreProductManageActivity$$ViewInjector storeProductManageActivity$$ViewInjector, StoreProductManageActivity storeProductManageActivity) {
        this.injector = storeProductManageActivity$$ViewInjector;
        this.activity = storeProductManageActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.OnClickListener(view);
    }
}
