/*
 * Looks up the views of a SKU row under the given root and stores them in an
 * ApplyReturnOrderAdapter.ViewHolderItem, then sets them back to null when unbind is called.
 * ButterKnife.bind, called from the holder's constructor, finds this class by name. The adapter
 * then uses these fields when binding each item row, including the minus, plus, count and
 * return-all controls.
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

public class ApplyReturnOrderAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how repeated unbinding is detected.
   */
  private ApplyReturnOrderAdapter.ViewHolderItem target;

  @UiThread
  public ApplyReturnOrderAdapter$ViewHolderItem_ViewBinding(ApplyReturnOrderAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    // Each id is searched in source and the view is cast to the listed class. A missing view makes
    // findRequiredViewAsType throw, with the quoted field name in the message.
    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'goodsNumber'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    // The field goodsPriceOriginal reads the view with id goods_original_price, so the id and the
    // field name differ.
    target.goodsPriceOriginal = Utils.findRequiredViewAsType(source, R.id.goods_original_price, "field 'goodsPriceOriginal'", TextView.class);
    target.goodsReceivedAmount = Utils.findRequiredViewAsType(source, R.id.goods_received_amount, "field 'goodsReceivedAmount'", TextView.class);
    target.returnNumLayout = Utils.findRequiredViewAsType(source, R.id.return_num_layout, "field 'returnNumLayout'", LinearLayout.class);
    target.btnMinus = Utils.findRequiredViewAsType(source, R.id.btn_minus, "field 'btnMinus'", ImageButton.class);
    target.btnPlus = Utils.findRequiredViewAsType(source, R.id.btn_plus, "field 'btnPlus'", ImageButton.class);
    target.returnGoodsNum = Utils.findRequiredViewAsType(source, R.id.return_goods_num, "field 'returnGoodsNum'", TextView.class);
    target.returnAllGoodsText = Utils.findRequiredViewAsType(source, R.id.return_all_goods_text, "field 'returnAllGoodsText'", TextView.class);
    target.skuDetail = Utils.findRequiredViewAsType(source, R.id.sku_detail, "field 'skuDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyReturnOrderAdapter.ViewHolderItem target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImg = null;
    target.goodsName = null;
    target.goodsNumber = null;
    target.goodsPrice = null;
    target.goodsPriceOriginal = null;
    target.goodsReceivedAmount = null;
    target.returnNumLayout = null;
    target.btnMinus = null;
    target.btnPlus = null;
    target.returnGoodsNum = null;
    target.returnAllGoodsText = null;
    target.skuDetail = null;
  }
}
