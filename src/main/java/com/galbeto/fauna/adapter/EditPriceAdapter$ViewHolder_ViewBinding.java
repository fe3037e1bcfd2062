/*
 * Binds the four views of an EditPriceAdapter row holder to its fields and clears them again. The
 * constructor finds each id in the source view and casts it to the field's type. Butterknife's
 * helper throws if a view is missing or has the wrong type, and the message names the field.
 * unbind may run once: it drops the target and nulls every field, and a second call throws.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class EditPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EditPriceAdapter.ViewHolder target;

  @UiThread
  public EditPriceAdapter$ViewHolder_ViewBinding(EditPriceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.storeHouseName = Utils.findRequiredViewAsType(source, R.id.store_house_name, "field 'storeHouseName'", TextView.class);
    target.etInputStoreGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_input_store_goods_price, "field \'etInputStoreGoodsPrice\'", EditText.class);
    target.sellCities = Utils.findRequiredViewAsType(source, R.id.sell_cities, "field 'sellCities'", TextView.class);
    target.regionLayout = Utils.findRequiredViewAsType(source, R.id.region_layout, "field 'regionLayout'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPriceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeHouseName = null;
    target.etInputStoreGoodsPrice = null;
    target.sellCities = null;
    target.regionLayout = null;
  }
}
