/*
 * Binds a ViewHolderLeft1_2 to its item view: three image views and one linear layout are found by
 * id in source and assigned to the holder, and unbind later sets those same four fields to null.
 * Every lookup is required, so a layout lacking any of the ids fails at construction rather than
 * leaving a null field.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class MainListAdapter$ViewHolderLeft1_2_ViewBinding implements Unbinder {
  private MainListAdapter.ViewHolderLeft1_2 holder;

  @UiThread
  public MainListAdapter$ViewHolderLeft1_2_ViewBinding(MainListAdapter.ViewHolderLeft1_2 holder,
      View source) {
    this.holder = holder;

    holder.layoutLeftImg1 = Utils.findRequiredViewAsType(source, R.id.layout_left_img1, "field 'layoutLeftImg1'", ImageView.class);
    holder.layoutLeftImg2 = Utils.findRequiredViewAsType(source, R.id.layout_left_img2, "field 'layoutLeftImg2'", ImageView.class);
    holder.layoutLeftImg3 = Utils.findRequiredViewAsType(source, R.id.layout_left_img3, "field 'layoutLeftImg3'", ImageView.class);
    holder.layoutLeftRightLayout = Utils.findRequiredViewAsType(source, R.id.layout_left_right_layout, "field 'layoutLeftRightLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainListAdapter.ViewHolderLeft1_2 holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the saved holder makes a second unbind throw instead of running twice.
    this.holder = null;

    holder.layoutLeftImg1 = null;
    holder.layoutLeftImg2 = null;
    holder.layoutLeftImg3 = null;
    holder.layoutLeftRightLayout = null;
  }
}
