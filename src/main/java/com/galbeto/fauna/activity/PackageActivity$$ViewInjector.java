/*
 * Binds the package screen's views to PackageActivity's fields and sends clicks from five views to
 * its OnClickListener method. inject must run after the layout exists, because each lookup needs
 * its id in source; reset clears the fields afterward.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;

public class PackageActivity$$ViewInjector<T extends PackageActivity> implements Injector<T> {

  /**
   * findRequiredView throws when an id is missing from source, and the quoted description names
   * the field or method in that error. For headLeftText and buyNowBtn, one lookup fills the field
   * and also gets the click listener.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    target.headerTitle = finder.castView((View) finder.findRequiredView(source, R.id.headerTitle, "field 'headerTitle'"), R.id.headerTitle, "field 'headerTitle'");
    view = (View) finder.findRequiredView(source, R.id.headLeftText, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = finder.castView(view, R.id.headLeftText, "field 'headLeftText'");
    // DebouncingOnClickListener passes each accepted click to doClick, which hands the view on, so
    // the target's switch on view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    target.listView = finder.castView((View) finder.findRequiredView(source, R.id.listView, "field 'listView'"), R.id.listView, "field 'listView'");
    target.totalAmountText = finder.castView((View) finder.findRequiredView(source, R.id.totalAmountText, "field 'totalAmountText'"), R.id.totalAmountText, "field 'totalAmountText'");
    target.totalPriceText = finder.castView((View) finder.findRequiredView(source, R.id.totalPriceText, "field 'totalPriceText'"), R.id.totalPriceText, "field 'totalPriceText'");
    view = (View) finder.findRequiredView(source, R.id.buyNowBtn, "field 'buyNowBtn' and method 'OnClickListener'");
    target.buyNowBtn = finder.castView(view, R.id.buyNowBtn, "field 'buyNowBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    target.listViewLayout = finder.castView((View) finder.findRequiredView(source, R.id.listViewLayout, "field 'listViewLayout'"), R.id.listViewLayout, "field 'listViewLayout'");
    target.progressView = finder.castView((View) finder.findRequiredView(source, R.id.progressView, "field 'progressView'"), R.id.progressView, "field 'progressView'");
    target.loadingFailView = finder.castView((View) finder.findRequiredView(source, R.id.loadingFailView, "field 'loadingFailView'"), R.id.loadingFailView, "field 'loadingFailView'");
    target.loadingErrorView = finder.castView((View) finder.findRequiredView(source, R.id.loadingErrorView, "field 'loadingErrorView'"), R.id.loadingErrorView, "field 'loadingErrorView'");
    target.loadingErrorMsgText = finder.castView((View) finder.findRequiredView(source, R.id.loadingErrorMsgText, "field 'loadingErrorMsgText'"), R.id.loadingErrorMsgText, "field 'loadingErrorMsgText'");
    target.webView = finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    ((View) finder.findRequiredView(source, R.id.loadingFailConfirmBtn, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    ((View) finder.findRequiredView(source, R.id.loadingErrorConfirmBtn, "method 'OnClickListener'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
  }

  /**
   * Nulls every field set by inject, but the click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.headerTitle = null;
    target.headLeftText = null;
    target.listView = null;
    target.totalAmountText = null;
    target.totalPriceText = null;
    target.buyNowBtn = null;
    target.listViewLayout = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.webView = null;
  }
}
