package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for the reload button; it forwards each click to OnClickListener, which
 * reloads the draft.
 */
class UploadProductStepOneActivity$$ViewInjector$6 extends DebouncingOnClickListener {
    final UploadProductStepOneActivity$$ViewInjector injector;
    final UploadProductStepOneActivity target;

    UploadProductStepOneActivity$$ViewInjector$6(UploadProductStepOneActivity$$ViewInjector injector, UploadProductStepOneActivity target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.OnClickListener(view);
    }
}
