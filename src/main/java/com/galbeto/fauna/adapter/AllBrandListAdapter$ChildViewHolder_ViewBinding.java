/*
 * Fills AllBrandListAdapter.ChildViewHolder's title field from a row view and clears it again. The
 * constructor binds at once, and unbind may run only once.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class AllBrandListAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private AllBrandListAdapter.ChildViewHolder target;

  @UiThread
  public AllBrandListAdapter$ChildViewHolder_ViewBinding(AllBrandListAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    target.text = Utils.findRequiredViewAsType(source, R.id.main_category_child_item_title, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBrandListAdapter.ChildViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
  }
}
