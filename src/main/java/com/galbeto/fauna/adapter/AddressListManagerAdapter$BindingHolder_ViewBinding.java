/*
 * Connects an AddressListManagerAdapter holder to its row. The constructor finds four required
 * LinearLayouts by id in the source view and assigns them to the holder, and unbind drops the
 * holder reference and clears those fields.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class AddressListManagerAdapter$BindingHolder_ViewBinding implements Unbinder {
  private AddressListManagerAdapter.BindingHolder target;

  @UiThread
  public AddressListManagerAdapter$BindingHolder_ViewBinding(
      AddressListManagerAdapter.BindingHolder target, View source) {
    this.target = target;

    // Each lookup is required and type-checked against LinearLayout, so the row layout must
    // contain all four ids, and a missing one fails here.
    target.deleteImageLayout = Utils.findRequiredViewAsType(source, R.id.delete_image_layout, "field 'deleteImageLayout'", LinearLayout.class);
    target.editImageLayout = Utils.findRequiredViewAsType(source, R.id.edit_image_layout, "field 'editImageLayout'", LinearLayout.class);
    target.setDefaultAddressLayout = Utils.findRequiredViewAsType(source, R.id.set_default_address_layout, "field 'setDefaultAddressLayout'", LinearLayout.class);
    target.addressManagerItemLayout = Utils.findRequiredViewAsType(source, R.id.address_manager_item_layout, "field 'addressManagerItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListManagerAdapter.BindingHolder target = this.target;
    // Unbinding twice throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deleteImageLayout = null;
    target.editImageLayout = null;
    target.setDefaultAddressLayout = null;
    target.addressManagerItemLayout = null;
  }
}
