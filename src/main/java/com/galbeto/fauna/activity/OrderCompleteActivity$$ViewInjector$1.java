package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener for the header back view. Taps landing in the same frame are dropped.
 */
class OrderCompleteActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final OrderCompleteActivity$$ViewInjector injector;
  final OrderCompleteActivity target;

  OrderCompleteActivity$$ViewInjector$1( final OrderCompleteActivity$$ViewInjector injector, final OrderCompleteActivity target ) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick( final View view ) {
    target.OnClickListener( view );
  }
}
