/*
 * Wires the grid and clear-all views of a shared history/hot row into an
 * ExpressListAdapter.HistoryHolder, and clears them again on unbind. Both views are required, so
 * the constructor fails if the inflated layout lacks either id.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.NoScrollGridView;

public class ExpressListAdapter$HistoryHolder_ViewBinding implements Unbinder {
  private ExpressListAdapter.HistoryHolder target;

  @UiThread
  public ExpressListAdapter$HistoryHolder_ViewBinding(ExpressListAdapter.HistoryHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is not
    // of the stated class.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", NoScrollGridView.class);
    target.clearALlHistory = Utils.findRequiredViewAsType(source, R.id.clear_all_history, "field 'clearALlHistory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressListAdapter.HistoryHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.clearALlHistory = null;
  }
}
