/*
 * Looks up the thirteen views of an OrderConfirmAdapter.ViewHolderActivityItem inside an inflated
 * goods row and stores each one in the holder field of the same name; unbind clears them again.
 * Every lookup goes through Utils.findRequiredViewAsType. The constructor therefore throws if the
 * row lacks one of these ids or holds a view of another class under it, and the quoted field name
 * only labels that error. The constructor must run on the UI thread. unbind works once: a second
 * call finds the target already cleared and throws IllegalStateException.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class OrderConfirmAdapter$ViewHolderActivityItem_ViewBinding implements Unbinder {

    /**
     * Holder being filled; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private OrderConfirmAdapter.ViewHolderActivityItem target;

    @UiThread
    public OrderConfirmAdapter$ViewHolderActivityItem_ViewBinding(OrderConfirmAdapter.ViewHolderActivityItem target, View view) {
        // Kept before any lookup so that unbind can reach the same holder later.
        this.target = target;

        target.item_image = Utils.findRequiredViewAsType(view,
                R.id.goods_image, "field 'item_image'", ImageView.class);
        target.item_name = Utils.findRequiredViewAsType(view,
                R.id.goods_name, "field 'item_name'", TextView.class);
        target.item_amount = Utils.findRequiredViewAsType(view,
                R.id.goods_amount, "field 'item_amount'", TextView.class);
        target.item_goods_num = Utils.findRequiredViewAsType(view,
                R.id.goods_number, "field 'item_goods_num'", TextView.class);
        target.giftContainer = Utils.findRequiredViewAsType(view,
                R.id.gift_container, "field 'giftContainer'", LinearLayout.class);
        target.giftInfo = Utils.findRequiredViewAsType(view,
                R.id.gift_info, "field 'giftInfo'", TextView.class);
        target.giftInfo1 = Utils.findRequiredViewAsType(view,
                R.id.gift_info1, "field 'giftInfo1'", TextView.class);
        target.rotateContainer = Utils.findRequiredViewAsType(view,
                R.id.rotate_container, "field 'rotateContainer'", RelativeLayout.class);
        target.rotateText = Utils.findRequiredViewAsType(view,
                R.id.rotate_text, "field 'rotateText'", TextView.class);
        target.skuDetail = Utils.findRequiredViewAsType(view,
                R.id.sku_detail, "field 'skuDetail'", TextView.class);
        target.carModelLayout = Utils.findRequiredViewAsType(view,
                R.id.car_model_layout, "field 'carModelLayout'", LinearLayout.class);
        target.carModelText = Utils.findRequiredViewAsType(view,
                R.id.car_model_text, "field 'carModelText'", TextView.class);
        target.fullReductionText = Utils.findRequiredViewAsType(view,
                R.id.full_reduction_text, "field 'fullReductionText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is cleared before the views are, so after this call the binding no longer
        // references the holder and a second call fails the null check.
        OrderConfirmAdapter.ViewHolderActivityItem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_image = null;
        target.item_name = null;
        target.item_amount = null;
        target.item_goods_num = null;
        target.giftContainer = null;
        target.giftInfo = null;
        target.giftInfo1 = null;
        target.rotateContainer = null;
        target.rotateText = null;
        target.skuDetail = null;
        target.carModelLayout = null;
        target.carModelText = null;
        target.fullReductionText = null;
    }
}
