/*
 * Binds a container LinearLayout and four image views, layoutImg0 to layoutImg3, from source into
 * the holder, and nulls all five in unbind.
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

public class MainListAdapter$ViewHolder4_ViewBinding implements Unbinder {
  private MainListAdapter.ViewHolder4 target;

  @UiThread
  public MainListAdapter$ViewHolder4_ViewBinding(MainListAdapter.ViewHolder4 target,
      View source) {
    this.target = target;

    // containerLayout comes from id container_layout and must be a LinearLayout; each image field
    // maps to layout_img_N with the same index N.
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'containerLayout'", LinearLayout.class);
    target.layoutImg0 = Utils.findRequiredViewAsType(source, R.id.layout_img_0, "field 'layoutImg0'", ImageView.class);
    target.layoutImg1 = Utils.findRequiredViewAsType(source, R.id.layout_img_1, "field 'layoutImg1'", ImageView.class);
    target.layoutImg2 = Utils.findRequiredViewAsType(source, R.id.layout_img_2, "field 'layoutImg2'", ImageView.class);
    target.layoutImg3 = Utils.findRequiredViewAsType(source, R.id.layout_img_3, "field 'layoutImg3'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainListAdapter.ViewHolder4 target = this.target;
    // Throws if unbind already ran, because the line after this clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the holder's fields are null, so holder code that touches them after
    // unbind sees null.
    target.containerLayout = null;
    target.layoutImg0 = null;
    target.layoutImg1 = null;
    target.layoutImg2 = null;
    target.layoutImg3 = null;
  }
}
