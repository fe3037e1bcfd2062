/*
 * Binds ShoppingCartPopWindow.ViewHolder to its layout under ButterKnife's Unbinder contract: the
 * constructor looks up seven views by id and stores them in the holder's fields, and unbind clears
 * them. ButterKnife.bind in the holder reaches this class by its name.
 */
package com.galbeto.fauna.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class ShoppingCartPopWindow$ViewHolder_ViewBinding implements Unbinder {
  private ShoppingCartPopWindow.ViewHolder target;

  @UiThread
  public ShoppingCartPopWindow$ViewHolder_ViewBinding(ShoppingCartPopWindow.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type;
    // the quoted text names the field in that error.
    target.totalAmountInteger = Utils.findRequiredViewAsType(source, R.id.total_amount_integer, "field 'totalAmountInteger'", TextView.class);
    target.totalAmountDecimal = Utils.findRequiredViewAsType(source, R.id.total_amount_decimal, "field 'totalAmountDecimal'", TextView.class);
    target.generalConfirmBtn = Utils.findRequiredViewAsType(source, R.id.general_confirm_btn, "field 'generalConfirmBtn'", Button.class);
    target.activityTotalAmountInteger = Utils.findRequiredViewAsType(source, R.id.activity_total_amount_integer, "field 'activityTotalAmountInteger'", TextView.class);
    target.activityTotalAmountDecimal = Utils.findRequiredViewAsType(source, R.id.activity_total_amount_decimal, "field 'activityTotalAmountDecimal'", TextView.class);
    target.activityConfirmBtn = Utils.findRequiredViewAsType(source, R.id.activity_confirm_btn, "field 'activityConfirmBtn'", Button.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartPopWindow.ViewHolder target = this.target;
    // Only one unbind is allowed: the first call clears target, so a second one throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalAmountInteger = null;
    target.totalAmountDecimal = null;
    target.generalConfirmBtn = null;
    target.activityTotalAmountInteger = null;
    target.activityTotalAmountDecimal = null;
    target.activityConfirmBtn = null;
    target.cancelBtn = null;
  }
}
