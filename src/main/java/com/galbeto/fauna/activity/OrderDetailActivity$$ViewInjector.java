/*
 * Binds the order detail screen's views. inject finds each required view in the source by resource
 * id, casts it to the field's declared type and stores it on the target. It also routes clicks on
 * the header-left view to the target's OnClickListener method. reset clears every one of the
 * eleven fields that inject filled.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class OrderDetailActivity$$ViewInjector<T extends com.galbeto.fauna.activity.OrderDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that failure message. So a layout missing any of these views stops
    // injection at that view.
    view = finder.findRequiredView(source, 2131493013, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, 2131493013, "field 'headerTitle'");
    view = finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = finder.castView(view, 2131493014, "field 'headLeftText'");
    // The listener goes on the same view just stored in headLeftText. The debouncing wrapper
    // suppresses rapid repeat clicks before handing the clicked view to the target's handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.OnClickListener(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, 2131492995, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131492995, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131493034, "field 'detailBottomLayout'");
    target.detailBottomLayout = finder.castView(view, 2131493034, "field 'detailBottomLayout'");
    view = finder.findRequiredView(source, 2131493545, "field 'progressView'");
    target.progressView = finder.castView(view, 2131493545, "field 'progressView'");
    view = finder.findRequiredView(source, 2131493546, "field 'progressBar'");
    target.progressBar = finder.castView(view, 2131493546, "field 'progressBar'");
    view = finder.findRequiredView(source, 2131493169, "field 'loadingErrorView'");
    target.loadingErrorView = finder.castView(view, 2131493169, "field 'loadingErrorView'");
    view = finder.findRequiredView(source, 2131493171, "field 'loadingErrorMsgText'");
    target.loadingErrorMsgText = finder.castView(view, 2131493171, "field 'loadingErrorMsgText'");
    view = finder.findRequiredView(source, 2131493170, "field 'loadingErrorImg'");
    target.loadingErrorImg = finder.castView(view, 2131493170, "field 'loadingErrorImg'");
    view = finder.findRequiredView(source, 2131493172, "field 'loadingErrorBtn'");
    target.loadingErrorBtn = finder.castView(view, 2131493172, "field 'loadingErrorBtn'");
    view = finder.findRequiredView(source, 2131493033, "field 'btnLayout'");
    target.btnLayout = finder.castView(view, 2131493033, "field 'btnLayout'");
  }

  /**
   * Nulls exactly the fields inject assigned, so any read of them on this target after reset gives
   * null.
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
    target.btnLayout = null;
  }
}
