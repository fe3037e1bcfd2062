/*
 * Wires a SeckillingAdapter.MultipleViewHolder to the views of one inflated row. The constructor
 * looks up each view by id in source and stores it in the matching holder field, and unbind later
 * drops those references. ButterKnife.bind in the holder's constructor is what creates this
 * binding.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class SeckillingAdapter$MultipleViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private SeckillingAdapter.MultipleViewHolder target;

  @UiThread
  public SeckillingAdapter$MultipleViewHolder_ViewBinding(SeckillingAdapter.MultipleViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, naming the quoted field in the message. Every one of these ids must therefore
    // exist in the row layout.
    target.item_pic = Utils.findRequiredViewAsType(source, R.id.item_pic, "field 'item_pic'", ImageView.class);
    target.item_price = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'item_price'", TextView.class);
    target.item_name = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'item_name'", TextView.class);
    target.item_unit = Utils.findRequiredViewAsType(source, R.id.item_unit, "field 'item_unit'", TextView.class);
    target.item_price_origin = Utils.findRequiredViewAsType(source, R.id.item_price_origin, "field 'item_price_origin'", TextView.class);
    target.item_amount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'item_amount'", TextView.class);
    target.item_price_layout = Utils.findRequiredViewAsType(source, R.id.item_price_layout, "field 'item_price_layout'", RelativeLayout.class);
    target.seckilling_multiple_layout = Utils.findRequiredViewAsType(source, R.id.seckilling_multiple_layout, "field 'seckilling_multiple_layout'", LinearLayout.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.soldOutImg = Utils.findRequiredViewAsType(source, R.id.sold_out_img, "field 'soldOutImg'", ImageView.class);
    target.cornerLabel = Utils.findRequiredViewAsType(source, R.id.corner_label, "field 'cornerLabel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillingAdapter.MultipleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so calling unbind twice fails with
    // IllegalStateException instead of repeating silently.
    this.target = null;

    // Nulling each field releases the row's views from the holder.
    target.item_pic = null;
    target.item_price = null;
    target.item_name = null;
    target.item_unit = null;
    target.item_price_origin = null;
    target.item_amount = null;
    target.item_price_layout = null;
    target.seckilling_multiple_layout = null;
    target.imgBackground = null;
    target.soldOutImg = null;
    target.cornerLabel = null;
  }
}
