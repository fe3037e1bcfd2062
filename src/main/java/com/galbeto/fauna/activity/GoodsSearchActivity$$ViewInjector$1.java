package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced relay that sends clicks on headLeftText to the activity's single OnClickListener,
 * which switches on the view id.
 */
class GoodsSearchActivity$$ViewInjector$1 extends DebouncingOnClickListener {
    final  GoodsSearchActivity$$ViewInjector injector;
    final  GoodsSearchActivity             activity;

    GoodsSearchActivity$$ViewInjector$1(GoodsSearchActivity$$ViewInjector injector,
                                        GoodsSearchActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.OnClickListener(view);
    }
}
