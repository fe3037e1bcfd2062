/*
 * Connects each child view of a common search-result row to its field on a ViewHolderCommon, and
 * later drops those links. The constructor finds each view by id under the row's root view and
 * stores it on the holder. unbind sets the same fields back to null. Each binding can be cleared
 * once only, because the held target is what records that the links are still live.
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

public class GroupActivitySearchAdapter$ViewHolderCommon_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs. Null afterwards, and that is what a repeated
   * unbind call checks for.
   */
  private GroupActivitySearchAdapter.ViewHolderCommon target;

  /**
   * Must run on the UI thread. Each lookup fails with an exception if the id is absent under
   * source or the view has a different class. The quoted field name appears in the message.
   */
  @UiThread
  public GroupActivitySearchAdapter$ViewHolderCommon_ViewBinding(
      GroupActivitySearchAdapter.ViewHolderCommon target, View source) {
    this.target = target;

    // The lookups are independent of each other, so their order has no effect. Every holder field
    // is filled before the constructor returns.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.itemImgLayout = Utils.findRequiredViewAsType(source, R.id.item_img_layout, "field 'itemImgLayout'", RelativeLayout.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.itemStoreName = Utils.findRequiredViewAsType(source, R.id.item_store_name, "field 'itemStoreName'", TextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemPackage = Utils.findRequiredViewAsType(source, R.id.item_package, "field 'itemPackage'", TextView.class);
    target.itemLimit = Utils.findRequiredViewAsType(source, R.id.item_limit, "field 'itemLimit'", TextView.class);
    target.itemBuyStep = Utils.findRequiredViewAsType(source, R.id.item_buy_step, "field 'itemBuyStep'", TextView.class);
    target.itemPriceLayout = Utils.findRequiredViewAsType(source, R.id.item_price_layout, "field 'itemPriceLayout'", LinearLayout.class);
    target.itemPriceOrigin = Utils.findRequiredViewAsType(source, R.id.item_price_origin, "field 'itemPriceOrigin'", TextView.class);
    target.itemPriceInteger = Utils.findRequiredViewAsType(source, R.id.item_price_integer, "field 'itemPriceInteger'", TextView.class);
    target.itemPriceDecimal = Utils.findRequiredViewAsType(source, R.id.item_price_decimal, "field 'itemPriceDecimal'", TextView.class);
    target.itemUnit = Utils.findRequiredViewAsType(source, R.id.item_unit, "field 'itemUnit'", TextView.class);
    target.amountNumLayout = Utils.findRequiredViewAsType(source, R.id.amount_num_layout, "field 'amountNumLayout'", LinearLayout.class);
    target.soldOutImg = Utils.findRequiredViewAsType(source, R.id.sold_out_img, "field 'soldOutImg'", ImageView.class);
    target.cornerLabel = Utils.findRequiredViewAsType(source, R.id.corner_label, "field 'cornerLabel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActivitySearchAdapter.ViewHolderCommon target = this.target;
    // A second call finds target already null and throws, so callers must unbind at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding keeps no reference to the holder afterwards.
    this.target = null;

    // Nulling the views lets the row's view tree be collected even while the holder object is
    // still referenced elsewhere.
    target.itemLayout = null;
    target.itemImgLayout = null;
    target.itemImg = null;
    target.itemStoreName = null;
    target.itemName = null;
    target.itemPackage = null;
    target.itemLimit = null;
    target.itemBuyStep = null;
    target.itemPriceLayout = null;
    target.itemPriceOrigin = null;
    target.itemPriceInteger = null;
    target.itemPriceDecimal = null;
    target.itemUnit = null;
    target.amountNumLayout = null;
    target.soldOutImg = null;
    target.cornerLabel = null;
  }
}
