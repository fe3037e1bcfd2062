/*
 * Looks up the text, image and divider views of ChooseServiceTypeAdapter.ViewHolder in the row
 * view, and sets them to null on unbind. A required id that is absent or of another type fails at
 * bind time, naming the field.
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

public class ChooseServiceTypeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChooseServiceTypeAdapter.ViewHolder holder;

  @UiThread
  public ChooseServiceTypeAdapter$ViewHolder_ViewBinding(ChooseServiceTypeAdapter.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.dataItemText = Utils.findRequiredViewAsType(source, R.id.data_item_text, "field 'dataItemText'", TextView.class);
    holder.dataItemImg = Utils.findRequiredViewAsType(source, R.id.data_item_img, "field 'dataItemImg'", ImageView.class);
    holder.imgDivider = Utils.findRequiredViewAsType(source, R.id.img_divider, "field 'imgDivider'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseServiceTypeAdapter.ViewHolder holder = this.holder;
    // A second unbind throws, because the holder reference is cleared on the first.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.dataItemText = null;
    holder.dataItemImg = null;
    holder.imgDivider = null;
  }
}
