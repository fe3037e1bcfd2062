/*
 * Wires the six text views of a prefecture list row into PrefectureAdapter.ViewHolder and releases
 * them. The constructor finds each required view by ID with a type check, and a missing view stops
 * binding with an error naming the field. unbind nulls every field and the target reference, so a
 * second call throws IllegalStateException and the holder's views must not be used afterwards.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class PrefectureAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PrefectureAdapter.ViewHolder target;

    @UiThread
    public PrefectureAdapter$ViewHolder_ViewBinding(PrefectureAdapter.ViewHolder target, View source) {
        this.target = target;

        target.itemLabel = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'itemLabel'", TextView.class);
        target.itemCityText = Utils.findRequiredViewAsType(source, R.id.item_city_text, "field 'itemCityText'", TextView.class);
        target.itemDateText = Utils.findRequiredViewAsType(source, R.id.item_date_text, "field 'itemDateText'", TextView.class);
        target.itemGoodsName = Utils.findRequiredViewAsType(source, R.id.item_goods_name, "field 'itemGoodsName'", TextView.class);
        target.itemAmountText = Utils.findRequiredViewAsType(source, R.id.item_amount_text, "field 'itemAmountText'", TextView.class);
        target.itemPriceText = Utils.findRequiredViewAsType(source, R.id.item_price_text, "field 'itemPriceText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PrefectureAdapter.ViewHolder target = this.target;
        // A null target is how a repeated unbind is detected, since the first call sets it to null
        // just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.itemLabel = null;
        target.itemCityText = null;
        target.itemDateText = null;
        target.itemGoodsName = null;
        target.itemAmountText = null;
        target.itemPriceText = null;
    }
}
