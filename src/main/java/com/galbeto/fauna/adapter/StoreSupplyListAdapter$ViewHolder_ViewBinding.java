/*
 * Binds the ten views of a StoreSupplyListAdapter row holder by looking up each ID in the row
 * view: nine TextViews and one LinearLayout for the sold section. unbind nulls every field and can
 * run only once, because the holder reference is cleared first and a second call throws
 * IllegalStateException. The adapter's purchase_order_list_item_layout row must therefore contain
 * all ten IDs with matching view types.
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

public class StoreSupplyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreSupplyListAdapter.ViewHolder target;

  @UiThread
  public StoreSupplyListAdapter$ViewHolder_ViewBinding(StoreSupplyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each required lookup fails at bind time if its ID is missing or the view has another type,
    // so a row never reaches getView with one of these fields left null.
    target.releaseDate = Utils.findRequiredViewAsType(source, R.id.release_date, "field 'releaseDate'", TextView.class);
    target.tagCategory = Utils.findRequiredViewAsType(source, R.id.tag_category, "field 'tagCategory'", TextView.class);
    target.tagBrand = Utils.findRequiredViewAsType(source, R.id.tag_brand, "field 'tagBrand'", TextView.class);
    target.receiveAreaText = Utils.findRequiredViewAsType(source, R.id.receive_area_text, "field 'receiveAreaText'", TextView.class);
    target.goodsNameText = Utils.findRequiredViewAsType(source, R.id.goods_name_text, "field 'goodsNameText'", TextView.class);
    target.goodsAmount = Utils.findRequiredViewAsType(source, R.id.goods_amount, "field 'goodsAmount'", TextView.class);
    // This is the only LinearLayout here; the adapter toggles its visibility rather than setting
    // text.
    target.haveSoldLayout = Utils.findRequiredViewAsType(source, R.id.have_sold_layout, "field 'haveSoldLayout'", LinearLayout.class);
    target.haveSoldAmount = Utils.findRequiredViewAsType(source, R.id.have_sold_amount, "field 'haveSoldAmount'", TextView.class);
    target.haveSoldUnit = Utils.findRequiredViewAsType(source, R.id.have_sold_unit, "field 'haveSoldUnit'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreSupplyListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any repeated unbind fail on the check above instead
    // of clearing again.
    this.target = null;

    target.releaseDate = null;
    target.tagCategory = null;
    target.tagBrand = null;
    target.receiveAreaText = null;
    target.goodsNameText = null;
    target.goodsAmount = null;
    target.haveSoldLayout = null;
    target.haveSoldAmount = null;
    target.haveSoldUnit = null;
    target.statusText = null;
  }
}
