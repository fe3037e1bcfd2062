/*
 * Binds the eight view fields of StoreSupplyDetailActivity.ViewHolderDialog to views inside an
 * inflated dialog layout and releases them again on unbind; a second unbind throws.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class StoreSupplyDetailActivity$ViewHolderDialog_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private StoreSupplyDetailActivity.ViewHolderDialog target;

  @UiThread
  public StoreSupplyDetailActivity$ViewHolderDialog_ViewBinding(StoreSupplyDetailActivity.ViewHolderDialog target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts it to the given widget type; ButterKnife
    // fails with an exception naming the field when the view is missing or of another type, so the
    // layout must contain all eight ids.
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinus'", ImageButton.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btnPlus'", ImageButton.class);
    target.totalAmountNum = Utils.findRequiredViewAsType(source, R.id.total_amount_num, "field 'totalAmountNum'", TextView.class);
    target.orderAmountTotalInteger = Utils.findRequiredViewAsType(source, R.id.order_amount_total_integer, "field 'orderAmountTotalInteger'", TextView.class);
    target.orderAmountTotalDecimal = Utils.findRequiredViewAsType(source, R.id.order_amount_total_decimal, "field 'orderAmountTotalDecimal'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    StoreSupplyDetailActivity.ViewHolderDialog target = this.target;
    // this.target is cleared before the fields, so a second call stops at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references keeps the holder from holding on to the dialog's views.
    target.btnMinus = null;
    target.btnPlus = null;
    target.totalAmountNum = null;
    target.orderAmountTotalInteger = null;
    target.orderAmountTotalDecimal = null;
    target.cancelBtn = null;
    target.confirmBtn = null;
    target.priceLayout = null;
  }
}
