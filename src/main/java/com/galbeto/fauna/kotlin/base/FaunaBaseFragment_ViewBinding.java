/*
 * Reads one bitmap and three strings from a Context's resources into FaunaBaseFragment fields. No
 * views are looked up, so unbind leaves the fields as they are.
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
 * Fills FaunaBaseFragment's resource fields from the given Context (strings and one bitmap, no views).
 */
public class FaunaBaseFragment_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public FaunaBaseFragment_ViewBinding(FaunaBaseFragment target, View source) {
    // A fragment is not a Context, so the source view supplies one.
    this(target, source.getContext());
  }

  @UiThread
  public FaunaBaseFragment_ViewBinding(FaunaBaseFragment target, Context context) {
    Resources res = context.getResources();
    // Unlike the activity form, only the network-error bitmap is loaded.
    target.networkErrorBitmap = BitmapFactory.decodeResource(res, R.drawable.ico_network);
    target.closePageString = res.getString(R.string.close_page_string);
    target.loadingAgainString = res.getString(R.string.loading_again_string);
    target.networkErrorString = res.getString(R.string.network_error_string);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
