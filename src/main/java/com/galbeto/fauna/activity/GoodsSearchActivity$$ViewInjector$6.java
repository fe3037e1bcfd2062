package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced relay bound to id 2131493047, which OnClickListener matches with the same literal to
 * clear the keyword.
 */
class GoodsSearchActivity$$ViewInjector$6 extends DebouncingOnClickListener {
    final  GoodsSearchActivity$$ViewInjector injector;
    final  GoodsSearchActivity             activity;

    GoodsSearchActivity$$ViewInjector$6(GoodsSearchActivity$$ViewInjector injector,
                                        GoodsSearchActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.OnClickListener(view);
    }
}
