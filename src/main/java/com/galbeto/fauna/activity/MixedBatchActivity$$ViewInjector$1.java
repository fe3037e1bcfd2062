package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for header_left_text. a(View) forwards the click to
 * MixedBatchActivity.OnClickListener, which switches on the view id.
 */
class MixedBatchActivity$$ViewInjector$1 extends DebouncingOnClickListener {
    final MixedBatchActivity$$ViewInjector injector;
    final MixedBatchActivity target;

    MixedBatchActivity$$ViewInjector$1(MixedBatchActivity$$ViewInjector mixedBatchActivity$$ViewInjector, MixedBatchActivity mixedBatchActivity) {
        this.injector = mixedBatchActivity$$ViewInjector;
        this.target = mixedBatchActivity;
    }

    @Override
    public void a(View view) {
        this.target.OnClickListener(view);
    }
}
