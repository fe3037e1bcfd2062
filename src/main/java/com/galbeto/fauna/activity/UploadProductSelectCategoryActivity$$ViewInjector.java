/*
 * Binds the views of the category-picking screen to the activity's fields and sends their clicks
 * to its single click handler, then clears those fields again on reset. inject looks up each view
 * by id in the source, casts it to the field's type and stores it on the target. Five of the
 * lookups also attach a debouncing click listener that passes the view to OnClickListener, which
 * branches on the view id. reset nulls the ten view fields so the target stops holding the views.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;

public class UploadProductSelectCategoryActivity$$ViewInjector<T extends com.galbeto.fauna.activity.UploadProductSelectCategoryActivity> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required: the string argument names the field or method for the error raised
   * when the id is absent from the layout, so a missing view fails here and not later as a null
   * field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_layout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.head_layout, "field 'headerLayout'");
    view = finder.findRequiredView(source, R.id.head_left_txt, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = finder.castView(view, R.id.head_left_txt, "field 'headLeftText'");
    // The shared view variable is reused, so each listener must be attached before the next lookup
    // reassigns view.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClickListener(v);
        }
      });
    view = finder.findRequiredView(source, R.id.head_txt, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.head_txt, "field 'headerTitle'");
    // The progress bar and its container get listeners too, but OnClickListener has no case for
    // their ids, so a tap on them reaches its default branch and does nothing.
    view = finder.findRequiredView(source, R.id.loading_progress, "field 'mProgressBar' and method 'OnClickListener'");
    target.mProgressBar = finder.castView(view, R.id.loading_progress, "field 'mProgressBar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClickListener(v);
        }
      });
    view = finder.findRequiredView(source, R.id.loading_progress_container, "field 'progressView' and method 'OnClickListener'");
    target.progressView = finder.castView(view, R.id.loading_progress_container, "field 'progressView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClickListener(v);
        }
      });
    view = finder.findRequiredView(source, R.id.loading_fail_layout, "field 'loadingFailView'");
    target.loadingFailView = finder.castView(view, R.id.loading_fail_layout, "field 'loadingFailView'");
    view = finder.findRequiredView(source, R.id.loading_error_container, "field 'loadingErrorView'");
    target.loadingErrorView = finder.castView(view, R.id.loading_error_container, "field 'loadingErrorView'");
    view = finder.findRequiredView(source, R.id.error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = finder.castView(view, R.id.error_btn, "field 'loadingErrorBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClickListener(v);
        }
      });
    view = finder.findRequiredView(source, R.id.error_msg, "field 'loadingErrorMsgText'");
    target.loadingErrorMsgText = finder.castView(view, R.id.error_msg, "field 'loadingErrorMsgText'");
    // The id loading_fail_container is the one cast to the list field; the activity annotates the
    // same id, so the two must change together.
    view = finder.findRequiredView(source, R.id.loading_fail_container, "field 'mExpandableListView'");
    target.mExpandableListView = finder.castView(view, R.id.loading_fail_container, "field 'mExpandableListView'");
    // reload_btn has no field; only its click is bound, and it reloads the top-level categories.
    view = finder.findRequiredView(source, R.id.reload_btn, "method 'OnClickListener'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.OnClickListener(v);
        }
      });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.headerLayout = null;
    target.headLeftText = null;
    target.headerTitle = null;
    target.mProgressBar = null;
    target.progressView = null;
    target.loadingFailView = null;
    target.loadingErrorView = null;
    target.loadingErrorBtn = null;
    target.loadingErrorMsgText = null;
    target.mExpandableListView = null;
  }
}
