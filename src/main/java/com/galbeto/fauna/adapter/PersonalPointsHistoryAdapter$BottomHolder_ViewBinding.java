/*
 * Attaches a BottomHolder to the progress bar and container views of its footer layout, and
 * releases them again. The constructor looks up each view by id and casts it, throwing if one is
 * missing or has another type; unbind() then nulls the holder's fields so it no longer keeps those
 * views.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class PersonalPointsHistoryAdapter$BottomHolder_ViewBinding implements Unbinder {
  private PersonalPointsHistoryAdapter.BottomHolder target;

  @UiThread
  public PersonalPointsHistoryAdapter$BottomHolder_ViewBinding(
      PersonalPointsHistoryAdapter.BottomHolder target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalPointsHistoryAdapter.BottomHolder target = this.target;
    // A second unbind() fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.layoutContainer = null;
  }
}
