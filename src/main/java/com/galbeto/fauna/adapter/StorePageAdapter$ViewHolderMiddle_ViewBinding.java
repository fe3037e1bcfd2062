/*
 * Does the same for StorePageAdapter.ViewHolderMiddle, the tab bar drawn as the list's sticky
 * header. The constructor resolves its two tab layouts, their labels and the container by id, and
 * unbind clears all five fields. Note that partLayoutContainer is read from the id
 * layout_container.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class StorePageAdapter$ViewHolderMiddle_ViewBinding implements Unbinder {
  private StorePageAdapter.ViewHolderMiddle target;

  @UiThread
  public StorePageAdapter$ViewHolderMiddle_ViewBinding(StorePageAdapter.ViewHolderMiddle target,
      View source) {
    this.target = target;

    target.commonPartLayout = Utils.findRequiredViewAsType(source, R.id.common_part_layout, "field 'commonPartLayout'", RelativeLayout.class);
    target.specialPartLayout = Utils.findRequiredViewAsType(source, R.id.special_part_layout, "field 'specialPartLayout'", RelativeLayout.class);
    target.commonPartText = Utils.findRequiredViewAsType(source, R.id.common_part_text, "field 'commonPartText'", TextView.class);
    target.specialPartText = Utils.findRequiredViewAsType(source, R.id.special_part_text, "field 'specialPartText'", TextView.class);
    target.partLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'partLayoutContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StorePageAdapter.ViewHolderMiddle target = this.target;
    // Repeat calls throw, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonPartLayout = null;
    target.specialPartLayout = null;
    target.commonPartText = null;
    target.specialPartText = null;
    target.partLayoutContainer = null;
  }
}
