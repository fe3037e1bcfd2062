/*
 * Connects a TradePayActivity to its views. The constructor looks up each required view under the
 * source root and stores it into the activity's fields. It also wires the retry button's clicks to
 * the activity's OnClickListener. unbind reverses this so the activity no longer holds the views.
 * Binding must happen after the layout exists, and unbind may run only once.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class TradePayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TradePayActivity target;

  /**
   * Kept only so unbind can detach the click listener, since the retry button has no field in the
   * activity.
   */
  private View loadingErrorBtnView;

  @UiThread
  public TradePayActivity_ViewBinding(TradePayActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradePayActivity_ViewBinding(final TradePayActivity target, View source) {
    super(target, source.getContext());
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given type; the quoted
    // text names the field in that error.
    target.orderAmountInteger = Utils.findRequiredViewAsType(source, R.id.order_amount_total_integer, "field 'orderAmountInteger'", TextView.class);
    target.orderAmountDecimal = Utils.findRequiredViewAsType(source, R.id.order_amount_total_decimal, "field 'orderAmountDecimal'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    // This id comes from the chat library's R class, not the app's own.
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.easemob.chat.R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    target.paymentLayout = Utils.findRequiredViewAsType(source, R.id.payment_layout, "field 'paymentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "method 'OnClickListener'");
    loadingErrorBtnView = view;
    // The debouncing listener drops clicks that arrive too close together, so a rapid double tap
    // triggers a single retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    TradePayActivity target = this.target;
    // A second unbind fails here instead of working on a target that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderAmountInteger = null;
    target.orderAmountDecimal = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.mProgressBar = null;
    target.paymentLayout = null;

    // Clearing the listener drops the anonymous class, which holds a reference to the activity.
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
