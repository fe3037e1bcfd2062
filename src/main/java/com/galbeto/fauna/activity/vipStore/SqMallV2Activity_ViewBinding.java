/*
 * Looks up drag_view_group for SqMallV2Activity on construction and passes the context to the base
 * binding. unbind clears that field so the activity stops referencing the view.
 */
package com.galbeto.fauna.activity.vipStore;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.DragViewGroup;

public class SqMallV2Activity_ViewBinding extends BaseActivity_ViewBinding {
  private SqMallV2Activity target;

  @UiThread
  public SqMallV2Activity_ViewBinding(SqMallV2Activity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SqMallV2Activity_ViewBinding(SqMallV2Activity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.dragViewGroup = Utils.findRequiredViewAsType(source, R.id.drag_view_group, "field 'dragViewGroup'", DragViewGroup.class);
  }

  @Override
  public void unbind() {
    SqMallV2Activity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dragViewGroup = null;

    super.unbind();
  }
}
