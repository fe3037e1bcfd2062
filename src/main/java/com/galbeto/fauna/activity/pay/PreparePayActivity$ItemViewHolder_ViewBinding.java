/*
 * Fills the six view fields of a PreparePayActivity.ItemViewHolder from views under one item's
 * root view, and clears them again in unbind. It sets no click listeners and has no base binding
 * to delegate to. The row view passed in must contain all six ids; a missing or wrongly typed view
 * throws IllegalStateException naming the field.
 */
package com.galbeto.fauna.activity.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class PreparePayActivity$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind nulls it so that a second call is rejected.
   */
  private PreparePayActivity.ItemViewHolder target;

  /**
   * source is the item's own view, so lookups search only that row and not the whole activity, and
   * the same ids can repeat across rows.
   */
  @UiThread
  public PreparePayActivity$ItemViewHolder_ViewBinding(PreparePayActivity.ItemViewHolder target,
      View source) {
    this.target = target;

    target.paymentItemLayout = Utils.findRequiredViewAsType(source, R.id.payment_item_layout, "field 'paymentItemLayout'", LinearLayout.class);
    target.paymentItemIcon = Utils.findRequiredViewAsType(source, R.id.payment_item_icon, "field 'paymentItemIcon'", ImageView.class);
    target.paymentItemText = Utils.findRequiredViewAsType(source, R.id.payment_item_text, "field 'paymentItemText'", TextView.class);
    target.paymentItemDescText = Utils.findRequiredViewAsType(source, R.id.payment_item_desc_text, "field 'paymentItemDescText'", TextView.class);
    target.icoCanClick = Utils.findRequiredViewAsType(source, R.id.ico_can_click, "field 'icoCanClick'", ImageView.class);
    target.payDiscountText = Utils.findRequiredViewAsType(source, R.id.pay_discount_text, "field 'payDiscountText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreparePayActivity.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentItemLayout = null;
    target.paymentItemIcon = null;
    target.paymentItemText = null;
    target.paymentItemDescText = null;
    target.icoCanClick = null;
    target.payDiscountText = null;
  }
}
