/*
 * Fills the one view field of OrderConfirmCouponAdapter.MiddleHolder from an inflated row and
 * clears it again in unbind. ButterKnife.bind in the holder's constructor reaches the constructor
 * here.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class OrderConfirmCouponAdapter$MiddleHolder_ViewBinding implements Unbinder {
  private OrderConfirmCouponAdapter.MiddleHolder target;

  @UiThread
  public OrderConfirmCouponAdapter$MiddleHolder_ViewBinding(OrderConfirmCouponAdapter.MiddleHolder target,
      View source) {
    this.target = target;

    // Throws at bind time, naming the field in its message, if the view has no
    // unavailable_coupon_container of type LinearLayout.
    target.unavailableCouponContainer = Utils.findRequiredViewAsType(source, R.id.unavailable_coupon_container, "field 'unavailableCouponContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmCouponAdapter.MiddleHolder target = this.target;
    // A second unbind throws here, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unavailableCouponContainer = null;
  }
}
