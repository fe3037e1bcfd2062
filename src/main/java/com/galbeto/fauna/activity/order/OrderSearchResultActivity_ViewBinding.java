/*
 * Binds the order result screen's views into an OrderSearchResultActivity: each required view is
 * found by id in the source view, cast and stored on the target. The list's item clicks and the
 * clicks on three other views are wired to the activity's handlers. Views that got listeners are
 * also kept here so unbind can detach them. A missing or wrongly typed view makes the lookup fail.
 * A second unbind throws.
 */
package com.galbeto.fauna.activity.order;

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

import com.easemob.chat.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class OrderSearchResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Holds the bound activity; unbind nulls it, and a null value marks the bindings as already
   * released.
   */
  private OrderSearchResultActivity target;

  /**
   * Each of these fields keeps a view that received a listener, so unbind can clear that listener
   * directly.
   */
  private View listViewView;

  private View progressViewView;

  private View loadingErrorBtnView;

  private View mProgressBarView;

  @UiThread
  public OrderSearchResultActivity_ViewBinding(OrderSearchResultActivity target) {
    // The decor view is used as the source, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchResultActivity_ViewBinding(final OrderSearchResultActivity target, View source) {
    // The base class binds its own fields before this class binds its fields.
    super(target, source.getContext());

    this.target = target;

    View view;
    // The view is fetched as a plain View first, so one reference serves both the typed field and
    // the item listener.
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.list_view, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, com.galbeto.fauna.R.id.list_view, "field 'listView'", ListView.class);
    listViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the tapped position is forwarded; the activity looks the order up in its adapter by
        // that index.
        target.OnItemClickListener(position);
      }
    });
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, com.galbeto.fauna.R.id.progress_view, "field 'progressView'", LinearLayout.class);
    progressViewView = view;
    // Debouncing drops a quick repeat tap on the progress view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three click targets share one handler, which acts only when the clicked id is the
        // error button's.
        target.OnClickListener(clicked);
      }
    });
    target.loadingErrorView = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    view = Utils.findRequiredView(source, com.galbeto.fauna.R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, com.galbeto.fauna.R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    // This id comes from the imported R of another package, unlike the other ids, which are fully
    // qualified.
    view = Utils.findRequiredView(source, R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = Utils.castView(view, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    mProgressBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    // These two views are bound as fields only, with no listener.
    target.searchLogisticLayout = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.search_logistic_layout, "field 'searchLogisticLayout'", LinearLayout.class);
    target.searchLogisticBtn = Utils.findRequiredViewAsType(source, com.galbeto.fauna.R.id.search_logistic_btn, "field 'searchLogisticBtn'", Button.class);
  }

  @Override
  public void unbind() {
    OrderSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the guard above.
    this.target = null;

    // Nulling each field releases the views from the activity once unbinding is done.
    target.listView = null;
    target.ptrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.progressView = null;
    target.loadingErrorView = null;
    target.loadingErrorImg = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorBtn = null;
    target.mProgressBar = null;
    target.searchLogisticLayout = null;
    target.searchLogisticBtn = null;

    ((AdapterView<?>) listViewView).setOnItemClickListener(null);
    // The item listener is removed before the reference is dropped; the cast matches the
    // AdapterView bound in the constructor.
    listViewView = null;
    progressViewView.setOnClickListener(null);
    progressViewView = null;
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;
    mProgressBarView.setOnClickListener(null);
    mProgressBarView = null;

    // The superclass unbind runs last, after this class's own references are gone.
    super.unbind();
  }
}
