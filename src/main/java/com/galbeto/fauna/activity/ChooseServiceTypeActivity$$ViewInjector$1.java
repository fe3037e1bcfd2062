package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler bound to head_left_text. It passes the view to OnClickListener, which switches on
 * the view id to close the page.
 */
class ChooseServiceTypeActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final ChooseServiceTypeActivity$$ViewInjector injector;
  final ChooseServiceTypeActivity target;

  ChooseServiceTypeActivity$$ViewInjector$1(ChooseServiceTypeActivity$$ViewInjector chooseServiceTypeActivity$$ViewInjector, ChooseServiceTypeActivity chooseServiceTypeActivity) {
    this.injector = chooseServiceTypeActivity$$ViewInjector;
    this.target = chooseServiceTypeActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.OnClickListener(view);
  }
}
