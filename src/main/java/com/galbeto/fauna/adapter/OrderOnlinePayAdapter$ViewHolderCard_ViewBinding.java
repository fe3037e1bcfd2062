/*
 * Binds the five views of a saved-card row to the fields of OrderOnlinePayAdapter.ViewHolderCard,
 * and clears them again on unbind. It follows the same pattern as the other holder bindings: bind
 * once, then unbind at most once.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class OrderOnlinePayAdapter$ViewHolderCard_ViewBinding implements Unbinder {
  private OrderOnlinePayAdapter.ViewHolderCard target;

  @UiThread
  public OrderOnlinePayAdapter$ViewHolderCard_ViewBinding(OrderOnlinePayAdapter.ViewHolderCard target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is absent from the inflated card layout or the view is not of
    // the requested class.
    target.bankImg = Utils.findRequiredViewAsType(source, R.id.bank_img, "field 'bankImg'", ImageView.class);
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.cardType = Utils.findRequiredViewAsType(source, R.id.card_type, "field 'cardType'", TextView.class);
    target.cardLast4Num = Utils.findRequiredViewAsType(source, R.id.card_last_4num, "field 'cardLast4Num'", TextView.class);
    target.payItemLayout = Utils.findRequiredViewAsType(source, R.id.pay_item_layout, "field 'payItemLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderOnlinePayAdapter.ViewHolderCard target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankImg = null;
    target.bankName = null;
    target.cardType = null;
    target.cardLast4Num = null;
    target.payItemLayout = null;
  }
}
