/*
 * Binds and clears the five view fields of WaitForBillListAdapter.Holder. The constructor looks up
 * each field by id and throws if a view is missing or has the wrong type. unbind nulls those
 * fields and the target, so calling it a second time throws.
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

public class WaitForBillListAdapter$Holder_ViewBinding implements Unbinder {
    private WaitForBillListAdapter.Holder target;

    @UiThread
    public WaitForBillListAdapter$Holder_ViewBinding(WaitForBillListAdapter.Holder target, View source) {
        this.target = target;

        target.orderInfoContainer = Utils.findRequiredViewAsType(source, R.id.order_info_container, "field 'orderInfoContainer'", LinearLayout.class);
        target.billNum = Utils.findRequiredViewAsType(source, R.id.bill_num, "field 'billNum'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
        // The priceText field is bound to the bill_total_amount view, so here the field name and
        // the id differ.
        target.priceText = Utils.findRequiredViewAsType(source, R.id.bill_total_amount, "field 'priceText'", TextView.class);
        target.orderNumText = Utils.findRequiredViewAsType(source, R.id.order_num_text, "field 'orderNumText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitForBillListAdapter.Holder target = this.target;
        // A target that is already null means unbind ran before, so the call fails instead of
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderInfoContainer = null;
        target.billNum = null;
        target.timeText = null;
        target.priceText = null;
        target.orderNumText = null;
    }
}
