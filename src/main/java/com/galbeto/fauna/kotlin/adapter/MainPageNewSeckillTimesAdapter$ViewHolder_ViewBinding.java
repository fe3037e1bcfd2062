/*
 * Looks up three views in an item's view and stores them in the holder's fields, then clears them
 * again on unbind. findRequiredViewAsType fails when an id is missing or has another view type,
 * naming the field in its message.
 */
package com.galbeto.fauna.kotlin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

/**
 * Binds one seckill time tab's container, name and status views.
 */
public class MainPageNewSeckillTimesAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, and its null state marks the bindings as cleared.
   */
  private MainPageNewSeckillTimesAdapter.ViewHolder target;

  @UiThread
  public MainPageNewSeckillTimesAdapter$ViewHolder_ViewBinding(MainPageNewSeckillTimesAdapter.ViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.seckilling_tab_item_root_view, "field 'container'", LinearLayout.class);
    target.tabItemName = Utils.findRequiredViewAsType(source, R.id.tab_item_name, "field 'tabItemName'", TextView.class);
    target.tabItemStatus = Utils.findRequiredViewAsType(source, R.id.tab_item_status, "field 'tabItemStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageNewSeckillTimesAdapter.ViewHolder target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no reference to the holder.
    this.target = null;

    target.container = null;
    target.tabItemName = null;
    target.tabItemStatus = null;
  }
}
