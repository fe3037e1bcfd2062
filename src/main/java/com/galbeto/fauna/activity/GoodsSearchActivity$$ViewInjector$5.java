package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced relay bound to id 2131493015. The click takes effect only if OnClickListener has a
 * matching case.
 */
class GoodsSearchActivity$$ViewInjector$5 extends DebouncingOnClickListener {
    final  GoodsSearchActivity$$ViewInjector injector;
    final  GoodsSearchActivity             activity;

    GoodsSearchActivity$$ViewInjector$5(GoodsSearchActivity$$ViewInjector injector,
                                        GoodsSearchActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.OnClickListener(view);
    }
}
