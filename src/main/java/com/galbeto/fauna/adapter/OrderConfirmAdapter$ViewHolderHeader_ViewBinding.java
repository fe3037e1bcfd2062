/*
 * Fills the seven view fields of OrderConfirmAdapter.ViewHolderHeader from the address header
 * layout and clears them on unbind. Each id is required, so the constructor throws if the header
 * layout is missing one or holds a view of another class under it. unbind may run only once; after
 * it the target is null and a second call throws IllegalStateException.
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

public class OrderConfirmAdapter$ViewHolderHeader_ViewBinding implements Unbinder {

    private OrderConfirmAdapter.ViewHolderHeader target;

    @UiThread
    public OrderConfirmAdapter$ViewHolderHeader_ViewBinding(OrderConfirmAdapter.ViewHolderHeader target, View view) {
        this.target = target;

        target.nameText = Utils.findRequiredViewAsType(view,
                R.id.name_text, "field 'nameText'", TextView.class);
        target.mobileText = Utils.findRequiredViewAsType(view,
                R.id.mobile_text, "field 'mobileText'", TextView.class);
        target.addressText = Utils.findRequiredViewAsType(view,
                R.id.address_text, "field 'addressText'", TextView.class);
        // Both orderAddressView and createAddressView are bound because bindHeader shows exactly
        // one of them, depending on whether an address is set.
        target.orderAddressView = Utils.findRequiredViewAsType(view,
                R.id.order_address_view, "field 'orderAddressView'", LinearLayout.class);
        target.createAddressView = Utils.findRequiredViewAsType(view,
                R.id.create_address_view, "field 'createAddressView'", LinearLayout.class);
        target.invalidGoodsTipLayout = Utils.findRequiredViewAsType(view,
                R.id.invalid_goods_tip_layout, "field 'invalidGoodsTipLayout'", LinearLayout.class);
        target.invalidGoodsNum = Utils.findRequiredViewAsType(view,
                R.id.invalid_goods_num, "field 'invalidGoodsNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing the target first makes any later unbind fail fast instead of nulling the fields
        // a second time.
        OrderConfirmAdapter.ViewHolderHeader target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameText = null;
        target.mobileText = null;
        target.addressText = null;
        target.orderAddressView = null;
        target.createAddressView = null;
        target.invalidGoodsTipLayout = null;
        target.invalidGoodsNum = null;
    }
}
