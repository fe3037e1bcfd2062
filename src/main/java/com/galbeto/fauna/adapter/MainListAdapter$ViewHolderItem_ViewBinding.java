/*
 * Binds the item row holder's label, city, date, goods name, price and amount texts plus its
 * container layout, and nulls them on unbind, which may run only once.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class MainListAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private MainListAdapter.ViewHolderItem target;

  /**
   * Each lookup searches the source view's subtree and throws IllegalStateException, with the
   * quoted field name, if the id is absent or the view is not the requested type.
   */
  @UiThread
  public MainListAdapter$ViewHolderItem_ViewBinding(MainListAdapter.ViewHolderItem target,
      View source) {
    this.target = target;

    target.itemLabel = Utils.findRequiredViewAsType(source, R.id.item_label, "field 'itemLabel'", TextView.class);
    target.itemCityText = Utils.findRequiredViewAsType(source, R.id.item_city_text, "field 'itemCityText'", TextView.class);
    target.itemDateText = Utils.findRequiredViewAsType(source, R.id.item_date_text, "field 'itemDateText'", TextView.class);
    target.itemGoodsName = Utils.findRequiredViewAsType(source, R.id.item_goods_name, "field 'itemGoodsName'", TextView.class);
    target.itemPriceText = Utils.findRequiredViewAsType(source, R.id.item_price_text, "field 'itemPriceText'", TextView.class);
    target.itemAmountText = Utils.findRequiredViewAsType(source, R.id.item_amount_text, "field 'itemAmountText'", TextView.class);
    // itemLayout is bound after its text children; this order has no effect on success, since each
    // id is found independently.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainListAdapter.ViewHolderItem target = this.target;
    // A null target means unbind already ran; the exception makes a second call fail loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
