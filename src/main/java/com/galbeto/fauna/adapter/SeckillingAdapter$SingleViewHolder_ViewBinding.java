/*
 * Binds a SeckillingAdapter.SingleViewHolder to one row view by looking up its nine views by id
 * and assigning them to the holder's fields, then releases them on unbind. It is reached through
 * ButterKnife.bind in the holder's constructor.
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

public class SeckillingAdapter$SingleViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private SeckillingAdapter.SingleViewHolder target;

  @UiThread
  public SeckillingAdapter$SingleViewHolder_ViewBinding(SeckillingAdapter.SingleViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from source or its
    // view has another type. All of these ids must appear in the single-item layout.
    target.product_img = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'product_img'", ImageView.class);
    target.product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'product_price'", TextView.class);
    target.product_name = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'product_name'", TextView.class);
    target.price_origin = Utils.findRequiredViewAsType(source, R.id.price_origin, "field 'price_origin'", TextView.class);
    target.seckilling_amount = Utils.findRequiredViewAsType(source, R.id.seckilling_amount, "field 'seckilling_amount'", TextView.class);
    target.seckilling_price_layout = Utils.findRequiredViewAsType(source, R.id.seckilling_price_layout, "field 'seckilling_price_layout'", RelativeLayout.class);
    target.seckilling_single_layout = Utils.findRequiredViewAsType(source, R.id.seckilling_single_layout, "field 'seckilling_single_layout'", LinearLayout.class);
    target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
    target.soldOutImg = Utils.findRequiredViewAsType(source, R.id.sold_out_img, "field 'soldOutImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeckillingAdapter.SingleViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the holder with no view references.
    target.product_img = null;
    target.product_price = null;
    target.product_name = null;
    target.price_origin = null;
    target.seckilling_amount = null;
    target.seckilling_price_layout = null;
    target.seckilling_single_layout = null;
    target.imgBackground = null;
    target.soldOutImg = null;
  }
}
