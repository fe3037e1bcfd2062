/*
 * Looks up the header views of the change-price order list in a source view and stores them on a
 * ViewHolderHead, and nulls them again on unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which throws if the id is missing or the view has another type,
 * with the quoted field text naming the field in that error. unbind first takes and clears the
 * target, so calling it a second time throws IllegalStateException instead of clearing twice.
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

public class ShopChangeOrderPriceAdapter$ViewHolderHead_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null once unbind has run.
   */
  private ShopChangeOrderPriceAdapter.ViewHolderHead target;

  /**
   * Expects the UI thread; source is the header's root view and must contain every id listed
   * below.
   */
  @UiThread
  public ShopChangeOrderPriceAdapter$ViewHolderHead_ViewBinding(
      ShopChangeOrderPriceAdapter.ViewHolderHead target, View source) {
    this.target = target;

    target.storeNameLayout = Utils.findRequiredViewAsType(source, R.id.store_name_layout, "field 'storeNameLayout'", RelativeLayout.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderStatusText = Utils.findRequiredViewAsType(source, R.id.order_status_text, "field 'orderStatusText'", TextView.class);
    target.orderStatusResourceLayout = Utils.findRequiredViewAsType(source, R.id.order_status_resource_layout, "field 'orderStatusResourceLayout'", LinearLayout.class);
    target.paymentStatus = Utils.findRequiredViewAsType(source, R.id.payment_status, "field 'paymentStatus'", TextView.class);
    target.settleStatus = Utils.findRequiredViewAsType(source, R.id.settle_status, "field 'settleStatus'", TextView.class);
    target.settleStatusLayout = Utils.findRequiredViewAsType(source, R.id.settle_status_layout, "field 'settleStatusLayout'", LinearLayout.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.phoneNumText = Utils.findRequiredViewAsType(source, R.id.phone_num_text, "field 'phoneNumText'", TextView.class);
    target.buyerStoreName = Utils.findRequiredViewAsType(source, R.id.buyer_store_name, "field 'buyerStoreName'", TextView.class);
    target.orderAddressText = Utils.findRequiredViewAsType(source, R.id.order_address_text, "field 'orderAddressText'", TextView.class);
    target.customerServiceLayout = Utils.findRequiredViewAsType(source, R.id.customer_service_layout, "field 'customerServiceLayout'", LinearLayout.class);
    target.chatContainer = Utils.findRequiredViewAsType(source, R.id.chat_container, "field 'chatContainer'", LinearLayout.class);

    // The address layout and the order-number bar are bound as well; the adapter changes the bar's
    // background colour depending on the store.
    target.orderAddressLayout = Utils.findRequiredViewAsType(source, R.id.order_address_layout, "field 'orderAddressLayout'", LinearLayout.class);
    target.orderSnLayout = Utils.findRequiredViewAsType(source, R.id.order_sn_layout, "field 'orderSnLayout'", RelativeLayout.class);
  }

  /**
   * Releases every header view reference; valid only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing the field before the holder is touched makes a repeated call fail at
    // the null check.
    ShopChangeOrderPriceAdapter.ViewHolderHead target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeNameLayout = null;
    target.orderNum = null;
    target.orderStatusText = null;
    target.orderStatusResourceLayout = null;
    target.paymentStatus = null;
    target.settleStatus = null;
    target.settleStatusLayout = null;
    target.contactName = null;
    target.phoneLayout = null;
    target.phoneNumText = null;
    target.buyerStoreName = null;
    target.orderAddressText = null;
    target.customerServiceLayout = null;
    target.chatContainer = null;
    target.orderAddressLayout = null;
    target.orderSnLayout = null;
  }
}
