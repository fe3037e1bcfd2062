/*
 * Decodes three bitmaps and reads three strings from a Context's resources and assigns them to
 * BaseActivity fields, with no view lookups. unbind therefore has nothing to release.
 */
package com.galbeto.fauna.kotlin.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.galbeto.fauna.R;

/**
 * Fills the Kotlin BaseActivity's resource fields (strings and bitmaps, no views) from the given Context.
 */
public class BaseActivity_ViewBinding implements Unbinder {
  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The activity is its own Context, so this form needs no view.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    // Only the view's Context is used.
    this(target, source.getContext());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, Context context) {
    Resources res = context.getResources();
    // Each call decodes fresh bitmaps, so each activity gets its own copies.
    target.errorImgBitmap = BitmapFactory.decodeResource(res, R.drawable.ico_error);
    target.networkErrorBitmap = BitmapFactory.decodeResource(res, R.drawable.ico_network);
    target.nothingImgBitmap = BitmapFactory.decodeResource(res, R.drawable.ico_nothing);
    target.closePageString = res.getString(R.string.close_page_string);
    target.loadingAgainString = res.getString(R.string.loading_again_string);
    target.networkErrorString = res.getString(R.string.network_error_string);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
