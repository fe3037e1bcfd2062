/*
 * Binds the back arrow, title, list and progress container by integer id. Clicks on the back arrow
 * go to target.OnClickListener through a debouncing listener. reset nulls all four fields.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class OrderConfirmCouponActivity$$ViewInjector<T extends OrderConfirmCouponActivity> implements Injector<T> {
  @Override
  public void inject( final Finder finder, final T target, final Object source ) {
    View view;

    view = (View) finder.findRequiredView( source, 2131493014, "field 'headLeftText' and method 'OnClickListener'" );
    target.headLeftText = finder.castView( view, 2131493014, "field 'headLeftText'" );
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick( final View view ) {
        target.OnClickListener( view );
      }
    } );

    view = (View) finder.findRequiredView( source, 2131493013, "field 'headerTitle'" );
    target.headerTitle = finder.castView( view, 2131493013, "field 'headerTitle'" );

    // Each lookup stops injection with its description if the layout lacks that id. The list and
    // progress views must therefore exist even though only the back arrow handles clicks.
    view = (View) finder.findRequiredView( source, 2131492995, "field 'listView'" );
    target.listView = finder.castView( view, 2131492995, "field 'listView'" );

    view = (View) finder.findRequiredView( source, 2131493546, "field 'progressBar'" );
    target.progressBar = finder.castView( view, 2131493546, "field 'progressBar'" );
  }

  @Override
  public void reset( final T target ) {
    target.headLeftText = null;
    target.headerTitle = null;
    target.listView = null;
    target.progressBar = null;
  }
}
