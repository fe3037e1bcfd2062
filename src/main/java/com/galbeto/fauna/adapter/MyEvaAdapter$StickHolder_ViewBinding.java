/*
 * Binds the sticky header's single count text view by id and clears it on unbind; a second unbind
 * throws because target is already null.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class MyEvaAdapter$StickHolder_ViewBinding implements Unbinder {
  private MyEvaAdapter.StickHolder target;

  @UiThread
  public MyEvaAdapter$StickHolder_ViewBinding(MyEvaAdapter.StickHolder target, View source) {
    this.target = target;

    // Throws with this field named if the sticky layout lacks a TextView at this id.
    target.evaCountText = Utils.findRequiredViewAsType(source, R.id.eva_count_text, "field 'evaCountText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaAdapter.StickHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.evaCountText = null;
  }
}
