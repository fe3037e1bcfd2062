/*
 * Wires each view field of VipStoreAllGoodsAdapter.GoodsItemHolder to its view in a grid item
 * layout, and later clears those fields. The constructor must run before the holder's fields are
 * read. unbind may run only once: it nulls the target reference first, so any second call throws.
 * Binding and clearing cover the same sixteen fields, so a field added to one list must also be
 * added to the other.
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

import com.galbeto.fauna.R;

public class VipStoreAllGoodsAdapter$GoodsItemHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; it is null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    private VipStoreAllGoodsAdapter.GoodsItemHolder target;

    /**
     * Looks up each view under source by id and casts it to the field's type. A missing id or a
     * view of another type makes findRequiredViewAsType throw, and the quoted field text names the
     * offending field in that error.
     */
    @UiThread
    public VipStoreAllGoodsAdapter$GoodsItemHolder_ViewBinding(VipStoreAllGoodsAdapter.GoodsItemHolder target, View source) {
        this.target = target;

        // Each lookup stands on its own, so their order does not matter; only each id and class
        // pairing must match the layout.
        target.activityFlagText = Utils.findRequiredViewAsType(source, R.id.activity_flag_text, "field 'activityFlagText'", TextView.class);
        target.fullReductionText = Utils.findRequiredViewAsType(source, R.id.full_reduction_text, "field 'fullReductionText'", TextView.class);
        target.item1Layout = Utils.findRequiredViewAsType(source, R.id.item1_layout, "field 'item1Layout'", LinearLayout.class);
        target.item1Img = Utils.findRequiredViewAsType(source, R.id.item1_img, "field 'item1Img'", ImageView.class);
        target.item1Title = Utils.findRequiredViewAsType(source, R.id.item1_title, "field 'item1Title'", TextView.class);
        target.item1Store = Utils.findRequiredViewAsType(source, R.id.item1_store, "field 'item1Store'", TextView.class);
        target.item1PriceLayout = Utils.findRequiredViewAsType(source, R.id.item1_price_layout, "field 'item1PriceLayout'", LinearLayout.class);
        target.item1PriceInteger = Utils.findRequiredViewAsType(source, R.id.item1_price_integer, "field 'item1PriceInteger'", TextView.class);
        target.item1PriceDecimal = Utils.findRequiredViewAsType(source, R.id.item1_price_decimal, "field 'item1PriceDecimal'", TextView.class);
        target.item1Unit = Utils.findRequiredViewAsType(source, R.id.item1_unit, "field 'item1Unit'", TextView.class);
        target.item1NoSale = Utils.findRequiredViewAsType(source, R.id.item1_no_sale, "field 'item1NoSale'", TextView.class);
        target.item1QualityImg = Utils.findRequiredViewAsType(source, R.id.item1_quality_img, "field 'item1QualityImg'", ImageView.class);
        target.store_annual_fee_img1 = Utils.findRequiredViewAsType(source, R.id.store_annual_fee_img1, "field 'store_annual_fee_img1'", ImageView.class);
        target.payDiscountText1 = Utils.findRequiredViewAsType(source, R.id.pay_discount_text1, "field 'payDiscountText1'", TextView.class);
        target.creditBuyLabel1 = Utils.findRequiredViewAsType(source, R.id.credit_buy_label1, "field 'creditBuyLabel1'", TextView.class);
        target.productSaleAmount1 = Utils.findRequiredViewAsType(source, R.id.product_sale_amount1, "field 'productSaleAmount1'", TextView.class);
    }

    /**
     * Clears every bound field so the holder no longer keeps the views alive; subclasses that
     * override this must call it, as CallSuper requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        VipStoreAllGoodsAdapter.GoodsItemHolder target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityFlagText = null;
        target.fullReductionText = null;
        target.item1Layout = null;
        target.item1Img = null;
        target.item1Title = null;
        target.item1Store = null;
        target.item1PriceLayout = null;
        target.item1PriceInteger = null;
        target.item1PriceDecimal = null;
        target.item1Unit = null;
        target.item1NoSale = null;
        target.item1QualityImg = null;
        target.store_annual_fee_img1 = null;
        target.payDiscountText1 = null;
        target.creditBuyLabel1 = null;
        target.productSaleAmount1 = null;
    }
}
