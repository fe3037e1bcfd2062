package com.galbeto.fauna.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on a view bound only by method to OnClickListener, with rapid repeats ignored.
 */
class MainFragment$$ViewInjector$6 extends DebouncingOnClickListener {
  final MainFragment$$ViewInjector injector;
  final MainFragment target;

  MainFragment$$ViewInjector$6(MainFragment$$ViewInjector injector, MainFragment target)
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
