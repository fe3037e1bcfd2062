/*
 * Looks up seven views of an ItemViewHolder by id and casts each to its declared type. unbind
 * later drops them. No listeners are attached, so unbind only nulls fields.
 */
package com.galbeto.fauna.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.DashedLine;

public class PreviewGoodsActivity$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and the check on it makes a second unbind throw.
   */
  private PreviewGoodsActivity.ItemViewHolder target;

  @UiThread
  public PreviewGoodsActivity$ItemViewHolder_ViewBinding(PreviewGoodsActivity.ItemViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the field named in the
    // message.
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", TextView.class);
    target.sellCitiesLabel = Utils.findRequiredViewAsType(source, R.id.sell_cities_label, "field 'sellCitiesLabel'", TextView.class);
    target.citiesText = Utils.findRequiredViewAsType(source, R.id.cities_text, "field 'citiesText'", TextView.class);
    target.expandText = Utils.findRequiredViewAsType(source, R.id.expand_text, "field 'expandText'", TextView.class);
    target.closeText = Utils.findRequiredViewAsType(source, R.id.close_text, "field 'closeText'", TextView.class);
    // dash_line must be the app's DashedLine view, not just any View.
    target.dashLine = Utils.findRequiredViewAsType(source, R.id.dash_line, "field 'dashLine'", DashedLine.class);
    target.sellCitiesLayout = Utils.findRequiredViewAsType(source, R.id.sell_cities_layout, "field 'sellCitiesLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has been set to null.
    PreviewGoodsActivity.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPrice = null;
    target.sellCitiesLabel = null;
    target.citiesText = null;
    target.expandText = null;
    target.closeText = null;
    target.dashLine = null;
    target.sellCitiesLayout = null;
  }
}
