package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler bound to mProgressBar. It passes the view to OnClickListener, whose switch has no
 * case for it, so the tap does nothing.
 */
class ChooseServiceTypeActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final ChooseServiceTypeActivity$$ViewInjector injector;
  final ChooseServiceTypeActivity target;

  ChooseServiceTypeActivity$$ViewInjector$2(ChooseServiceTypeActivity$$ViewInjector chooseServiceTypeActivity$$ViewInjector, ChooseServiceTypeActivity chooseServiceTypeActivity) {
    this.injector = chooseServiceTypeActivity$$ViewInjector;
    this.target = chooseServiceTypeActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.OnClickListener(view);
  }
}
