/*
 * Binds a ViewHolderNest1_3_3 to its item view by finding one background image and six further
 * images by id and assigning them to the holder, in the same order in which unbind later nulls
 * them. The binding keeps a reference to the holder until unbind, which drops it first and then
 * clears all seven fields; calling unbind again throws IllegalStateException.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class MainListAdapter$ViewHolderNest1_3_3_ViewBinding implements Unbinder {
  private MainListAdapter.ViewHolderNest1_3_3 holder;

  @UiThread
  public MainListAdapter$ViewHolderNest1_3_3_ViewBinding(MainListAdapter.ViewHolderNest1_3_3 holder,
      View source) {
    this.holder = holder;

    // A missing id, or a view that is not an ImageView, makes this throw IllegalStateException
    // naming the quoted field, and construction stops there.
    holder.bgImg = Utils.findRequiredViewAsType(source, R.id.layout_nest_bg_img, "field 'bgImg'", ImageView.class);
    holder.nestImg1 = Utils.findRequiredViewAsType(source, R.id.layout_nest_img1, "field 'nestImg1'", ImageView.class);
    holder.nestImg2 = Utils.findRequiredViewAsType(source, R.id.layout_nest_img2, "field 'nestImg2'", ImageView.class);
    holder.nestImg3 = Utils.findRequiredViewAsType(source, R.id.layout_nest_img3, "field 'nestImg3'", ImageView.class);
    holder.nestImg4 = Utils.findRequiredViewAsType(source, R.id.layout_nest_img4, "field 'nestImg4'", ImageView.class);
    holder.nestImg5 = Utils.findRequiredViewAsType(source, R.id.layout_nest_img5, "field 'nestImg5'", ImageView.class);
    holder.nestImg6 = Utils.findRequiredViewAsType(source, R.id.layout_nest_img6, "field 'nestImg6'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainListAdapter.ViewHolderNest1_3_3 holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.bgImg = null;
    holder.nestImg1 = null;
    holder.nestImg2 = null;
    holder.nestImg3 = null;
    holder.nestImg4 = null;
    holder.nestImg5 = null;
    holder.nestImg6 = null;
  }
}
