/*
 * Connects WalletPayActivity's view fields to views found under a root view and routes clicks on
 * the mask and the pay button to its OnClickListener. unbind reverses this.
 */
package com.galbeto.fauna.activity.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class WalletPayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WalletPayActivity target;

  private View progressBarView;
  private View confirmPayBtnView;

  @UiThread
  public WalletPayActivity_ViewBinding(WalletPayActivity target) {
    // Uses the window's decor view as the root, so every view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletPayActivity_ViewBinding(final WalletPayActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong type. The quoted
    // text names the field in that error.
    target.walletTotalMoney = Utils.findRequiredViewAsType(source, R.id.wallet_total_money, "field 'walletTotalMoney'", TextView.class);
    target.billMoney = Utils.findRequiredViewAsType(source, R.id.bill_money, "field 'billMoney'", TextView.class);
    target.walletLeftMoney = Utils.findRequiredViewAsType(source, R.id.wallet_left_money, "field 'walletLeftMoney'", TextView.class);
    View view;
    // The mask's id comes from com.easemob.chat.R rather than the app's own R.
    view = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'progressBar' and method 'OnClickListener'");
    target.progressBar = Utils.castView(view, com.easemob.chat.R.id.progress, "field 'progressBar'", LinearLayout.class);
    progressBarView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled, which limits double submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.confirm_pay_btn, "field 'confirmPayBtn' and method 'OnClickListener'");
    target.confirmPayBtn = Utils.castView(view, R.id.confirm_pay_btn, "field 'confirmPayBtn'", Button.class);
    confirmPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletPayActivity target = this.target;
    // A second unbind fails loudly instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletTotalMoney = null;
    target.billMoney = null;
    target.walletLeftMoney = null;
    target.progressBar = null;
    target.progressView = null;
    target.confirmPayBtn = null;

    // Removing the listeners stops the views from keeping references to the activity after
    // unbinding.
    progressBarView.setOnClickListener(null);
    progressBarView = null;
    confirmPayBtnView.setOnClickListener(null);
    confirmPayBtnView = null;

    super.unbind();
  }
}
