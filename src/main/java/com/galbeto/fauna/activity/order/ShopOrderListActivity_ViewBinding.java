/*
 * Wires the views of the shop order list screen into fields of ShopOrderListActivity using Butter
 * Knife, and routes list row taps and clicks on three views back to the activity. The two-argument
 * constructor looks up each view under a source view, checks its type, stores it on the target and
 * keeps a private reference to every view that gets a listener. The one-argument form uses the
 * activity window's decor view as that source. unbind reverses this: it clears the target's
 * fields, detaches the listeners through the saved references and then lets the base class unbind,
 * and it may run only once per binding.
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

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public class ShopOrderListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until the first unbind, which uses null here to detect a repeated
   * call.
   */
  private ShopOrderListActivity target;

  /**
   * Kept so unbind can still reach the view to detach its listener after the target's own field
   * has been cleared.
   */
  private View listViewItemView;
  private View progressViewClickView;
  private View loadingErrorBtnView;
  private View progressBarClickView;

  @UiThread
  public ShopOrderListActivity_ViewBinding(ShopOrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    ShopOrderListActivity target = this.target;
    // A second unbind stops here instead of failing later on an already nulled view reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.ptrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.progressView = null;
    target.loadingErrorView = null;
    target.loadingErrorImg = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorBtn = null;
    target.mProgressBar = null;
    target.rootView = null;

    ((AdapterView<?>) listViewItemView).setOnItemClickListener(null);
    listViewItemView = null;
    progressViewClickView.setOnClickListener(null);
    progressViewClickView = null;
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;
    progressBarClickView.setOnClickListener(null);
    progressBarClickView = null;
    // The base binding is released last, after this class has dropped its own views and listeners.
    super.unbind();
  }

  @UiThread
  public ShopOrderListActivity_ViewBinding(final ShopOrderListActivity target, View source) {
    // The base class receives the source view's context; for the one-argument constructor that is
    // the decor view's context.
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming this description if the id is
    // absent, so a missing view stops binding at once rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.list_view, "field 'listView' and method 'OnItemClickListener'");
    target.listView = Utils.castView(view, R.id.list_view, "field 'listView'", ListView.class);
    listViewItemView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the row position reaches the activity; the parent, row view and row id are dropped.
        target.OnItemClickListener(position);
      }
    });
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.loadMoreListViewContainer = Utils.findRequiredViewAsType(source, R.id.load_more_list_view_container, "field 'loadMoreListViewContainer'", LoadMoreListViewContainer.class);
    view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    progressViewClickView = view;
    // Butter Knife's debouncing listener ignores a second tap that arrives before the first has
    // been handled. The progress view, error button and progress bar all call the same
    // OnClickListener method, which must tell them apart by the clicked view.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    loadingErrorBtnView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    // This id comes from the com.easemob.chat R class rather than the app's own, so the inflated
    // layout must contain a LinearLayout under that id.
    view = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = Utils.castView(view, com.easemob.chat.R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    progressBarClickView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.shop_order_rootView, "field 'rootView'", LinearLayout.class);
  }
}
