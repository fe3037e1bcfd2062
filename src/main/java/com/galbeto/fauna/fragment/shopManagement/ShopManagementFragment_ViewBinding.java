/*
 * Finds the scroll view and marquee text by id in the fragment's root view and assigns them to the
 * fragment's fields. findRequiredViewAsType fails when a view is missing or of the wrong type.
 * unbind nulls these fields before the base binding does its own cleanup.
 */
package com.galbeto.fauna.fragment.shopManagement;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseBindingFragment_ViewBinding;
import com.galbeto.fauna.widget.MarqueeTextView;
import com.galbeto.fauna.widget.zoom_widget.PullToZoomScrollViewEx;

public class ShopManagementFragment_ViewBinding extends BaseBindingFragment_ViewBinding {
  private ShopManagementFragment target;

  @UiThread
  public ShopManagementFragment_ViewBinding(ShopManagementFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", PullToZoomScrollViewEx.class);
    target.newMessageText = Utils.findRequiredViewAsType(source, R.id.new_message_text, "field 'newMessageText'", MarqueeTextView.class);
  }

  @Override
  public void unbind() {
    ShopManagementFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.newMessageText = null;

    super.unbind();
  }
}
