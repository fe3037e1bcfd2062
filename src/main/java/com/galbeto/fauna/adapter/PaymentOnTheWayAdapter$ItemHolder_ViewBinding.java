/*
 * Fills the five view fields of PaymentOnTheWayAdapter.ItemHolder from one detail row and nulls
 * them in unbind. ButterKnife.bind in the holder's constructor reaches the constructor here.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class PaymentOnTheWayAdapter$ItemHolder_ViewBinding implements Unbinder {
  private PaymentOnTheWayAdapter.ItemHolder target;

  @UiThread
  public PaymentOnTheWayAdapter$ItemHolder_ViewBinding(PaymentOnTheWayAdapter.ItemHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row lacks the ID or the view has another type, so the
    // bill_detail_item_view layout must provide all five.
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tipText'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
    target.orderAmountContainer = Utils.findRequiredViewAsType(source, R.id.order_amount_container, "field 'orderAmountContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentOnTheWayAdapter.ItemHolder target = this.target;
    // target is nulled after the check, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the holder's references to the row views.
    target.tipText = null;
    target.orderNum = null;
    target.timeText = null;
    target.priceText = null;
    target.orderAmountContainer = null;
  }
}
