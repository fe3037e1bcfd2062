/*
 * Binds the single image view of a StoreServiceGridAdapter row holder by looking up
 * R.id.package_199 in the row view, and clears it again in unbind. The constructor fills the
 * field, and unbind may run only once, since a second call throws IllegalStateException.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class StoreServiceGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreServiceGridAdapter.ViewHolder target;

  @UiThread
  public StoreServiceGridAdapter$ViewHolder_ViewBinding(StoreServiceGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The required lookup fails at bind time if the row view lacks this ID or it is not an
    // ImageView, rather than leaving the field null.
    target.storeServiceImg = Utils.findRequiredViewAsType(source, R.id.package_199, "field 'storeServiceImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreServiceGridAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes a repeated unbind hit the null check above.
    this.target = null;

    target.storeServiceImg = null;
  }
}
