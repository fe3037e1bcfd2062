package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on head_left_text to OnClickListener, which handles it by going back.
 */
class ShopOrderListActivity$$ViewInjector$1 extends DebouncingOnClickListener {
    final ShopOrderListActivity$$ViewInjector injector;
    final ShopOrderListActivity activity;

    ShopOrderListActivity$$ViewInjector$1(final ShopOrderListActivity$$ViewInjector injector, final ShopOrderListActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void a(View v) {
        activity.OnClickListener(v);
    }
}
