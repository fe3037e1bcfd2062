package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for the error view's back button; it forwards each click to
 * OnClickListener, which closes the screen.
 */
class UploadProductStepOneActivity$$ViewInjector$7 extends DebouncingOnClickListener {
    final UploadProductStepOneActivity$$ViewInjector injector;
    final UploadProductStepOneActivity target;

    UploadProductStepOneActivity$$ViewInjector$7(UploadProductStepOneActivity$$ViewInjector injector, UploadProductStepOneActivity target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.OnClickListener(view);
    }
}
