/*
 * Binds the views of a ScanCodeResultActivity to its fields through ButterKnife's Finder and
 * routes taps on the header's left text to the activity's OnClickListener method; reset clears the
 * same three fields that inject sets.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class ScanCodeResultActivity$$ViewInjector<T extends ScanCodeResultActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports an error naming the field instead of returning null when the id is
    // absent, so each field is set whenever inject returns.
    view = finder.findRequiredView(source, 2131493013, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, 2131493013, "field 'headerTitle'");
    view = finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = finder.castView(view, 2131493014, "field 'headLeftText'");
    // The debouncing wrapper collapses rapid repeat taps, so one burst of clicks reaches the
    // target's handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493558, "field 'resultText'");
    target.resultText = finder.castView(view, 2131493558, "field 'resultText'");
  }

  /**
   * Nulls exactly the fields inject set, so the activity stops holding those views after
   * unbinding.
   */
  @Override public void reset(T target) {
    target.headerTitle = null;
    target.headLeftText = null;
    target.resultText = null;
  }
}
