package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for progressView; it forwards each click to the activity's
 * OnClickListener switch, which ignores it.
 */
class UploadProductStepOneActivity$$ViewInjector$3 extends DebouncingOnClickListener {
    final UploadProductStepOneActivity$$ViewInjector injector;
    final UploadProductStepOneActivity target;

    UploadProductStepOneActivity$$ViewInjector$3(UploadProductStepOneActivity$$ViewInjector injector, UploadProductStepOneActivity target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.OnClickListener(view);
    }
}
