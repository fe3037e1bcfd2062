/*
 * Fills each view field of a GuessULikeAdapter.Holder by id from the inflated item view, and sets
 * all of them back to null in unbind. Each lookup goes through findRequiredViewAsType, which
 * throws when the id is missing or the view has a different class. The item layout therefore needs
 * all twelve ids, each with the matching widget type. unbind clears target before touching the
 * fields, so a second call fails with IllegalStateException.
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

public class GuessULikeAdapter$Holder_ViewBinding implements Unbinder {
    private GuessULikeAdapter.Holder target;

    @UiThread
    public GuessULikeAdapter$Holder_ViewBinding(GuessULikeAdapter.Holder target, View source) {
        this.target = target;

        target.guessULikeWrap = Utils.findRequiredViewAsType(source, R.id.guess_u_like_wrap, "field 'guessULikeWrap'", LinearLayout.class);
        target.item1Img = Utils.findRequiredViewAsType(source, R.id.item1_img, "", ImageView.class);
        target.item1FullReductionText = Utils.findRequiredViewAsType(source, R.id.item1_full_reduction_text, "field 'item1FullReductionText'", TextView.class);
        target.basePriceWrap = Utils.findRequiredViewAsType(source, R.id.base_price_wrap, "field 'basePriceWrap'", LinearLayout.class);
        // basePriceText is looked up under guess_base_price_text; here the field name and the id
        // name differ.
        target.basePriceText = Utils.findRequiredViewAsType(source, R.id.guess_base_price_text, "field 'basePriceText'", TextView.class);
        target.nowGoodsPrice = Utils.findRequiredViewAsType(source, R.id.now_goods_price, "field 'nowGoodsPrice'", TextView.class);
        target.item1Title = Utils.findRequiredViewAsType(source, R.id.item1_title, "field 'item1Title'", TextView.class);
        target.item1PriceDecimal = Utils.findRequiredViewAsType(source, R.id.item1_price_decimal, "field 'item1PriceDecimal'", TextView.class);
        target.item1PriceInteger = Utils.findRequiredViewAsType(source, R.id.item1_price_integer, "field 'item1PriceInteger'", TextView.class);
        target.item1BasePrice = Utils.findRequiredViewAsType(source, R.id.item1_base_price, "field 'item1BasePrice'", TextView.class);
        // item1Sotre is bound to the view with id item1_store.
        target.item1Sotre = Utils.findRequiredViewAsType(source, R.id.item1_store, "field 'item1Sotre'", TextView.class);
        target.item1ImgLayout = Utils.findRequiredViewAsType(source, R.id.item1_img_layout, "field 'item1ImgLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuessULikeAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the fields to null means the holder no longer references the item's views once
        // the binding is released.
        target.guessULikeWrap = null;
        target.item1Img = null;
        target.item1FullReductionText = null;
        target.basePriceWrap = null;
        target.basePriceText = null;
        target.nowGoodsPrice = null;
        target.item1Title = null;
        target.item1PriceDecimal = null;
        target.item1PriceInteger = null;
        target.item1BasePrice = null;
        target.item1Sotre = null;
        target.item1ImgLayout = null;
    }
}
