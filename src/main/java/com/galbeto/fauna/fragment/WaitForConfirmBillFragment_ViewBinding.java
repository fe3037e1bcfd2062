/*
 * Finds the bill fragment's load-more container, pull-to-refresh layout and list view in the
 * inflated view by id, and assigns them to its fields. Each lookup requires a view with that id
 * and type to exist. unbind releases the fields again. The base class binding is created first and
 * released last.
 */
package com.galbeto.fauna.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.base.FaunaBaseFragment_ViewBinding;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class WaitForConfirmBillFragment_ViewBinding extends FaunaBaseFragment_ViewBinding {
  private WaitForConfirmBillFragment target;

  @UiThread
  public WaitForConfirmBillFragment_ViewBinding(WaitForConfirmBillFragment target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.loadMoreContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_container, "field 'loadMoreContainer'", LoadMoreListViewContainer.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  public void unbind() {
    WaitForConfirmBillFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Clearing the fields drops the fragment's references to its views.
    target.loadMoreContainer = null;
    target.ptrFrameLayout = null;
    target.listView = null;

    super.unbind();
  }
}
