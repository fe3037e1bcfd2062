/*
 * Binds the submission-success screen's countdown label to a WOSubmitSuccessActivity and clears it
 * again in unbind. There are no click handlers.
 */
package com.galbeto.fauna.activity.resultUi;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class WOSubmitSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WOSubmitSuccessActivity target;

  @UiThread
  public WOSubmitSuccessActivity_ViewBinding(WOSubmitSuccessActivity target) {
    // Uses the decor view as the lookup root, so the time id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WOSubmitSuccessActivity_ViewBinding(WOSubmitSuccessActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Throws with the field description if the time view is missing or is not a TextView.
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  public void unbind() {
    WOSubmitSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After the first unbind, target is null, so any later call throws.
    this.target = null;

    target.time = null;

    super.unbind();
  }
}
