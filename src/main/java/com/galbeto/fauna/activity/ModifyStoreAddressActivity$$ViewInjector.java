/*
 * Binds the activity's view fields and click handling to views found in a source object. inject
 * looks up each required view by id through the Finder, casts it into the matching field on the
 * target, and for clickable views attaches a listener that forwards to the target's single
 * OnClickListener(View) handler. reset nulls the same eight fields so the target no longer
 * references those views. inject must run before the target reads any of these fields, and a view
 * missing from the source makes findRequiredView fail instead of leaving a field null.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class ModifyStoreAddressActivity$$ViewInjector<T extends ModifyStoreAddressActivity> implements Injector<T> {
  @Override
  public void reset(T target) {
    // Clears exactly the fields that inject assigns; the five views bound only for clicks are not
    // stored on the target, so they have nothing to clear here.
    target.headerTitle = null;
    target.headLeftText = null;
    target.addressAreaText = null;
    target.streetText = null;
    target.detailAddressText = null;
    target.mMapView = null;
    target.progressView = null;
    target.mProgressBar = null;
  }

  @Override
  public void inject(final Finder finder, final T target, Object source) {
    target.headerTitle = finder.castView(finder.findRequiredView(source, 2131493013, "field 'headerTitle'"), 2131493013, "field 'headerTitle'");
    // One local is reused for each lookup that needs both a field and a listener, so the listener
    // goes on the same view that was cast into the field.
    View view;
    view = finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = finder.castView(view, 2131493014, "field 'headLeftText'");
    // Every listener calls the same target method, which tells views apart by id; the debouncing
    // base class drops repeated taps that arrive too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    target.addressAreaText = finder.castView(finder.findRequiredView(source, 2131493309, "field 'addressAreaText'"), 2131493309, "field 'addressAreaText'");
    target.streetText = finder.castView(finder.findRequiredView(source, 2131492991, "field 'streetText'"), 2131492991, "field 'streetText'");
    target.detailAddressText = finder.castView(finder.findRequiredView(source, 2131493311, "field 'detailAddressText'"), 2131493311, "field 'detailAddressText'");
    target.mMapView = finder.castView(finder.findRequiredView(source, 2131493313, "field 'mMapView'"), 2131493313, "field 'mMapView'");
    view = finder.findRequiredView(source, 2131493545, "field 'progressView' and method 'OnClickListener'");
    target.progressView = finder.castView(view, 2131493545, "field 'progressView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493546, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = finder.castView(view, 2131493546, "field 'mProgressBar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    // From here on, views get only a click listener and no field, so the target keeps no reference
    // to them.
    view = finder.findRequiredView(source, 2131493308, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131492990, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493317, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493316, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    view = finder.findRequiredView(source, 2131493315, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
  }
}
