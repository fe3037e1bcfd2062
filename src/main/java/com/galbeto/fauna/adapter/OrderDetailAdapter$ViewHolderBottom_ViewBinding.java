/*
 * Connects the bottom section of the order detail list to its layout: the constructor looks up
 * each child view by resource id inside the row's root view and stores it in the matching field of
 * the holder, and unbind later sets every one of those fields back to null. ButterKnife.bind,
 * called from the holder's constructor, finds this class by name and runs its constructor, so the
 * fields are filled before the holder reaches the adapter. The constructor must run before unbind,
 * and unbind may run only once per instance.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.NoScrollListView;

/**
 * Implements Unbinder so that ButterKnife.bind can return an object whose unbind releases the
 * holder's view references.
 */
public class OrderDetailAdapter$ViewHolderBottom_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is kept only so unbind can reach it, and unbind sets it to null to
   * mark the bindings as cleared.
   */
  private OrderDetailAdapter.ViewHolderBottom target;

  /**
   * Runs on the UI thread. source is the inflated bottom row, and every lookup below searches only
   * inside it.
   */
  @UiThread
  public OrderDetailAdapter$ViewHolderBottom_ViewBinding(OrderDetailAdapter.ViewHolderBottom target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field description in its message,
    // when the id is absent under source or the view found is not of the given class. A layout
    // change that drops or retypes one of these views therefore fails here, when the holder is
    // created, rather than later during binding.
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", RelativeLayout.class);
    target.orderPayMethod = Utils.findRequiredViewAsType(source, R.id.order_pay_method, "field 'orderPayMethod'", ImageView.class);
    target.orderPayMethodText = Utils.findRequiredViewAsType(source, R.id.order_pay_method_text, "field 'orderPayMethodText'", TextView.class);
    target.expressLayout = Utils.findRequiredViewAsType(source, R.id.express_layout, "field 'expressLayout'", RelativeLayout.class);
    target.expressText = Utils.findRequiredViewAsType(source, R.id.express_text, "field 'expressText'", TextView.class);
    target.orderDetailPriceLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_price_layout, "field 'orderDetailPriceLayout'", LinearLayout.class);
    target.priceIntegerText = Utils.findRequiredViewAsType(source, R.id.price_integer_text, "field 'priceIntegerText'", TextView.class);
    target.priceDecimalText = Utils.findRequiredViewAsType(source, R.id.price_decimal_text, "field 'priceDecimalText'", TextView.class);
    target.rayOrderPrice = Utils.findRequiredViewAsType(source, R.id.ray_order_price, "field 'rayOrderPrice'", TextView.class);
    target.addRemarkBtn = Utils.findRequiredViewAsType(source, R.id.add_remark_btn, "field 'addRemarkBtn'", Button.class);
    target.remarkListContainer = Utils.findRequiredViewAsType(source, R.id.remark_list_container, "field 'remarkListContainer'", LinearLayout.class);
    target.remarkBottomContainer = Utils.findRequiredViewAsType(source, R.id.remark_bottom_container, "field 'remarkBottomContainer'", RelativeLayout.class);
    target.openCloseRemarkBtn = Utils.findRequiredViewAsType(source, R.id.open_close_remark_btn, "field 'openCloseRemarkBtn'", Button.class);
    target.bizMobileLayout = Utils.findRequiredViewAsType(source, R.id.biz_mobile_layout, "field 'bizMobileLayout'", LinearLayout.class);
    target.bizMobileText = Utils.findRequiredViewAsType(source, R.id.biz_mobile_text, "field 'bizMobileText'", TextView.class);
    target.orderDetailTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_time_layout, "field 'orderDetailTimeLayout'", LinearLayout.class);
    target.logiticsContainer = Utils.findRequiredViewAsType(source, R.id.logitics_container, "field 'logiticsContainer'", LinearLayout.class);
    target.logiticsName = Utils.findRequiredViewAsType(source, R.id.logitics_name, "field 'logiticsName'", TextView.class);
    target.logiticsNumText = Utils.findRequiredViewAsType(source, R.id.logitics_num_text, "field 'logiticsNumText'", TextView.class);
    target.logisticsBaidu = Utils.findRequiredViewAsType(source, R.id.logistics_baidu, "field 'logisticsBaidu'", TextView.class);
    // The view must be a NoScrollListView or a subclass of it, because the lookup casts to that
    // class and throws on a plain ListView.
    target.logiticsListView = Utils.findRequiredViewAsType(source, R.id.logitics_list, "field 'logiticsListView'", NoScrollListView.class);
    target.noLogiticsText = Utils.findRequiredViewAsType(source, R.id.no_logitics_text, "field 'noLogiticsText'", TextView.class);
    target.logiticsCompanyContainer = Utils.findRequiredViewAsType(source, R.id.logitics_company_container, "field 'logiticsCompanyContainer'", LinearLayout.class);
    target.freightInsuranceContainer = Utils.findRequiredViewAsType(source, R.id.freight_insurance_container, "field 'freightInsuranceContainer'", RelativeLayout.class);
    target.freightPriceText = Utils.findRequiredViewAsType(source, R.id.freight_price_text, "field 'freightPriceText'", TextView.class);
    target.orderAmountLayout = Utils.findRequiredViewAsType(source, R.id.order_amount_layout, "field 'orderAmountLayout'", RelativeLayout.class);
    target.specialOrderTipLayout = Utils.findRequiredViewAsType(source, R.id.special_order_tip_layout, "field 'specialOrderTipLayout'", LinearLayout.class);
    target.specialTipText = Utils.findRequiredViewAsType(source, R.id.special_tip_text, "field 'specialTipText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAdapter.ViewHolderBottom target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any later call hit the check above.
    this.target = null;

    // After these resets, any holder code that reads these fields gets null, so touching a view
    // after unbind throws NullPointerException.
    target.payLayout = null;
    target.orderPayMethod = null;
    target.orderPayMethodText = null;
    target.expressLayout = null;
    target.expressText = null;
    target.orderDetailPriceLayout = null;
    target.priceIntegerText = null;
    target.priceDecimalText = null;
    target.rayOrderPrice = null;
    target.addRemarkBtn = null;
    target.remarkListContainer = null;
    target.remarkBottomContainer = null;
    target.openCloseRemarkBtn = null;
    target.bizMobileLayout = null;
    target.bizMobileText = null;
    target.orderDetailTimeLayout = null;
    target.logiticsContainer = null;
    target.logiticsName = null;
    target.logiticsNumText = null;
    target.logisticsBaidu = null;
    target.logiticsListView = null;
    target.noLogiticsText = null;
    target.logiticsCompanyContainer = null;
    target.freightInsuranceContainer = null;
    target.freightPriceText = null;
    target.orderAmountLayout = null;
    target.specialOrderTipLayout = null;
    target.specialTipText = null;
  }
}
