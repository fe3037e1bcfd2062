/*
 * Finds the image, name, quantity, price and SKU-detail views of one goods row in a source view
 * and stores them on a ViewHolderItem, then nulls them on unbind. Each lookup throws if its id is
 * missing or the view has another type, and unbind throws IllegalStateException when called again
 * after the target has been cleared.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class ShopChangeOrderPriceAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private ShopChangeOrderPriceAdapter.ViewHolderItem target;

  @UiThread
  public ShopChangeOrderPriceAdapter$ViewHolderItem_ViewBinding(
      ShopChangeOrderPriceAdapter.ViewHolderItem target, View source) {
    // Kept until unbind; a null value there marks the bindings as already released.
    this.target = target;

    target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goodsNumber = Utils.findRequiredViewAsType(source, R.id.goods_number, "field 'goodsNumber'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.skuDetail = Utils.findRequiredViewAsType(source, R.id.sku_detail, "field 'skuDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopChangeOrderPriceAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImg = null;
    target.goodsName = null;
    target.goodsNumber = null;
    target.goodsPrice = null;
    target.skuDetail = null;
  }
}
