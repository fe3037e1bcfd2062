package com.galbeto.fauna.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks on view 2131493603 to the fragment's OnClickListener. The debouncing base class
 * filters rapid repeat clicks first.
 */
class ShopManagementFragment$$ViewInjector$4 extends DebouncingOnClickListener {
  final ShopManagementFragment$$ViewInjector injector;
  final ShopManagementFragment fragment;

  ShopManagementFragment$$ViewInjector$4(ShopManagementFragment$$ViewInjector injector, ShopManagementFragment fragment) {
    this.injector = injector;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.OnClickListener(view);
  }
}
