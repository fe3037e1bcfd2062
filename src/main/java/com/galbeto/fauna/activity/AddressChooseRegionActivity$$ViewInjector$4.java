package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Attached to the action bar layout. It passes clicks to clickListener, where the id takes the
 * default branch.
 */
class AddressChooseRegionActivity$$ViewInjector$4 extends DebouncingOnClickListener {
  final com.galbeto.fauna.activity.AddressChooseRegionActivity$$ViewInjector injector;
  final com.galbeto.fauna.activity.AddressChooseRegionActivity activity;

  AddressChooseRegionActivity$$ViewInjector$4(com.galbeto.fauna.activity.AddressChooseRegionActivity$$ViewInjector injector, com.galbeto.fauna.activity.AddressChooseRegionActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(
    View view
  ) {
    activity.clickListener(view);
  }
}
