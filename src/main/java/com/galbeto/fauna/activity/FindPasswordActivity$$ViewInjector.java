/*
 * Binds the password-recovery screen's views to FindPasswordActivity fields and routes clicks on
 * four views to its single OnClickListener method. inject looks up each view by id inside source,
 * casts it to the field's type and assigns it. The description string goes with each lookup, so a
 * missing or wrongly typed view reports which field or method needed it. reset clears the view
 * fields again and leaves the click listeners on the views.
 */
package com.galbeto.fauna.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;

public class FindPasswordActivity$$ViewInjector<T extends FindPasswordActivity> implements Injector<T> {
  @Override
  public void inject(final Finder finder, final T target, Object source) {
    target.headerTitle = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
    // This variable is reused for each view that needs both a field and a click listener, so the
    // listener goes on the same instance that was stored in the field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.head_left_text, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = (TextView) finder.castView(view, R.id.head_left_text, "field 'headLeftText'");
    // The listener is ButterKnife's debouncing one, and every bound view sends its clicks to
    // target.OnClickListener, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.OnClickListener(view);
      }
    });
    target.userPasswordText = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.user_password, "field 'userPasswordText'"), R.id.user_password, "field 'userPasswordText'");
    target.userMobileText = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.user_mobile, "field 'userMobileText'"), R.id.user_mobile, "field 'userMobileText'");
    target.verifyCodeText = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.verify_code, "field 'verifyCodeText'"), R.id.verify_code, "field 'verifyCodeText'");
    view = (View) finder.findRequiredView(source, R.id.verify_code_iv, "field 'verifyCodeImage' and method 'OnClickListener'");
    target.verifyCodeImage = (ImageView) finder.castView(view, R.id.verify_code_iv, "field 'verifyCodeImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.OnClickListener(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = (LinearLayout) finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.OnClickListener(view);
      }
    });
    // The submit button has no field; it is looked up only to attach the click handler.
    view = (View) finder.findRequiredView(source, R.id.change_pass_btn, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(final View view) {
        target.OnClickListener(view);
      }
    });
  }

  /**
   * Clears only the fields assigned in inject; the listeners set on the views still hold target.
   */
  @Override
  public void reset(final T target) {
    target.headerTitle = null;
    target.headLeftText = null;
    target.userPasswordText = null;
    target.userMobileText = null;
    target.verifyCodeText = null;
    target.verifyCodeImage = null;
    target.mProgressBar = null;
  }
}
