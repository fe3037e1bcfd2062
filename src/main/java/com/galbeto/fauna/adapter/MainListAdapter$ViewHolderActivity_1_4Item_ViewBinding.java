/*
 * Binds an activity goods item of eight views: a container, an image, name, price symbol, price,
 * original price and no-sale texts, and a price row layout, then clears the same eight in unbind.
 * Construction binds every field or throws, and unbind can run only once after it.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yalantis.ucrop.R;

public class MainListAdapter$ViewHolderActivity_1_4Item_ViewBinding implements Unbinder {
    private MainListAdapter.ViewHolderActivity_1_4Item target;

    @UiThread
    public MainListAdapter$ViewHolderActivity_1_4Item_ViewBinding(MainListAdapter.ViewHolderActivity_1_4Item target, View source) {
        this.target = target;

        // R here is imported from the ucrop library, so only container resolves through that
        // class. Every other id is written with the full com.galbeto.fauna.R name, and changing
        // the import changes which class this unqualified id refers to.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        // itemImg takes its view from id layout_activity_1_4_img rather than an id named after the
        // field, so a layout change must keep that id.
        target.itemImg = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.layout_activity_1_4_img, "field 'itemImg'", ImageView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.goods_name, "field 'goodsName'", TextView.class);
        // The price symbol and the price are bound to separate TextViews, from ids
        // goods_price_symbol and goods_price.
        target.goodsPriceSymbol = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.goods_price_symbol, "field 'goodsPriceSymbol'", TextView.class);
        target.goodsPrice = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.goods_price, "field 'goodsPrice'", TextView.class);
        target.priceOrigin = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.price_origin, "field 'priceOrigin'", TextView.class);
        target.noSale = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.no_sale, "field 'noSale'", TextView.class);
        target.priceLayout = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.price_layout, "field 'priceLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainListAdapter.ViewHolderActivity_1_4Item target = this.target;
        // A second unbind throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the eight fields in the order they were bound, including container, which was
        // found through the imported resource class.
        target.container = null;
        target.itemImg = null;
        target.goodsName = null;
        target.goodsPriceSymbol = null;
        target.goodsPrice = null;
        target.priceOrigin = null;
        target.noSale = null;
        target.priceLayout = null;
    }
}
