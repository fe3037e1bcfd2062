/*
 * Fills the view fields of a MyTreasureAdapter.ViewHolder from one inflated list row and clears
 * them again. The constructor looks up each child by resource id under the given source view,
 * casts it to the field's widget type and stores it on the holder. unbind later nulls the same
 * fields and drops the holder reference, so it can succeed only once per binding.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class MyTreasureAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * is detected.
   */
  private MyTreasureAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. source is the row root, and every id below must exist under it or
   * the lookup throws; the quoted text names the field in that failure message.
   */
  @UiThread
  public MyTreasureAdapter$ViewHolder_ViewBinding(MyTreasureAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup also checks the found view against the class given last, so a layout that uses
    // another widget type for an id fails here rather than at first use.
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.priceInteger = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'priceInteger'", TextView.class);
    target.priceDecimal = Utils.findRequiredViewAsType(source, R.id.price_decimal, "field 'priceDecimal'", TextView.class);
    target.goodsUnitText = Utils.findRequiredViewAsType(source, R.id.goods_unit_text, "field 'goodsUnitText'", TextView.class);
    target.storeLabel = Utils.findRequiredViewAsType(source, R.id.store_label, "field 'storeLabel'", TextView.class);
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinus'", ImageButton.class);
    target.totalAmountNum = Utils.findRequiredViewAsType(source, R.id.total_amount_num, "field 'totalAmountNum'", TextView.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btnPlus'", ImageButton.class);
    target.addShopImage = Utils.findRequiredViewAsType(source, R.id.add_shop_iamge, "field 'addShopImage'", ImageView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'rightLayout'", LinearLayout.class);
    target.buyRuleInfoText = Utils.findRequiredViewAsType(source, R.id.buy_rule_info, "field 'buyRuleInfoText'", TextView.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'imageContainer'", LinearLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.priceContainer = Utils.findRequiredViewAsType(source, R.id.price_container, "field 'priceContainer'", LinearLayout.class);
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottom_container, "field 'bottomContainer'", LinearLayout.class);
    target.storeAnnualFeeImg = Utils.findRequiredViewAsType(source, R.id.store_annual_fee_img, "field 'storeAnnualFeeImg'", ImageView.class);
    target.qualityImg = Utils.findRequiredViewAsType(source, R.id.quality_img, "field 'qualityImg'", ImageView.class);
    target.payDiscountText = Utils.findRequiredViewAsType(source, R.id.pay_discount_text, "field 'payDiscountText'", TextView.class);
    target.creditBuyLabel = Utils.findRequiredViewAsType(source, R.id.credit_buy_label, "field 'creditBuyLabel'", TextView.class);
  }

  /**
   * Releases the row's views so the holder no longer keeps them; subclasses that override this
   * must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyTreasureAdapter.ViewHolder target = this.target;
    // A second call finds the reference already null and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops referencing the holder even though the
    // holder object itself lives on.
    this.target = null;

    target.goodsImage = null;
    target.goodsName = null;
    target.priceInteger = null;
    target.priceDecimal = null;
    target.goodsUnitText = null;
    target.storeLabel = null;
    target.btnMinus = null;
    target.totalAmountNum = null;
    target.btnPlus = null;
    target.addShopImage = null;
    target.rightLayout = null;
    target.buyRuleInfoText = null;
    target.imageContainer = null;
    target.container = null;
    target.priceContainer = null;
    target.bottomContainer = null;
    target.storeAnnualFeeImg = null;
    target.qualityImg = null;
    target.payDiscountText = null;
    target.creditBuyLabel = null;
  }
}
