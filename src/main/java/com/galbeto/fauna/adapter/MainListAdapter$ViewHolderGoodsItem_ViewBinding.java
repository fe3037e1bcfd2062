/*
 * Binds the goods item holder's two parallel groups of views, item1 and item2. Each group has a
 * layout, an image, a title, a price split into integer and decimal text, a unit, a store, a
 * no-sale text and a full-reduction text. Unbind clears the stored target and then nulls every
 * field, and only the first call succeeds. Each lookup searches only the source view, so that
 * layout must hold all of these ids.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class MainListAdapter$ViewHolderGoodsItem_ViewBinding implements Unbinder {
  private MainListAdapter.ViewHolderGoodsItem target;

  /**
   * Assigns the item1 group, then the item2 group, and the two full-reduction texts last. A
   * missing id stops binding at that view with IllegalStateException, so later fields stay null.
   */
  @UiThread
  public MainListAdapter$ViewHolderGoodsItem_ViewBinding(MainListAdapter.ViewHolderGoodsItem target,
      View source) {
    this.target = target;

    target.item1Layout = Utils.findRequiredViewAsType(source, R.id.item1_layout, "field 'item1Layout'", LinearLayout.class);
    target.item1Img = Utils.findRequiredViewAsType(source, R.id.item1_img, "field 'item1Img'", ImageView.class);
    target.item1Title = Utils.findRequiredViewAsType(source, R.id.item1_title, "field 'item1Title'", TextView.class);
    // Each item's price is held in two TextViews, one for the integer part and one for the decimal
    // part.
    target.item1PriceInteger = Utils.findRequiredViewAsType(source, R.id.item1_price_integer, "field 'item1PriceInteger'", TextView.class);
    target.item1PriceDecimal = Utils.findRequiredViewAsType(source, R.id.item1_price_decimal, "field 'item1PriceDecimal'", TextView.class);
    target.item1Unit = Utils.findRequiredViewAsType(source, R.id.item1_unit, "field 'item1Unit'", TextView.class);
    target.item1Store = Utils.findRequiredViewAsType(source, R.id.item1_store, "field 'item1Store'", TextView.class);
    target.item1NoSale = Utils.findRequiredViewAsType(source, R.id.item1_no_sale, "field 'item1NoSale'", TextView.class);
    target.item2Layout = Utils.findRequiredViewAsType(source, R.id.item2_layout, "field 'item2Layout'", LinearLayout.class);
    target.item2Img = Utils.findRequiredViewAsType(source, R.id.item2_img, "field 'item2Img'", ImageView.class);
    target.item2Title = Utils.findRequiredViewAsType(source, R.id.item2_title, "field 'item2Title'", TextView.class);
    target.item2PriceInteger = Utils.findRequiredViewAsType(source, R.id.item2_price_integer, "field 'item2PriceInteger'", TextView.class);
    target.item2PriceDecimal = Utils.findRequiredViewAsType(source, R.id.item2_price_decimal, "field 'item2PriceDecimal'", TextView.class);
    target.item2Unit = Utils.findRequiredViewAsType(source, R.id.item2_unit, "field 'item2Unit'", TextView.class);
    target.item2Store = Utils.findRequiredViewAsType(source, R.id.item2_store, "field 'item2Store'", TextView.class);
    target.item2NoSale = Utils.findRequiredViewAsType(source, R.id.item2_no_sale, "field 'item2NoSale'", TextView.class);
    // The full-reduction texts are bound after both groups instead of with their own items. Order
    // only matters when a lookup fails, because it decides which fields were already set.
    target.item1FullReductionText = Utils.findRequiredViewAsType(source, R.id.item1_full_reduction_text, "field 'item1FullReductionText'", TextView.class);
    target.item2FullReductionText = Utils.findRequiredViewAsType(source, R.id.item2_full_reduction_text, "field 'item2FullReductionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local and then clears the field, so a repeated unbind finds null and
    // throws IllegalStateException.
    MainListAdapter.ViewHolderGoodsItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the item1 group, the item2 group and the full-reduction texts in bind order.
    target.item1Layout = null;
    target.item1Img = null;
    target.item1Title = null;
    target.item1PriceInteger = null;
    target.item1PriceDecimal = null;
    target.item1Unit = null;
    target.item1Store = null;
    target.item1NoSale = null;
    target.item2Layout = null;
    target.item2Img = null;
    target.item2Title = null;
    target.item2PriceInteger = null;
    target.item2PriceDecimal = null;
    target.item2Unit = null;
    target.item2Store = null;
    target.item2NoSale = null;
    target.item1FullReductionText = null;
    target.item2FullReductionText = null;
  }
}
