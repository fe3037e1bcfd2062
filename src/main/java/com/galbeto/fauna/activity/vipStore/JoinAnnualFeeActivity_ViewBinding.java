/*
 * Binds JoinAnnualFeeActivity's progress panel and forwards join-button clicks to its
 * OnClickListener. The join button has no activity field, so the binding keeps it only to clear
 * its listener in unbind, which works once and throws if called again.
 */
package com.galbeto.fauna.activity.vipStore;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class JoinAnnualFeeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private JoinAnnualFeeActivity target;

  private View joinBtnView;

  @UiThread
  public JoinAnnualFeeActivity_ViewBinding(JoinAnnualFeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinAnnualFeeActivity_ViewBinding(final JoinAnnualFeeActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    // The description names only the method because no field receives this view.
    View view = Utils.findRequiredView(source, R.id.join_btn, "method 'OnClickListener'");
    joinBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
  }

  @Override
  public void unbind() {
    JoinAnnualFeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;

    joinBtnView.setOnClickListener(null);
    joinBtnView = null;

    super.unbind();
  }
}
