package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Attached to the header back text. It passes clicks to clickListener, and taps in quick
 * succession reach it once.
 */
class AddressChooseRegionActivity$$ViewInjector$5 extends DebouncingOnClickListener {
  final com.galbeto.fauna.activity.AddressChooseRegionActivity$$ViewInjector injector;
  final com.galbeto.fauna.activity.AddressChooseRegionActivity activity;

  AddressChooseRegionActivity$$ViewInjector$5(com.galbeto.fauna.activity.AddressChooseRegionActivity$$ViewInjector injector, com.galbeto.fauna.activity.AddressChooseRegionActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(
    View view
  ) {
    activity.clickListener(view);
  }
}
