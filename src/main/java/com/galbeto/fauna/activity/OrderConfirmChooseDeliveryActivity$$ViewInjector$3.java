package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for the third clickable view bound in inject. Taps in the same frame are
 * dropped.
 */
class OrderConfirmChooseDeliveryActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  final OrderConfirmChooseDeliveryActivity$$ViewInjector injector;
  final OrderConfirmChooseDeliveryActivity target;

  OrderConfirmChooseDeliveryActivity$$ViewInjector$3( final OrderConfirmChooseDeliveryActivity$$ViewInjector injector, final OrderConfirmChooseDeliveryActivity target ) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick( final View view ) {
    target.OnClickListener( view );
  }
}
