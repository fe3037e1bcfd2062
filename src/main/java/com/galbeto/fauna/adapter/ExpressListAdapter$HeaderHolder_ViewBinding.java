/*
 * Binds the header row's title view into an ExpressListAdapter.HeaderHolder and later releases it;
 * the constructor must run once before unbind, which may be called once.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easemob.chat.R;

public class ExpressListAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private ExpressListAdapter.HeaderHolder target;

  @UiThread
  public ExpressListAdapter$HeaderHolder_ViewBinding(ExpressListAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    // Looks up the title id in the row view and casts it to TextView, failing with an exception
    // that names the field if the view is absent or of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressListAdapter.HeaderHolder target = this.target;
    // Clearing the target first makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
  }
}
