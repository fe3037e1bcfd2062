/*
 * Binds the views of a MixedBatchListAdapter.ViewHolder from an inflated list item and later
 * releases them. The constructor looks up fifteen views by resource id, casts each to the widget
 * type its field expects, and stores it in the holder. unbind nulls the same fifteen fields and
 * drops the target reference, so the binding can be cleared only once.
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

public class MixedBatchListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets this to null, and the null check at the start of unbind
     * relies on that to detect a repeated call.
     */
    private MixedBatchListAdapter.ViewHolder target;

    @UiThread
    public MixedBatchListAdapter$ViewHolder_ViewBinding(MixedBatchListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Every lookup here is required. Butter Knife's findRequiredViewAsType throws if the id is
        // absent from source or the view is not of the given class. The quoted field description
        // appears in that error message.
        target.itemContainer = Utils.findRequiredViewAsType(source, R.id.item_container, "field 'itemContainer'", RelativeLayout.class);
        target.itemPic = Utils.findRequiredViewAsType(source, R.id.mixed_item_pic, "field 'itemPic'", ImageView.class);
        target.itemName = Utils.findRequiredViewAsType(source, R.id.mixed_item_name, "field 'itemName'", TextView.class);
        target.itemFormat = Utils.findRequiredViewAsType(source, R.id.mixed_item_format, "field 'itemFormat'", TextView.class);
        target.priceOriginal = Utils.findRequiredViewAsType(source, R.id.item_price_original, "field 'priceOriginal'", TextView.class);
        target.priceFinally = Utils.findRequiredViewAsType(source, R.id.item_price_finally, "field 'priceFinally'", TextView.class);
        target.mixed_batch_layout = Utils.findRequiredViewAsType(source, R.id.mixed_batch_layout, "field 'mixed_batch_layout'", LinearLayout.class);
        target.priceOriginalUnit = Utils.findRequiredViewAsType(source, R.id.item_price_original_unit, "field 'priceOriginalUnit'", TextView.class);
        target.priceFinallyUnit = Utils.findRequiredViewAsType(source, R.id.item_price_finally_unit, "field 'priceFinallyUnit'", TextView.class);
        target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
        target.soldOutImg = Utils.findRequiredViewAsType(source, R.id.sold_out_img, "field 'soldOutImg'", ImageView.class);
        target.cornerLabel = Utils.findRequiredViewAsType(source, R.id.corner_label, "field 'cornerLabel'", ImageView.class);
        target.labelBasePrice = Utils.findRequiredViewAsType(source, R.id.label_base_price, "field 'labelBasePrice'", TextView.class);
        target.labelGoodsPrice = Utils.findRequiredViewAsType(source, R.id.label_goods_price, "field 'labelGoodsPrice'", TextView.class);
        // The last lookup is the price label row. getView shows it only for items that have a base
        // price.
        target.priceLabelLayout = Utils.findRequiredViewAsType(source, R.id.price_label_layout, "field 'priceLabelLayout'", LinearLayout.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        MixedBatchListAdapter.ViewHolder target = this.target;
        // A null target means unbind has already run, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The reference is cleared before the fields, so any later unbind call hits the check
        // above.
        this.target = null;

        // Nulling each field drops the holder's references to the item's views. The holder then no
        // longer keeps that view tree reachable.
        target.itemContainer = null;
        target.itemPic = null;
        target.itemName = null;
        target.itemFormat = null;
        target.priceOriginal = null;
        target.priceFinally = null;
        target.mixed_batch_layout = null;
        target.priceOriginalUnit = null;
        target.priceFinallyUnit = null;
        target.imgBackground = null;
        target.soldOutImg = null;
        target.cornerLabel = null;
        target.labelBasePrice = null;
        target.labelGoodsPrice = null;
        target.priceLabelLayout = null;
    }
}
