/*
 * Looks up the five views of a ViewHolderLayout_1_3 item view by resource id and stores them in
 * the holder's fields, then clears those fields again on unbind. The constructor must run first.
 * unbind may run at most once, because a second call finds the saved holder already null and
 * throws.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yalantis.ucrop.R;

public class MainListAdapter$ViewHolderLayout_1_3_ViewBinding implements Unbinder {
  private MainListAdapter.ViewHolderLayout_1_3 holder;

  @UiThread
  public MainListAdapter$ViewHolderLayout_1_3_ViewBinding(MainListAdapter.ViewHolderLayout_1_3 holder,
      View source) {
    this.holder = holder;

    // Each lookup throws IllegalStateException, naming the quoted field, if source lacks the id or
    // the view is of another type.
    holder.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    holder.imageBig = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.image_big, "field 'imageBig'", ImageView.class);
    holder.imageSmall0 = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.image_small_0, "field 'imageSmall0'", ImageView.class);
    holder.imageSmall1 = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.image_small_1, "field 'imageSmall1'", ImageView.class);
    holder.imageSmall2 = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.image_small_2, "field 'imageSmall2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainListAdapter.ViewHolderLayout_1_3 holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the null check above.
    this.holder = null;

    holder.container = null;
    holder.imageBig = null;
    holder.imageSmall0 = null;
    holder.imageSmall1 = null;
    holder.imageSmall2 = null;
  }
}
