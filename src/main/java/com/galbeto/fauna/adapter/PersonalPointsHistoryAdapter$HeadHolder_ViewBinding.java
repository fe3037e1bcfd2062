/*
 * Fills a HeadHolder's month label, the container that wraps the month totals, and the two total
 * text views from the header layout, then clears them in unbind(). Every lookup is required, so a
 * layout missing any of these ids fails at construction instead of leaving a null field for
 * onBindHeaderViewHolder to hit.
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

public class PersonalPointsHistoryAdapter$HeadHolder_ViewBinding implements Unbinder {
  private PersonalPointsHistoryAdapter.HeadHolder target;

  @UiThread
  public PersonalPointsHistoryAdapter$HeadHolder_ViewBinding(
      PersonalPointsHistoryAdapter.HeadHolder target, View source) {
    this.target = target;

    target.monthPointContainer = Utils.findRequiredViewAsType(source, R.id.month_point_container, "field 'monthPointContainer'", LinearLayout.class);
    target.monthText = Utils.findRequiredViewAsType(source, R.id.month_text, "field 'monthText'", TextView.class);
    target.monthTotalPoints = Utils.findRequiredViewAsType(source, R.id.month_total_points, "field 'monthTotalPoints'", TextView.class);
    target.monthUsePoints = Utils.findRequiredViewAsType(source, R.id.month_use_points, "field 'monthUsePoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalPointsHistoryAdapter.HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind() call hits the check above and
    // throws.
    this.target = null;

    target.monthPointContainer = null;
    target.monthText = null;
    target.monthTotalPoints = null;
    target.monthUsePoints = null;
  }
}
