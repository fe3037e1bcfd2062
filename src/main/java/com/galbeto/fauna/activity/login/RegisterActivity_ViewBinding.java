/*
 * Connects RegisterActivity's views to its fields and routes taps on six views to its single
 * OnClickListener method. Three views are kept both as fields and as click targets: the captcha
 * image, the progress overlay and the privacy checkbox. The register button, the service-agreement
 * text and the privacy link get only a click listener. unbind nulls the fields, removes all six
 * listeners and then calls the base unbind. It can run only once per binding.
 */
package com.galbeto.fauna.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set once by the constructor; unbind sets it to null and uses null to detect a repeated call.
   */
  private RegisterActivity target;

  /**
   * These six views are stored only so unbind can detach the listeners it attached.
   */
  private View verifyCodeImageView;

  private View progressView;

  private View privacyCheckView;

  private View registerBtnView;

  private View serviceTextView;

  private View privacyView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's view tree are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    // The base binding runs first with the source view's context, before this class fills in its
    // own fields.
    super(target, source.getContext());

    this.target = target;

    View view;
    // These three views are bound as fields only; findRequiredViewAsType throws if one is missing
    // or of another type.
    target.userPasswordText = Utils.findRequiredViewAsType(source, R.id.user_password_text, "field 'userPasswordText'", TextView.class);
    target.userMobileText = Utils.findRequiredViewAsType(source, R.id.user_mobile_text, "field 'userMobileText'", TextView.class);
    target.verifyCodeText = Utils.findRequiredViewAsType(source, R.id.verify_code_text, "field 'verifyCodeText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify_code_image, "field 'verifyCodeImage' and method 'OnClickListener'");
    target.verifyCodeImage = Utils.castView(view, R.id.verify_code_image, "field 'verifyCodeImage'", ImageView.class);
    verifyCodeImageView = view;
    // Each debouncing listener drops a repeat tap that arrives before the previous one was
    // handled, then calls the activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // The progress id comes from the chat library's R class, so the register layout must contain
    // that library's progress view.
    view = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = Utils.castView(view, com.easemob.chat.R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    progressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_check, "field 'privacyCheck' and method 'OnClickListener'");
    target.privacyCheck = Utils.castView(view, R.id.privacy_check, "field 'privacyCheck'", ImageView.class);
    privacyCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // This view is bound for clicks only; the activity has no field for it, so unbind only
    // detaches its listener.
    view = Utils.findRequiredView(source, R.id.register_activity_btn, "method 'OnClickListener'");
    registerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_text, "method 'OnClickListener'");
    serviceTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'OnClickListener'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPasswordText = null;
    target.userMobileText = null;
    target.verifyCodeText = null;
    target.verifyCodeImage = null;
    target.mProgressBar = null;
    target.privacyCheck = null;

    // Listeners are removed before the references are dropped, so no view keeps a listener that
    // captures the activity.
    verifyCodeImageView.setOnClickListener(null);
    verifyCodeImageView = null;
    progressView.setOnClickListener(null);
    progressView = null;
    privacyCheckView.setOnClickListener(null);
    privacyCheckView = null;
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    serviceTextView.setOnClickListener(null);
    serviceTextView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;

    // Base-class bindings are released after this class's own.
    super.unbind();
  }
}
