/*
 * Wires the car-model list row's views into a ViewHolder and later clears them, as a ButterKnife
 * Unbinder. The constructor looks up each of the row's four views by id and assigns it to the
 * matching holder field. unbind may be called once afterward and nulls the same fields.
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

public class ModifyStoreMainCarModelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ModifyStoreMainCarModelAdapter.ViewHolder target;

  @UiThread
  public ModifyStoreMainCarModelAdapter$ViewHolder_ViewBinding(ModifyStoreMainCarModelAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in source and the view to have the given type; the
    // quoted field name appears only in the failure message.
    target.dataItemText = Utils.findRequiredViewAsType(source, R.id.data_item_text, "field 'dataItemText'", TextView.class);
    target.dataItemImgLayout = Utils.findRequiredViewAsType(source, R.id.data_item_img_layout, "field 'dataItemImgLayout'", LinearLayout.class);
    target.dataItemImg = Utils.findRequiredViewAsType(source, R.id.data_item_img, "field 'dataItemImg'", ImageView.class);
    target.imgDivider = Utils.findRequiredViewAsType(source, R.id.img_divider, "field 'imgDivider'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyStoreMainCarModelAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the holder is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataItemText = null;
    target.dataItemImgLayout = null;
    target.dataItemImg = null;
    target.imgDivider = null;
  }
}
