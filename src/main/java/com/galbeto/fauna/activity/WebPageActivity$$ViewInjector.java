/*
 * Binds the views of a WebPageActivity layout into its fields and connects its two header buttons
 * to the activity's click handler. inject looks up each view by id through the Finder, which
 * reports a missing view using the quoted field description, and then casts it to the field's
 * type. reset sets the same five fields to null so the target no longer holds the views after
 * unbinding.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;

public class WebPageActivity$$ViewInjector<T extends WebPageActivity> implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    target.headerTitle = finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
    View view;
    // Both header buttons get their own debounced listener, and both listeners forward to
    // target.OnClickListener, which tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.head_left_text, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = finder.castView(view, R.id.head_left_text, "field 'headLeftText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    view = finder.findRequiredView(source, R.id.head_right_text, "field 'headRightText' and method 'OnClickListener'");
    target.headRightText = finder.castView(view, R.id.head_right_text, "field 'headRightText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnClickListener(v);
      }
    });
    target.webView = finder.castView((View) finder.findRequiredView(source, R.id.web_view, "field 'webView'"), R.id.web_view, "field 'webView'");
    target.mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.progressbar, "field 'mProgressBar'"), R.id.progressbar, "field 'mProgressBar'");
  }

  /**
   * Clears exactly the fields that inject assigned, so the two methods must stay in step when a
   * bound view is added or removed.
   */
  @Override public void reset(T target) {
    target.headerTitle = null;
    target.headLeftText = null;
    target.headRightText = null;
    target.webView = null;
    target.mProgressBar = null;
  }
}
