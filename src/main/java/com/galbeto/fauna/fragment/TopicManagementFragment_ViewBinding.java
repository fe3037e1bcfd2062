/*
 * Finds the fragment's recycler view and pull-to-refresh layout in the inflated view by id and
 * assigns them to its fields, then releases them in unbind. The base class binding is set up first
 * in the constructor and released last in unbind.
 */
package com.galbeto.fauna.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class TopicManagementFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
  private TopicManagementFragment target;

  @UiThread
  public TopicManagementFragment_ViewBinding(TopicManagementFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  public void unbind() {
    TopicManagementFragment target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.recyclerView = null;
    target.ptrFrameLayout = null;

    super.unbind();
  }
}
