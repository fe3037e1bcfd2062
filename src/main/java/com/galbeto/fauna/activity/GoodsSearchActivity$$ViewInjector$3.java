package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced relay that sends clicks on progressBar to OnClickListener, where no switch case
 * matches that id.
 */
class GoodsSearchActivity$$ViewInjector$3 extends DebouncingOnClickListener {
    final  GoodsSearchActivity$$ViewInjector injector;
    final  GoodsSearchActivity             activity;

    GoodsSearchActivity$$ViewInjector$3(GoodsSearchActivity$$ViewInjector injector,
                                        GoodsSearchActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.OnClickListener(view);
    }
}
