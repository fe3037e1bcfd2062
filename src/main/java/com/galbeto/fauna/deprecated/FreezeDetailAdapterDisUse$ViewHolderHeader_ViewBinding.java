/*
 * Fills the four view fields of FreezeDetailAdapterDisUse.ViewHolderHeader and later clears them.
 * The constructor looks up each id under source and casts the view; unbind nulls the fields and
 * the stored target.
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

public class FreezeDetailAdapterDisUse$ViewHolderHeader_ViewBinding implements Unbinder {
  private FreezeDetailAdapterDisUse.ViewHolderHeader target;

  @UiThread
  public FreezeDetailAdapterDisUse$ViewHolderHeader_ViewBinding(FreezeDetailAdapterDisUse.ViewHolderHeader target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException with the quoted field description if the id is
    // absent or the view has another class.
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'orderDate'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.goodsContainer = Utils.findRequiredViewAsType(source, R.id.goods_container, "field 'goodsContainer'", LinearLayout.class);
    target.headerContainer = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'headerContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreezeDetailAdapterDisUse.ViewHolderHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled before the fields, a repeated unbind hits the null check above.
    this.target = null;

    target.orderDate = null;
    target.orderNum = null;
    target.goodsContainer = null;
    target.headerContainer = null;
  }
}
