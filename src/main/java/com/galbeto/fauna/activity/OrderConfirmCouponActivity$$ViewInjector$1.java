package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener on the header back view. It forwards taps to the activity's handler, which
 * closes the screen.
 */
class OrderConfirmCouponActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final OrderConfirmCouponActivity$$ViewInjector injector;
  final OrderConfirmCouponActivity target;

  OrderConfirmCouponActivity$$ViewInjector$1( final OrderConfirmCouponActivity$$ViewInjector injector, final OrderConfirmCouponActivity target ) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick( final View view ) {
    target.OnClickListener( view );
  }
}
