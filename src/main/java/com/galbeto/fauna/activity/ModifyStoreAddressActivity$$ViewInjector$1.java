package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound to headLeftText; forwards clicks to OnClickListener, which closes the screen for this
 * view.
 */
class ModifyStoreAddressActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final ModifyStoreAddressActivity$$ViewInjector injector;
  final ModifyStoreAddressActivity target;

   ModifyStoreAddressActivity$$ViewInjector$1(ModifyStoreAddressActivity$$ViewInjector injector, ModifyStoreAddressActivity target) {
    super();
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.OnClickListener(view);
  }
}
