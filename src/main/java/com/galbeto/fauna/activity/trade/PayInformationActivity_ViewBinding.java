/*
 * Binds PayInformationActivity's progress view and routes clicks on the next-step button to its
 * OnClickListener. unbind undoes both and throws if it is called twice.
 */
package com.galbeto.fauna.activity.trade;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class PayInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayInformationActivity target;

  private View viewNextStepBtn;

  @UiThread
  public PayInformationActivity_ViewBinding(PayInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayInformationActivity_ViewBinding(final PayInformationActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", LinearLayout.class);
    // The next-step button has no field in the activity, so only viewNextStepBtn holds it, and
    // unbind needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.next_step_btn, "method 'OnClickListener'");
    viewNextStepBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  /**
   * Nulls target before anything else so a repeated call fails at the check, then clears the field
   * and the listener before the base class unbinds.
   */
  @Override
  public void unbind() {
    PayInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;

    viewNextStepBtn.setOnClickListener(null);
    viewNextStepBtn = null;

    super.unbind();
  }
}
