/*
 * Binds the activity's title, back arrow and two selection-indicator images by integer id. It
 * routes clicks from the back arrow and two other views to target.OnClickListener through
 * debouncing listeners. reset nulls the stored fields.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class OrderConfirmChooseDeliveryActivity$$ViewInjector<T extends OrderConfirmChooseDeliveryActivity> implements Injector<T> {
  @Override
  public void inject( final Finder finder, final T target, final Object source ) {
    View view;

    view = (View) finder.findRequiredView( source, 2131493013, "field 'headerTitle'" );
    target.headerTitle = finder.castView( view, 2131493013, "field 'headerTitle'" );

    // The same view is both stored as a field and given a click listener. Its description names
    // both so that a failed lookup reports each use.
    view = (View) finder.findRequiredView( source, 2131493014, "field 'headLeftText' and method 'OnClickListener'" );
    target.headLeftText = finder.castView( view, 2131493014, "field 'headLeftText'" );
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick( final View view ) {
        target.OnClickListener( view );
      }
    } );

    view = (View) finder.findRequiredView( source, 2131493387, "field 'expressSelectedImg'" );
    target.expressSelectedImg = finder.castView( view, 2131493387, "field 'expressSelectedImg'" );

    view = (View) finder.findRequiredView( source, 2131493389, "field 'getBySelfSelectedImg'" );
    target.getBySelfSelectedImg = finder.castView( view, 2131493389, "field 'getBySelfSelectedImg'" );

    // The two views registered only for clicks are not stored on the target. OnClickListener tells
    // them apart from the back arrow by id, and each lookup still fails injection if the id is
    // absent.
    view = (View) finder.findRequiredView( source, 2131493386, "method 'OnClickListener'" );
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick( final View view ) {
        target.OnClickListener( view );
      }
    } );

    view = (View) finder.findRequiredView( source, 2131493388, "method 'OnClickListener'" );
    view.setOnClickListener( new DebouncingOnClickListener() {
      @Override
      public void doClick( final View view ) {
        target.OnClickListener( view );
      }
    } );
  }

  /**
   * Only the four fields are cleared here. Listeners attached in inject remain on their views.
   */
  @Override
  public void reset( final T target ) {
    target.headerTitle = null;
    target.headLeftText = null;
    target.expressSelectedImg = null;
    target.getBySelfSelectedImg = null;
  }
}
