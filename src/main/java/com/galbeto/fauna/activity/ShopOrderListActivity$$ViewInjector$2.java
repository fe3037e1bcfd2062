package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on progress_view to OnClickListener. The switch there has no case for
 * it, so nothing runs.
 */
class ShopOrderListActivity$$ViewInjector$2 extends DebouncingOnClickListener {
    final ShopOrderListActivity$$ViewInjector injector;
    final ShopOrderListActivity activity;

    ShopOrderListActivity$$ViewInjector$2(final ShopOrderListActivity$$ViewInjector injector, final ShopOrderListActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void a(View v) {
        activity.OnClickListener(v);
    }
}
