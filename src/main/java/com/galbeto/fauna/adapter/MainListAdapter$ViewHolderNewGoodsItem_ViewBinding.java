/*
 * Binds a ViewHolderNewGoodsItem, whose item view holds two parallel slots, item1 and item2. Each
 * slot has a layout, an image, an image wrapper, a corner image, a title, a price, an original
 * price, a label, a button text, a coupon layout and text, and a reduction text. The constructor
 * finds all twenty-five views by id in source and assigns them to the holder, and unbind clears
 * the same twenty-five fields. Construction must come before unbind, and unbind may be called only
 * once: it drops its holder reference before clearing, so a second call throws
 * IllegalStateException.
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

import com.yalantis.ucrop.R;

public class MainListAdapter$ViewHolderNewGoodsItem_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; whether it is null is the only record of
   * whether unbind has run.
   */
  private MainListAdapter.ViewHolderNewGoodsItem holder;

  @UiThread
  public MainListAdapter$ViewHolderNewGoodsItem_ViewBinding(
      MainListAdapter.ViewHolderNewGoodsItem holder, View source) {
    this.holder = holder;

    // Only the container id is taken from the imported library R class; every other id below is
    // fully qualified to the app's R, so changing the import affects just this lookup.
    holder.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // Each required lookup throws IllegalStateException with the quoted field name when source
    // lacks the id or the view is not of the given class. A layout variant missing any one of
    // these views therefore fails here at bind time.
    holder.item1Layout = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item1_layout, "field 'item1Layout'", LinearLayout.class);
    holder.item1Img = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item1_img, "field 'item1Img'", ImageView.class);
    holder.item1Corner = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item1_corner, "field 'item1Corner'", ImageView.class);
    holder.item1Title = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item1_title, "field 'item1Title'", TextView.class);
    holder.item1Price = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item1_price, "field 'item1Price'", TextView.class);
    holder.item1OriginPrice = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item1_origin_price, "field 'item1OriginPrice'", TextView.class);
    holder.item1LabelText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item1_label_text, "field 'item1LabelText'", TextView.class);
    holder.item1Btn = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item1_btn, "field 'item1Btn'", TextView.class);
    holder.item1CouponLayout = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item1_coupon_layout, "field 'item1CouponLayout'", LinearLayout.class);
    holder.item1CouponText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item1_coupon_text, "field 'item1CouponText'", TextView.class);
    holder.item2Layout = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item2_layout, "field 'item2Layout'", LinearLayout.class);
    holder.item2Img = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item2_img, "field 'item2Img'", ImageView.class);
    holder.item2Corner = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item2_corner, "field 'item2Corner'", ImageView.class);
    holder.item2Title = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item2_title, "field 'item2Title'", TextView.class);
    holder.item2Price = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item2_price, "field 'item2Price'", TextView.class);
    holder.item2OriginPrice = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item2_origin_price, "field 'item2OriginPrice'", TextView.class);
    holder.item2LabelText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item2_label_text, "field 'item2LabelText'", TextView.class);
    holder.item2Btn = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item2_btn, "field 'item2Btn'", TextView.class);
    holder.item2CouponLayout = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item2_coupon_layout, "field 'item2CouponLayout'", LinearLayout.class);
    holder.item2CouponText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item2_coupon_text, "field 'item2CouponText'", TextView.class);
    // The reduction texts and image wrappers are bound after both slots' other fields; the order
    // only decides which field a failure reports first.
    holder.item1FullReductionText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item1_reduction_text, "field 'item1FullReductionText'", TextView.class);
    holder.item2FullReductionText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item2_reduction_text, "field 'item2FullReductionText'", TextView.class);
    holder.item1ImgLayout = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item1_img_layout, "field 'item1ImgLayout'", RelativeLayout.class);
    holder.item2ImgLayout = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.item2_img_layout, "field 'item2ImgLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainListAdapter.ViewHolderNewGoodsItem holder = this.holder;
    // Guards against a second unbind; the holder is read into a local first so the field can be
    // nulled before the views are released.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    // Every field the constructor assigned is set to null here. Adding a binding above therefore
    // needs a matching line below, or the holder would keep a view reference after unbind.
    holder.container = null;
    holder.item1Layout = null;
    holder.item1Img = null;
    holder.item1Corner = null;
    holder.item1Title = null;
    holder.item1Price = null;
    holder.item1OriginPrice = null;
    holder.item1LabelText = null;
    holder.item1Btn = null;
    holder.item1CouponLayout = null;
    holder.item1CouponText = null;
    holder.item2Layout = null;
    holder.item2Img = null;
    holder.item2Corner = null;
    holder.item2Title = null;
    holder.item2Price = null;
    holder.item2OriginPrice = null;
    holder.item2LabelText = null;
    holder.item2Btn = null;
    holder.item2CouponLayout = null;
    holder.item2CouponText = null;
    holder.item1FullReductionText = null;
    holder.item2FullReductionText = null;
    holder.item1ImgLayout = null;
    holder.item2ImgLayout = null;
  }
}
