/*
 * Wires the views of one wholesale order row to the fields of
 * StoreWholesaleOrderListAdapter.ViewHolder and releases them again. The constructor runs once
 * when the holder is created and looks up each view by id in the inflated row; unbind is the only
 * way back, and it nulls every field the constructor set.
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

public class StoreWholesaleOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; unbind sets this to null, which is how a second unbind call
   * is detected and rejected.
   */
  private StoreWholesaleOrderListAdapter.ViewHolder holder;

  @UiThread
  public StoreWholesaleOrderListAdapter$ViewHolder_ViewBinding(StoreWholesaleOrderListAdapter.ViewHolder target,
      View source) {
    this.holder = target;

    // Each required lookup throws with a message naming the field if the row layout lacks that id,
    // so the layout ids and the holder fields must stay in step.
    target.releaseDate = Utils.findRequiredViewAsType(source, R.id.release_date, "field 'releaseDate'", TextView.class);
    target.tagCategory = Utils.findRequiredViewAsType(source, R.id.tag_category, "field 'tagCategory'", TextView.class);
    target.tagBrand = Utils.findRequiredViewAsType(source, R.id.tag_brand, "field 'tagBrand'", TextView.class);
    target.receiveAreaLayout = Utils.findRequiredViewAsType(source, R.id.receive_area_layout, "field 'receiveAreaLayout'", LinearLayout.class);
    target.receiveAreaLayoutLine = Utils.findRequiredView(source, R.id.receive_area_layout_line, "field 'receiveAreaLayoutLine'");
    target.goodsNameText = Utils.findRequiredViewAsType(source, R.id.goods_name_text, "field 'goodsNameText'", TextView.class);
    target.goodsAmount = Utils.findRequiredViewAsType(source, R.id.goods_amount, "field 'goodsAmount'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreWholesaleOrderListAdapter.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.releaseDate = null;
    holder.tagCategory = null;
    holder.tagBrand = null;
    holder.receiveAreaLayout = null;
    holder.receiveAreaLayoutLine = null;
    holder.goodsNameText = null;
    holder.goodsAmount = null;
    holder.statusText = null;
  }
}
