/*
 * Connects a PersonalPointsDetailMonthAdapter.ViewHolderSmall to an unselected or blank month
 * cell. The constructor looks up the month and points TextViews and the inner layout by id and
 * stores them on the holder. unbind sets the same three fields back to null.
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

public class PersonalPointsDetailMonthAdapter$ViewHolderSmall_ViewBinding implements Unbinder {
  private PersonalPointsDetailMonthAdapter.ViewHolderSmall target;

  @UiThread
  public PersonalPointsDetailMonthAdapter$ViewHolderSmall_ViewBinding(PersonalPointsDetailMonthAdapter.ViewHolderSmall target,
      View source) {
    this.target = target;

    // A lookup throws if the id is absent or the view is not of the given class, and the field
    // name is quoted in the error.
    target.monthText = Utils.findRequiredViewAsType(source, R.id.month_text, "field 'monthText'", TextView.class);
    target.pointsText = Utils.findRequiredViewAsType(source, R.id.points_text, "field 'pointsText'", TextView.class);
    target.smallItemLayout = Utils.findRequiredViewAsType(source, R.id.small_item_layout, "field 'smallItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalPointsDetailMonthAdapter.ViewHolderSmall target = this.target;
    // Once cleared, the target is null, so any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthText = null;
    target.pointsText = null;
    target.smallItemLayout = null;
  }
}
