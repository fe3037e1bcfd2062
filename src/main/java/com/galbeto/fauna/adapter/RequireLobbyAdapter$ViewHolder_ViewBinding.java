/*
 * Looks up the five views of one requirement row in the given view tree and stores them in the
 * holder's fields, then nulls those fields on unbind so the holder drops its references to the
 * views.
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

public class RequireLobbyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RequireLobbyAdapter.ViewHolder target;

  @UiThread
  public RequireLobbyAdapter$ViewHolder_ViewBinding(RequireLobbyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class; four fields must be
    // TextViews and duojian must be an ImageView.
    target.time_text = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'time_text'", TextView.class);
    target.require_number = Utils.findRequiredViewAsType(source, R.id.require_number, "field 'require_number'", TextView.class);
    target.require_content = Utils.findRequiredViewAsType(source, R.id.require_content, "field 'require_content'", TextView.class);
    target.flag = Utils.findRequiredViewAsType(source, R.id.flag, "field 'flag'", TextView.class);
    target.duojian = Utils.findRequiredViewAsType(source, R.id.duojian, "field 'duojian'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequireLobbyAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time_text = null;
    target.require_number = null;
    target.require_content = null;
    target.flag = null;
    target.duojian = null;
  }
}
