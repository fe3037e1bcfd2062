package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShopChangeOrderPriceActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final ShopChangeOrderPriceActivity$$ViewInjector injector;
  final ShopChangeOrderPriceActivity activity;

  ShopChangeOrderPriceActivity$$ViewInjector$2(ShopChangeOrderPriceActivity$$ViewInjector injector, ShopChangeOrderPriceActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  /**
   * Forwards clicks on the full-screen progress view. The debouncing base drops rapid repeat
   * clicks.
   */
  @Override public void doClick(View view) {
    activity.OnClickListener(view);
  }
}
