/*
 * Binds the one grid field of GoodsSearchActivity.CategoryHolder from a source view the caller
 * passes in, and clears it on unbind. Binding throws if gridView_appFunc is missing or is not a
 * NoScrollGridView.
 */
package com.galbeto.fauna.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.NoScrollGridView;

public class GoodsSearchActivity$CategoryHolder_ViewBinding implements Unbinder {
  private GoodsSearchActivity.CategoryHolder target;

  @UiThread
  public GoodsSearchActivity$CategoryHolder_ViewBinding(GoodsSearchActivity.CategoryHolder target,
      View source) {
    this.target = target;

    target.gridViewAppFunc = Utils.findRequiredViewAsType(source, R.id.gridView_appFunc, "field 'gridViewAppFunc'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchActivity.CategoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridViewAppFunc = null;
  }
}
