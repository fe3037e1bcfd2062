/*
 * Binds StoreSearchActivity's views by resource id into its package-visible fields and wires six
 * of those views to the activity's single OnClickListener(View) method. Every lookup is a required
 * one, so inject fails instead of leaving a field null when the layout in source lacks an id.
 * reset clears the twelve fields again but leaves the click listeners attached to the views.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;

// Generated code from Butter Knife. Do not modify!
public class StoreSearchActivity$$ViewInjector<T extends com.galbeto.fauna.activity.StoreSearchActivity> implements Injector<T> {
  /**
   * Each step looks up a view and stores it, cast to the field's type. For ids that also carry a
   * click binding, the same view reference is reused to attach the listener. The quoted text only
   * labels the error raised when that id is missing or has the wrong type.
   */
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_left_text, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = finder.castView(view, R.id.head_left_text, "field 'headLeftText'");
    // DebouncingOnClickListener filters out rapid repeated taps, so a double tap on the back text
    // produces one OnClickListener call; the activity then branches on v.getId().
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClickListener(v);
        }
      });
    view = finder.findRequiredView(source, R.id.search_et, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.search_et, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.search_et_delete, "field 'searchDeleteImg'");
    target.searchDeleteImg = finder.castView(view, R.id.search_et_delete, "field 'searchDeleteImg'");
    view = finder.findRequiredView(source, R.id.stores_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.stores_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.store_search_refresh, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.store_search_refresh, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.stores_loadmorelv_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.stores_loadmorelv_container, "field 'loadMoreListViewContainer'");
    // The full-page loader and the load-more bar below both get a click binding as well as a
    // field, so taps on them also reach OnClickListener.
    view = finder.findRequiredView(source, R.id.loading_ll, "field 'progressView' and method 'OnClickListener'");
    target.progressView = finder.castView(view, R.id.loading_ll, "field 'progressView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClickListener(v);
        }
      });
    view = finder.findRequiredView(source, R.id.loadmore_loadingView_ll, "field 'progressBar' and method 'OnClickListener'");
    target.progressBar = finder.castView(view, R.id.loadmore_loadingView_ll, "field 'progressBar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClickListener(v);
        }
      });
    view = finder.findRequiredView(source, R.id.loading_error_ll, "field 'loadingErrorView'");
    target.loadingErrorView = finder.castView(view, R.id.loading_error_ll, "field 'loadingErrorView'");
    view = finder.findRequiredView(source, R.id.loading_error_misg_tv, "field 'loadingErrorMsgText'");
    target.loadingErrorMsgText = finder.castView(view, R.id.loading_error_misg_tv, "field 'loadingErrorMsgText'");
    view = finder.findRequiredView(source, R.id.loading_error_iv, "field 'loadingErrorImg'");
    target.loadingErrorImg = finder.castView(view, R.id.loading_error_iv, "field 'loadingErrorImg'");
    view = finder.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = finder.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClickListener(v);
        }
      });
    // head_right_text and search_et_delete_layout have only a click binding and no field, so reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.head_right_text, "method 'OnClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClickListener(v);
        }
      });
    view = finder.findRequiredView(source, R.id.search_et_delete_layout, "method 'OnClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.OnClickListener(v);
        }
      });
  }

  /**
   * Nulls only the fields; the views keep their listeners, which still capture target, until the
   * views themselves are released.
   */
  @Override public void reset(T target) {
    target.headLeftText = null;
    target.searchText = null;
    target.searchDeleteImg = null;
    target.listView = null;
    target.ptrFrameLayout = null;
    target.loadMoreListViewContainer = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
  }
}
