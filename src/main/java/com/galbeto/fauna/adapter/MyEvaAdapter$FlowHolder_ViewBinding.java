/*
 * Looks up the FlowHolder's order count text, tag flow container and order count layout by id in
 * the row's root view and assigns them, then clears them again on unbind, which may run only once.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.FlowLayout;

public class MyEvaAdapter$FlowHolder_ViewBinding implements Unbinder {
  private MyEvaAdapter.FlowHolder target;

  @UiThread
  public MyEvaAdapter$FlowHolder_ViewBinding(MyEvaAdapter.FlowHolder target, View source) {
    this.target = target;

    target.buyCountText = Utils.findRequiredViewAsType(source, R.id.buy_count, "field 'buyCountText'", TextView.class);
    target.flowContainer = Utils.findRequiredViewAsType(source, R.id.flow_container, "field 'flowContainer'", FlowLayout.class);
    target.orderCountLayout = Utils.findRequiredViewAsType(source, R.id.order_count_layout, "field 'orderCountLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaAdapter.FlowHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a second unbind call hits the check above and throws instead of
    // clearing twice.
    this.target = null;

    target.buyCountText = null;
    target.flowContainer = null;
    target.orderCountLayout = null;
  }
}
