/*
 * Connects a HotStoreGridAdapter.ViewHolder to the views of one store grid cell. The constructor
 * finds the image, name, description and item layout by id in the source view and assigns them to
 * the holder. It fails if any one of them is missing. unbind nulls those four fields and drops its
 * target.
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

public class HotStoreGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotStoreGridAdapter.ViewHolder target;

  @UiThread
  public HotStoreGridAdapter$ViewHolder_ViewBinding(HotStoreGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.hotStoreImg = Utils.findRequiredViewAsType(source, R.id.hot_store_img, "field 'hotStoreImg'", ImageView.class);
    target.hotStoreName = Utils.findRequiredViewAsType(source, R.id.hot_store_name, "field 'hotStoreName'", TextView.class);
    target.hotStoreDesc = Utils.findRequiredViewAsType(source, R.id.hot_store_desc, "field 'hotStoreDesc'", TextView.class);
    target.goodStoreItemLayout = Utils.findRequiredViewAsType(source, R.id.good_store_item_layout, "field 'goodStoreItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotStoreGridAdapter.ViewHolder target = this.target;
    // The target is cleared after the first unbind, so a repeat call is reported as an error
    // rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotStoreImg = null;
    target.hotStoreName = null;
    target.hotStoreDesc = null;
    target.goodStoreItemLayout = null;
  }
}
