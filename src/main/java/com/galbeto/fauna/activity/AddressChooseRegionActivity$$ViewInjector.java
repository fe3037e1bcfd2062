/*
 * Binds the region picker's list, breadcrumb texts, divider lines, progress layout and header
 * views to fields of an AddressChooseRegionActivity. Five of these views (province, city and
 * district texts, the progress layout and the header left text) get a debouncing listener. That
 * listener sends every tap to the one clickListener method, which tells them apart by view id.
 * reset nulls all ten fields.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class AddressChooseRegionActivity$$ViewInjector<T extends com.galbeto.fauna.activity.AddressChooseRegionActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // The region list is looked up as a required view and cast to the field's declared type; it
    // gets no click listener here, since item taps are handled through the adapter.
    view = finder.findRequiredView(source, 2131492985, "field 'mRegionListView'");
    target.mRegionListView = finder.castView(view, 2131492985, "field 'mRegionListView'");
    // The breadcrumb texts share one handler, so adding another clickable view only needs a new
    // case in clickListener rather than a new method.
    view = finder.findRequiredView(source, 2131492979, "field 'mProvinceView' and method 'clickListener'");
    target.mProvinceView = finder.castView(view, 2131492979, "field 'mProvinceView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131492981, "field 'mCityView' and method 'clickListener'");
    target.mCityView = finder.castView(view, 2131492981, "field 'mCityView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131492983, "field 'mDistrictView' and method 'clickListener'");
    target.mDistrictView = finder.castView(view, 2131492983, "field 'mDistrictView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickListener(view);
      }
    });
    // The three divider lines are bound only so the activity can toggle their visibility; none of
    // them is clickable.
    view = finder.findRequiredView(source, 2131492984, "field 'mDistrictLine'");
    target.mDistrictLine = finder.castView(view, 2131492984, "field 'mDistrictLine'");
    view = finder.findRequiredView(source, 2131492982, "field 'mCityLine'");
    target.mCityLine = finder.castView(view, 2131492982, "field 'mCityLine'");
    view = finder.findRequiredView(source, 2131492980, "field 'mProvinceLine'");
    target.mProvinceLine = finder.castView(view, 2131492980, "field 'mProvinceLine'");
    // The progress layout is also wired to clickListener, but that method has no case for its id,
    // so taps on it fall to the default branch.
    view = finder.findRequiredView(source, 2131493546, "field 'mProgressBar' and method 'clickListener'");
    target.mProgressBar = finder.castView(view, 2131493546, "field 'mProgressBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493013, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, 2131493013, "field 'headerTitle'");
    // The header left text gets the same shared handler, where its id maps to closing the
    // activity.
    view = finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'clickListener'");
    target.headLeftText = finder.castView(view, 2131493014, "field 'headLeftText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.clickListener(view);
      }
    });
  }

  /**
   * Every field assigned in inject is nulled here, so the activity keeps no view references after
   * reset.
   */
  @Override public void reset(T target) {
    target.mRegionListView = null;
    target.mProvinceView = null;
    target.mCityView = null;
    target.mDistrictView = null;
    target.mDistrictLine = null;
    target.mCityLine = null;
    target.mProvinceLine = null;
    target.mProgressBar = null;
    target.headerTitle = null;
    target.headLeftText = null;
  }
}
