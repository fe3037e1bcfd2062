/*
 * Binds CashOnDeliveryVIPActivity's four display views by id and sends next-step button clicks to
 * its onClick method. unbind undoes both and may run only once.
 */
package com.galbeto.fauna.activity.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class CashOnDeliveryVIPActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind so that a second call throws instead of repeating the cleanup.
   */
  private CashOnDeliveryVIPActivity target;

  private View nextStepBtnView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * when this runs.
   */
  @UiThread
  public CashOnDeliveryVIPActivity_ViewBinding(CashOnDeliveryVIPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashOnDeliveryVIPActivity_ViewBinding(final CashOnDeliveryVIPActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    target.orderAmountInteger = Utils.findRequiredViewAsType(source, R.id.order_amount_total_integer, "field 'orderAmountInteger'", TextView.class);
    target.orderAmountDecimal = Utils.findRequiredViewAsType(source, R.id.order_amount_total_decimal, "field 'orderAmountDecimal'", TextView.class);
    target.canUseMoney = Utils.findRequiredViewAsType(source, R.id.can_use_num, "field 'canUseMoney'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    // The button has no activity field; it is kept here only so that unbind can remove its
    // listener.
    View nextStepBtn = Utils.findRequiredView(source, R.id.next_step_btn, "method 'onClick'");
    this.nextStepBtnView = nextStepBtn;
    // The debounced listener passes the clicked view through, and onClick switches on its id.
    nextStepBtn.setOnClickListener(
        new butterknife.internal.DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClick(view);
          }
        });
  }

  /**
   * Clears target first so a repeat call throws, nulls the activity's four view fields, detaches
   * the button listener, then lets the base binding release its own state.
   */
  @Override
  public void unbind() {
    CashOnDeliveryVIPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderAmountInteger = null;
    target.orderAmountDecimal = null;
    target.canUseMoney = null;
    target.mProgressBar = null;

    nextStepBtnView.setOnClickListener(null);
    nextStepBtnView = null;

    super.unbind();
  }
}
