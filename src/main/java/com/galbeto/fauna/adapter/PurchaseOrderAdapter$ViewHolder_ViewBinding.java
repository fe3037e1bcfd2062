/*
 * Looks up the eight text views of one purchase order row in the given view tree and stores them
 * in the holder's fields, then nulls those fields on unbind so the holder no longer references the
 * views.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class PurchaseOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseOrderAdapter.ViewHolder target;

  @UiThread
  public PurchaseOrderAdapter$ViewHolder_ViewBinding(PurchaseOrderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup here is required: a missing id or a view that is not a TextView throws, and the
    // message names the quoted field. All eight ids must therefore exist in the row layout.
    target.releaseDate = Utils.findRequiredViewAsType(source, R.id.release_date, "field 'releaseDate'", TextView.class);
    target.tagCategory = Utils.findRequiredViewAsType(source, R.id.tag_category, "field 'tagCategory'", TextView.class);
    target.tagBrand = Utils.findRequiredViewAsType(source, R.id.tag_brand, "field 'tagBrand'", TextView.class);
    target.receiveAreaText = Utils.findRequiredViewAsType(source, R.id.receive_area_text, "field 'receiveAreaText'", TextView.class);
    target.goodsNameText = Utils.findRequiredViewAsType(source, R.id.goods_name_text, "field 'goodsNameText'", TextView.class);
    target.goodsAmount = Utils.findRequiredViewAsType(source, R.id.goods_amount, "field 'goodsAmount'", TextView.class);
    target.quotationText = Utils.findRequiredViewAsType(source, R.id.quotation_text, "field 'quotationText'", TextView.class);
    target.statusText = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'statusText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseOrderAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared; the views themselves are left as they are.
    target.releaseDate = null;
    target.tagCategory = null;
    target.tagBrand = null;
    target.receiveAreaText = null;
    target.goodsNameText = null;
    target.goodsAmount = null;
    target.quotationText = null;
    target.statusText = null;
  }
}
