/*
 * Wires an InstallmentInformationActivity to its layout. The constructor looks up each required
 * view by id and stores it in the activity's fields. Clicks on four views go through debouncing
 * listeners into the activity's single OnClickListener method. The clickable views are also kept
 * in private fields so that unbind can detach their listeners. The constructor must run before the
 * activity touches any bound field, and unbind may run only once, after which the activity's view
 * fields are null again.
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

public class InstallmentInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses a null value here to detect a second call.
   */
  private InstallmentInformationActivity target;

  private View viewProgress;

  private View viewLoadingErrorBtn;

  private View viewCurrentMonthRepayment;

  private View viewAllRepayment;

  @UiThread
  public InstallmentInformationActivity_ViewBinding(InstallmentInformationActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallmentInformationActivity_ViewBinding(InstallmentInformationActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // and method in that failure message.
    view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    viewProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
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
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // This view and all_repayment are bound only for clicks, so the activity gets no field for
    // them and only the listener reference is kept here.
    view = Utils.findRequiredView(source, R.id.current_month_repayment, "method 'OnClickListener'");
    viewCurrentMonthRepayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_repayment, "method 'OnClickListener'");
    viewAllRepayment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    InstallmentInformationActivity target = this.target;
    // Reading target into a local first lets the null check turn a repeated unbind into one clear
    // exception instead of null dereferences further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;

    // Removing the listeners drops the anonymous classes that captured target, so the activity is
    // no longer reachable through its views.
    viewProgress.setOnClickListener(null);
    viewProgress = null;
    viewLoadingErrorBtn.setOnClickListener(null);
    viewLoadingErrorBtn = null;
    viewCurrentMonthRepayment.setOnClickListener(null);
    viewCurrentMonthRepayment = null;
    viewAllRepayment.setOnClickListener(null);
    viewAllRepayment = null;

    // The base binding releases its own state last, after this class has cleared everything it
    // set.
    super.unbind();
  }
}
