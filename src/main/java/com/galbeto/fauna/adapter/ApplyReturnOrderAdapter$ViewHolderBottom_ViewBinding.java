/*
 * Links each field of an ApplyReturnOrderAdapter.ViewHolderBottom to the view with the matching id
 * inside the row's root view, and later clears those fields again. ButterKnife.bind, called from
 * the holder's constructor, finds this class by its name and runs the constructor. unbind may then
 * be called only once.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class ApplyReturnOrderAdapter$ViewHolderBottom_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, and that null is how a second unbind is detected.
   */
  private ApplyReturnOrderAdapter.ViewHolderBottom target;

  @UiThread
  public ApplyReturnOrderAdapter$ViewHolderBottom_ViewBinding(ApplyReturnOrderAdapter.ViewHolderBottom target,
      View source) {
    this.target = target;

    // Each lookup searches source for the id and casts the view to the given class.
    // findRequiredViewAsType throws if the view is absent, and the quoted text names the field in
    // that error.
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", RelativeLayout.class);
    target.priceIntegerText = Utils.findRequiredViewAsType(source, R.id.price_integer_text, "field 'priceIntegerText'", TextView.class);
    target.priceDecimalText = Utils.findRequiredViewAsType(source, R.id.price_decimal_text, "field 'priceDecimalText'", TextView.class);
    target.remarkText = Utils.findRequiredViewAsType(source, R.id.remark_text, "field 'remarkText'", TextView.class);
    target.bizMobileText = Utils.findRequiredViewAsType(source, R.id.biz_mobile_text, "field 'bizMobileText'", TextView.class);
    target.bizMobileLayout = Utils.findRequiredViewAsType(source, R.id.biz_mobile_layout, "field 'bizMobileLayout'", LinearLayout.class);
    target.orderDetailTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_time_layout, "field 'orderDetailTimeLayout'", LinearLayout.class);
    target.orderAmountText = Utils.findRequiredViewAsType(source, R.id.order_amount_text, "field 'orderAmountText'", TextView.class);
    target.remarkContainer = Utils.findRequiredViewAsType(source, R.id.remark_container, "field 'remarkContainer'", LinearLayout.class);
    target.expressLayout = Utils.findRequiredViewAsType(source, R.id.express_layout, "field 'expressLayout'", RelativeLayout.class);
  }

  /**
   * Clears every bound field so the holder no longer references its views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyReturnOrderAdapter.ViewHolderBottom target = this.target;
    // A second call finds target already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payLayout = null;
    target.priceIntegerText = null;
    target.priceDecimalText = null;
    target.remarkText = null;
    target.bizMobileText = null;
    target.bizMobileLayout = null;
    target.orderDetailTimeLayout = null;
    target.orderAmountText = null;
    target.remarkContainer = null;
    target.expressLayout = null;
  }
}
