/*
 * Fills the three view fields of AllBrandListAdapter.ParentViewHolder from a group row and clears
 * them again: the logo image, the brand title and the letter label. Binding happens in the
 * constructor, and unbind releases every field and may run only once.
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

public class AllBrandListAdapter$ParentViewHolder_ViewBinding implements Unbinder {
  private AllBrandListAdapter.ParentViewHolder target;

  @UiThread
  public AllBrandListAdapter$ParentViewHolder_ViewBinding(AllBrandListAdapter.ParentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout lacking any of these three ids fails here instead
    // of leaving a null field.
    target.image = Utils.findRequiredViewAsType(source, R.id.main_category_parent_item_image, "field 'image'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.main_category_parent_item_title, "field 'title'", TextView.class);
    target.itemCate = Utils.findRequiredViewAsType(source, R.id.item_cate, "field 'itemCate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBrandListAdapter.ParentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.title = null;
    target.itemCate = null;
  }
}
