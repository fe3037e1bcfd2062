package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced relay that sends clicks on loadingErrorBtn to OnClickListener, which acts on the
 * button's current label.
 */
class GoodsSearchActivity$$ViewInjector$4 extends DebouncingOnClickListener {
    final  GoodsSearchActivity$$ViewInjector injector;
    final  GoodsSearchActivity             activity;

    GoodsSearchActivity$$ViewInjector$4(GoodsSearchActivity$$ViewInjector injector,
                                        GoodsSearchActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.OnClickListener(view);
    }
}
