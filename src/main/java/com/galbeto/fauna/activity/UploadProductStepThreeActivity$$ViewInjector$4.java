package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click from a button with no bound field to the activity's shared handler, which
 * dispatches by view id.
 */
class UploadProductStepThreeActivity$$ViewInjector$4 extends DebouncingOnClickListener {
    final UploadProductStepThreeActivity$$ViewInjector injector;
    final UploadProductStepThreeActivity target;

    UploadProductStepThreeActivity$$ViewInjector$4(UploadProductStepThreeActivity$$ViewInjector injector, UploadProductStepThreeActivity target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void a(View view) {
        this.target.OnClickListener(view);
    }
}
