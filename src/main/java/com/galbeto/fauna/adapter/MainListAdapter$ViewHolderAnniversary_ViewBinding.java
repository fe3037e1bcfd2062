/*
 * Binds the anniversary row holder's one RecyclerView field to the view with id
 * anniversary_bottom_layout inside the row, and clears that field on unbind.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class MainListAdapter$ViewHolderAnniversary_ViewBinding implements Unbinder {
  private MainListAdapter.ViewHolderAnniversary target;

  @UiThread
  public MainListAdapter$ViewHolderAnniversary_ViewBinding(MainListAdapter.ViewHolderAnniversary target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the row has no view with this id, or if
    // that view is not a RecyclerView.
    target.anniversaryBottomLayout = Utils.findRequiredViewAsType(source, R.id.anniversary_bottom_layout, "field 'anniversaryBottomLayout'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainListAdapter.ViewHolderAnniversary target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.anniversaryBottomLayout = null;
  }
}
