/*
 * Looks up the six views of a bottom repayment row inside the inflated item view by resource id
 * and stores them in the holder's fields, then nulls those fields again on unbind. The constructor
 * runs when the holder binds itself. unbind may run only once: it clears target, so a second call
 * finds it null and throws IllegalStateException.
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

public class InstallmentOrderDetailAdapter$ViewHolderBottom_ViewBinding implements Unbinder {
    private InstallmentOrderDetailAdapter.ViewHolderBottom target;

    @UiThread
    public InstallmentOrderDetailAdapter$ViewHolderBottom_ViewBinding(InstallmentOrderDetailAdapter.ViewHolderBottom target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view is not of
        // the given type, and the quoted field name appears in that error message.
        target.itemMoneyText = Utils.findRequiredViewAsType(source, R.id.item_money_text, "field 'itemMoneyText'", TextView.class);
        target.paymentState = Utils.findRequiredViewAsType(source, R.id.payment_state, "field 'paymentState'", TextView.class);
        target.itemDesc = Utils.findRequiredViewAsType(source, R.id.item_desc, "field 'itemDesc'", TextView.class);
        target.recordDate = Utils.findRequiredViewAsType(source, R.id.record_date, "field 'recordDate'", TextView.class);
        target.overdue = Utils.findRequiredViewAsType(source, R.id.overdue, "field 'overdue'", TextView.class);
        target.botoomLayoutContainer = Utils.findRequiredViewAsType(source, R.id.bottom_layout_container, "field 'botoomLayoutContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InstallmentOrderDetailAdapter.ViewHolderBottom target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemMoneyText = null;
        target.paymentState = null;
        target.itemDesc = null;
        target.recordDate = null;
        target.overdue = null;
        target.botoomLayoutContainer = null;
    }
}
