/*
 * Binds the list footer holder's container, progress bar and tip text to the footer row's views,
 * and nulls them again on unbind.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class MainListAdapter$ViewHolderFooter_ViewBinding implements Unbinder {
  private MainListAdapter.ViewHolderFooter target;

  @UiThread
  public MainListAdapter$ViewHolderFooter_ViewBinding(MainListAdapter.ViewHolderFooter target,
      View source) {
    this.target = target;

    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", RelativeLayout.class);
    // The field pBar maps to the id progress_bar; a missing id, or a view that is not a
    // ProgressBar, throws IllegalStateException here.
    target.pBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'pBar'", ProgressBar.class);
    target.bottomTipText = Utils.findRequiredViewAsType(source, R.id.bottom_tip_text, "field 'bottomTipText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainListAdapter.ViewHolderFooter target = this.target;
    // The target is cleared before the fields are nulled, so every call after the first finds it
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContainer = null;
    target.pBar = null;
    target.bottomTipText = null;
  }
}
