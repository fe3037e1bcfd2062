/*
 * Fills TopicListFragment's recycler view and pull-to-refresh frame from its layout, throwing when
 * an id is missing or has the wrong type. unbind nulls both fields before the base binding clears
 * its own.
 */
package com.galbeto.fauna.fragment.mainPage;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseBindingFragment_ViewBinding;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class TopicListFragment_ViewBinding extends BaseBindingFragment_ViewBinding {
  private TopicListFragment target;

  @UiThread
  public TopicListFragment_ViewBinding(TopicListFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    TopicListFragment target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ptrFrameLayout = null;

    super.unbind();
  }
}
