/*
 * Connects an EmptyHolder's three view fields to views found by id inside the row's root view, and
 * later releases them. The constructor must run first, and unbind may run at most once after it.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class MyEvaAdapter$EmptyHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterward marks the bindings as cleared.
   */
  private MyEvaAdapter.EmptyHolder target;

  @UiThread
  public MyEvaAdapter$EmptyHolder_ViewBinding(MyEvaAdapter.EmptyHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // another type.
    target.emptyMsgText = Utils.findRequiredViewAsType(source, R.id.loading_empty_msg_text, "field 'emptyMsgText'", TextView.class);
    target.emptyBtn = Utils.findRequiredViewAsType(source, R.id.loading_empty_btn, "field 'emptyBtn'", Button.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.loading_empty_view, "field 'emptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaAdapter.EmptyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyMsgText = null;
    target.emptyBtn = null;
    target.emptyView = null;
  }
}
