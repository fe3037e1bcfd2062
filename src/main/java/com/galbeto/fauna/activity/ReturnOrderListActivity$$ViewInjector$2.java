package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the first-load progress view to OnClickListener. The debouncing base drops
 * rapid repeat clicks.
 */
class ReturnOrderListActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final ReturnOrderListActivity$$ViewInjector injector;
  final ReturnOrderListActivity activity;

  ReturnOrderListActivity$$ViewInjector$2(ReturnOrderListActivity$$ViewInjector injector, ReturnOrderListActivity activity)
  {
    this.injector = injector;
    this.activity = activity;
  }
  
  @Override
  public void doClick(View view)
  {
    this.activity.OnClickListener(view);
  }
}
