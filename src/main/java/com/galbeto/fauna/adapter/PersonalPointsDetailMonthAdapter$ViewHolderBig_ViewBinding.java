/*
 * Connects a PersonalPointsDetailMonthAdapter.ViewHolderBig to the selected month cell. The
 * constructor finds the outer layout and the month and points TextViews by id and assigns them to
 * the holder. unbind nulls those three fields again.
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

public class PersonalPointsDetailMonthAdapter$ViewHolderBig_ViewBinding implements Unbinder {
  private PersonalPointsDetailMonthAdapter.ViewHolderBig target;

  @UiThread
  public PersonalPointsDetailMonthAdapter$ViewHolderBig_ViewBinding(PersonalPointsDetailMonthAdapter.ViewHolderBig target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the message.
    target.bigItemLayout = Utils.findRequiredViewAsType(source, R.id.big_item_layout, "field 'bigItemLayout'", LinearLayout.class);
    target.monthText = Utils.findRequiredViewAsType(source, R.id.month_text, "field 'monthText'", TextView.class);
    target.pointsText = Utils.findRequiredViewAsType(source, R.id.points_text, "field 'pointsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalPointsDetailMonthAdapter.ViewHolderBig target = this.target;
    // Calling unbind a second time throws, because the target reference is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bigItemLayout = null;
    target.monthText = null;
    target.pointsText = null;
  }
}
