package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a debounced click to OnClickListener. Both buttons share that single handler.
 */
class CaptureActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final CaptureActivity$$ViewInjector injector;
  final CaptureActivity activity;

  CaptureActivity$$ViewInjector$2(CaptureActivity$$ViewInjector injector, CaptureActivity activity) {
    super();
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.OnClickListener(view);
  }
}
