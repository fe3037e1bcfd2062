package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener on the header back view. It forwards taps to the activity's id-switching
 * handler.
 */
class OrderConfirmChooseDeliveryActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final OrderConfirmChooseDeliveryActivity$$ViewInjector injector;
  final OrderConfirmChooseDeliveryActivity target;

  OrderConfirmChooseDeliveryActivity$$ViewInjector$1( final OrderConfirmChooseDeliveryActivity$$ViewInjector injector, final OrderConfirmChooseDeliveryActivity target ) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick( final View view ) {
    target.OnClickListener( view );
  }
}
