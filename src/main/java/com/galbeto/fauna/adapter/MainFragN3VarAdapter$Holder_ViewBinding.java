/*
 * Fills a MainFragN3VarAdapter.Holder's three image fields from an inflated row view and clears
 * them again. The constructor looks each view up by id and required type, and unbind nulls the
 * fields. unbind drops its target reference first, so it works once and a second call finds it
 * null and throws.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class MainFragN3VarAdapter$Holder_ViewBinding implements Unbinder {
  private MainFragN3VarAdapter.Holder target;

  @UiThread
  public MainFragN3VarAdapter$Holder_ViewBinding(MainFragN3VarAdapter.Holder target, View source) {
    this.target = target;

    target.img0 = Utils.findRequiredViewAsType(source, R.id.img_0, "field 'img0'", ImageView.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img_1, "field 'img1'", ImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img_2, "field 'img2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragN3VarAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img0 = null;
    target.img1 = null;
    target.img2 = null;
  }
}
