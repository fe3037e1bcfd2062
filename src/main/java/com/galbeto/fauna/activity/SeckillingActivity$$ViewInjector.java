/*
 * Connects SeckillingActivity's fields and click handling to its layout through ButterKnife.
 * inject finds each view by resource id in source, casts it into the matching field of target, and
 * attaches debounced click listeners that all forward to target.OnClickListener. reset sets the
 * view fields back to null, so it belongs after inject once the views are no longer needed.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;

public class SeckillingActivity$$ViewInjector<T extends SeckillingActivity> implements Injector<T> {
  /**
   * findRequiredView throws when the id is absent from source, and the quoted text names the field
   * or method in that error, so a layout without any of these ids fails here rather than later
   * with a null field.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source,  R.id.header_title,  "field 'headerTitle'");
    target.headerTitle = finder.castView(view,  R.id.header_title,  "field 'headerTitle'");
    // This view is both a field and a click target, so the same view reference is reused for the
    // listener below before the next lookup overwrites it.
    view = finder.findRequiredView(source,  R.id.header_left_text,  "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = finder.castView(view,  R.id.header_left_text,  "field 'headLeftText'");
    // DebouncingOnClickListener lets one click through and drops further clicks until the current
    // one has been handled, so a quick double tap does not call OnClickListener twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.OnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source,  R.id.listview,  "field 'listView'");
    target.listView = finder.castView(view,  R.id.listview,  "field 'listView'");
    view = finder.findRequiredView(source,  R.id.total_amount_text,  "field 'totalAmountText'");
    target.totalAmountText = finder.castView(view,  R.id.total_amount_text,  "field 'totalAmountText'");
    view = finder.findRequiredView(source,  R.id.total_price_text,  "field 'totalPriceText'");
    target.totalPriceText = finder.castView(view,  R.id.total_price_text,  "field 'totalPriceText'");
    view = finder.findRequiredView(source,  R.id.buy_now_btn,  "field 'buyNowBtn' and method 'OnClickListener'");
    target.buyNowBtn = finder.castView(view,  R.id.buy_now_btn,  "field 'buyNowBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.OnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source,  R.id.listview_layout,  "field 'listViewLayout'");
    target.listViewLayout = finder.castView(view,  R.id.listview_layout,  "field 'listViewLayout'");
    view = finder.findRequiredView(source,  R.id.progressLayout,  "field 'progressView'");
    target.progressView = finder.castView(view,  R.id.progressLayout,  "field 'progressView'");
    view = finder.findRequiredView(source,  R.id.loading_fail_layout,  "field 'loadingFailView'");
    target.loadingFailView = finder.castView(view,  R.id.loading_fail_layout,  "field 'loadingFailView'");
    view = finder.findRequiredView(source,  R.id.loading_error_layout,  "field 'loadingErrorView'");
    target.loadingErrorView = finder.castView(view,  R.id.loading_error_layout,  "field 'loadingErrorView'");
    view = finder.findRequiredView(source,  R.id.loadingErrorMsg,  "field 'loadingErrorMsgText'");
    target.loadingErrorMsgText = finder.castView(view,  R.id.loadingErrorMsg,  "field 'loadingErrorMsgText'");
    view = finder.findRequiredView(source,  R.id.webView,  "field 'webView'");
    target.webView = finder.castView(view,  R.id.webView,  "field 'webView'");
        // The retry and go-back views only get click listeners and no fields, so reset has nothing
        // to clear for them.
        view = finder.findRequiredView(source,  R.id.loading_fail_retry_text,  "method 'OnClickListener'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View p0) {
              target.OnClickListener(p0);
            }
          });
            view = finder.findRequiredView(source,  R.id.loading_fail_goback_text,  "method 'OnClickListener'");
            view.setOnClickListener(
              new DebouncingOnClickListener() {
                @Override public void doClick(android.view.View p0) {
                  target.OnClickListener(p0);
                }
              });
  }

  /**
   * Only the twelve fields set in inject are nulled here; the click listeners stay attached to
   * their views.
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
