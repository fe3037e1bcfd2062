/*
 * Binds the amount and store-name text views of the header row to
 * OrderOnlinePayAdapter.ViewHolderHead, and nulls them on unbind; calling unbind a second time
 * throws.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class OrderOnlinePayAdapter$ViewHolderHead_ViewBinding implements Unbinder {
  private OrderOnlinePayAdapter.ViewHolderHead target;

  @UiThread
  public OrderOnlinePayAdapter$ViewHolderHead_ViewBinding(OrderOnlinePayAdapter.ViewHolderHead target,
      View source) {
    this.target = target;

    // Both ids must exist in the header layout; if either is missing, binding throws.
    target.orderAmountText = Utils.findRequiredViewAsType(source, R.id.order_amount_text, "field 'orderAmountText'", TextView.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderOnlinePayAdapter.ViewHolderHead target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderAmountText = null;
    target.storeName = null;
  }
}
