package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on the header text to the activity's OnClickListener. The base class drops rapid
 * repeated clicks.
 */
class PersonalCouponExpiredActivity$$ViewInjector$1 extends DebouncingOnClickListener {

  final PersonalCouponExpiredActivity$$ViewInjector injector;

  final PersonalCouponExpiredActivity activity;

  PersonalCouponExpiredActivity$$ViewInjector$1(PersonalCouponExpiredActivity$$ViewInjector injector, PersonalCouponExpiredActivity activity) {
    this.injector = injector;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.OnClickListener(view);
  }

}
