/*
 * Assigns the paging footer holder's container, progress bar and tip text from views found by id
 * in the footer row, and releases them once in unbind.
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

public class MyEvaAdapter$ViewHolderFooter_ViewBinding implements Unbinder {
  private MyEvaAdapter.ViewHolderFooter target;

  @UiThread
  public MyEvaAdapter$ViewHolderFooter_ViewBinding(MyEvaAdapter.ViewHolderFooter target,
      View source) {
    this.target = target;

    // The container is the view the adapter makes visible on each bind; the bar and tip text are
    // bound here, but the adapter does not change them.
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", RelativeLayout.class);
    target.pBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'pBar'", ProgressBar.class);
    target.bottomTipText = Utils.findRequiredViewAsType(source, R.id.store_page_list_footer_bottom_tip_text, "field 'bottomTipText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaAdapter.ViewHolderFooter target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first makes any later unbind call throw.
    this.target = null;

    target.layoutContainer = null;
    target.pBar = null;
    target.bottomTipText = null;
  }
}
