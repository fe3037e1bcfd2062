/*
 * Binds the views of a PreparePayActivity layout to its fields and sends their clicks to its
 * single OnClickListener method. inject looks up each view by integer id in source through the
 * finder, casts it and stores it on the target. For clickable views it attaches a debouncing
 * listener that forwards to target.OnClickListener. reset nulls the stored fields again, so any
 * later use of them meets null until inject runs again.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife;

/**
 * Typed on any PreparePayActivity subtype T, so subclasses get the same bindings.
 */
public class PreparePayActivity$$ViewInjector<T extends PreparePayActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup uses findRequiredView, so one absent id stops binding with an error naming the
   * field or method, and fields bound before it stay set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, 2131493013, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, 2131493013, "field 'headerTitle'");
    view = (View) finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = finder.castView(view, 2131493014, "field 'headLeftText'");
    // DebouncingOnClickListener ignores repeated clicks in quick succession before calling
    // OnClickListener.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClickListener(v);
        }
      });
    view = (View) finder.findRequiredView(source, 2131493409, "field 'orderAmountTotal'");
    target.orderAmountTotal = finder.castView(view, 2131493409, "field 'orderAmountTotal'");
    view = (View) finder.findRequiredView(source, 2131493534, "field 'alipayLayout' and method 'OnClickListener'");
    target.alipayLayout = finder.castView(view, 2131493534, "field 'alipayLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClickListener(v);
        }
      });
    view = (View) finder.findRequiredView(source, 2131493536, "field 'deliveryLayout' and method 'OnClickListener'");
    target.deliveryLayout = finder.castView(view, 2131493536, "field 'deliveryLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClickListener(v);
        }
      });
    // Attaching a listener makes this overlay clickable, so it takes taps itself, while
    // OnClickListener has no case for its id and does nothing.
    view = (View) finder.findRequiredView(source, 2131493545, "field 'progressView' and method 'OnClickListener'");
    target.progressView = finder.castView(view, 2131493545, "field 'progressView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClickListener(v);
        }
      });
    view = (View) finder.findRequiredView(source, 2131493173, "field 'loadingFailView'");
    target.loadingFailView = finder.castView(view, 2131493173, "field 'loadingFailView'");
    view = (View) finder.findRequiredView(source, 2131493169, "field 'loadingErrorView'");
    target.loadingErrorView = finder.castView(view, 2131493169, "field 'loadingErrorView'");
    view = (View) finder.findRequiredView(source, 2131493171, "field 'loadingErrorMsgText'");
    target.loadingErrorMsgText = finder.castView(view, 2131493171, "field 'loadingErrorMsgText'");
    view = (View) finder.findRequiredView(source, 2131493546, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = finder.castView(view, 2131493546, "field 'mProgressBar'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClickListener(v);
        }
      });
    // This view has no field and is looked up only to attach its click handler.
    view = (View) finder.findRequiredView(source, 2131493174, "method 'OnClickListener'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClickListener(v);
        }
      });
    view = (View) finder.findRequiredView(source, 2131493172, "method 'OnClickListener'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClickListener(v);
        }
      });
  }

  /**
   * Nulls the ten fields set in inject, while the two views bound only for clicks have no field to
   * clear.
   */
  @Override public void reset(T target) {
    target.headerTitle = null;
    target.headLeftText = null;
    target.orderAmountTotal = null;
    target.alipayLayout = null;
    target.deliveryLayout = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.mProgressBar = null;
  }
}
