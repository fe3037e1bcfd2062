package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShopChangeOrderPriceActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final ShopChangeOrderPriceActivity$$ViewInjector injector;
  final ShopChangeOrderPriceActivity activity;

  ShopChangeOrderPriceActivity$$ViewInjector$1(ShopChangeOrderPriceActivity$$ViewInjector injector, ShopChangeOrderPriceActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  /**
   * Forwards the back-text click. The debouncing base drops a repeat click that arrives before the
   * previous one is handled.
   */
  @Override public void doClick(View view) {
    activity.OnClickListener(view);
  }
}
