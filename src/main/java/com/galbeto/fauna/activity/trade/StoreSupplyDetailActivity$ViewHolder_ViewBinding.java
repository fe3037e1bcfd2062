/*
 * Binds the four views of one step-price row for StoreSupplyDetailActivity.ViewHolder, used when
 * the price table is built, and clears them on unbind.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.DashedLine;

public class StoreSupplyDetailActivity$ViewHolder_ViewBinding implements Unbinder {
  private StoreSupplyDetailActivity.ViewHolder target;

  @UiThread
  public StoreSupplyDetailActivity$ViewHolder_ViewBinding(StoreSupplyDetailActivity.ViewHolder target, View source) {
    this.target = target;

    target.sellAmountRange = Utils.findRequiredViewAsType(source, R.id.sell_amount_range, "field 'sellAmountRange'", TextView.class);
    target.sellPrice = Utils.findRequiredViewAsType(source, R.id.sell_price, "field 'sellPrice'", TextView.class);
    target.sellUnit = Utils.findRequiredViewAsType(source, R.id.sell_unit, "field 'sellUnit'", TextView.class);
    // divider_text is bound as the custom DashedLine widget, so the row layout must declare that
    // type under this id or the lookup fails.
    target.dividerText = Utils.findRequiredViewAsType(source, R.id.divider_text, "field 'dividerText'", DashedLine.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    StoreSupplyDetailActivity.ViewHolder target = this.target;
    // A null target means unbind already ran; the field is nulled first so the check catches the
    // next call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sellAmountRange = null;
    target.sellPrice = null;
    target.sellUnit = null;
    target.dividerText = null;
  }
}
