/*
 * Fills AllBrandListAdapter.HeadViewHolder's grid field from the header row view and clears it
 * again. The grid is looked up as a NoScrollGridView, so the layout must hold that type under
 * grid_view.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.NoScrollGridView;

public class AllBrandListAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private AllBrandListAdapter.HeadViewHolder target;

  @UiThread
  public AllBrandListAdapter$HeadViewHolder_ViewBinding(AllBrandListAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBrandListAdapter.HeadViewHolder target = this.target;
    // Throws on a repeated call because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
