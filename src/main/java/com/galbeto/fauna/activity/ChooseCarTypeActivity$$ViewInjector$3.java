package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Bound to the click-only view in inject. Forwards its debounced click to OnClickListener, which
 * switches on id.
 */
class ChooseCarTypeActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  final ChooseCarTypeActivity$$ViewInjector injector;
  final ChooseCarTypeActivity activity;

  ChooseCarTypeActivity$$ViewInjector$3(ChooseCarTypeActivity$$ViewInjector injector, ChooseCarTypeActivity activity)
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
