/*
 * Connects a NearbyStoresListAdapter.ViewHolder to the views of its row. The constructor looks up
 * five views in the source view by id, checks each one's type and stores it in the matching holder
 * field, and unbind clears those fields again.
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
import com.galbeto.fauna.widget.MTextView;

public class NearbyStoresListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private NearbyStoresListAdapter.ViewHolder target;

  @UiThread
  public NearbyStoresListAdapter$ViewHolder_ViewBinding(NearbyStoresListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the row
    // layout must hold all five ids.
    target.shopImage = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shopImage'", ImageView.class);
    target.mobileView = Utils.findRequiredViewAsType(source, R.id.mobile_view, "field 'mobileView'", LinearLayout.class);
    target.shopNameText = Utils.findRequiredViewAsType(source, R.id.shop_name_text, "field 'shopNameText'", TextView.class);
    target.shopAddressText = Utils.findRequiredViewAsType(source, R.id.shop_address_text, "field 'shopAddressText'", MTextView.class);
    target.shopMobileText = Utils.findRequiredViewAsType(source, R.id.shop_mobile_text, "field 'shopMobileText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearbyStoresListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails the null check above.
    this.target = null;

    target.shopImage = null;
    target.mobileView = null;
    target.shopNameText = null;
    target.shopAddressText = null;
    target.shopMobileText = null;
  }
}
