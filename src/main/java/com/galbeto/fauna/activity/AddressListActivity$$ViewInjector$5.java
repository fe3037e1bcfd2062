package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click to the activity's clickListener, which switches on the view id.
 */
class AddressListActivity$$ViewInjector$5 extends DebouncingOnClickListener {
  final AddressListActivity$$ViewInjector injector;
  final AddressListActivity activity;

  AddressListActivity$$ViewInjector$5(AddressListActivity$$ViewInjector injector, AddressListActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.clickListener(view);
  }
}
