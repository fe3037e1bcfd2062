/*
 * Binds the order list activity's layout to its fields and connects its listeners. Row clicks on
 * the list go to OnItemClickListener with only the row position. Clicks on the two progress views
 * and the error button go through debouncing listeners to OnClickListener. The views that received
 * listeners are kept separately so unbind can detach them after clearing the activity's fields,
 * and unbind throws if it is called a second time.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class StoreWholesaleOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private StoreWholesaleOrderListActivity target;

  /**
   * The list view and the three clickable views are kept here so their listeners can be removed in
   * unbind.
   */
  private View listViewItemView;

  private View progressViewView;

  private View progressBarView;

  private View loadingErrorBtnView;

  @UiThread
  public StoreWholesaleOrderListActivity_ViewBinding(StoreWholesaleOrderListActivity target) {
    // The decor view serves as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreWholesaleOrderListActivity_ViewBinding(final StoreWholesaleOrderListActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // The list view is fetched as a plain View before the cast, because it needs both a field
    // assignment and an item-click listener.
    view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
    listViewItemView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the activity uses it to look up the row's order in its
        // adapter, and the row view and row id are dropped.
        target.OnItemClickListener(p2);
      }
    });
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    progressViewView = view;
    // The progress views get click listeners even though the activity's handler has no case for
    // their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.progress, "field 'progressBar' and method 'OnClickListener'");
    target.progressBar = Utils.castView(view, R.id.progress, "field 'progressBar'", LinearLayout.class);
    progressBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreWholesaleOrderListActivity target = this.target;
    // Clearing target first means any later call to unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.ptrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;

    ((AdapterView<?>) listViewItemView).setOnItemClickListener(null);
    // The item-click listener was set through an AdapterView cast, so it is removed the same way
    // before the reference is dropped.
    listViewItemView = null;
    progressViewView.setOnClickListener(null);
    progressViewView = null;
    progressBarView.setOnClickListener(null);
    progressBarView = null;
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;

    // The base binding is released only after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
