/*
 * Connects the SMS-code verification screen's views to fields of MessageCodeVerifyActivity and
 * sends taps on four of them to the activity's single OnClickListener method. The constructor
 * looks up each view by id and casts it. For the clickable ones it keeps the view and attaches a
 * debouncing listener. unbind then nulls the activity's fields, detaches each listener and calls
 * the base unbind. It can succeed only once per binding.
 */
package com.galbeto.fauna.activity.login;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class MessageCodeVerifyActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind treats null as "already cleared".
   */
  private MessageCodeVerifyActivity target;

  /**
   * These four views are kept only so unbind can remove the listeners attached in the constructor.
   */
  private View codeVerifyBtnView;

  private View getVerifyCodeView;

  private View voiceVerifyTextView;

  private View progressView;

  @UiThread
  public MessageCodeVerifyActivity_ViewBinding(MessageCodeVerifyActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCodeVerifyActivity_ViewBinding(final MessageCodeVerifyActivity target,
      View source) {
    // The base binding runs first with the source view's context, before this class fills in its
    // own fields.
    super(target, source.getContext());

    this.target = target;

    View view;
    target.userMobileText = Utils.findRequiredViewAsType(source, R.id.user_mobile_text, "field 'userMobileText'", TextView.class);
    target.mobileVerifyCodeText = Utils.findRequiredViewAsType(source, R.id.mobile_verify_code_text, "field 'mobileVerifyCodeText'", EditText.class);
    // findRequiredView throws if the id is absent; the description string only goes into that
    // exception's message.
    view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'getVerifyCode' and method 'OnClickListener'");
    target.getVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'getVerifyCode'", Button.class);
    getVerifyCodeView = view;
    // Butter Knife's DebouncingOnClickListener drops a tap that comes before the previous one has
    // been handled, so quick repeat taps reach OnClickListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.code_verify_btn, "field 'codeVerifyBtn' and method 'OnClickListener'");
    target.codeVerifyBtn = Utils.castView(view, R.id.code_verify_btn, "field 'codeVerifyBtn'", Button.class);
    codeVerifyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voice_verify_text, "field 'voiceVerifyText' and method 'OnClickListener'");
    target.voiceVerifyText = Utils.castView(view, R.id.voice_verify_text, "field 'voiceVerifyText'", TextView.class);
    voiceVerifyTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.noticeText = Utils.findRequiredViewAsType(source, R.id.notice_text, "field 'noticeText'", TextView.class);
    // This id comes from the chat library's R class, not the app's own R, so the layout must
    // include that library's progress view.
    view = Utils.findRequiredView(source, com.easemob.chat.R.id.progress, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = Utils.castView(view, com.easemob.chat.R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    progressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
  }

  @Override
  public void unbind() {
    MessageCodeVerifyActivity target = this.target;
    // A second call fails at once instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userMobileText = null;
    target.mobileVerifyCodeText = null;
    target.getVerifyCode = null;
    target.codeVerifyBtn = null;
    target.voiceVerifyText = null;
    target.noticeText = null;
    target.mProgressBar = null;

    // Each listener is removed before the view reference is dropped, so the view no longer holds
    // an anonymous listener that captures the activity.
    getVerifyCodeView.setOnClickListener(null);
    getVerifyCodeView = null;
    codeVerifyBtnView.setOnClickListener(null);
    codeVerifyBtnView = null;
    voiceVerifyTextView.setOnClickListener(null);
    voiceVerifyTextView = null;
    progressView.setOnClickListener(null);
    progressView = null;

    // Base fields are released last, after this class's own.
    super.unbind();
  }
}
