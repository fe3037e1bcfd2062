/*
 * Looks up the views that the footer row of the change-price order list needs and stores them on a
 * ViewHolderBottom, then clears those references when unbound. The constructor resolves each id in
 * the source view with Utils.findRequiredViewAsType, which throws if the id is absent or the view
 * has another type, and the quoted field text names the field in that error. unbind nulls the
 * stored target before it clears the views, so a second call finds null and throws
 * IllegalStateException. The constructor and unbind must cover the same fields so that every
 * reference taken is released.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class ShopChangeOrderPriceAdapter$ViewHolderBottom_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it stays set until unbind, and null afterwards is how a
   * repeated unbind is detected.
   */
  private ShopChangeOrderPriceAdapter.ViewHolderBottom target;

  /**
   * Runs on the UI thread; source is the footer's root view, and every id below must exist in it
   * or binding stops at the first missing one.
   */
  @UiThread
  public ShopChangeOrderPriceAdapter$ViewHolderBottom_ViewBinding(
      ShopChangeOrderPriceAdapter.ViewHolderBottom target, View source) {
    this.target = target;

    target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", RelativeLayout.class);
    target.orderPayMethod = Utils.findRequiredViewAsType(source, R.id.order_pay_method, "field 'orderPayMethod'", ImageView.class);
    target.orderPayMethodText = Utils.findRequiredViewAsType(source, R.id.order_pay_method_text, "field 'orderPayMethodText'", TextView.class);
    target.expressLayout = Utils.findRequiredViewAsType(source, R.id.express_layout, "field 'expressLayout'", RelativeLayout.class);
    target.expressText = Utils.findRequiredViewAsType(source, R.id.express_text, "field 'expressText'", TextView.class);
    target.orderDetailPriceLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_price_layout, "field 'orderDetailPriceLayout'", LinearLayout.class);
    target.priceIntegerText = Utils.findRequiredViewAsType(source, R.id.price_integer_text, "field 'priceIntegerText'", TextView.class);
    target.priceDecimalText = Utils.findRequiredViewAsType(source, R.id.price_decimal_text, "field 'priceDecimalText'", TextView.class);
    target.addRemarkBtn = Utils.findRequiredViewAsType(source, R.id.add_remark_btn, "field 'addRemarkBtn'", Button.class);
    target.remarkListContainer = Utils.findRequiredViewAsType(source, R.id.remark_list_container, "field 'remarkListContainer'", LinearLayout.class);
    target.remarkBottomContainer = Utils.findRequiredViewAsType(source, R.id.remark_bottom_container, "field 'remarkBottomContainer'", RelativeLayout.class);
    target.openCloseRemarkBtn = Utils.findRequiredViewAsType(source, R.id.open_close_remark_btn, "field 'openCloseRemarkBtn'", Button.class);
    target.bizMobileText = Utils.findRequiredViewAsType(source, R.id.biz_mobile_text, "field 'bizMobileText'", TextView.class);

    // These fields cover the time row and the change-price section with its shipping and discount
    // entries, which the adapter shows, hides or attaches click listeners to.
    target.orderDetailTimeLayout = Utils.findRequiredViewAsType(source, R.id.order_detail_time_layout, "field 'orderDetailTimeLayout'", LinearLayout.class);
    target.changePriceLayout = Utils.findRequiredViewAsType(source, R.id.change_price_layout, "field 'changePriceLayout'", LinearLayout.class);
    target.changeExpressLayout = Utils.findRequiredViewAsType(source, R.id.change_express_layout, "field 'changeExpressLayout'", LinearLayout.class);
    target.changeExpressPrice = Utils.findRequiredViewAsType(source, R.id.change_express_price, "field 'changeExpressPrice'", TextView.class);
    target.changeDiscountLayout = Utils.findRequiredViewAsType(source, R.id.change_discount_layout, "field 'changeDiscountLayout'", LinearLayout.class);
    target.changeDiscountPrice = Utils.findRequiredViewAsType(source, R.id.change_discount_price, "field 'changeDiscountPrice'", TextView.class);
    target.bizMobileLayout = Utils.findRequiredViewAsType(source, R.id.biz_mobile_layout, "field 'bizMobileLayout'", LinearLayout.class);
  }

  /**
   * Releases the view references held by the holder; it may run only once per binding.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and cleared first, so the null check catches a repeated call
    // before any holder field is touched.
    ShopChangeOrderPriceAdapter.ViewHolderBottom target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view taken in the constructor is set back to null so the holder no longer keeps the
    // footer's views reachable.
    target.payLayout = null;
    target.orderPayMethod = null;
    target.orderPayMethodText = null;
    target.expressLayout = null;
    target.expressText = null;
    target.orderDetailPriceLayout = null;
    target.priceIntegerText = null;
    target.priceDecimalText = null;
    target.addRemarkBtn = null;
    target.remarkListContainer = null;
    target.remarkBottomContainer = null;
    target.openCloseRemarkBtn = null;
    target.bizMobileText = null;
    target.orderDetailTimeLayout = null;
    target.changePriceLayout = null;
    target.changeExpressLayout = null;
    target.changeExpressPrice = null;
    target.changeDiscountLayout = null;
    target.changeDiscountPrice = null;
    target.bizMobileLayout = null;
  }
}
