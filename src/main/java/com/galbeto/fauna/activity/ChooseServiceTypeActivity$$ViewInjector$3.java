package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler bound to error_retry. It passes the view to OnClickListener, which reloads the
 * service type list from the server.
 */
class ChooseServiceTypeActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  final ChooseServiceTypeActivity$$ViewInjector injector;
  final ChooseServiceTypeActivity target;

  ChooseServiceTypeActivity$$ViewInjector$3(ChooseServiceTypeActivity$$ViewInjector chooseServiceTypeActivity$$ViewInjector, ChooseServiceTypeActivity chooseServiceTypeActivity) {
    this.injector = chooseServiceTypeActivity$$ViewInjector;
    this.target = chooseServiceTypeActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.OnClickListener(view);
  }
}
