/*
 * Fills AllCategoryListAdapter.HeadViewHolder's grid field from the header row and clears it
 * again. Here the view is fetched as a plain GridView, and unbind may run only once.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class AllCategoryListAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private AllCategoryListAdapter.HeadViewHolder target;

  @UiThread
  public AllCategoryListAdapter$HeadViewHolder_ViewBinding(AllCategoryListAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCategoryListAdapter.HeadViewHolder target = this.target;
    // Throws when called again because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
  }
}
