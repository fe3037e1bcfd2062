/*
 * Binds the goods row's views for VipStoreMainAdapter.ViewHolderGoodsItem, a row showing two
 * products side by side. The constructor finds every view of both product slots in the row's root
 * view and assigns each to the matching holder field. unbind nulls the same fields and can run
 * only once. No click listeners are attached here; the adapter sets them itself on every bind, so
 * this binding only owns view references.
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

public class VipStoreMainAdapter$ViewHolderGoodsItem_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private VipStoreMainAdapter.ViewHolderGoodsItem target;

  @UiThread
  public VipStoreMainAdapter$ViewHolderGoodsItem_ViewBinding(
      VipStoreMainAdapter.ViewHolderGoodsItem target, View source) {
    // Stored so unbind can reach the holder later.
    this.target = target;

    // Every lookup throws if its id is missing from source or the view is not of the requested
    // type. The row layout must therefore contain both product slots, even though the adapter
    // later hides the second slot for an odd last product.
    target.activityFlagText1 = Utils.findRequiredViewAsType(source, R.id.activity_flag_text1, "field 'activityFlagText1'", TextView.class);
    target.activityFlagText2 = Utils.findRequiredViewAsType(source, R.id.activity_flag_text2, "field 'activityFlagText2'", TextView.class);
    target.fullReductionText1 = Utils.findRequiredViewAsType(source, R.id.full_reduction_text1, "field 'fullReductionText1'", TextView.class);
    target.fullReductionText2 = Utils.findRequiredViewAsType(source, R.id.full_reduction_text2, "field 'fullReductionText2'", TextView.class);
    // The two cell containers and the two images get new layout params from the adapter right
    // after the holder is built, so these lookups must succeed before onCreateViewHolder
    // continues.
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
    target.item2Layout = Utils.findRequiredViewAsType(source, R.id.item2_layout, "field 'item2Layout'", LinearLayout.class);
    target.item2Img = Utils.findRequiredViewAsType(source, R.id.item2_img, "field 'item2Img'", ImageView.class);
    target.item2Title = Utils.findRequiredViewAsType(source, R.id.item2_title, "field 'item2Title'", TextView.class);
    target.item2Store = Utils.findRequiredViewAsType(source, R.id.item2_store, "field 'item2Store'", TextView.class);
    target.item2PriceLayout = Utils.findRequiredViewAsType(source, R.id.item2_price_layout, "field 'item2PriceLayout'", LinearLayout.class);
    target.item2PriceInteger = Utils.findRequiredViewAsType(source, R.id.item2_price_integer, "field 'item2PriceInteger'", TextView.class);
    target.item2PriceDecimal = Utils.findRequiredViewAsType(source, R.id.item2_price_decimal, "field 'item2PriceDecimal'", TextView.class);
    target.item2Unit = Utils.findRequiredViewAsType(source, R.id.item2_unit, "field 'item2Unit'", TextView.class);
    target.item2NoSale = Utils.findRequiredViewAsType(source, R.id.item2_no_sale, "field 'item2NoSale'", TextView.class);
    target.item2QualityImg = Utils.findRequiredViewAsType(source, R.id.item2_quality_img, "field 'item2QualityImg'", ImageView.class);
    // Field names with underscores are used as they stand; each message string repeats the field
    // name so a failed lookup names the holder field.
    target.store_annual_fee_img1 = Utils.findRequiredViewAsType(source, R.id.store_annual_fee_img1, "field 'store_annual_fee_img1'", ImageView.class);
    target.store_annual_fee_img2 = Utils.findRequiredViewAsType(source, R.id.store_annual_fee_img2, "field 'store_annual_fee_img2'", ImageView.class);
    target.payDiscountText1 = Utils.findRequiredViewAsType(source, R.id.pay_discount_text1, "field 'payDiscountText1'", TextView.class);
    target.creditBuyLabel1 = Utils.findRequiredViewAsType(source, R.id.credit_buy_label1, "field 'creditBuyLabel1'", TextView.class);
    target.payDiscountText2 = Utils.findRequiredViewAsType(source, R.id.pay_discount_text2, "field 'payDiscountText2'", TextView.class);
    target.creditBuyLabel2 = Utils.findRequiredViewAsType(source, R.id.credit_buy_label2, "field 'creditBuyLabel2'", TextView.class);
    // Slot two's view count is found before slot one's; the order does not matter because each
    // lookup is independent of the others.
    target.productSaleAmount2 = Utils.findRequiredViewAsType(source, R.id.product_sale_amount2, "field 'productSaleAmount2'", TextView.class);
    target.productSaleAmount1 = Utils.findRequiredViewAsType(source, R.id.product_sale_amount1, "field 'productSaleAmount1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipStoreMainAdapter.ViewHolderGoodsItem target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor, one for one, so the holder keeps no view references
    // after unbinding.
    target.activityFlagText1 = null;
    target.activityFlagText2 = null;
    target.fullReductionText1 = null;
    target.fullReductionText2 = null;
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
    target.item2Layout = null;
    target.item2Img = null;
    target.item2Title = null;
    target.item2Store = null;
    target.item2PriceLayout = null;
    target.item2PriceInteger = null;
    target.item2PriceDecimal = null;
    target.item2Unit = null;
    target.item2NoSale = null;
    target.item2QualityImg = null;
    target.store_annual_fee_img1 = null;
    target.store_annual_fee_img2 = null;
    target.payDiscountText1 = null;
    target.creditBuyLabel1 = null;
    target.payDiscountText2 = null;
    target.creditBuyLabel2 = null;
    target.productSaleAmount2 = null;
    target.productSaleAmount1 = null;
  }
}
