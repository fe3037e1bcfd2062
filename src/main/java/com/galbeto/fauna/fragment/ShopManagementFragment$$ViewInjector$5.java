package com.galbeto.fauna.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on view 2131493605 to the fragment's OnClickListener. The debouncing base class
 * filters rapid repeat clicks first.
 */
class ShopManagementFragment$$ViewInjector$5 extends DebouncingOnClickListener {
  final ShopManagementFragment$$ViewInjector injector;
  final ShopManagementFragment fragment;

  ShopManagementFragment$$ViewInjector$5(ShopManagementFragment$$ViewInjector injector, ShopManagementFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.OnClickListener(view);
  }
}
