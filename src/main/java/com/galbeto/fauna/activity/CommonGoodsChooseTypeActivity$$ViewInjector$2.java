package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler bound to head_left_text. It passes the view to clickListener, which closes the
 * page and returns no result to the caller.
 */
class CommonGoodsChooseTypeActivity$$ViewInjector$2 extends DebouncingOnClickListener {
  final CommonGoodsChooseTypeActivity$$ViewInjector injector;
  final CommonGoodsChooseTypeActivity target;

  CommonGoodsChooseTypeActivity$$ViewInjector$2(CommonGoodsChooseTypeActivity$$ViewInjector commonGoodsChooseTypeActivity$$ViewInjector, CommonGoodsChooseTypeActivity commonGoodsChooseTypeActivity) {
    this.injector = commonGoodsChooseTypeActivity$$ViewInjector;
    this.target = commonGoodsChooseTypeActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.clickListener(view);
  }
}
