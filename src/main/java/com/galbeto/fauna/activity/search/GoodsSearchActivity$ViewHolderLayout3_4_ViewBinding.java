/*
 * Binds the single gridView4 field of GoodsSearchActivity.ViewHolderLayout3_4 to a
 * NoScrollGridView found in the caller's source view, and clears it on unbind.
 */
package com.galbeto.fauna.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.NoScrollGridView;

public class GoodsSearchActivity$ViewHolderLayout3_4_ViewBinding implements Unbinder {
  private GoodsSearchActivity.ViewHolderLayout3_4 target;

  @UiThread
  public GoodsSearchActivity$ViewHolderLayout3_4_ViewBinding(
      GoodsSearchActivity.ViewHolderLayout3_4 target, View source) {
    this.target = target;

    // This lookup throws an IllegalStateException when gridView4 is missing from the source or is
    // not a NoScrollGridView.
    target.gridView4 = Utils.findRequiredViewAsType(source, R.id.gridView4, "field 'gridView4'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchActivity.ViewHolderLayout3_4 target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView4 = null;
  }
}
