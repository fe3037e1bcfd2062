/*
 * Fills the six view fields of an ExpressListAdapter.ViewHolder from one company row and nulls
 * them on unbind. The constructor runs inside the holder's own constructor, so every field is set
 * before the adapter binds data to the row. unbind drops the target reference first and then each
 * view, so the holder stops pointing at the row's views.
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

public class ExpressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpressListAdapter.ViewHolder target;

  @UiThread
  public ExpressListAdapter$ViewHolder_ViewBinding(ExpressListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.car_brand_img, "field 'imageView'", ImageView.class);
    target.car_info_text = Utils.findRequiredViewAsType(source, R.id.car_info_text, "field 'car_info_text'", TextView.class);
    target.item_cate = Utils.findRequiredViewAsType(source, R.id.item_cate, "field 'item_cate'", TextView.class);
    target.car_info_layout = Utils.findRequiredViewAsType(source, R.id.car_info_layout, "field 'car_info_layout'", LinearLayout.class);
    target.checked_img = Utils.findRequiredViewAsType(source, R.id.checked_img, "field 'checked_img'", ImageView.class);
    // The divider is only needed as a plain View, so the untyped lookup is used and no cast check
    // applies.
    target.dividerLine = Utils.findRequiredView(source, R.id.divider_line, "field 'dividerLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind: the target is nulled on the first call, so a repeat call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field is cleared in the same order it was bound.
    target.imageView = null;
    target.car_info_text = null;
    target.item_cate = null;
    target.car_info_layout = null;
    target.checked_img = null;
    target.dividerLine = null;
  }
}
