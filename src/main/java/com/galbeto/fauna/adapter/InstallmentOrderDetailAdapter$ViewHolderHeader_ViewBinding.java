/*
 * Fills the order header holder's date and number text views and its goods and header containers
 * from the item view by resource id, and clears them on unbind. A second unbind throws
 * IllegalStateException, because the first one sets target to null.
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

public class InstallmentOrderDetailAdapter$ViewHolderHeader_ViewBinding implements Unbinder {
    private InstallmentOrderDetailAdapter.ViewHolderHeader target;

    @UiThread
    public InstallmentOrderDetailAdapter$ViewHolderHeader_ViewBinding(InstallmentOrderDetailAdapter.ViewHolderHeader target, View source) {
        this.target = target;

        target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'orderDate'", TextView.class);
        target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
        // The adapter empties goodsContainer and refills it with one text view per goods item each
        // time a header is bound.
        target.goodsContainer = Utils.findRequiredViewAsType(source, R.id.goods_container, "field 'goodsContainer'", LinearLayout.class);
        target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InstallmentOrderDetailAdapter.ViewHolderHeader target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.orderDate = null;
        target.orderNum = null;
        target.goodsContainer = null;
        target.headerContainer = null;
    }
}
