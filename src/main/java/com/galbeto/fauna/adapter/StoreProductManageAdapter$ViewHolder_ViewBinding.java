/*
 * Fills the nine view fields of a StoreProductManageAdapter.ViewHolder from an inflated row and
 * clears them again on unbind. Construction runs on the UI thread with a view that has to contain
 * every listed id, because each lookup is a required one and throws when its view is missing or
 * has the wrong type. unbind() drops its stored holder reference before clearing, so a second call
 * finds it null and throws instead of clearing twice.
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

public class StoreProductManageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreProductManageAdapter.ViewHolder target;

  @UiThread
  public StoreProductManageAdapter$ViewHolder_ViewBinding(StoreProductManageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.product_img = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'product_img'", ImageView.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    // The item holder's binding also looks up sell_cities_layout; each binding reads it from its
    // own source view.
    target.sellCitiesLayout = Utils.findRequiredViewAsType(source, R.id.sell_cities_layout, "field 'sellCitiesLayout'", LinearLayout.class);
    target.refuse_reason_layout = Utils.findRequiredViewAsType(source, R.id.refuse_reason_layout, "field 'refuse_reason_layout'", LinearLayout.class);
    target.refuse_reason_text = Utils.findRequiredViewAsType(source, R.id.refuse_reason_text, "field 'refuse_reason_text'", TextView.class);
    target.modify_text = Utils.findRequiredViewAsType(source, R.id.modify_text, "field 'modify_text'", TextView.class);
    target.delete_text = Utils.findRequiredViewAsType(source, R.id.delete_text, "field 'delete_text'", TextView.class);
    target.on_off_border_text = Utils.findRequiredViewAsType(source, R.id.on_off_border_text, "field 'on_off_border_text'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the holder to a local before nulling the field lets the rest of the method clear the
    // holder's fields after this binding has already forgotten it.
    StoreProductManageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.product_img = null;
    target.product_name = null;
    target.sellCitiesLayout = null;
    target.refuse_reason_layout = null;
    target.refuse_reason_text = null;
    target.modify_text = null;
    target.delete_text = null;
    target.on_off_border_text = null;
    target.goodsPrice = null;
  }
}
