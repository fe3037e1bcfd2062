/*
 * Wires the sixteen view fields of OrderConfirmCouponAdapter.ViewHolder to the children of one
 * coupon row, and clears them in unbind. ButterKnife.bind, called from the holder's constructor,
 * reaches the constructor here. It looks up each ID in the row and casts the view to the field's
 * type. unbind may run at most once, and afterwards the holder keeps no view references.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class OrderConfirmCouponAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which is how a repeat unbind call is
   * detected.
   */
  private OrderConfirmCouponAdapter.ViewHolder target;

  @UiThread
  public OrderConfirmCouponAdapter$ViewHolder_ViewBinding(OrderConfirmCouponAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws at bind time if the row lacks the ID or the view is of another class, so
    // the layout given to ViewHolder must contain all sixteen IDs. The quoted field name only
    // feeds the error message.
    target.coupon_layout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'coupon_layout'", LinearLayout.class);
    target.coupon_time = Utils.findRequiredViewAsType(source, R.id.coupon_time, "field 'coupon_time'", TextView.class);
    target.coupon_name = Utils.findRequiredViewAsType(source, R.id.coupon_name, "field 'coupon_name'", TextView.class);
    target.coupon_price = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'coupon_price'", TextView.class);
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    target.store_name1 = Utils.findRequiredViewAsType(source, R.id.store_name1, "field 'store_name1'", TextView.class);
    target.coupon_restriction = Utils.findRequiredViewAsType(source, R.id.coupon_restriction, "field 'coupon_restriction'", TextView.class);
    target.coupon_restriction1 = Utils.findRequiredViewAsType(source, R.id.coupon_restriction1, "field 'coupon_restriction1'", TextView.class);
    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
    target.store_info_container = Utils.findRequiredViewAsType(source, R.id.store_info_container, "field 'store_info_container'", LinearLayout.class);
    target.store_info_container1 = Utils.findRequiredViewAsType(source, R.id.store_info_container1, "field 'store_info_container1'", LinearLayout.class);
    // The lookup goes by the R.id value, not by the field name, so choose_btn_layout fills
    // chooseBtnLayout.
    target.chooseBtnLayout = Utils.findRequiredViewAsType(source, R.id.choose_btn_layout, "field 'chooseBtnLayout'", RelativeLayout.class);
    target.chooseBtn = Utils.findRequiredViewAsType(source, R.id.choose_btn, "field 'chooseBtn'", ImageView.class);
    target.couponLabel = Utils.findRequiredViewAsType(source, R.id.coupon_label, "field 'couponLabel'", ImageView.class);
    target.errorMsg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'errorMsg'", TextView.class);
    target.errorMsgLayout = Utils.findRequiredViewAsType(source, R.id.error_msg_layout, "field 'errorMsgLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmCouponAdapter.ViewHolder target = this.target;
    // Copying target into a local lets the check and the field clearing below work on one
    // reference, while this.target is nulled so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's hold on the row views even if the holder itself
    // stays alive.
    target.coupon_layout = null;
    target.coupon_time = null;
    target.coupon_name = null;
    target.coupon_price = null;
    target.store_name = null;
    target.store_name1 = null;
    target.coupon_restriction = null;
    target.coupon_restriction1 = null;
    target.symbol = null;
    target.store_info_container = null;
    target.store_info_container1 = null;
    target.chooseBtnLayout = null;
    target.chooseBtn = null;
    target.couponLabel = null;
    target.errorMsg = null;
    target.errorMsgLayout = null;
  }
}
