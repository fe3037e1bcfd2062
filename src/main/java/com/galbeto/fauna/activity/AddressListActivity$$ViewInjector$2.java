package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click to clickListener. All six listeners share that single handler.
 */
class AddressListActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final AddressListActivity$$ViewInjector injector;
  final AddressListActivity activity;

  AddressListActivity$$ViewInjector$2(AddressListActivity$$ViewInjector injector, AddressListActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickListener(view);
  }
}
