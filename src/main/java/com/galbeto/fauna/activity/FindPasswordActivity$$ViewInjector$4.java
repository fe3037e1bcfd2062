package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FindPasswordActivity$$ViewInjector$4 extends DebouncingOnClickListener {
  FindPasswordActivity$$ViewInjector$4(final FindPasswordActivity$$ViewInjector injector, final FindPasswordActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  final FindPasswordActivity$$ViewInjector injector;
  final FindPasswordActivity activity;

  @Override
  public void doClick(final View view) {
    activity.OnClickListener(view);
  }
}
