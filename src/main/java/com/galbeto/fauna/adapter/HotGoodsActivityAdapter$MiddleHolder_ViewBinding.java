/*
 * Connects a HotGoodsActivityAdapter.MiddleHolder to its row. The constructor looks up the
 * horizontal list and the two arrow layouts by id, checks each view's type and writes them into
 * the holder; unbind nulls the same three fields and drops the target.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class HotGoodsActivityAdapter$MiddleHolder_ViewBinding implements Unbinder {
  private HotGoodsActivityAdapter.MiddleHolder target;

  @UiThread
  public HotGoodsActivityAdapter$MiddleHolder_ViewBinding(HotGoodsActivityAdapter.MiddleHolder target,
      View source) {
    this.target = target;

    // Throws if an id is absent from source or its view has another class, so the layout and these
    // ids must stay in step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.leftImageLayout = Utils.findRequiredViewAsType(source, R.id.left_image_layout, "field 'leftImageLayout'", RelativeLayout.class);
    target.rightImageLayout = Utils.findRequiredViewAsType(source, R.id.right_image_layout, "field 'rightImageLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGoodsActivityAdapter.MiddleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.leftImageLayout = null;
    target.rightImageLayout = null;
  }
}
