/*
 * Binds StoreMapActivity's map view field and sends clicks on the back, location and navigation
 * views to its OnClickListener method. inject must run before the activity uses mMapView. reset
 * clears only that field and leaves the click listeners on the views.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;

public class StoreMapActivity$$ViewInjector<T extends StoreMapActivity> implements ButterKnife.Injector<T> {
  
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when the layout lacks the id, so the activity's layout must contain
    // all four views.
    target.mMapView = finder.castView((View) finder.findRequiredView(source, R.id.mapview, "field 'mMapView'"), R.id.mapview, "field 'mMapView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'OnClickListener'");
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.OnClickListener(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_location, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.OnClickListener(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_navigation, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.OnClickListener(v);
      }
    });
  }
  
  @Override
  public void reset(T target) {
    target.mMapView = null;
  }
}
