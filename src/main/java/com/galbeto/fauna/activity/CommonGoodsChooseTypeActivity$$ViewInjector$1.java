package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler bound to mProgressBar. It passes the view to clickListener, whose switch sends it
 * to the default case, so nothing happens.
 */
class CommonGoodsChooseTypeActivity$$ViewInjector$1 extends DebouncingOnClickListener {
  final CommonGoodsChooseTypeActivity$$ViewInjector injector;
  final CommonGoodsChooseTypeActivity target;

  CommonGoodsChooseTypeActivity$$ViewInjector$1(CommonGoodsChooseTypeActivity$$ViewInjector commonGoodsChooseTypeActivity$$ViewInjector, CommonGoodsChooseTypeActivity commonGoodsChooseTypeActivity) {
    this.injector = commonGoodsChooseTypeActivity$$ViewInjector;
    this.target = commonGoodsChooseTypeActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.clickListener(view);
  }
}
