/*
 * Attaches the eight view fields of GoodsDialogFragmentAdapter.ViewHolder, including its quantity
 * widget, to views found by id under the row root; unbind detaches them. The holder's constructor
 * runs this through ButterKnife.bind, so every id must exist in goods_dialog_item_view or row
 * creation fails.
 */
package com.galbeto.fauna.deprecated;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.CommonNumberWidget;

public class GoodsDialogFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsDialogFragmentAdapter.ViewHolder target;

  @UiThread
  public GoodsDialogFragmentAdapter$ViewHolder_ViewBinding(GoodsDialogFragmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.stockNum = Utils.findRequiredViewAsType(source, R.id.stock_num, "field 'stockNum'", TextView.class);
    // divider is used as a plain View, so findRequiredView only checks that the id exists and does
    // no type check.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
    target.buyRuleInfo = Utils.findRequiredViewAsType(source, R.id.buy_rule_info, "field 'buyRuleInfo'", TextView.class);
    target.preSellTip = Utils.findRequiredViewAsType(source, R.id.pre_sell_tip, "field 'preSellTip'", TextView.class);
    target.donotSell = Utils.findRequiredViewAsType(source, R.id.do_not_sell, "field 'donotSell'", TextView.class);
    // The view must be a CommonNumberWidget, or the type check throws IllegalStateException.
    target.commonNumWidget = Utils.findRequiredViewAsType(source, R.id.common_num_widget, "field 'commonNumWidget'", CommonNumberWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDialogFragmentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws at the null check above.
    this.target = null;

    target.nameText = null;
    target.stockNum = null;
    target.divider = null;
    target.itemPrice = null;
    target.buyRuleInfo = null;
    target.preSellTip = null;
    target.donotSell = null;
    target.commonNumWidget = null;
  }
}
