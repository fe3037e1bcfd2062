package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShopChangeOrderPriceActivity$$ViewInjector$4 extends DebouncingOnClickListener {
  final ShopChangeOrderPriceActivity$$ViewInjector injector;
  final ShopChangeOrderPriceActivity activity;

  ShopChangeOrderPriceActivity$$ViewInjector$4(ShopChangeOrderPriceActivity$$ViewInjector injector, ShopChangeOrderPriceActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  /**
   * Forwards error-button clicks. The activity chooses reload or leave from the button's label.
   */
  @Override public void doClick(View view) {
    activity.OnClickListener(view);
  }
}
