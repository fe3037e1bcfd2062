package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the view bound to completeBtn to the activity's shared click handler.
 */
class UploadProductStepThreeActivity$$ViewInjector$2 extends DebouncingOnClickListener {
    final UploadProductStepThreeActivity$$ViewInjector injector;
    final UploadProductStepThreeActivity target;

    UploadProductStepThreeActivity$$ViewInjector$2(UploadProductStepThreeActivity$$ViewInjector injector, UploadProductStepThreeActivity target) {
        this.injector = injector;
        this.target = target;
    }

    @Override
    public void a(View view) {
        this.target.OnClickListener(view);
    }
}
