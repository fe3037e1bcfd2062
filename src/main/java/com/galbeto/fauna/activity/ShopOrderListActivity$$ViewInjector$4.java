package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on m_progress_bar to OnClickListener. The switch there has no case
 * for it.
 */
class ShopOrderListActivity$$ViewInjector$4 extends DebouncingOnClickListener {
    final ShopOrderListActivity$$ViewInjector injector;
    final ShopOrderListActivity activity;

    ShopOrderListActivity$$ViewInjector$4(final ShopOrderListActivity$$ViewInjector injector, final ShopOrderListActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void a(View v) {
        activity.OnClickListener(v);
    }
}
