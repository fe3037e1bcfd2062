package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click to OnClickListener, which picks the action from the clicked view's
 * id.
 */
class ModifyStoreAddressActivity$$ViewInjector$8 extends DebouncingOnClickListener {
  final ModifyStoreAddressActivity$$ViewInjector injector;
  final ModifyStoreAddressActivity target;

   ModifyStoreAddressActivity$$ViewInjector$8(ModifyStoreAddressActivity$$ViewInjector injector, ModifyStoreAddressActivity target) {
    super();
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.OnClickListener(view);
  }
}
