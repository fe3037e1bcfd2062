/*
 * Binds the single total-price TextView of PaymentOnTheWayAdapter.HeaderHolder from the header row
 * and releases it in unbind. ButterKnife.bind in the holder's constructor reaches the constructor
 * here.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class PaymentOnTheWayAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private PaymentOnTheWayAdapter.HeaderHolder target;

  @UiThread
  public PaymentOnTheWayAdapter$HeaderHolder_ViewBinding(PaymentOnTheWayAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // Looked up by R.id.totla_price_text. Binding fails at once if the header layout lacks that
    // view.
    target.totalPriceText = Utils.findRequiredViewAsType(source, R.id.totla_price_text, "field 'totalPriceText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentOnTheWayAdapter.HeaderHolder target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalPriceText = null;
  }
}
