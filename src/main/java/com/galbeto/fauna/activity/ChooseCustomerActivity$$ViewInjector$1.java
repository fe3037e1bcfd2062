package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced tap on headLeftText to OnClickListener, so rapid repeat taps are dropped.
 */
class ChooseCustomerActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final ChooseCustomerActivity$$ViewInjector injector;
  final ChooseCustomerActivity target;
  
  ChooseCustomerActivity$$ViewInjector$1(ChooseCustomerActivity$$ViewInjector injector, ChooseCustomerActivity target)
  {
    this.injector = injector;
    this.target = target;
  }
  
  @Override
  public void doClick(View view)
  {
    this.target.OnClickListener(view);
  }
}
