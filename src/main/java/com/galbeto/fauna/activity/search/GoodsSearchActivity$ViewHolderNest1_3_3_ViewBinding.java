/*
 * Binds seven ImageView fields of GoodsSearchActivity.ViewHolderNest1_3_3, a background and six
 * numbered images, from a source view the caller passes in. unbind clears all seven fields. No
 * click listeners are attached, so unbind only has fields to null.
 */
package com.galbeto.fauna.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class GoodsSearchActivity$ViewHolderNest1_3_3_ViewBinding implements Unbinder {
  /**
   * The holder is kept until unbind and set to null there, which is how a repeat unbind is
   * detected.
   */
  private GoodsSearchActivity.ViewHolderNest1_3_3 target;

  @UiThread
  public GoodsSearchActivity$ViewHolderNest1_3_3_ViewBinding(
      GoodsSearchActivity.ViewHolderNest1_3_3 target, View source) {
    this.target = target;

    // Every id is required. A missing view, or one that is not an ImageView, throws an
    // IllegalStateException naming the field. Earlier fields stay set and later ones stay unbound.
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.layout_nest_bg_img, "field 'bgImg'", ImageView.class);
    target.nestImg1 = Utils.findRequiredViewAsType(source, R.id.layout_nest_img1, "field 'nestImg1'", ImageView.class);
    target.nestImg2 = Utils.findRequiredViewAsType(source, R.id.layout_nest_img2, "field 'nestImg2'", ImageView.class);
    target.nestImg3 = Utils.findRequiredViewAsType(source, R.id.layout_nest_img3, "field 'nestImg3'", ImageView.class);
    target.nestImg4 = Utils.findRequiredViewAsType(source, R.id.layout_nest_img4, "field 'nestImg4'", ImageView.class);
    target.nestImg5 = Utils.findRequiredViewAsType(source, R.id.layout_nest_img5, "field 'nestImg5'", ImageView.class);
    target.nestImg6 = Utils.findRequiredViewAsType(source, R.id.layout_nest_img6, "field 'nestImg6'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchActivity.ViewHolderNest1_3_3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImg = null;
    target.nestImg1 = null;
    target.nestImg2 = null;
    target.nestImg3 = null;
    target.nestImg4 = null;
    target.nestImg5 = null;
    target.nestImg6 = null;
  }
}
