/*
 * Binds each view field of SupplyBuyPopWindow.ViewHolder to its view in an inflated layout, and
 * later releases those references. The constructor fills all eleven fields from the source view,
 * and unbind sets them back to null. Unbind works once per binding: it clears its own target
 * reference, so a second call throws.
 */
package com.galbeto.fauna.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class SupplyBuyPopWindow$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. Unbind sets it to null, which is how a repeated unbind is detected.
   */
  private SupplyBuyPopWindow.ViewHolder target;

  @UiThread
  public SupplyBuyPopWindow$ViewHolder_ViewBinding(SupplyBuyPopWindow.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the layout or
    // the view is not of the requested class, so a mismatched layout fails here at construction.
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.sellPrice = Utils.findRequiredViewAsType(source, R.id.sell_price, "field 'sellPrice'", TextView.class);
    target.sellUnit = Utils.findRequiredViewAsType(source, R.id.sell_unit, "field 'sellUnit'", TextView.class);
    target.closeImgLayout = Utils.findRequiredViewAsType(source, R.id.close_img_layout, "field 'closeImgLayout'", RelativeLayout.class);
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinus'", ImageButton.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btnPlus'", ImageButton.class);
    target.totalAmountNum = Utils.findRequiredViewAsType(source, R.id.total_amount_num, "field 'totalAmountNum'", TextView.class);
    target.stockNum = Utils.findRequiredViewAsType(source, R.id.stock_num, "field 'stockNum'", TextView.class);
    target.stockUnit = Utils.findRequiredViewAsType(source, R.id.stock_unit, "field 'stockUnit'", TextView.class);
    target.totalPrice = Utils.findRequiredViewAsType(source, R.id.total_price, "field 'totalPrice'", TextView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplyBuyPopWindow.ViewHolder target = this.target;
    // Guards against a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productName = null;
    target.sellPrice = null;
    target.sellUnit = null;
    target.closeImgLayout = null;
    target.btnMinus = null;
    target.btnPlus = null;
    target.totalAmountNum = null;
    target.stockNum = null;
    target.stockUnit = null;
    target.totalPrice = null;
    target.confirmBtn = null;
  }
}
