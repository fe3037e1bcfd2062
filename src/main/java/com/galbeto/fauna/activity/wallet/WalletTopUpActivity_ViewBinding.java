/*
 * Connects WalletTopUpActivity's amount field and sends next-button clicks to its OnClickListener.
 * unbind clears both.
 */
package com.galbeto.fauna.activity.wallet;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class WalletTopUpActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WalletTopUpActivity target;

  private View nextStepView;

  @UiThread
  public WalletTopUpActivity_ViewBinding(WalletTopUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletTopUpActivity_ViewBinding(final WalletTopUpActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Throws at bind time if input_money_text is missing or is not an EditText.
    target.inputMoneyText = Utils.findRequiredViewAsType(source, R.id.input_money_text, "field 'inputMoneyText'", EditText.class);
    View view;
    // The next button has no field on the activity. It is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.next_step_btn, "method 'OnClickListener'");
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WalletTopUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputMoneyText = null;

    // Detaching the listener drops the button's reference to the cleared activity.
    nextStepView.setOnClickListener(null);
    nextStepView = null;

    super.unbind();
  }
}
