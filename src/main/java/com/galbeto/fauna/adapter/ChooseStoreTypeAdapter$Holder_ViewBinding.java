/*
 * Looks up the name text and check image of ChooseStoreTypeAdapter.Holder in a row view, and
 * clears both on unbind. An absent or mistyped id fails at bind time with a message naming the
 * field.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class ChooseStoreTypeAdapter$Holder_ViewBinding implements Unbinder {
  private ChooseStoreTypeAdapter.Holder holder;

  @UiThread
  public ChooseStoreTypeAdapter$Holder_ViewBinding(ChooseStoreTypeAdapter.Holder holder,
      View source) {
    this.holder = holder;

    holder.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    holder.checkImg = Utils.findRequiredViewAsType(source, R.id.check_img, "field 'checkImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseStoreTypeAdapter.Holder holder = this.holder;
    // Unbinding works once; after that the holder is null and a repeat throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.name = null;
    holder.checkImg = null;
  }
}
