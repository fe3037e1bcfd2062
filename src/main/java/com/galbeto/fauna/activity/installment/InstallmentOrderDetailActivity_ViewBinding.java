/*
 * Binds an InstallmentOrderDetailActivity's list, overlay views and message text to the ids in its
 * layout. Clicks on four views, including both progress views, go through debouncing listeners to
 * the activity's OnClickListener, which dispatches on the clicked view's id. Views that take
 * clicks are remembered here so that unbind can remove their listeners and null the activity's
 * fields. Calling unbind twice throws.
 */
package com.galbeto.fauna.activity.installment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class InstallmentOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind, where a null value marks that the bindings are already gone.
   */
  private InstallmentOrderDetailActivity target;

  private View viewProgress;

  private View viewProgressBar;

  private View viewLoadingErrorBtn;

  private View viewLoadingAgainBtn;

  @UiThread
  public InstallmentOrderDetailActivity_ViewBinding(InstallmentOrderDetailActivity target) {
    // Binding against the decor view lets ids anywhere in the window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InstallmentOrderDetailActivity_ViewBinding(InstallmentOrderDetailActivity target,
      View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing from source or
    // the view is not of the requested class.
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView' and method 'OnClickListener'");
    target.progressView = Utils.castView(view, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    viewProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    // R.id.progress is stored as mProgressBar and also given a click listener, so the activity
    // receives its clicks and ignores them in the default branch.
    view = Utils.findRequiredView(source, R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = Utils.castView(view, R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    viewProgressBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // loading_error_btn and loading_again_btn have no field in the activity, so only their views
    // are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.loading_error_btn, "method 'OnClickListener'");
    viewLoadingErrorBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'OnClickListener'");
    viewLoadingAgainBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    InstallmentOrderDetailActivity target = this.target;
    // Taking target into a local before the null check lets a second unbind fail with one clear
    // exception instead of null dereferences below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.mProgressBar = null;

    // Listener removal uses the views held in this class, which stay valid after the activity's
    // fields are nulled above.
    viewProgress.setOnClickListener(null);
    viewProgress = null;
    viewProgressBar.setOnClickListener(null);
    viewProgressBar = null;
    viewLoadingErrorBtn.setOnClickListener(null);
    viewLoadingErrorBtn = null;
    viewLoadingAgainBtn.setOnClickListener(null);
    viewLoadingAgainBtn = null;

    // The base binding releases its own state last, after this class has cleared everything it
    // set.
    super.unbind();
  }
}
