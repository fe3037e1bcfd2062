package com.galbeto.fauna.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click on the top button to OnClickListener. The debouncing base ignores rapid
 * repeated clicks.
 */
class MainFragment$$ViewInjector$2 extends DebouncingOnClickListener {
  final MainFragment$$ViewInjector injector;
  final MainFragment target;

  MainFragment$$ViewInjector$2(MainFragment$$ViewInjector injector, MainFragment target)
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
