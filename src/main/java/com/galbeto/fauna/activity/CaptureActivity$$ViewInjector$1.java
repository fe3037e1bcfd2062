package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click to the activity's OnClickListener, which switches on the view id.
 */
class CaptureActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final CaptureActivity$$ViewInjector injector;
  final CaptureActivity activity;

  CaptureActivity$$ViewInjector$1(CaptureActivity$$ViewInjector injector, CaptureActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.OnClickListener(view);
  }
}
