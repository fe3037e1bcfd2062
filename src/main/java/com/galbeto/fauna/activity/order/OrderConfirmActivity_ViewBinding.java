/*
 * Connects OrderConfirmActivity's fields to its layout's views and sends taps on four of them (the
 * progress view, the spinner, the error button and the create-order button) to the single
 * clickListener method, passing the tapped view. unbind clears the fields, detaches each saved
 * listener and can run only once. Each lookup throws if its id is missing or the view has the
 * wrong type, so the layout must contain every id used here.
 */
package com.galbeto.fauna.activity.order;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.ListRecyclerView;

public class OrderConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderConfirmActivity target;

  /**
   * Each of the four click targets is saved in its own field so unbind can remove its listener
   * after the activity's fields are cleared.
   */
  private View viewProgressView;

  private View viewProgressBar;

  private View viewLoadingErrorBtn;

  private View viewCreateOrderBtn;

  @UiThread
  public OrderConfirmActivity_ViewBinding(OrderConfirmActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmActivity_ViewBinding(final OrderConfirmActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.totalAmountText = Utils.findRequiredViewAsType(source, R.id.total_amount_text, "field 'totalAmountText'", TextView.class);
    // The list is bound as the project's ListRecyclerView type, so the cast fails if the layout
    // uses a different class.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ListRecyclerView.class);

    // The progress overlay is both a field and a click target, so taps on it also reach
    // clickListener.
    view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'clickListener'");
    target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    viewProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.clickListener(v);
      }
    });

    // The spinner is stored in mProgressBar and also sends its taps to clickListener.
    view = Utils.findRequiredView(source, R.id.progress, "field 'mProgressBar' and method 'clickListener'");
    target.mProgressBar = Utils.castView(view, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    viewProgressBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.clickListener(v);
      }
    });

    // The error image and message text are fields only and get no listener.
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);

    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'clickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    viewLoadingErrorBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.clickListener(v);
      }
    });

    // The create-order button goes through the same clickListener as the other three targets.
    view = Utils.findRequiredView(source, R.id.create_order_btn, "field 'createOrderBtn' and method 'clickListener'");
    target.createOrderBtn = Utils.castView(view, R.id.create_order_btn, "field 'createOrderBtn'", Button.class);
    viewCreateOrderBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.clickListener(v);
      }
    });

  }

  @Override
  public void unbind() {
    OrderConfirmActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalAmountText = null;
    target.listView = null;
    target.progressView = null;
    target.mProgressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorImg = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorBtn = null;
    target.createOrderBtn = null;

    // Each listener is removed through its saved view, because the activity's fields were set to
    // null just above.
    viewProgressView.setOnClickListener(null);
    viewProgressView = null;
    viewProgressBar.setOnClickListener(null);
    viewProgressBar = null;
    viewLoadingErrorBtn.setOnClickListener(null);
    viewLoadingErrorBtn = null;
    viewCreateOrderBtn.setOnClickListener(null);
    viewCreateOrderBtn = null;

    super.unbind();
  }
}
