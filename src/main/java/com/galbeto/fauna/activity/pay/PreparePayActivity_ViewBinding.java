/*
 * Binds PreparePayActivity's views and sends clicks on four views, including the progress views,
 * to its single OnClickListener(View) method. unbind reverses this once. Clickable views are also
 * held on this binding so that their listeners can be removed after the activity fields are
 * nulled.
 */
package com.galbeto.fauna.activity.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class PreparePayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind, which detects a repeated call by finding it already null.
   */
  private PreparePayActivity target;

  /**
   * These four keep the clickable views for unbind; loadingErrorBtnView and loadingAgainBtnView
   * have no activity field, so clicks on them reach the activity only as the view argument.
   */
  private View progressViewView;
  private View mProgressBarView;
  private View loadingErrorBtnView;
  private View loadingAgainBtnView;

  /**
   * Uses the window's decor view as the lookup root, so every id is searched across the whole
   * window and the layout must already be set.
   */
  @UiThread
  public PreparePayActivity_ViewBinding(PreparePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreparePayActivity_ViewBinding(final PreparePayActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.orderAmountInteger = Utils.findRequiredViewAsType(source, R.id.order_amount_total_integer, "field 'orderAmountInteger'", TextView.class);
    target.orderAmountDecimal = Utils.findRequiredViewAsType(source, R.id.order_amount_total_decimal, "field 'orderAmountDecimal'", TextView.class);
    // progressView is both stored and clickable; because setOnClickListener makes the view
    // clickable, it takes touches that land on it instead of passing them to views behind it.
    View progressView = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(progressView, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    this.progressViewView = progressView;
    progressView.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                target.OnClickListener(view);
              }
            });
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    // mProgressBar is bound from the id progress as a LinearLayout and also forwards clicks, so
    // OnClickListener receives this view too and must handle or ignore its id.
    View mProgressBar = Utils.findRequiredView(source, R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = Utils.castView(mProgressBar, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    this.mProgressBarView = mProgressBar;
    mProgressBar.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                target.OnClickListener(view);
              }
            });
    target.paymentLayout = Utils.findRequiredViewAsType(source, R.id.payment_layout, "field 'paymentLayout'", LinearLayout.class);
    // feeContainer and payTypeContainer must be RelativeLayout in the layout, unlike the
    // LinearLayout containers around them.
    target.feeContainer = Utils.findRequiredViewAsType(source, R.id.fee_container, "field 'feeContainer'", RelativeLayout.class);
    target.payTypeContainer = Utils.findRequiredViewAsType(source, R.id.pay_type_container, "field 'payTypeContainer'", RelativeLayout.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    // Looked up with no type check, since only the click listener is needed for this view.
    View loadingErrorBtn = Utils.findRequiredView(source, R.id.loading_error_btn, "method 'OnClickListener'");
    this.loadingErrorBtnView = loadingErrorBtn;
    loadingErrorBtn.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                target.OnClickListener(view);
              }
            });
    View loadingAgainBtn = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'OnClickListener'");
    this.loadingAgainBtnView = loadingAgainBtn;
    loadingAgainBtn.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                target.OnClickListener(view);
              }
            });
  }

  /**
   * Clears target first so a repeat call throws, nulls every activity field set in the
   * constructor, detaches the four saved listeners, then releases the base binding.
   */
  @Override
  public void unbind() {
    PreparePayActivity target = this.target;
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
    target.feeContainer = null;
    target.payTypeContainer = null;
    target.container = null;

    // Listeners come off only after the fields are nulled, through the views saved on this
    // binding; the two button views can be reached no other way.
    progressViewView.setOnClickListener(null);
    progressViewView = null;
    mProgressBarView.setOnClickListener(null);
    mProgressBarView = null;
    loadingErrorBtnView.setOnClickListener(null);
    loadingErrorBtnView = null;
    loadingAgainBtnView.setOnClickListener(null);
    loadingAgainBtnView = null;

    super.unbind();
  }
}
