/*
 * Connects a HotGoodsTabAdapter.ViewHolder to its item views. The constructor finds the image,
 * name and layout views by id in the source view and stores them in the holder's fields. It fails
 * if any of the three ids is missing. unbind clears those fields and drops its own target.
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

public class HotGoodsTabAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotGoodsTabAdapter.ViewHolder target;

  @UiThread
  public HotGoodsTabAdapter$ViewHolder_ViewBinding(HotGoodsTabAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemImage = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'itemImage'", ImageView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", TextView.class);
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGoodsTabAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemImage = null;
    target.itemName = null;
    target.itemLayout = null;
  }
}
