/*
 * Attaches a ViewHolderItem to the type, time and points text views of one history row and
 * detaches them in unbind(). All three ids must exist in the row layout as TextViews, or
 * construction throws; unbind() works once, since the cleared target makes a repeat call throw.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class PersonalPointsHistoryAdapter$ViewHolderItem_ViewBinding implements Unbinder {
  private PersonalPointsHistoryAdapter.ViewHolderItem target;

  @UiThread
  public PersonalPointsHistoryAdapter$ViewHolderItem_ViewBinding(
      PersonalPointsHistoryAdapter.ViewHolderItem target, View source) {
    this.target = target;

    // The description string names the holder field, so a failed lookup reports which field had no
    // matching view.
    target.itemType = Utils.findRequiredViewAsType(source, R.id.item_type, "field 'itemType'", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.pointsText = Utils.findRequiredViewAsType(source, R.id.points_text, "field 'pointsText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalPointsHistoryAdapter.ViewHolderItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemType = null;
    target.timeText = null;
    target.pointsText = null;
  }
}
