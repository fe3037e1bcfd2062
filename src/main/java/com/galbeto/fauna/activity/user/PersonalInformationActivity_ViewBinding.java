/*
 * Looks up the personal information page's six bound views in the inflated layout and stores them
 * in the activity's fields. unbind nulls those same fields, then lets the base binding release its
 * own. The one-argument constructor binds against the window's decor view.
 */
package com.galbeto.fauna.activity.user;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class PersonalInformationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonalInformationActivity target;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // Clearing target first makes any later unbind throw rather than repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.mProgressBar = null;
    target.nickNameText = null;

    super.unbind();
  }

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", LinearLayout.class);
    target.loadingFailView = Utils.findRequiredViewAsType(source, R.id.loading_fail_view, "field 'loadingFailView'", LinearLayout.class);
    target.loadingErrorView = Utils.findRequiredViewAsType(source, R.id.loading_error_view, "field 'loadingErrorView'", LinearLayout.class);
    target.loadingErrorMsgText = Utils.findRequiredViewAsType(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'", TextView.class);
    // The progress view's id lives in the chat library's R class, so the layout must contain a
    // view with that id or binding fails here.
    target.mProgressBar = Utils.findRequiredViewAsType(source, com.easemob.chat.R.id.progress, "field 'mProgressBar'", LinearLayout.class);
    target.nickNameText = Utils.findRequiredViewAsType(source, R.id.information_my_nickname_text, "field 'nickNameText'", TextView.class);
  }
}
