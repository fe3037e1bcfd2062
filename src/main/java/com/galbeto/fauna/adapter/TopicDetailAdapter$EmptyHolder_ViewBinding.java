/*
 * Binds the empty-state holder's container view from the row view by id, and nulls it again on
 * unbind. A second unbind throws IllegalStateException.
 */
package com.galbeto.fauna.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;

public class TopicDetailAdapter$EmptyHolder_ViewBinding implements Unbinder {
  private TopicDetailAdapter.EmptyHolder target;

  @UiThread
  public TopicDetailAdapter$EmptyHolder_ViewBinding(TopicDetailAdapter.EmptyHolder target,
      View source) {
    this.target = target;

    target.emptyContainer = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'emptyContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailAdapter.EmptyHolder target = this.target;
    // target is read and cleared first, so a repeated unbind fails here and never touches the
    // holder's fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyContainer = null;
  }
}
