/*
 * Connects SubmitOrderActivity's annotated fields and click handler to views. The constructor
 * looks up each required view by id and assigns it, then wires the next-step button through a
 * debouncing listener. unbind reverses all of this before delegating to the base binding. unbind
 * may run only once: a second call throws, because target is cleared first.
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

public class SubmitOrderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubmitOrderActivity target;

  private View nextStepButton;

  @UiThread
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    // Without an explicit source view, lookups run against the activity window's decor view, so
    // the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.orderNumText = Utils.findRequiredViewAsType(source, R.id.order_num_text, "field 'orderNumText'", TextView.class);
    target.goodsNameText = Utils.findRequiredViewAsType(source, R.id.goods_name_text, "field 'goodsNameText'", TextView.class);
    target.goodsNumText = Utils.findRequiredViewAsType(source, R.id.goods_num_text, "field 'goodsNumText'", TextView.class);
    target.goodsUnitText = Utils.findRequiredViewAsType(source, R.id.goods_unit_text, "field 'goodsUnitText'", TextView.class);
    target.totalFeeText = Utils.findRequiredViewAsType(source, R.id.total_fee_text, "field 'totalFeeText'", TextView.class);
    target.prepaymentFeeText = Utils.findRequiredViewAsType(source, R.id.prepayment_fee_text, "field 'prepaymentFeeText'", TextView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", LinearLayout.class);
    View view;
    // The button is kept in a field only so that unbind can detach its listener;
    // DebouncingOnClickListener suppresses rapid repeated taps on the submit button.
    view = Utils.findRequiredView(source, R.id.next_step_btn, "method 'OnClickListener'");
    nextStepButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    SubmitOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNumText = null;
    target.goodsNameText = null;
    target.goodsNumText = null;
    target.goodsUnitText = null;
    target.totalFeeText = null;
    target.prepaymentFeeText = null;
    target.progressView = null;

    nextStepButton.setOnClickListener(null);
    nextStepButton = null;

    super.unbind();
  }
}
