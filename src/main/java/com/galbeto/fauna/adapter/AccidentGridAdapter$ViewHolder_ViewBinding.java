/*
 * Connects an AccidentGridAdapter holder to its cell. The constructor finds the required image
 * view by id in the source view and stores it in the holder, and unbind releases both the holder
 * reference and that field.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class AccidentGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AccidentGridAdapter.ViewHolder target;

  @UiThread
  public AccidentGridAdapter$ViewHolder_ViewBinding(AccidentGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.accidentBulb = Utils.findRequiredViewAsType(source, R.id.accident_bulb, "field 'accidentBulb'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccidentGridAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accidentBulb = null;
  }
}
