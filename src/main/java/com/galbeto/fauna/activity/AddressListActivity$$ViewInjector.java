/*
 * Binds the address list screen's views by id into the target activity's fields and routes clicks
 * from six views to its clickListener method, while reset clears the same eight fields.
 * findRequiredView fails when an id is missing from the source, so every view bound here must
 * exist in the layout. Every click passes through DebouncingOnClickListener, which suppresses
 * rapid repeat taps before they reach clickListener.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class AddressListActivity$$ViewInjector<T extends AddressListActivity> implements Injector<T> {
  /**
   * Each id is looked up in source and then cast to the field's type. The string names the field
   * or method, so a failed lookup or cast reports which binding broke. The local view is reused,
   * so each listener goes onto the view that was just looked up.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131492995, "field 'listView'");
    target.listView = finder.castView(view, 2131492995, "field 'listView'");
    view = finder.findRequiredView(source, 2131493013, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, 2131493013, "field 'headerTitle'");
    view = finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'clickListener'");
    target.headLeftText = finder.castView(view, 2131493014, "field 'headLeftText'");
    // Each clickable view gets its own listener instance, and all of them forward to the same
    // method.
    // Forwards a debounced click to the activity's shared clickListener, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493545, "field 'progressView' and method 'clickListener'");
    target.progressView = finder.castView(view, 2131493545, "field 'progressView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493173, "field 'loadingFailView'");
    target.loadingFailView = finder.castView(view, 2131493173, "field 'loadingFailView'");
    view = finder.findRequiredView(source, 2131493169, "field 'loadingErrorView'");
    target.loadingErrorView = finder.castView(view, 2131493169, "field 'loadingErrorView'");
    view = finder.findRequiredView(source, 2131493171, "field 'loadingErrorMsgText'");
    target.loadingErrorMsgText = finder.castView(view, 2131493171, "field 'loadingErrorMsgText'");
    view = finder.findRequiredView(source, 2131493546, "field 'mProgressBar' and method 'clickListener'");
    target.mProgressBar = finder.castView(view, 2131493546, "field 'mProgressBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickListener(view);
      }
    });
    // These views are bound only for their clicks and no field keeps them, so reset has nothing to
    // clear for them.
    view = finder.findRequiredView(source, 2131492996, "method 'clickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493174, "method 'clickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493172, "method 'clickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickListener(view);
      }
    });
  }

  /**
   * Nulls only the fields set in inject. The listeners stay on the views, so a later click still
   * calls clickListener on the target.
   */
  @Override public void reset(T target) {
    target.listView = null;
    target.headerTitle = null;
    target.headLeftText = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.mProgressBar = null;
  }
}
