/*
 * Binds the order-list row ViewHolder to its layout with Butter Knife. The constructor looks up
 * every required child view by id, checks its type, stores it in the holder's fields, and then
 * resolves three colour ints from the row's context. unbind reverses only the view lookups, and it
 * refuses to run twice. The holder creates one binding for each inflated row and never calls
 * unbind, so the fields stay set for the row's lifetime.
 */
package com.galbeto.fauna.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class ShopOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. It is set to null there, and unbind uses that null as its
   * "already cleared" marker.
   */
  private ShopOrderListAdapter.ViewHolder target;

  @UiThread
  public ShopOrderListAdapter$ViewHolder_ViewBinding(ShopOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, with the quoted field description, if
    // the id is missing from source or the view is not of the given class. A layout change that
    // drops or retypes any of these ids therefore fails when the row is inflated, not later when
    // the field is used.
    target.orderStoreNameView = Utils.findRequiredViewAsType(source, R.id.order_store_name_view, "field 'orderStoreNameView'", LinearLayout.class);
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
    target.sendToSqmall = Utils.findRequiredViewAsType(source, R.id.send_to_sqmall, "field 'sendToSqmall'", TextView.class);
    target.paymentSearchText = Utils.findRequiredViewAsType(source, R.id.payment_search_text, "field 'paymentSearchText'", TextView.class);
    target.orderBottomBtnLayout = Utils.findRequiredViewAsType(source, R.id.order_bottom_btn_layout, "field 'orderBottomBtnLayout'", LinearLayout.class);
    target.insuranceImg = Utils.findRequiredViewAsType(source, R.id.insurance_img, "field 'insuranceImg'", ImageView.class);
    target.orderOriginIcon = Utils.findRequiredViewAsType(source, R.id.order_origin_icon, "field 'orderOriginIcon'", ImageView.class);
    target.orderPriceLayout = Utils.findRequiredViewAsType(source, R.id.order_price_layout, "field 'orderPriceLayout'", LinearLayout.class);
    target.rayPriceLayout = Utils.findRequiredViewAsType(source, R.id.ray_price_layout, "field 'rayPriceLayout'", LinearLayout.class);
    target.rayPrice = Utils.findRequiredViewAsType(source, R.id.ray_price, "field 'rayPrice'", TextView.class);
    target.rayPriceIntegerText = Utils.findRequiredViewAsType(source, R.id.ray_price_integer_text, "field 'rayPriceIntegerText'", TextView.class);
    target.rayPriceDecimalText = Utils.findRequiredViewAsType(source, R.id.ray_price_decimal_text, "field 'rayPriceDecimalText'", TextView.class);
    target.rayPaymentContainer = Utils.findRequiredViewAsType(source, R.id.ray_payment_container, "field 'rayPaymentContainer'", LinearLayout.class);
    target.rayPaymentStatusName = Utils.findRequiredViewAsType(source, R.id.ray_payment_status_name, "field 'rayPaymentStatusName'", TextView.class);
    target.rayPaymentSymbol = Utils.findRequiredViewAsType(source, R.id.ray_payment_symbol, "field 'rayPaymentSymbol'", TextView.class);
    target.rayPaymentIntegerPrice = Utils.findRequiredViewAsType(source, R.id.ray_payment_integer_price, "field 'rayPaymentIntegerPrice'", TextView.class);
    target.rayPaymentDecimalPrice = Utils.findRequiredViewAsType(source, R.id.ray_payment_decimal_price, "field 'rayPaymentDecimalPrice'", TextView.class);
    target.paymentContainer = Utils.findRequiredViewAsType(source, R.id.payment_container, "field 'paymentContainer'", LinearLayout.class);
    target.paymentStatusName = Utils.findRequiredViewAsType(source, R.id.payment_status_name, "field 'paymentStatusName'", TextView.class);
    target.paymentSymbol = Utils.findRequiredViewAsType(source, R.id.payment_symbol, "field 'paymentSymbol'", TextView.class);
    target.paymentIntegerPrice = Utils.findRequiredViewAsType(source, R.id.payment_integer_price, "field 'paymentIntegerPrice'", TextView.class);
    target.paymentDecimalPrice = Utils.findRequiredViewAsType(source, R.id.payment_decimal_price, "field 'paymentDecimalPrice'", TextView.class);
    target.orderPriceContainer = Utils.findRequiredViewAsType(source, R.id.order_price_container, "field 'orderPriceContainer'", RelativeLayout.class);
    target.orderCreateTime = Utils.findRequiredViewAsType(source, R.id.order_create_time, "field 'orderCreateTime'", TextView.class);

    // Colours are resolved from the source view's context, so they come from the same resources
    // and theme the row was inflated with. ContextCompat.getColor also works on platform versions
    // that lack Context.getColor(int).
    Context context = source.getContext();
    target.RED_1 = ContextCompat.getColor(context, R.color.red_1);
    target.GREEN_5 = ContextCompat.getColor(context, R.color.green_5);
    target.BLACK_1 = ContextCompat.getColor(context, R.color.black_1);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopOrderListAdapter.ViewHolder target = this.target;
    // A second unbind on the same binding fails fast instead of silently clearing an
    // already-detached holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any later call hits the guard
    // above.
    this.target = null;

    // Only view fields are cleared. The RED_1, GREEN_5 and BLACK_1 ints are primitives and keep
    // the values set in the constructor.
    target.orderStoreNameView = null;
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
    target.sendToSqmall = null;
    target.paymentSearchText = null;
    target.orderBottomBtnLayout = null;
    target.insuranceImg = null;
    target.orderOriginIcon = null;
    target.orderPriceLayout = null;
    target.rayPriceLayout = null;
    target.rayPrice = null;
    target.rayPriceIntegerText = null;
    target.rayPriceDecimalText = null;
    target.rayPaymentContainer = null;
    target.rayPaymentStatusName = null;
    target.rayPaymentSymbol = null;
    target.rayPaymentIntegerPrice = null;
    target.rayPaymentDecimalPrice = null;
    target.paymentContainer = null;
    target.paymentStatusName = null;
    target.paymentSymbol = null;
    target.paymentIntegerPrice = null;
    target.paymentDecimalPrice = null;
    target.orderPriceContainer = null;
    target.orderCreateTime = null;
  }
}
