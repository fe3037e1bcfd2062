/*
 * Fills a BaseBindingFragment's four resource fields, one bitmap and three strings, from a
 * Context's Resources. The View constructor forwards to the Context one using the view's own
 * context, and this is the code that ButterKnife.bind(this, view) in onCreateView reaches. unbind
 * has nothing to release.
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

public class BaseBindingFragment_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public BaseBindingFragment_ViewBinding(BaseBindingFragment target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public BaseBindingFragment_ViewBinding(BaseBindingFragment target, Context context) {
    Resources res = context.getResources();
    target.networkErrorBitmap = BitmapFactory.decodeResource(res, R.drawable.ico_network);
    target.loadingAgainString = res.getString(R.string.loading_again_string);
    target.networkErrorString = res.getString(R.string.network_error_string);
    target.closePageString = res.getString(R.string.close_page_string);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
