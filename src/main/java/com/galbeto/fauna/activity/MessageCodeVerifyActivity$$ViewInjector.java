/*
 * Binds the views of the code-verification screen to the activity's fields and sends their clicks
 * to the activity's single click handler. inject looks up each of the seven views in source by id,
 * casts it into the matching field of target, and gives four of them (back text, get-code button,
 * confirm button, progress overlay) a listener that calls target.OnClickListener. reset clears
 * those seven fields again.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;

public class MessageCodeVerifyActivity$$ViewInjector<T extends MessageCodeVerifyActivity> implements ButterKnife.Injector<T> {

    @Override 
    public void inject(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView does not return null for a missing id; ButterKnife fails with a message
        // built from the description string, which names the field and method that needed the
        // view.
        view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
        view = finder.findRequiredView(source, R.id.header_left_text, "field 'headLeftText' and method 'OnClickListener'");
        target.headLeftText = finder.castView(view, R.id.header_left_text, "field 'headLeftText'");
        // The listener is attached to the view just found, before view is reused for the next
        // lookup. DebouncingOnClickListener drops a second click that arrives before the first has
        // been handled, so a fast double tap reaches OnClickListener once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                 View clickedView
              ) {
                target.OnClickListener(
                  clickedView
                );
              }
            });
        view = finder.findRequiredView(source, R.id.user_mobile_text, "field 'userMobileText'");
        target.userMobileText = finder.castView(view, R.id.user_mobile_text, "field 'userMobileText'");
        view = finder.findRequiredView(source, R.id.mobile_verify_code_text, "field 'mobileVerifyCodeText'");
        target.mobileVerifyCodeText = finder.castView(view, R.id.mobile_verify_code_text, "field 'mobileVerifyCodeText'");
        view = finder.findRequiredView(source, R.id.get_verify_code, "field 'getVerifyCode' and method 'OnClickListener'");
        target.getVerifyCode = finder.castView(view, R.id.get_verify_code, "field 'getVerifyCode'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                 View clickedView
              ) {
                target.OnClickListener(
                  clickedView
                );
              }
            });
        view = finder.findRequiredView(source, R.id.code_verify_btn, "field 'codeVerifyBtn' and method 'OnClickListener'");
        target.codeVerifyBtn = finder.castView(view, R.id.code_verify_btn, "field 'codeVerifyBtn'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                 View clickedView
              ) {
                target.OnClickListener(
                  clickedView
                );
              }
            });
        // The activity's handler does nothing for this id. Setting a click listener still makes
        // the overlay clickable, so it takes the taps that land on it while it is shown.
        view = finder.findRequiredView(source, R.id.progressbar, "field 'mProgressBar' and method 'OnClickListener'");
        target.mProgressBar = finder.castView(view, R.id.progressbar, "field 'mProgressBar'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
              @Override public void doClick(
                 View clickedView
              ) {
                target.OnClickListener(
                  clickedView
                );
              }
            });
  } 

  /**
   * Only the field references are cleared. The click listeners stay on the views, and their
   * anonymous classes keep holding target.
   */
  @Override public void reset(final T target) {
        target.headerTitle = null;
        target.headLeftText = null;
        target.userMobileText = null;
        target.mobileVerifyCodeText = null;
        target.getVerifyCode = null;
        target.codeVerifyBtn = null;
        target.mProgressBar = null;
  } 
}
