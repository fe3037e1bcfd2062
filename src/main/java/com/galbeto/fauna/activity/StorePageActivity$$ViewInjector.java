/*
 * Binds the activity's annotated view fields and its click handler. inject looks up each view by
 * id in the source, casts it into the matching target field, and attaches a debouncing listener
 * where that view also carries the click method. reset later clears the same eight fields. The
 * target must declare those fields and OnClickListener with at least package access, since they
 * are assigned and called directly.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class StorePageActivity$$ViewInjector<T extends StorePageActivity> implements Injector<T> {
    /**
     * Each findRequiredView call fails when the id is absent from source, and the quoted text
     * names the field or method in that error. The single view variable is reused, so each
     * listener is attached to the view looked up just before it.
     */
    @Override public void inject(Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, 2131493013, "field 'headerTitle'");
      target.headerTitle = finder.castView(view, 2131493013, "field 'headerTitle'");
      view = finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
      target.headLeftText = finder.castView(view, 2131493014, "field 'headLeftText'");
      // Every listener forwards to the one OnClickListener method, which tells views apart by
      // their id. The debouncing base class drops repeat clicks that arrive in quick succession.
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.OnClickListener(view);
          }
        });
      view = finder.findRequiredView(source, 2131492995, "field 'listView'");
      target.listView = finder.castView(view, 2131492995, "field 'listView'");
      view = finder.findRequiredView(source, 2131493545, "field 'progressView' and method 'OnClickListener'");
      target.progressView = finder.castView(view, 2131493545, "field 'progressView'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.OnClickListener(view);
          }
        });
      view = finder.findRequiredView(source, 2131493173, "field 'loadingFailView'");
      target.loadingFailView = finder.castView(view, 2131493173, "field 'loadingFailView'");
      view = finder.findRequiredView(source, 2131493169, "field 'loadingErrorView'");
      target.loadingErrorView = finder.castView(view, 2131493169, "field 'loadingErrorView'");
      view = finder.findRequiredView(source, 2131493171, "field 'loadingErrorMsgText'");
      target.loadingErrorMsgText = finder.castView(view, 2131493171, "field 'loadingErrorMsgText'");
      view = finder.findRequiredView(source, 2131493546, "field 'mProgressBar' and method 'OnClickListener'");
      target.mProgressBar = finder.castView(view, 2131493546, "field 'mProgressBar'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.OnClickListener(view);
          }
        });
      // These two views are bound only for clicks and have no field, so reset has nothing to clear
      // for them.
      view = finder.findRequiredView(source, 2131493172, "method 'OnClickListener'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.OnClickListener(view);
          }
        });
      view = finder.findRequiredView(source, 2131493174, "method 'OnClickListener'");
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View view) {
            target.OnClickListener(view);
          }
        });
    }

    /**
     * Only the field references are cleared; the click listeners stay attached to the views.
     */
    @Override public void reset(T target) {
      target.headerTitle = null;
      target.headLeftText = null;
      target.listView = null;
      target.progressView = null;
      target.loadingFailView = null;
      target.loadingErrorView = null;
      target.loadingErrorMsgText = null;
      target.mProgressBar = null;
    }
  }
