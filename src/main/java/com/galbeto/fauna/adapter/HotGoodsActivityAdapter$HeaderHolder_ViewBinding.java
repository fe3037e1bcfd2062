/*
 * Connects a HotGoodsActivityAdapter.HeaderHolder to its views. The constructor finds the single
 * banner image and the banner carousel inside the row and stores them in the holder's fields.
 * unbind later clears those fields and forgets the target.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;

public class HotGoodsActivityAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private HotGoodsActivityAdapter.HeaderHolder target;

  @UiThread
  public HotGoodsActivityAdapter$HeaderHolder_ViewBinding(HotGoodsActivityAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.singleBanner = Utils.findRequiredViewAsType(source, R.id.single_banner, "field 'singleBanner'", ImageView.class);
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenient_banner, "field 'convenientBanner'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotGoodsActivityAdapter.HeaderHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.singleBanner = null;
    target.convenientBanner = null;
  }
}
