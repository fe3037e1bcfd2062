/*
 * Attaches three views of a ScanLoginActivity to the activity's single OnClickListener method,
 * which tells them apart by view id. No view is stored on the target, so reset has nothing to
 * clear.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class ScanLoginActivity$$ViewInjector<T extends ScanLoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id stops inject with an error naming the method. All
    // three listeners are therefore attached, or inject does not finish.
    view = finder.findRequiredView(source, 2131493560, "method 'OnClickListener'");
    // The wrapper passes the clicked view through unchanged, which lets the target switch on its
    // id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493561, "method 'OnClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493562, "method 'OnClickListener'");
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
   * Empty because inject keeps no view references on the target.
   */
  @Override public void reset(T target) {
  }
}
