/*
 * Binds the two-product row holder, HotGoodsActivityAdapter.ViewHolderGoods, to its inflated
 * layout. The constructor looks up thirty views by id, checking each one's class, and writes them
 * straight into the holder's fields, so those fields cannot be private. unbind sets every one of
 * those fields back to null and forgets the holder. Construction must come first, and unbind can
 * succeed only once per binding.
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

public class HotGoodsActivityAdapter$ViewHolderGoods_ViewBinding implements Unbinder {
  /**
   * The holder being filled; it is non-null from construction until unbind, which uses null to
   * mark the binding as cleared.
   */
  private HotGoodsActivityAdapter.ViewHolderGoods target;

  /**
   * Runs on the UI thread with source as the root of the row layout; each id is looked up within
   * source.
   */
  @UiThread
  public HotGoodsActivityAdapter$ViewHolderGoods_ViewBinding(HotGoodsActivityAdapter.ViewHolderGoods target,
      View source) {
    this.target = target;

    // The item1 views belong to the left product of the row and the item2 views to the right one;
    // the adapter fills them from two consecutive entries of its goods list.
    target.item1Layout = Utils.findRequiredViewAsType(source, R.id.item1_layout, "field 'item1Layout'", LinearLayout.class);
    target.item1Img = Utils.findRequiredViewAsType(source, R.id.item1_img, "field 'item1Img'", ImageView.class);
    target.item1Title = Utils.findRequiredViewAsType(source, R.id.item1_title, "field 'item1Title'", TextView.class);
    target.item1Store = Utils.findRequiredViewAsType(source, R.id.item1_store, "field 'item1Store'", TextView.class);
    target.item1PriceLayout = Utils.findRequiredViewAsType(source, R.id.item1_price_layout, "field 'item1PriceLayout'", LinearLayout.class);
    target.item1PriceInteger = Utils.findRequiredViewAsType(source, R.id.item1_price_integer, "field 'item1PriceInteger'", TextView.class);
    target.item1PriceDecimal = Utils.findRequiredViewAsType(source, R.id.item1_price_decimal, "field 'item1PriceDecimal'", TextView.class);
    target.item1Unit = Utils.findRequiredViewAsType(source, R.id.item1_unit, "field 'item1Unit'", TextView.class);
    // The quoted field description is used only in the exception message when the view is missing
    // or has another class.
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
    // The suffix 1 or 2 on these labels also means the left or right product, matching item1 and
    // item2.
    target.payDiscountText1 = Utils.findRequiredViewAsType(source, R.id.pay_discount_text1, "field 'payDiscountText1'", TextView.class);
    target.creditBuyLabel1 = Utils.findRequiredViewAsType(source, R.id.credit_buy_label1, "field 'creditBuyLabel1'", TextView.class);
    target.payDiscountText2 = Utils.findRequiredViewAsType(source, R.id.pay_discount_text2, "field 'payDiscountText2'", TextView.class);
    target.creditBuyLabel2 = Utils.findRequiredViewAsType(source, R.id.credit_buy_label2, "field 'creditBuyLabel2'", TextView.class);
    target.storeAnnualFeeImg1 = Utils.findRequiredViewAsType(source, R.id.store_annual_fee_img1, "field 'storeAnnualFeeImg1'", ImageView.class);
    target.storeAnnualFeeImg2 = Utils.findRequiredViewAsType(source, R.id.store_annual_fee_img2, "field 'storeAnnualFeeImg2'", ImageView.class);
    // Lookup order has no effect, because each call is independent; sale amount 2 can be bound
    // before 1.
    target.productSaleAmount2 = Utils.findRequiredViewAsType(source, R.id.product_sale_amount2, "field 'productSaleAmount2'", TextView.class);
    target.productSaleAmount1 = Utils.findRequiredViewAsType(source, R.id.product_sale_amount1, "field 'productSaleAmount1'", TextView.class);
    // Field acitvityFlagText1 is bound to id activity_flag_text1, so renaming either side means
    // changing the field, its @BindView annotation and this line together.
    target.acitvityFlagText1 = Utils.findRequiredViewAsType(source, R.id.activity_flag_text1, "field 'acitvityFlagText1'", TextView.class);
    target.activityFlagText2 = Utils.findRequiredViewAsType(source, R.id.activity_flag_text2, "field 'activityFlagText2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGoodsActivityAdapter.ViewHolderGoods target = this.target;
    // Reading target into a local first lets the check and the clearing work on one value; a
    // second call sees null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row's views, so the holder no longer keeps them
    // reachable.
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
    target.payDiscountText1 = null;
    target.creditBuyLabel1 = null;
    target.payDiscountText2 = null;
    target.creditBuyLabel2 = null;
    target.storeAnnualFeeImg1 = null;
    target.storeAnnualFeeImg2 = null;
    target.productSaleAmount2 = null;
    target.productSaleAmount1 = null;
    target.acitvityFlagText1 = null;
    target.activityFlagText2 = null;
  }
}
