/*
 * Binds the header holder's title field to the TextView with id title_text inside the given view,
 * and unbind nulls that field again. Unbind drops its own target first, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easemob.chat.R;

public class AllCategorySearchAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private AllCategorySearchAdapter.HeaderHolder target;

  @UiThread
  public AllCategorySearchAdapter$HeaderHolder_ViewBinding(AllCategorySearchAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // Fails with a message naming the field when the view is absent or is not a TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCategorySearchAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
