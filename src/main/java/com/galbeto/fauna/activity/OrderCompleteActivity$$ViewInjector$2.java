package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced listener for the second clickable view bound in inject. It calls the same id-switching
 * handler.
 */
class OrderCompleteActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final OrderCompleteActivity$$ViewInjector injector;
  final OrderCompleteActivity target;

  OrderCompleteActivity$$ViewInjector$2( final OrderCompleteActivity$$ViewInjector injector, final OrderCompleteActivity target ) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick( final View view ) {
    target.OnClickListener( view );
  }
}
