/*
 * Binds five views of a SearchCommonActivity to its fields and routes clicks on four views to its
 * one OnClickListener method, which branches on the view id. Two views are both stored and
 * clickable, two are clickable only, and three are stored only. reset nulls the five stored
 * fields.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class SearchCommonActivity$$ViewInjector<T extends SearchCommonActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so an error for a missing view mentions
    // both uses.
    view = finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = finder.castView(view, 2131493014, "field 'headLeftText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClickListener(p0);
        }
      });
    // searchType is stored only; the activity rewrites its text when a category is picked from the
    // popup.
    view = finder.findRequiredView(source, 2131493564, "field 'searchType'");
    target.searchType = finder.castView(view, 2131493564, "field 'searchType'");
    view = finder.findRequiredView(source, 2131493563, "field 'searchTypeLayout' and method 'OnClickListener'");
    target.searchTypeLayout = finder.castView(view, 2131493563, "field 'searchTypeLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493046, "field 'searchText'");
    target.searchText = finder.castView(view, 2131493046, "field 'searchText'");
    // searchDeleteImg is stored so the activity can toggle its visibility; no click listener is
    // attached to this id here.
    view = finder.findRequiredView(source, 2131493048, "field 'searchDeleteImg'");
    target.searchDeleteImg = finder.castView(view, 2131493048, "field 'searchDeleteImg'");
    // The next two ids are bound for clicks only; the activity's handler matches them by id, so no
    // field keeps them.
    view = finder.findRequiredView(source, 2131493015, "method 'OnClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClickListener(p0);
        }
      });
    view = finder.findRequiredView(source, 2131493047, "method 'OnClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClickListener(p0);
        }
      });
  }

  /**
   * Clears only the five stored fields. The click listeners attached in inject are not removed by
   * this method.
   */
  @Override public void reset(T target) {
    target.headLeftText = null;
    target.searchType = null;
    target.searchTypeLayout = null;
    target.searchText = null;
    target.searchDeleteImg = null;
  }
}
