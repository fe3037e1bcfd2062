package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound to mProgressBar; OnClickListener ignores it, so taps cannot reach views under the saving
 * overlay.
 */
class ModifyStoreAddressActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  final ModifyStoreAddressActivity$$ViewInjector injector;
  final ModifyStoreAddressActivity target;

   ModifyStoreAddressActivity$$ViewInjector$3(ModifyStoreAddressActivity$$ViewInjector injector, ModifyStoreAddressActivity target) {
    super();
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.OnClickListener(view);
  }
}
