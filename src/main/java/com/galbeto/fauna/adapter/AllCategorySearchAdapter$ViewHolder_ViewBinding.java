/*
 * Fills the six view fields of the brand row holder from the given item view and clears them again
 * on unbind. The constructor needs every listed id to be present in the view, because each lookup
 * is the required kind and fails otherwise. Unbind may run only once, since it discards its target
 * before clearing.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class AllCategorySearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllCategorySearchAdapter.ViewHolder target;

  @UiThread
  public AllCategorySearchAdapter$ViewHolder_ViewBinding(AllCategorySearchAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.car_brand_img, "field 'imageView'", ImageView.class);
    target.car_info_text = Utils.findRequiredViewAsType(source, R.id.car_info_text, "field 'car_info_text'", TextView.class);
    target.item_cate = Utils.findRequiredViewAsType(source, R.id.item_cate, "field 'item_cate'", TextView.class);
    target.car_info_layout = Utils.findRequiredViewAsType(source, R.id.car_info_layout, "field 'car_info_layout'", LinearLayout.class);
    target.checked_img = Utils.findRequiredViewAsType(source, R.id.checked_img, "field 'checked_img'", ImageView.class);
    // The divider is looked up without a type check, since the field is a plain View.
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCategorySearchAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields makes any later unbind hit the check above.
    this.target = null;

    target.imageView = null;
    target.car_info_text = null;
    target.item_cate = null;
    target.car_info_layout = null;
    target.checked_img = null;
    target.dividerLine = null;
  }
}
