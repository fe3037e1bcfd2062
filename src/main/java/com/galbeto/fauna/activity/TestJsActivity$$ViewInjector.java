/*
 * Looks up TestJsActivity's web view, button and number field by id and stores them in its fields.
 * Each lookup is required, so inject fails if the layout lacks any of the three. reset sets all
 * three back to null without touching the views.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.galbeto.fauna.R;

// Generated code from Butter Knife. Do not modify!
public class TestJsActivity$$ViewInjector<T extends com.galbeto.fauna.activity.TestJsActivity> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.test_js_webv, "field 'webView'");
    target.webView = finder.castView(view, R.id.test_js_webv, "field 'webView'");
    view = finder.findRequiredView(source, R.id.test_js_button, "field 'button'");
    target.button = finder.castView(view, R.id.test_js_button, "field 'button'");
    view = finder.findRequiredView(source, R.id.number, "field 'goodsNumber'");
    target.goodsNumber = finder.castView(view, R.id.number, "field 'goodsNumber'");
  }

  @Override public void reset(T target) {
    target.webView = null;
    target.button = null;
    target.goodsNumber = null;
  }
}
