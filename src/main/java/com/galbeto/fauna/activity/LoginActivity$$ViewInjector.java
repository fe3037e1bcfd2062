/*
 * Binds LoginActivity's annotated fields to the views in its layout and wires its click handler.
 * inject looks up each view by id, casts it into the matching field, and for clickable ids
 * attaches a listener that forwards the clicked view to target.OnClickListener. reset clears the
 * same six fields after unbinding, but the listeners stay attached to their views.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements Injector<T> {
  /**
   * Views are bound in a fixed order, reusing one local; the text argument names the field or
   * method and goes into the error ButterKnife raises when a required id is missing from the
   * source.
   */
  public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headerTitle'");
    target.headerTitle  = finder.castView(view, R.id.head_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.head_left, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText  = finder.castView(view, R.id.head_left, "field 'headLeftText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener ignores a click that comes too soon after the previous one,
        // then passes the view on so the activity can switch on its id.
        @Override public void doClick(
          View p0
        ) {
          target.OnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_user_name, "field 'userNameText'");
    target.userNameText  = finder.castView(view, R.id.login_user_name, "field 'userNameText'");
    view = finder.findRequiredView(source, R.id.login_user_password, "field 'userPasswordText'");
    target.userPasswordText  = finder.castView(view, R.id.login_user_password, "field 'userPasswordText'");
    view = finder.findRequiredView(source, R.id.login_progressbar, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar  = finder.castView(view, R.id.login_progressbar, "field 'mProgressBar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_login_button, "field 'loginActivityBtn' and method 'OnClickListener'");
    target.loginActivityBtn  = finder.castView(view, R.id.login_login_button, "field 'loginActivityBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClickListener(p0);
        }
      });
    // register and reset_password are bound only for clicks and have no field, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.register, "method 'OnClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.reset_password, "method 'OnClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClickListener(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the views keep their click listeners.
   */
  public void reset(T target) {
    target.headerTitle = null;
    target.headLeftText = null;
    target.userNameText = null;
    target.userPasswordText = null;
    target.mProgressBar = null;
    target.loginActivityBtn = null;
  }
}
