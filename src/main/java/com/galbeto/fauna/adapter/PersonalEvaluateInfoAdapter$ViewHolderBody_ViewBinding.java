/*
 * Connects a PersonalEvaluateInfoAdapter.ViewHolderBody to its row view. The constructor finds the
 * store name, content and date TextViews by id in the source view and stores them on the holder.
 * unbind nulls those same three fields again.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class PersonalEvaluateInfoAdapter$ViewHolderBody_ViewBinding implements Unbinder {
  private PersonalEvaluateInfoAdapter.ViewHolderBody target;

  @UiThread
  public PersonalEvaluateInfoAdapter$ViewHolderBody_ViewBinding(PersonalEvaluateInfoAdapter.ViewHolderBody target,
      View source) {
    this.target = target;

    // A lookup throws if the id is absent or the view is not a TextView, and the quoted field name
    // labels that error.
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalEvaluateInfoAdapter.ViewHolderBody target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeName = null;
    target.content = null;
    target.date = null;
  }
}
