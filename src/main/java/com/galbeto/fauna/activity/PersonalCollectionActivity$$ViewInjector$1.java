package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for headLeftText. It forwards every click to
 * PersonalCollectionActivity.OnClickListener, which branches on the view id.
 */
class PersonalCollectionActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final PersonalCollectionActivity$$ViewInjector injector;
  final PersonalCollectionActivity target;

  PersonalCollectionActivity$$ViewInjector$1(PersonalCollectionActivity$$ViewInjector injector, PersonalCollectionActivity personalCollectionActivity) {
    this.injector = injector;
    this.target = personalCollectionActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.OnClickListener(view);
  }
}
