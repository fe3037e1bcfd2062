/*
 * Connects the installment outcome screen's fields and click handlers to the views in its layout,
 * and disconnects them again on unbind. The constructor looks up each view by id and assigns it to
 * the matching activity field. Taps on the progress view, error button, next-step, reapply and
 * back buttons are all routed to the activity's single OnClickListener through debouncing
 * listeners. unbind clears the fields and listeners, and may run only once per binding.
 */
package com.galbeto.fauna.activity.installment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class InstallmentApplyStepThreeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private InstallmentApplyStepThreeActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners even after the activity's
   * fields are cleared.
   */
  private View viewProgress;

  private View viewLoadingErrorBtn;

  private View viewNextStepBtn;

  private View viewReapplyBtn;

  private View viewBackBtn;

  @UiThread
  public InstallmentApplyStepThreeActivity_ViewBinding(InstallmentApplyStepThreeActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallmentApplyStepThreeActivity_ViewBinding(final InstallmentApplyStepThreeActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    target.bottomImg = Utils.findRequiredViewAsType(source, R.id.bottom_img, "field 'bottomImg'", ImageView.class);
    target.canUseNum = Utils.findRequiredViewAsType(source, R.id.can_use_num, "field 'canUseNum'", TextView.class);
    target.allQuota = Utils.findRequiredViewAsType(source, R.id.all_quota, "field 'allQuota'", TextView.class);
    // The description string is used only in the error raised when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    viewProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    target.loadingErrorImg = Utils.findRequiredViewAsType(source, R.id.loading_error_img, "field 'loadingErrorImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = Utils.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'", Button.class);
    viewLoadingErrorBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    target.installmentErrorView = Utils.findRequiredViewAsType(source, R.id.installment_error_view, "field 'installmentErrorView'", LinearLayout.class);
    target.succeedInfoText = Utils.findRequiredViewAsType(source, R.id.succeed_info_text, "field 'succeedInfoText'", TextView.class);
    // These three buttons have no activity field; only the view reference is kept so the listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.next_step_btn, "method 'OnClickListener'");
    viewNextStepBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reapply_btn, "method 'OnClickListener'");
    viewReapplyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'OnClickListener'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickListener(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InstallmentApplyStepThreeActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomImg = null;
    target.canUseNum = null;
    target.allQuota = null;
    target.progressView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
    target.installmentErrorView = null;
    target.succeedInfoText = null;

    // Listeners are removed so the views no longer hold a reference to the activity after unbind.
    viewProgress.setOnClickListener(null);
    viewProgress = null;
    viewLoadingErrorBtn.setOnClickListener(null);
    viewLoadingErrorBtn = null;
    viewNextStepBtn.setOnClickListener(null);
    viewNextStepBtn = null;
    viewReapplyBtn.setOnClickListener(null);
    viewReapplyBtn = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;

    // The base class unbinds last, after this class's own fields and listeners are released.
    super.unbind();
  }
}
