/*
 * Binds the wallet top-up result screen to a WalletTopUpSuccessActivity. It fills the date labels,
 * the progress view and the parts of the error view, and routes taps on four views to the
 * activity's single OnClickListener method. Each listener view is kept in its own field so unbind
 * can detach it. unbind clears the eight activity fields, removes the four listeners and then
 * releases the base binding.
 */
package com.galbeto.fauna.activity.resultUi;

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

public class WalletTopUpSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WalletTopUpSuccessActivity target;

  /**
   * Each of these fields exists only so unbind can detach the listener. Two of the four views also
   * have matching fields in the activity.
   */
  private View viewProgressView;

  private View viewLoadingErrorBtn;

  private View viewBackWalletBtn;

  private View viewBackMainPageBtn;

  @UiThread
  public WalletTopUpSuccessActivity_ViewBinding(WalletTopUpSuccessActivity target) {
    // All lookups search the window's decor view, so every id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletTopUpSuccessActivity_ViewBinding(final WalletTopUpSuccessActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.receiveMoneyTime = Utils.findRequiredViewAsType(source, R.id.receive_money_time, "field 'receiveMoneyTime'", TextView.class);
    target.startInterestTime = Utils.findRequiredViewAsType(source, R.id.start_interest_time, "field 'startInterestTime'", TextView.class);
    target.interestReceiveTime = Utils.findRequiredViewAsType(source, R.id.interest_receive_time, "field 'interestReceiveTime'", TextView.class);
    // progress_view gets both a field and a click listener. Having a listener makes it consume
    // taps even though the activity's handler takes no action for it.
    view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    viewProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    // loadingErrorBtn is bound for both its text and its taps. The activity reads its text to
    // decide what a tap does.
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    viewLoadingErrorBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // back_wallet_btn and back_main_page_btn have no activity fields. They are looked up only to
    // attach listeners and are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.back_wallet_btn, "method 'OnClickListener'");
    viewBackWalletBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_main_page_btn, "method 'OnClickListener'");
    viewBackMainPageBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    WalletTopUpSuccessActivity target = this.target;
    // A second unbind throws because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.receiveMoneyTime = null;
    target.startInterestTime = null;
    target.interestReceiveTime = null;
    target.progressView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;

    // Each listener captures the activity, so all four are detached before the base binding is
    // released.
    viewProgressView.setOnClickListener(null);
    viewProgressView = null;
    viewLoadingErrorBtn.setOnClickListener(null);
    viewLoadingErrorBtn = null;
    viewBackWalletBtn.setOnClickListener(null);
    viewBackWalletBtn = null;
    viewBackMainPageBtn.setOnClickListener(null);
    viewBackMainPageBtn = null;

    super.unbind();
  }
}
