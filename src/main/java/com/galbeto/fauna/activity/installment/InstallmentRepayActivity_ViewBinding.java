/*
 * Binds InstallmentRepayActivity's view fields to the views with matching ids and routes clicks on
 * the back view to its OnClickListener method. The constructor resolves every view from source,
 * which defaults to the window's decor view. unbind later nulls the same fields and detaches the
 * click listener. Both steps chain to BaseActivity_ViewBinding.
 */
package com.galbeto.fauna.activity.installment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class InstallmentRepayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InstallmentRepayActivity target;

  private View backView;

  @UiThread
  public InstallmentRepayActivity_ViewBinding(InstallmentRepayActivity target) {
    // Searches the whole window, so every bound id must exist somewhere in the activity's content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallmentRepayActivity_ViewBinding(final InstallmentRepayActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // so the activity never receives a null or mistyped view.
    target.orderAmountInteger = Utils.findRequiredViewAsType(source, R.id.order_amount_total_integer, "field 'orderAmountInteger'", TextView.class);
    target.orderAmountDecimal = Utils.findRequiredViewAsType(source, R.id.order_amount_total_decimal, "field 'orderAmountDecimal'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    target.paymentLayout = Utils.findRequiredViewAsType(source, R.id.payment_layout, "field 'paymentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClickListener'");
    // Kept so unbind can detach the listener, which holds a reference to the activity.
    backView = view;
    // The debouncing wrapper drops taps that arrive in quick succession before calling the
    // activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    InstallmentRepayActivity target = this.target;
    // A second unbind throws, because the first call clears target here.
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

    // Detaching the listener stops the back view from keeping the activity reachable after unbind.
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
