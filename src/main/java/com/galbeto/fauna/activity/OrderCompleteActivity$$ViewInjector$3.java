package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for the third clickable view bound in inject. It also calls the shared
 * handler.
 */
class OrderCompleteActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  final OrderCompleteActivity$$ViewInjector injector;
  final OrderCompleteActivity target;

  OrderCompleteActivity$$ViewInjector$3( final OrderCompleteActivity$$ViewInjector injector, final OrderCompleteActivity target ) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick( final View view ) {
    target.OnClickListener( view );
  }
}
