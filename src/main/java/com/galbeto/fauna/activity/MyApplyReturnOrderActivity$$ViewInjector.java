/*
 * Binds the views of a MyApplyReturnOrderActivity to its fields by resource id, and sends clicks
 * on the header back text and the error button to the activity's single OnClickListener method.
 * inject looks up each view with findRequiredView, casts it to the field's type and assigns it. A
 * missing id fails with the quoted field description in the message. reset nulls the same ten
 * fields so the activity stops holding its views.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galbeto.fauna.R;

public class MyApplyReturnOrderActivity$$ViewInjector<T extends MyApplyReturnOrderActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.head_title, "field 'headerTitle'");
    // This view is both stored in a field and given a click handler, so the description names the
    // field and the method together.
    view = finder.findRequiredView(source, R.id.head_left_text, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = finder.castView(view, R.id.head_left_text, "field 'headLeftText'");
    // ButterKnife's debouncing listener suppresses repeated clicks that arrive in quick
    // succession, then passes the view to the activity's switch on view id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClickListener(v);
        }
      });
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.detail_bottom_layout, "field 'detailBottomLayout'");
    target.detailBottomLayout = finder.castView(view, R.id.detail_bottom_layout, "field 'detailBottomLayout'");
    view = finder.findRequiredView(source, R.id.progress_view, "field 'progressView'");
    target.progressView = finder.castView(view, R.id.progress_view, "field 'progressView'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.loading_error_view, "field 'loadingErrorView'");
    target.loadingErrorView = finder.castView(view, R.id.loading_error_view, "field 'loadingErrorView'");
    view = finder.findRequiredView(source, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'");
    target.loadingErrorMsgText = finder.castView(view, R.id.loading_error_msg_text, "field 'loadingErrorMsgText'");
    view = finder.findRequiredView(source, R.id.loading_error_img, "field 'loadingErrorImg'");
    target.loadingErrorImg = finder.castView(view, R.id.loading_error_img, "field 'loadingErrorImg'");
    // The error button shares the same handler, and the activity chooses between reloading and
    // closing by the button's label.
    view = finder.findRequiredView(source, R.id.loading_error_btn, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = finder.castView(view, R.id.loading_error_btn, "field 'loadingErrorBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.OnClickListener(v);
        }
      });
  }

  /**
   * Only the field references are cleared here, and the listeners set in inject stay attached to
   * the views themselves.
   */
  @Override public void reset(T target) {
    target.headerTitle = null;
    target.headLeftText = null;
    target.recyclerView = null;
    target.detailBottomLayout = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
  }
}
