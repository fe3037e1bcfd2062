/*
 * Binds a ViewHolderNest_1_2 to its item view: a background image and a left and a right image are
 * found by id in source and assigned to the holder. unbind sets all three back to null so the
 * holder stops referencing the views.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class MainListAdapter$ViewHolderNest_1_2_ViewBinding implements Unbinder {
  private MainListAdapter.ViewHolderNest_1_2 holder;

  @UiThread
  public MainListAdapter$ViewHolderNest_1_2_ViewBinding(MainListAdapter.ViewHolderNest_1_2 holder,
      View source) {
    this.holder = holder;

    holder.nestBg = Utils.findRequiredViewAsType(source, R.id.layout_nest_1_2_img_bg, "field 'nestBg'", ImageView.class);
    holder.nestLeftImg = Utils.findRequiredViewAsType(source, R.id.layout_nest_1_2_img1, "field 'nestLeftImg'", ImageView.class);
    holder.nestRightImg = Utils.findRequiredViewAsType(source, R.id.layout_nest_1_2_img2, "field 'nestRightImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainListAdapter.ViewHolderNest_1_2 holder = this.holder;
    // Throws on a repeated unbind, because the first call leaves the saved holder null.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.nestBg = null;
    holder.nestLeftImg = null;
    holder.nestRightImg = null;
  }
}
