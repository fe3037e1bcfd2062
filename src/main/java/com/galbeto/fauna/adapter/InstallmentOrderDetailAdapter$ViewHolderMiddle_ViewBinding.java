/*
 * Binds the summary row's three amount text views, its two label text views and its container from
 * the item view by resource id, and clears them on unbind. The adapter later writes principal, fee
 * and total into the amount views and may overwrite both labels. A second unbind throws
 * IllegalStateException because target is already null.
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

public class InstallmentOrderDetailAdapter$ViewHolderMiddle_ViewBinding implements Unbinder {
    private InstallmentOrderDetailAdapter.ViewHolderMiddle target;

    @UiThread
    public InstallmentOrderDetailAdapter$ViewHolderMiddle_ViewBinding(InstallmentOrderDetailAdapter.ViewHolderMiddle target, View source) {
        this.target = target;

        target.paymentMoney = Utils.findRequiredViewAsType(source, R.id.payment_money, "field 'paymentMoney'", TextView.class);
        target.paymentServiceMoney = Utils.findRequiredViewAsType(source, R.id.payment_service_money, "field 'paymentServiceMoney'", TextView.class);
        // The field totalMoney is bound to the id payment_total_money, so the field name and the
        // id differ here.
        target.totalMoney = Utils.findRequiredViewAsType(source, R.id.payment_total_money, "field 'totalMoney'", TextView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
        // The adapter gives middlerContainer a fixed-height LayoutParams each time the row is
        // bound.
        target.middlerContainer = Utils.findRequiredViewAsType(source, R.id.middler_container, "field 'middlerContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InstallmentOrderDetailAdapter.ViewHolderMiddle target = this.target;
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
