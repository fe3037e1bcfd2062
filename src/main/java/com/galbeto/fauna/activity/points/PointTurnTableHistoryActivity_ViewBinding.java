/*
 * Butter Knife view binding for the turntable history activity. The constructors look up the
 * required RecyclerView and pull-to-refresh layout by id, and unbind clears those fields exactly
 * once.
 */
package com.galbeto.fauna.activity.points;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class PointTurnTableHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PointTurnTableHistoryActivity target;

  @UiThread
  public PointTurnTableHistoryActivity_ViewBinding(PointTurnTableHistoryActivity target) {
    // Without an explicit root view, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointTurnTableHistoryActivity_ViewBinding(PointTurnTableHistoryActivity target,
      View source) {
    super(target, source.getContext());
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'listView'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    PointTurnTableHistoryActivity target = this.target;
    // A second unbind fails fast, because the first cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.ptrFrameLayout = null;

    super.unbind();
  }
}
