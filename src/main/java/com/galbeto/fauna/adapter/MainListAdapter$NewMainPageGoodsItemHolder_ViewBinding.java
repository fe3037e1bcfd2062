/*
 * Looks up thirteen child views of a goods item row by id and stores them in the holder's fields,
 * then clears them on unbind. Construction does every lookup at once, so a layout missing any of
 * these ids fails when the holder is created, not when a field is first used. unbind releases the
 * holder and each field so the views are no longer reachable through it; calling it twice throws.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.StrokeTextView;

public class MainListAdapter$NewMainPageGoodsItemHolder_ViewBinding implements Unbinder {
    private MainListAdapter.NewMainPageGoodsItemHolder target;

    @UiThread
    public MainListAdapter$NewMainPageGoodsItemHolder_ViewBinding(MainListAdapter.NewMainPageGoodsItemHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view found is not of the given
        // class; the quoted field name goes into that error message.
        target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
        target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
        target.goodsDesc = Utils.findRequiredViewAsType(source, R.id.goods_desc, "field 'goodsDesc'", TextView.class);
        target.priceInteger = Utils.findRequiredViewAsType(source, R.id.price_integer, "field 'priceInteger'", TextView.class);
        target.priceDecimal = Utils.findRequiredViewAsType(source, R.id.price_decimal, "field 'priceDecimal'", TextView.class);
        target.priceOriginal = Utils.findRequiredViewAsType(source, R.id.price_original, "field 'priceOriginal'", TextView.class);
        target.addCartBtn = Utils.findRequiredViewAsType(source, R.id.add_cart_btn, "field 'addCartBtn'", ImageButton.class);
        target.goodsItemContainer = Utils.findRequiredViewAsType(source, R.id.goods_item_container, "field 'goodsItemContainer'", LinearLayout.class);
        target.noSale = Utils.findRequiredViewAsType(source, R.id.no_sale, "field 'noSale'", TextView.class);
        target.saleAmountText = Utils.findRequiredViewAsType(source, R.id.sale_amount_text, "field 'saleAmountText'", TextView.class);

        // storeName is bound as the app's StrokeTextView, so the view under store_name must be
        // that widget or a subclass of it.
        target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", StrokeTextView.class);
        target.priceContainer = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'priceContainer'", LinearLayout.class);
        target.activityFlagText = Utils.findRequiredViewAsType(source, R.id.activity_flag_text, "field 'activityFlagText'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        MainListAdapter.NewMainPageGoodsItemHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any later unbind throw at the check
        // above.
        this.target = null;

        target.itemImg = null;
        target.goodsName = null;
        target.goodsDesc = null;
        target.priceInteger = null;
        target.priceDecimal = null;
        target.priceOriginal = null;
        target.addCartBtn = null;
        target.goodsItemContainer = null;
        target.noSale = null;
        target.saleAmountText = null;

        target.storeName = null;
        target.priceContainer = null;
        target.activityFlagText = null;
    }
}
