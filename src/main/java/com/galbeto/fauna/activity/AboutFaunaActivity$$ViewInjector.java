/*
 * Binds the header title and left-text views of an AboutFaunaActivity to its fields. Clicks on the
 * left text go through a debouncing listener into the activity's OnClickListener method, and reset
 * clears both fields again.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class AboutFaunaActivity$$ViewInjector<T extends com.galbeto.fauna.activity.AboutFaunaActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493013, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, 2131493013, "field 'headerTitle'");
    view = finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = finder.castView(view, 2131493014, "field 'headLeftText'");
    // The listener captures the final target, so a click always calls back into the same activity
    // instance that this inject call filled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to the views once the binding is no longer
   * needed.
   */
  @Override public void reset(T target) {
    target.headerTitle = null;
    target.headLeftText = null;
  }
}
