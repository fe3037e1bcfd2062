package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

/**
 * Binds the address list screen's views to the activity's fields and routes clicks on six views to
 * clickListener.
 */
public class AddressListActivity$$ViewInjector<T extends AddressListActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.a(source, 2131492995, "field 'listView'");
    target.listView = finder.castView(view, 2131492995, "field 'listView'");
    view = finder.a(source, 2131493013, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, 2131493013, "field 'headerTitle'");
    view = finder.a(source, 2131493014, "field 'headLeftText' and method 'clickListener'");
    target.headLeftText = finder.castView(view, 2131493014, "field 'headLeftText'");
    // Each clickable view gets its own listener instance, and all of them forward to the same
    // method.
    view.setOnClickListener(
      new AddressListActivity$$ViewInjector$1(this, target)
    );
    view = finder.a(source, 2131493545, "field 'progressView' and method 'clickListener'");
    target.progressView = finder.castView(view, 2131493545, "field 'progressView'");
    view.setOnClickListener(
      new AddressListActivity$$ViewInjector$2(this, target)
    );
    view = finder.a(source, 2131493173, "field 'loadingFailView'");
    target.loadingFailView = finder.castView(view, 2131493173, "field 'loadingFailView'");
    view = finder.a(source, 2131493169, "field 'loadingErrorView'");
    target.loadingErrorView = finder.castView(view, 2131493169, "field 'loadingErrorView'");
    view = finder.a(source, 2131493171, "field 'loadingErrorMsgText'");
    target.loadingErrorMsgText = finder.castView(view, 2131493171, "field 'loadingErrorMsgText'");
    view = finder.a(source, 2131493546, "field 'mProgressBar' and method 'clickListener'");
    target.mProgressBar = finder.castView(view, 2131493546, "field 'mProgressBar'");
    view.setOnClickListener(
      new AddressListActivity$$ViewInjector$3(this, target)
    );
    // These three views are bound only for clicks. They get no field, so reset never touches them.
    view = finder.a(source, 2131492996, "method 'clickListener'");
    view.setOnClickListener(
      new AddressListActivity$$ViewInjector$4(this, target)
    );
    view = finder.a(source, 2131493174, "method 'clickListener'");
    view.setOnClickListener(
      new AddressListActivity$$ViewInjector$5(this, target)
    );
    view = finder.a(source, 2131493172, "method 'clickListener'");
    view.setOnClickListener(
      new AddressListActivity$$ViewInjector$6(this, target)
    );
  }

  /**
   * Clears only the view fields. Click listeners stay on the views and keep referring to the
   * activity for as long as the views exist.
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
