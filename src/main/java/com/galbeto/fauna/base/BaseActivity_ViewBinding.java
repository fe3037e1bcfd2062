/*
 * Fills a BaseActivity's six resource fields, three bitmaps decoded from drawables and three
 * strings, from the Resources of a given Context. The one-argument and View constructors both
 * forward to the Context constructor, so every path assigns the same fields, and unbind has
 * nothing to release.
 */
package com.galbeto.fauna.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.galbeto.fauna.R;

public class BaseActivity_ViewBinding implements Unbinder {
  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // The activity itself serves as the Context, so its own resources are read.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, Context context) {
    Resources res = context.getResources();
    target.networkErrorBitmap = BitmapFactory.decodeResource(res, R.drawable.ico_network);
    target.errorImgBitmap = BitmapFactory.decodeResource(res, R.drawable.ico_error);
    target.nothingImgBitmap = BitmapFactory.decodeResource(res, R.drawable.ico_nothing);
    target.loadingAgainString = res.getString(R.string.loading_again_string);
    target.networkErrorString = res.getString(R.string.network_error_string);
    target.closePageString = res.getString(R.string.close_page_string);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
