/*
 * Binds the limit-raise result screen's tip text and consume_now button to a
 * RaiseMoneyResultActivity. It also routes taps on consume_now to the activity's OnClickListener
 * and undoes all of this in unbind.
 */
package com.galbeto.fauna.activity.resultUi;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class RaiseMoneyResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RaiseMoneyResultActivity target;

  private View viewConsumeNow;

  @UiThread
  public RaiseMoneyResultActivity_ViewBinding(RaiseMoneyResultActivity target) {
    // Uses the activity's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RaiseMoneyResultActivity_ViewBinding(final RaiseMoneyResultActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // consume_now is both a field and a click target. It is fetched once, cast to TextView for the
    // field, and remembered in viewConsumeNow so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.consume_now, "field 'consumeNow' and method 'OnClickListener'");
    target.consumeNow = Utils.castView(view, R.id.consume_now, "field 'consumeNow'", TextView.class);
    viewConsumeNow = view;
    // The debouncing listener drops rapid repeat taps before passing the view to the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.tipText = Utils.findRequiredViewAsType(source, R.id.tip_text, "field 'tipText'", TextView.class);
  }

  @Override
  public void unbind() {
    RaiseMoneyResultActivity target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.consumeNow = null;
    target.tipText = null;

    // The listener is removed because it holds a reference to the activity through its captured
    // target.
    viewConsumeNow.setOnClickListener(null);
    viewConsumeNow = null;

    super.unbind();
  }
}
