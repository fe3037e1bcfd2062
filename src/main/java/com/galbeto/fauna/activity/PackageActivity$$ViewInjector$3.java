package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click listener for loadingFailConfirmBtn. It forwards to PackageActivity.OnClickListener, which
 * branches on the view id.
 */
class PackageActivity$$ViewInjector$3 extends DebouncingOnClickListener {
  final PackageActivity$$ViewInjector injector;
  final PackageActivity target;

  PackageActivity$$ViewInjector$3(PackageActivity$$ViewInjector injector, PackageActivity packageActivity) {
    this.injector = injector;
    this.target = packageActivity;
  }

  @Override
  public void doClick(View view) {
    this.target.OnClickListener(view);
  }
}
