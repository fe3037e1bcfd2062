package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound to progressView; OnClickListener has no case for it, so clicks on the overlay are
 * absorbed.
 */
class ModifyStoreAddressActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final ModifyStoreAddressActivity$$ViewInjector injector;
  final ModifyStoreAddressActivity target;

   ModifyStoreAddressActivity$$ViewInjector$2(ModifyStoreAddressActivity$$ViewInjector injector, ModifyStoreAddressActivity target) {
    super();
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.OnClickListener(view);
  }
}
