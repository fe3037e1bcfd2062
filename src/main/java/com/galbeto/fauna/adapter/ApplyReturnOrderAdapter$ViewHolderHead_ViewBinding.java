/*
 * Fills the fields of an ApplyReturnOrderAdapter.ViewHolderHead with the views found by id under
 * the row's root view, and clears them on unbind. ButterKnife.bind in the holder's constructor
 * locates this class by name and runs its constructor. The adapter then reads these fields while
 * binding row 0. unbind can be called only once.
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

public class ApplyReturnOrderAdapter$ViewHolderHead_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ApplyReturnOrderAdapter.ViewHolderHead target;

  @UiThread
  public ApplyReturnOrderAdapter$ViewHolderHead_ViewBinding(ApplyReturnOrderAdapter.ViewHolderHead target,
      View source) {
    this.target = target;

    // Every lookup searches source by id and casts the view to the listed type. A missing view
    // makes findRequiredViewAsType throw, with the quoted field name in the message.
    target.storeNameLayout = Utils.findRequiredViewAsType(source, R.id.store_name_layout, "field 'storeNameLayout'", RelativeLayout.class);
    target.storeLabelImg = Utils.findRequiredViewAsType(source, R.id.store_label_img, "field 'storeLabelImg'", ImageView.class);
    target.storeNameText = Utils.findRequiredViewAsType(source, R.id.store_name_text, "field 'storeNameText'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.orderStatusText = Utils.findRequiredViewAsType(source, R.id.order_status_text, "field 'orderStatusText'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.phoneNumText = Utils.findRequiredViewAsType(source, R.id.phone_num_text, "field 'phoneNumText'", TextView.class);
    target.buyerStoreName = Utils.findRequiredViewAsType(source, R.id.buyer_store_name, "field 'buyerStoreName'", TextView.class);
    target.orderAddressText = Utils.findRequiredViewAsType(source, R.id.order_address_text, "field 'orderAddressText'", TextView.class);
    target.customerServiceLayout = Utils.findRequiredViewAsType(source, R.id.customer_service_layout, "field 'customerServiceLayout'", LinearLayout.class);
    target.chatContainer = Utils.findRequiredViewAsType(source, R.id.chat_container, "field 'chatContainer'", LinearLayout.class);
    target.orderDetailListHeadLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_list_head_layout, "field 'orderDetailListHeadLayout'", LinearLayout.class);
  }

  /**
   * Drops the reference to every view so the holder stops pointing at its layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyReturnOrderAdapter.ViewHolderHead target = this.target;
    // Calling unbind twice throws rather than clearing an already cleared holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeNameLayout = null;
    target.storeLabelImg = null;
    target.storeNameText = null;
    target.orderNum = null;
    target.orderStatusText = null;
    target.contactName = null;
    target.phoneNumText = null;
    target.buyerStoreName = null;
    target.orderAddressText = null;
    target.customerServiceLayout = null;
    target.chatContainer = null;
    target.orderDetailListHeadLayout = null;
  }
}
