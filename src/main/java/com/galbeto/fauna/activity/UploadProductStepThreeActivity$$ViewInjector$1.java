package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the view bound to headLeftText to the activity's shared click handler.
 */
class UploadProductStepThreeActivity$$ViewInjector$1 extends DebouncingOnClickListener {
    final UploadProductStepThreeActivity$$ViewInjector injector;
    final UploadProductStepThreeActivity target;

    UploadProductStepThreeActivity$$ViewInjector$1(UploadProductStepThreeActivity$$ViewInjector injector, UploadProductStepThreeActivity target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void a(View view) {
        this.target.OnClickListener(view);
    }
}
