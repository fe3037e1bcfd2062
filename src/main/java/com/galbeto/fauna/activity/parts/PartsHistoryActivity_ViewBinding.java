/*
 * Wires PartsHistoryActivity's frameLayout field to the fragment_container view through
 * ButterKnife, and clears it again on unbind.
 */
package com.galbeto.fauna.activity.parts;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class PartsHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PartsHistoryActivity target;

  @UiThread
  public PartsHistoryActivity_ViewBinding(PartsHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartsHistoryActivity_ViewBinding(PartsHistoryActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // FrameLayout, so a layout mismatch fails at bind time.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PartsHistoryActivity target = this.target;
    // A second unbind throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;

    super.unbind();
  }
}
