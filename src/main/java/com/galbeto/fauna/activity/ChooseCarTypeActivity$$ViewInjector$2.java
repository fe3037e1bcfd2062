package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound to the progress bar. OnClickListener has no case for that id, so the click is ignored.
 */
class ChooseCarTypeActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final ChooseCarTypeActivity$$ViewInjector injector;
  final ChooseCarTypeActivity activity;

  ChooseCarTypeActivity$$ViewInjector$2(ChooseCarTypeActivity$$ViewInjector injector, ChooseCarTypeActivity activity)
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
