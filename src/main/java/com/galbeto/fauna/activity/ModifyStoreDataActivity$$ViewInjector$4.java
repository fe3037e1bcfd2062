package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for store_name_layout. Debouncing drops rapid repeat taps, then forwards the
 * click to OnClickListener, which switches on id.
 */
class ModifyStoreDataActivity$$ViewInjector$4 extends DebouncingOnClickListener {
    final ModifyStoreDataActivity$$ViewInjector injector;
    final ModifyStoreDataActivity target;

    ModifyStoreDataActivity$$ViewInjector$4(ModifyStoreDataActivity$$ViewInjector injector, ModifyStoreDataActivity modifyStoreDataActivity) {
        this.injector = injector;
        this.target = modifyStoreDataActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.OnClickListener(view);
    }
}
