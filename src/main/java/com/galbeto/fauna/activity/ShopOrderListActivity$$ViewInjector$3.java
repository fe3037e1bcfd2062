package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on loadingErrorBtn to OnClickListener, which picks the action from
 * the button's label.
 */
class ShopOrderListActivity$$ViewInjector$3 extends DebouncingOnClickListener {
    final ShopOrderListActivity$$ViewInjector injector;
    final ShopOrderListActivity activity;

    ShopOrderListActivity$$ViewInjector$3(final ShopOrderListActivity$$ViewInjector injector, final ShopOrderListActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void a(View v) {
        activity.OnClickListener(v);
    }
}
