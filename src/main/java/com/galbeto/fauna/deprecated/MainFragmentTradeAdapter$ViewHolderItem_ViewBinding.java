/*
 * Binds the seven row views of a MainFragmentTradeAdapter.ViewHolderItem from an inflated row
 * view, and clears them again. The constructor looks up each view by resource ID through
 * Utils.findRequiredViewAsType and writes it straight into the holder's package-visible fields.
 * unbind nulls those fields and can succeed only once per binding.
 */
package com.galbeto.fauna.deprecated;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

/**
 * Butter Knife finds this class by the holder's class name plus the _ViewBinding suffix when
 * ButterKnife.bind is called on a ViewHolderItem.
 */
public class MainFragmentTradeAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind runs, and serves as the flag that tells unbind whether the
   * bindings are still live.
   */
  private MainFragmentTradeAdapter.ViewHolderItem target;

  @UiThread
  public MainFragmentTradeAdapter$ViewHolderItem_ViewBinding(MainFragmentTradeAdapter.ViewHolderItem target, View source) {
    this.target = target;

    // The quoted field description appears in the exception Butter Knife throws when the ID is
    // absent from source or the view has the wrong class.
    target.itemLabel = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'itemLabel'", TextView.class);
    target.itemCityText = Utils.findRequiredViewAsType(source, R.id.item_city_text, "field 'itemCityText'", TextView.class);
    target.itemDateText = Utils.findRequiredViewAsType(source, R.id.item_date_text, "field 'itemDateText'", TextView.class);
    target.itemGoodsName = Utils.findRequiredViewAsType(source, R.id.item_goods_name, "field 'itemGoodsName'", TextView.class);
    target.itemPriceText = Utils.findRequiredViewAsType(source, R.id.item_price_text, "field 'itemPriceText'", TextView.class);
    target.itemAmountText = Utils.findRequiredViewAsType(source, R.id.item_amount_text, "field 'itemAmountText'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragmentTradeAdapter.ViewHolderItem target = this.target;
    // A second unbind call finds target already null and throws, so callers must unbind at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call fails the check above.
    this.target = null;

    target.itemLabel = null;
    target.itemCityText = null;
    target.itemDateText = null;
    target.itemGoodsName = null;
    target.itemPriceText = null;
    target.itemAmountText = null;
    target.itemLayout = null;
  }
}
