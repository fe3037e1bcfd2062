/*
 * Binds the six view fields of FreezeDetailAdapterDisUse.ViewHolderMiddle to views under the row's
 * root and clears them on unbind. The ids and field names here must match the holder's @BindView
 * annotations.
 */
package com.galbeto.fauna.deprecated;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class FreezeDetailAdapterDisUse$ViewHolderMiddle_ViewBinding implements Unbinder {
  private FreezeDetailAdapterDisUse.ViewHolderMiddle target;

  @UiThread
  public FreezeDetailAdapterDisUse$ViewHolderMiddle_ViewBinding(FreezeDetailAdapterDisUse.ViewHolderMiddle target,
      View source) {
    this.target = target;

    target.paymentMoney = Utils.findRequiredViewAsType(source, R.id.payment_money, "field 'paymentMoney'", TextView.class);
    target.paymentServiceMoney = Utils.findRequiredViewAsType(source, R.id.payment_service_money, "field 'paymentServiceMoney'", TextView.class);
    // The field totalMoney is bound to the id payment_total_money, so the field name and the id
    // name differ here.
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.payment_total_money, "field 'totalMoney'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // A missing id or a view of another class makes the lookup throw IllegalStateException, so the
    // middle layout must contain all six views.
    target.middlerContainer = Utils.findRequiredViewAsType(source, R.id.middler_container, "field 'middlerContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreezeDetailAdapterDisUse.ViewHolderMiddle target = this.target;
    // Once cleared, target is null and any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paymentMoney = null;
    target.paymentServiceMoney = null;
    target.totalMoney = null;
    target.text1 = null;
    target.text2 = null;
    target.middlerContainer = null;
  }
}
