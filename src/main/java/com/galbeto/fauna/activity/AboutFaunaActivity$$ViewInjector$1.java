package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Passes each click on the header back text to OnClickListener. Taps that come in quick succession
 * reach it once.
 */
class AboutFaunaActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final com.galbeto.fauna.activity.AboutFaunaActivity$$ViewInjector injector;
  final com.galbeto.fauna.activity.AboutFaunaActivity activity;

  AboutFaunaActivity$$ViewInjector$1(com.galbeto.fauna.activity.AboutFaunaActivity$$ViewInjector injector, com.galbeto.fauna.activity.AboutFaunaActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override public void doClick(
    View view
  ) {
    activity.OnClickListener(view);
  }
}
