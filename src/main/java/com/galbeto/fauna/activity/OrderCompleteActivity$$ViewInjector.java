/*
 * Binds the activity's view fields and click handling once its layout exists. inject looks up each
 * required view by integer id from the given source, casts it into the matching field on the
 * target, and attaches a debouncing listener that forwards clicks to target.OnClickListener. reset
 * clears the four fields afterward.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class OrderCompleteActivity$$ViewInjector<T extends OrderCompleteActivity> implements Injector<T> {
  @Override
  public void inject( final Finder finder, final T target, final Object source ) {
    View view;

    // findRequiredView fails with the quoted description when no view with that id exists, so a
    // layout without any one of these ids stops injection at that step.
    view = (View) finder.findRequiredView( source, 2131493013, "field 'headerTitle'" );
    target.headerTitle = finder.castView( view, 2131493013, "field 'headerTitle'" );

    view = (View) finder.findRequiredView( source, 2131493014, "field 'headLeftText' and method 'OnClickListener'" );
    target.headLeftText = finder.castView( view, 2131493014, "field 'headLeftText'" );
    // Three views forward to the same OnClickListener, which tells them apart by view id.
    // ButterKnife's debouncing wrapper ignores further taps until the current click has been
    // dispatched.
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick( final View view ) {
        target.OnClickListener( view );
      }
    } );

    view = (View) finder.findRequiredView( source, 2131493377, "field 'orderCompleteMsg'" );
    target.orderCompleteMsg = finder.castView( view, 2131493377, "field 'orderCompleteMsg'" );

    view = (View) finder.findRequiredView( source, 2131493376, "field 'orderCompleteImage'" );
    target.orderCompleteImage = finder.castView( view, 2131493376, "field 'orderCompleteImage'" );

    view = (View) finder.findRequiredView( source, 2131493378, "method 'OnClickListener'" );
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick( final View view ) {
        target.OnClickListener( view );
      }
    } );

    view = (View) finder.findRequiredView( source, 2131493380, "method 'OnClickListener'" );
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick( final View view ) {
        target.OnClickListener( view );
      }
    } );
  }

  /**
   * Only the fields are nulled here, and the click listeners set in inject stay attached to their
   * views.
   */
  @Override
  public void reset( final T target ) {
    target.headerTitle = null;
    target.headLeftText = null;
    target.orderCompleteMsg = null;
    target.orderCompleteImage = null;
  }
}
