/*
 * Links a MainFragmentAppFuncAdapter.ViewHolder to its cell view. The constructor finds the image,
 * text and layout views by id and required type and stores them in the holder, and unbind clears
 * those fields. The target reference is dropped first, so unbind works once and a repeat call
 * throws IllegalStateException.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class MainFragmentAppFuncAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainFragmentAppFuncAdapter.ViewHolder target;

  @UiThread
  public MainFragmentAppFuncAdapter$ViewHolder_ViewBinding(MainFragmentAppFuncAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the layout has no view with that id or the view has another type.
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.itemText = Utils.findRequiredViewAsType(source, R.id.item_text, "field 'itemText'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragmentAppFuncAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImg = null;
    target.itemText = null;
    target.itemLayout = null;
  }
}
