package com.galbeto.fauna.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the loading error button to OnClickListener. The debouncing base ignores
 * rapid repeated clicks.
 */
class MainFragment$$ViewInjector$3 extends DebouncingOnClickListener {
  final MainFragment$$ViewInjector injector;
  final MainFragment target;

  MainFragment$$ViewInjector$3(MainFragment$$ViewInjector injector, MainFragment target)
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
