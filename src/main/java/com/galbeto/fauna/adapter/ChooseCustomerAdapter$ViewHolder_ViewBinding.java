/*
 * Looks up the four views of a ChooseCustomerAdapter.ViewHolder in its row view when constructed,
 * and sets them back to null on unbind. Each lookup is required, so an absent or wrongly typed id
 * fails at bind time with a message naming the field.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class ChooseCustomerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseCustomerAdapter.ViewHolder holder;

  @UiThread
  public ChooseCustomerAdapter$ViewHolder_ViewBinding(ChooseCustomerAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    holder.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    holder.contactMobile = Utils.findRequiredViewAsType(source, R.id.contact_mobile, "field 'contactMobile'", TextView.class);
    holder.customerLayout = Utils.findRequiredViewAsType(source, R.id.customer_layout, "field 'customerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCustomerAdapter.ViewHolder holder = this.holder;
    // Unbinding works once. The holder reference is cleared just below, so a second call throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.storeName = null;
    holder.contactName = null;
    holder.contactMobile = null;
    holder.customerLayout = null;
  }
}
