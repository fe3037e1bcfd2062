/*
 * Fills the logo image and title fields of AllCategoryListAdapter.ParentViewHolder from a group
 * row and clears them again. Construction binds both at once, and unbind nulls both and may run
 * only once.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class AllCategoryListAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  private AllCategoryListAdapter.ParentViewHolder target;

  @UiThread
  public AllCategoryListAdapter$ParentViewHolder_ViewBinding(AllCategoryListAdapter.ParentViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so the parent row layout must hold these two ids with these view
    // types.
    target.image = Utils.findRequiredViewAsType(source, R.id.main_category_parent_item_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.main_category_parent_item_title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCategoryListAdapter.ParentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
  }
}
