/*
 * Binds the registration-success screen's certify button and its return button to a
 * RegisterSuccessActivity. Taps on either are sent to the activity's single OnClickListener
 * method. unbind clears the one field, detaches both listeners and then releases the base binding.
 */
package com.galbeto.fauna.activity.resultUi;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class RegisterSuccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RegisterSuccessActivity target;

  private View viewCertifyBtn;

  private View viewReturn2mainPage;

  @UiThread
  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    // The decor view is the lookup root, so both ids must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    View view;
    // certify_btn supplies both the certifyBtn field and a click target, so it is looked up once
    // and reused for both.
    view = Utils.findRequiredView(source, R.id.certify_btn, "field 'certifyBtn' and method 'OnClickListener'");
    target.certifyBtn = Utils.castView(view, R.id.certify_btn, "field 'certifyBtn'", TextView.class);
    viewCertifyBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    // return2main_page has no field in the activity. It is stored here only so its listener can be
    // removed in unbind.
    view = Utils.findRequiredView(source, R.id.return2main_page, "method 'OnClickListener'");
    viewReturn2mainPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterSuccessActivity target = this.target;
    // The null check turns a second unbind into an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // certifyBtn is the only activity field this binding sets, so it is the only one cleared.
    target.certifyBtn = null;

    viewCertifyBtn.setOnClickListener(null);
    viewCertifyBtn = null;
    viewReturn2mainPage.setOnClickListener(null);
    viewReturn2mainPage = null;

    super.unbind();
  }
}
