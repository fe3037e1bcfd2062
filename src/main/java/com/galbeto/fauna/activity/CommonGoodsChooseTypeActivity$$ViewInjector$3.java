package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler bound to error_retry. It passes the view to clickListener, which shows the
 * progress bar and reloads level one.
 */
class CommonGoodsChooseTypeActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  final CommonGoodsChooseTypeActivity$$ViewInjector injector;
  final CommonGoodsChooseTypeActivity target;

  CommonGoodsChooseTypeActivity$$ViewInjector$3(CommonGoodsChooseTypeActivity$$ViewInjector commonGoodsChooseTypeActivity$$ViewInjector, CommonGoodsChooseTypeActivity commonGoodsChooseTypeActivity) {
    this.injector = commonGoodsChooseTypeActivity$$ViewInjector;
    this.target = commonGoodsChooseTypeActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.clickListener(view);
  }
}
