/*
 * Connects an AddressListOrderAdapter holder to its row. The constructor looks up three TextViews,
 * one ImageView and two LinearLayouts by id in the source view and assigns them to the holder.
 * unbind drops the holder reference and nulls each field, so the holder no longer keeps the views.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class AddressListOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressListOrderAdapter.ViewHolder target;

  @UiThread
  public AddressListOrderAdapter$ViewHolder_ViewBinding(AddressListOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required and type-checked, so the item layout must contain each of these six
    // ids with a matching view type.
    target.consigneeView = Utils.findRequiredViewAsType(source, R.id.consignee_view, "field 'consigneeView'", TextView.class);
    target.consigneeMobileView = Utils.findRequiredViewAsType(source, R.id.consignee_mobile_view, "field 'consigneeMobileView'", TextView.class);
    target.addressDetailView = Utils.findRequiredViewAsType(source, R.id.address_detail_view, "field 'addressDetailView'", TextView.class);
    target.defaultAddressIcon = Utils.findRequiredViewAsType(source, R.id.default_address_icon, "field 'defaultAddressIcon'", ImageView.class);
    target.editImageLayout = Utils.findRequiredViewAsType(source, R.id.edit_image_layout, "field 'editImageLayout'", LinearLayout.class);
    target.addressItemLayout = Utils.findRequiredViewAsType(source, R.id.address_item_layout, "field 'addressItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListOrderAdapter.ViewHolder target = this.target;
    // A repeated unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consigneeView = null;
    target.consigneeMobileView = null;
    target.addressDetailView = null;
    target.defaultAddressIcon = null;
    target.editImageLayout = null;
    target.addressItemLayout = null;
  }
}
