/*
 * Connects the head section of the order detail list to its layout: the constructor finds each
 * child of the row's root view by id and assigns it to the same-named field of the head holder,
 * and unbind nulls all of them. The holder's constructor triggers this through ButterKnife.bind,
 * so every field the adapter's head bind touches is set, or an exception has been thrown, before
 * the holder is first bound. Ids are searched only within this row, so an id also used in the
 * bottom row's layout resolves to this row's own view.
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

/**
 * Implements Unbinder; the single instance stays tied to one head holder until unbind is called.
 */
public class OrderDetailAdapter$ViewHolderHead_ViewBinding implements Unbinder {
  /**
   * The head holder being filled; cleared by unbind so that a repeated unbind can be detected.
   */
  private OrderDetailAdapter.ViewHolderHead target;

  /**
   * Must run on the UI thread; source is the root of the inflated head layout.
   */
  @UiThread
  public OrderDetailAdapter$ViewHolderHead_ViewBinding(OrderDetailAdapter.ViewHolderHead target,
      View source) {
    this.target = target;

    // Each call throws IllegalStateException, naming the field in its message, if the id is
    // missing under source or the view is not of the requested class. Removing or retyping a view
    // in the head layout therefore breaks holder creation at once.
    target.storeNameLayout = Utils.findRequiredViewAsType(source, R.id.store_name_layout, "field 'storeNameLayout'", RelativeLayout.class);
    target.storeLabelImg = Utils.findRequiredViewAsType(source, R.id.store_label_img, "field 'storeLabelImg'", ImageView.class);
    target.storeNameText = Utils.findRequiredViewAsType(source, R.id.store_name_text, "field 'storeNameText'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderStatusText = Utils.findRequiredViewAsType(source, R.id.order_status_text, "field 'orderStatusText'", TextView.class);
    target.orderStatusResourceLayout = Utils.findRequiredViewAsType(source, R.id.order_status_resource_layout, "field 'orderStatusResourceLayout'", LinearLayout.class);
    target.paymentStatus = Utils.findRequiredViewAsType(source, R.id.payment_status, "field 'paymentStatus'", TextView.class);
    target.settleStatus = Utils.findRequiredViewAsType(source, R.id.settle_status, "field 'settleStatus'", TextView.class);
    target.settleStatusLayout = Utils.findRequiredViewAsType(source, R.id.settle_status_layout, "field 'settleStatusLayout'", LinearLayout.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.phoneNumText = Utils.findRequiredViewAsType(source, R.id.phone_num_text, "field 'phoneNumText'", TextView.class);
    target.phoneNumExtLayout = Utils.findRequiredViewAsType(source, R.id.phone_num_ext_layout, "field 'phoneNumExtLayout'", LinearLayout.class);
    // The field name and the id differ here; the adapter writes the extension phone text into this
    // field, so renaming either side means editing both this line and the holder.
    target.mobilePhoneExtText = Utils.findRequiredViewAsType(source, R.id.phone_num_ext_text, "field 'mobilePhoneExtText'", TextView.class);
    target.mobilePhoneDesc = Utils.findRequiredViewAsType(source, R.id.mobile_phone_desc, "field 'mobilePhoneDesc'", TextView.class);
    target.buyerStoreName = Utils.findRequiredViewAsType(source, R.id.buyer_store_name, "field 'buyerStoreName'", TextView.class);
    target.orderAddressText = Utils.findRequiredViewAsType(source, R.id.order_address_text, "field 'orderAddressText'", TextView.class);
    target.customerServiceLayout = Utils.findRequiredViewAsType(source, R.id.customer_service_layout, "field 'customerServiceLayout'", LinearLayout.class);
    target.chatContainer = Utils.findRequiredViewAsType(source, R.id.chat_container, "field 'chatContainer'", LinearLayout.class);
    target.orderAddressLayout = Utils.findRequiredViewAsType(source, R.id.order_address_layout, "field 'orderAddressLayout'", LinearLayout.class);
    target.buyerStoreNameLayout = Utils.findRequiredViewAsType(source, R.id.buyer_store_name_layout, "field 'buyerStoreNameLayout'", LinearLayout.class);
    target.orderDetailListHeadLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_list_head_layout, "field 'orderDetailListHeadLayout'", LinearLayout.class);
    target.orderStatusContainer = Utils.findRequiredViewAsType(source, R.id.order_status_container, "field 'orderStatusContainer'", RelativeLayout.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tipText'", TextView.class);
    target.statusImg = Utils.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
    // The same id exists in the bottom layout, but this lookup only sees the head row, so the two
    // holders get different views.
    target.logiticsContainer = Utils.findRequiredViewAsType(source, R.id.logitics_container, "field 'logiticsContainer'", LinearLayout.class);
    target.logiticsText = Utils.findRequiredViewAsType(source, R.id.logitics_text, "field 'logiticsText'", TextView.class);
    target.logiticsTimeText = Utils.findRequiredViewAsType(source, R.id.logitics_time_text, "field 'logiticsTimeText'", TextView.class);
    target.checkBuyerData = Utils.findRequiredViewAsType(source, R.id.check_buyer_data, "field 'checkBuyerData'", LinearLayout.class);
    // The id is user_head_avatar while the field is userHeaderAvatar; the adapter resets this
    // image on every head bind.
    target.userHeaderAvatar = Utils.findRequiredViewAsType(source, R.id.user_head_avatar, "field 'userHeaderAvatar'", ImageView.class);
    target.addressInfoLayout = Utils.findRequiredViewAsType(source, R.id.address_info_layout, "field 'addressInfoLayout'", LinearLayout.class);
    target.insuranceImg = Utils.findRequiredViewAsType(source, R.id.insurance_img, "field 'insuranceImg'", ImageView.class);
    target.orderOriginIcon = Utils.findRequiredViewAsType(source, R.id.order_origin_icon, "field 'orderOriginIcon'", ImageView.class);
    target.chatTipText = Utils.findRequiredViewAsType(source, R.id.chat_tip_text, "field 'chatTipText'", TextView.class);
    target.customerServiceText = Utils.findRequiredViewAsType(source, R.id.customer_service_text, "field 'customerServiceText'", TextView.class);
    // copyInformation is the clickable RelativeLayout, while copyInformationLayout is the
    // LinearLayout whose visibility the adapter switches.
    target.copyInformation = Utils.findRequiredViewAsType(source, R.id.copy_information, "field 'copyInformation'", RelativeLayout.class);
    target.copyInformationLayout = Utils.findRequiredViewAsType(source, R.id.copy_information_layout, "field 'copyInformationLayout'", LinearLayout.class);
    target.orderSnLayout = Utils.findRequiredViewAsType(source, R.id.order_sn_layout, "field 'orderSnLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAdapter.ViewHolderHead target = this.target;
    // Throws when called after a previous unbind, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder's view fields are null, and any later head bind on this
    // holder would throw NullPointerException on its first field access.
    target.storeNameLayout = null;
    target.storeLabelImg = null;
    target.storeNameText = null;
    target.orderNum = null;
    target.orderStatusText = null;
    target.orderStatusResourceLayout = null;
    target.paymentStatus = null;
    target.settleStatus = null;
    target.settleStatusLayout = null;
    target.contactName = null;
    target.phoneLayout = null;
    target.phoneNumText = null;
    target.phoneNumExtLayout = null;
    target.mobilePhoneExtText = null;
    target.mobilePhoneDesc = null;
    target.buyerStoreName = null;
    target.orderAddressText = null;
    target.customerServiceLayout = null;
    target.chatContainer = null;
    target.orderAddressLayout = null;
    target.buyerStoreNameLayout = null;
    target.orderDetailListHeadLayout = null;
    target.orderStatusContainer = null;
    target.statusText = null;
    target.tipText = null;
    target.statusImg = null;
    target.logiticsContainer = null;
    target.logiticsText = null;
    target.logiticsTimeText = null;
    target.checkBuyerData = null;
    target.userHeaderAvatar = null;
    target.addressInfoLayout = null;
    target.insuranceImg = null;
    target.orderOriginIcon = null;
    target.chatTipText = null;
    target.customerServiceText = null;
    target.copyInformation = null;
    target.copyInformationLayout = null;
    target.orderSnLayout = null;
  }
}
