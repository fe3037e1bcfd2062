/*
 * Binds the views of a VerifyCodeLoginActivity layout to the activity's fields and sets up click
 * handling on top of the base activity binding. The constructor looks up each view by id and casts
 * it to the field's type. For the login button and the verify code image, it also attaches a
 * debouncing click listener that forwards to the activity's OnClickListener method. unbind
 * reverses this by clearing the fields and listeners and then calling the base unbind, and it may
 * run only once.
 */
package com.galbeto.fauna.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.widget.FaunaEditText;

public class VerifyCodeLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VerifyCodeLoginActivity target;

  /**
   * Kept so unbind can still detach the click listener after the typed field on the target has
   * been nulled.
   */
  private View loginBtnView;

  private View verifyCodeImageView;

  @UiThread
  public VerifyCodeLoginActivity_ViewBinding(VerifyCodeLoginActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyCodeLoginActivity_ViewBinding(final VerifyCodeLoginActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.userNameText = Utils.findRequiredViewAsType(source, R.id.user_name_text, "field 'userNameText'", FaunaEditText.class);
    target.verifyCodeText = Utils.findRequiredViewAsType(source, R.id.verify_code_text, "field 'verifyCodeText'", FaunaEditText.class);
    View view;
    // The description string names the field and method and appears in the error raised when the
    // id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.login_activity_btn, "field 'loginBtn' and method 'OnClickListener'");
    target.loginBtn = Utils.castView(view, R.id.login_activity_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // Clicks arriving in quick succession are dropped, so one tap yields one OnClickListener call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_code_image, "field 'verifyCodeImage' and method 'OnClickListener'");
    target.verifyCodeImage = Utils.castView(view, R.id.verify_code_image, "field 'verifyCodeImage'", ImageView.class);
    verifyCodeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickListener(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    VerifyCodeLoginActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameText = null;
    target.verifyCodeText = null;
    target.loginBtn = null;
    target.verifyCodeImage = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    verifyCodeImageView.setOnClickListener(null);
    verifyCodeImageView = null;

    super.unbind();
  }
}
