package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced tap to OnClickListener, which picks the action from the view id.
 */
class ChooseCustomerActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  final ChooseCustomerActivity$$ViewInjector injector;
  final ChooseCustomerActivity target;
  
  ChooseCustomerActivity$$ViewInjector$3(ChooseCustomerActivity$$ViewInjector injector, ChooseCustomerActivity target)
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
