/*
 * Binds the Layout3_4 holder's one grid field to the NoScrollGridView with id gridView4, and
 * clears it on unbind.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.NoScrollGridView;

public class MainListAdapter$ViewHolderLayout3_4_ViewBinding implements Unbinder {
  private MainListAdapter.ViewHolderLayout3_4 target;

  @UiThread
  public MainListAdapter$ViewHolderLayout3_4_ViewBinding(MainListAdapter.ViewHolderLayout3_4 target,
      View source) {
    this.target = target;

    // The view must be a NoScrollGridView or a subclass; a plain GridView with this id fails the
    // cast and throws IllegalStateException.
    target.gridView4 = Utils.findRequiredViewAsType(source, R.id.gridView4, "field 'gridView4'", NoScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainListAdapter.ViewHolderLayout3_4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView4 = null;
  }
}
