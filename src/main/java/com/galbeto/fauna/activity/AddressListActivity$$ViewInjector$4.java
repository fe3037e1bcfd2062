package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click to clickListener, where the view id picks the action.
 */
class AddressListActivity$$ViewInjector$4 extends DebouncingOnClickListener {
  final AddressListActivity$$ViewInjector injector;
  final AddressListActivity activity;

  AddressListActivity$$ViewInjector$4(AddressListActivity$$ViewInjector injector, AddressListActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickListener(view);
  }
}
