/*
 * Connects the six view fields of FreezeDetailAdapterDisUse.ViewHolderBottom to views in the row
 * layout, and disconnects them again. The constructor runs through ButterKnife.bind in the
 * holder's constructor and looks up each view by id under source. unbind nulls the same fields and
 * the stored target, so the field list here must match the holder's @BindView fields.
 */
package com.galbeto.fauna.deprecated;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class FreezeDetailAdapterDisUse$ViewHolderBottom_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, which marks this binding as cleared.
   */
  private FreezeDetailAdapterDisUse.ViewHolderBottom target;

  @UiThread
  public FreezeDetailAdapterDisUse$ViewHolderBottom_ViewBinding(FreezeDetailAdapterDisUse.ViewHolderBottom target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field if the id is missing
    // under source or the view is not of the given class.
    target.itemMoneyText = Utils.findRequiredViewAsType(source, R.id.item_money_text, "field 'itemMoneyText'", TextView.class);
    target.paymentState = Utils.findRequiredViewAsType(source, R.id.payment_state, "field 'paymentState'", TextView.class);
    target.itemDesc = Utils.findRequiredViewAsType(source, R.id.item_desc, "field 'itemDesc'", TextView.class);
    target.recordDate = Utils.findRequiredViewAsType(source, R.id.record_date, "field 'recordDate'", TextView.class);
    target.overdue = Utils.findRequiredViewAsType(source, R.id.overdue, "field 'overdue'", TextView.class);
    target.botoomLayoutContainer = Utils.findRequiredViewAsType(source, R.id.botoom_layout_container, "field 'botoomLayoutContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreezeDetailAdapterDisUse.ViewHolderBottom target = this.target;
    // A second unbind call finds target null and fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMoneyText = null;
    target.paymentState = null;
    target.itemDesc = null;
    target.recordDate = null;
    target.overdue = null;
    target.botoomLayoutContainer = null;
  }
}
