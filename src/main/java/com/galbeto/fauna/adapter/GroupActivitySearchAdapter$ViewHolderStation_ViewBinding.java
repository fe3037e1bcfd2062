/*
 * Connects each child view of a station search-result row to its field on a ViewHolderStation, and
 * clears those links again. The constructor finds each view by id under the row root; unbind nulls
 * the same fields. A binding can be cleared once only.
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

public class GroupActivitySearchAdapter$ViewHolderStation_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value means the links were already cleared.
   */
  private GroupActivitySearchAdapter.ViewHolderStation target;

  /**
   * UI thread only. Any id that is missing under source, or any view of the wrong class, aborts
   * with an exception naming the field.
   */
  @UiThread
  public GroupActivitySearchAdapter$ViewHolderStation_ViewBinding(
      GroupActivitySearchAdapter.ViewHolderStation target, View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'itemImg'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemTip = Utils.findRequiredViewAsType(source, R.id.item_tip, "field 'itemTip'", TextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
    target.itemUnit = Utils.findRequiredViewAsType(source, R.id.item_unit, "field 'itemUnit'", TextView.class);
    target.itemBuyStep = Utils.findRequiredViewAsType(source, R.id.item_buy_step, "field 'itemBuyStep'", TextView.class);
    target.amountNumLayout = Utils.findRequiredViewAsType(source, R.id.amount_num_layout, "field 'amountNumLayout'", LinearLayout.class);
    target.soldOutImg = Utils.findRequiredViewAsType(source, R.id.sold_out_img, "field 'soldOutImg'", ImageView.class);
    target.cornerLabel = Utils.findRequiredViewAsType(source, R.id.corner_label, "field 'cornerLabel'", ImageView.class);
    target.itemImgLayout = Utils.findRequiredViewAsType(source, R.id.item_img_layout, "field 'itemImgLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupActivitySearchAdapter.ViewHolderStation target = this.target;
    // A repeated unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled the holder no longer pins the row's views in memory.
    target.itemLayout = null;
    target.itemImg = null;
    target.itemName = null;
    target.itemTip = null;
    target.itemPrice = null;
    target.itemUnit = null;
    target.itemBuyStep = null;
    target.amountNumLayout = null;
    target.soldOutImg = null;
    target.cornerLabel = null;
    target.itemImgLayout = null;
  }
}
