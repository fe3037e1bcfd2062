/*
 * Wires ScanCodeResultActivity's header title, left header text and result text into the
 * activity's fields and sends taps on the left header text through a debouncing listener to the
 * activity's OnClickListener. unbind undoes all of it and throws if it runs a second time.
 */
package com.galbeto.fauna.activity.common;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.MTextView;

public final class ScanCodeResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScanCodeResultActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View backView;

  @UiThread
  public ScanCodeResultActivity_ViewBinding(ScanCodeResultActivity target) {
    // Using the decor view as the root lets lookups find views anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeResultActivity_ViewBinding(ScanCodeResultActivity target, View source) {
    super(target, source.getContext());
    this.target = target;
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'headerTitle'", TextView.class);
    // The quoted description shows up in the error raised when the id is missing from the layout.
    backView = Utils.findRequiredView(source, R.id.head_left_text, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = Utils.castView(backView, R.id.head_left_text, "field 'headLeftText'", TextView.class);
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) { target.OnClickListener(p0); }
    });
    target.resultText = Utils.findRequiredViewAsType(source, R.id.result_text, "field 'resultText'", MTextView.class);
  }

  @Override
  public void unbind() {
    ScanCodeResultActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.headerTitle = null;
    target.headLeftText = null;
    target.resultText = null;
    backView.setOnClickListener(null);
    backView = null;
    super.unbind();
  }
}
