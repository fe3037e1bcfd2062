/*
 * Connects each view field of an OrderListAdapter.ViewHolder to a child of an inflated order row,
 * and later clears those links. The constructor looks up sixteen ids in the source view with
 * Utils.findRequiredViewAsType and stores each result on the target. unbind releases them. The
 * object keeps the target between these two calls, so unbind may run only once for each binding.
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

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind call; unbind uses null here to tell
   * that the bindings are already released.
   */
  private OrderListAdapter.ViewHolder target;

  @UiThread
  public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
    this.target = target;

    // The description string names the field, so a view that is missing from the layout or has
    // another type is reported against that field; each class argument must match the view type in
    // order_list_item.
    target.orderStoreNameView = Utils.findRequiredViewAsType(source, R.id.order_store_name_view, "field 'orderStoreNameView'", LinearLayout.class);
    target.shopLabelImg = Utils.findRequiredViewAsType(source, R.id.shop_label_img, "field 'shopLabelImg'", ImageView.class);
    target.orderStoreName = Utils.findRequiredViewAsType(source, R.id.order_store_name, "field 'orderStoreName'", TextView.class);
    target.orderSn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'orderSn'", TextView.class);
    target.orderSnLayout = Utils.findRequiredViewAsType(source, R.id.order_sn_layout, "field 'orderSnLayout'", RelativeLayout.class);
    target.goodsListView = Utils.findRequiredViewAsType(source, R.id.goods_list_view, "field 'goodsListView'", LinearLayout.class);
    target.goToDetailLayout = Utils.findRequiredViewAsType(source, R.id.go_to_detail_layout, "field 'goToDetailLayout'", RelativeLayout.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'orderDate'", TextView.class);
    target.priceIntegerText = Utils.findRequiredViewAsType(source, R.id.price_integer_text, "field 'priceIntegerText'", TextView.class);
    target.priceDecimalText = Utils.findRequiredViewAsType(source, R.id.price_decimal_text, "field 'priceDecimalText'", TextView.class);
    target.orderBtnView = Utils.findRequiredViewAsType(source, R.id.order_btn_view, "field 'orderBtnView'", LinearLayout.class);
    target.orderTradeStatus = Utils.findRequiredViewAsType(source, R.id.order_trade_status, "field 'orderTradeStatus'", TextView.class);
    target.orderBottomBtnLayout = Utils.findRequiredViewAsType(source, R.id.order_bottom_btn_layout, "field 'orderBottomBtnLayout'", LinearLayout.class);
    target.returnGoodsBtn = Utils.findRequiredViewAsType(source, R.id.return_goods_btn, "field 'returnGoodsBtn'", TextView.class);
    target.rayPriceLayout = Utils.findRequiredViewAsType(source, R.id.ray_price_layout, "field 'rayPriceLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of doing nothing, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the row's views, so the holder no
    // longer keeps that row alive.
    target.orderStoreNameView = null;
    target.shopLabelImg = null;
    target.orderStoreName = null;
    target.orderSn = null;
    target.orderSnLayout = null;
    target.goodsListView = null;
    target.goToDetailLayout = null;
    target.goodsNum = null;
    target.orderDate = null;
    target.priceIntegerText = null;
    target.priceDecimalText = null;
    target.orderBtnView = null;
    target.orderTradeStatus = null;
    target.orderBottomBtnLayout = null;
    target.returnGoodsBtn = null;
    target.rayPriceLayout = null;
  }
}
