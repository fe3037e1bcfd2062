/*
 * Binds a ViewHolder_2's single container layout from the item view and clears it on unbind. A
 * missing or non-LinearLayout view throws at construction, and unbinding twice throws because the
 * saved holder is already null.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yalantis.ucrop.R;

public class MainListAdapter$ViewHolder_2_ViewBinding implements Unbinder {
  private MainListAdapter.ViewHolder_2 holder;

  @UiThread
  public MainListAdapter$ViewHolder_2_ViewBinding(MainListAdapter.ViewHolder_2 holder,
      View source) {
    this.holder = holder;

    // The id comes from the imported library R class.
    holder.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainListAdapter.ViewHolder_2 holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.container = null;
  }
}
