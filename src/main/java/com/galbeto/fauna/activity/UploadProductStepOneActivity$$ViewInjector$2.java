package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for takePicBtn; it forwards each click to the activity's
 * OnClickListener switch by view id.
 */
class UploadProductStepOneActivity$$ViewInjector$2 extends DebouncingOnClickListener {
    final UploadProductStepOneActivity$$ViewInjector injector;
    final UploadProductStepOneActivity target;

    UploadProductStepOneActivity$$ViewInjector$2(UploadProductStepOneActivity$$ViewInjector injector, UploadProductStepOneActivity target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        this.target.OnClickListener(view);
    }
}
