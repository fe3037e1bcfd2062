package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click on the header's left text to OnClickListener, which closes the
 * screen.
 */
class ChooseCarTypeActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final ChooseCarTypeActivity$$ViewInjector injector;
  final ChooseCarTypeActivity activity;

  ChooseCarTypeActivity$$ViewInjector$1(ChooseCarTypeActivity$$ViewInjector injector, ChooseCarTypeActivity activity)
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
