/*
 * Binds the activity's twelve view fields by numeric view id, and routes clicks on four of them to
 * the activity's single OnClickListener method. inject must run before the activity touches any of
 * these fields. reset sets the same twelve fields back to null. Each lookup goes through
 * findRequiredView, so a view missing from the source is reported as a failure naming the field.
 * castView then converts the view to the field's declared type.
 */
package com.galbeto.fauna.activity;

public class ShopChangeOrderPriceActivity$$ViewInjector<T extends com.galbeto.fauna.activity.ShopChangeOrderPriceActivity> implements butterknife.ButterKnife.Injector<T> {

  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // The same id is passed to both calls, and the quoted text only describes the field if the
    // lookup or cast fails.
    target.headerTitle = finder.castView(finder.findRequiredView(source, 2131493013, "field 'headerTitle'"), 2131493013, "field 'headerTitle'");
    android.view.View view;
    // The view is kept in a local so that one instance can be both stored in the field and given
    // the click listener.
    view = finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = finder.castView(view, 2131493014, "field 'headLeftText'");
    // Butter Knife's DebouncingOnClickListener drops a second tap that arrives in the same frame
    // as the first. It forwards the rest to doClick. All four clickable views go to the same
    // target method, which tells them apart by v.getId().
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.OnClickListener(view);
      }
    });
    target.recyclerView = finder.castView(finder.findRequiredView(source, 2131492995, "field 'recyclerView'"), 2131492995, "field 'recyclerView'");
    target.detailBottomLayout = finder.castView(finder.findRequiredView(source, 2131493034, "field 'detailBottomLayout'"), 2131493034, "field 'detailBottomLayout'");
    target.btnLayout = finder.castView(finder.findRequiredView(source, 2131493033, "field 'btnLayout'"), 2131493033, "field 'btnLayout'");
    android.view.View view1;
    // Setting a listener makes this overlay clickable, so taps made while it is shown land on it.
    // The activity's switch has no case for this id or the progress bar's id.
    view1 = finder.findRequiredView(source, 2131493545, "field 'progressView' and method 'OnClickListener'");
    target.progressView = finder.castView(view1, 2131493545, "field 'progressView'");
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.OnClickListener(view);
      }
    });
    android.view.View view2;
    view2 = finder.findRequiredView(source, 2131493546, "field 'progressBar' and method 'OnClickListener'");
    target.progressBar = finder.castView(view2, 2131493546, "field 'progressBar'");
    view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.OnClickListener(view);
      }
    });
    target.loadingErrorView = finder.castView(finder.findRequiredView(source, 2131493169, "field 'loadingErrorView'"), 2131493169, "field 'loadingErrorView'");
    target.loadingErrorMsgText = finder.castView(finder.findRequiredView(source, 2131493171, "field 'loadingErrorMsgText'"), 2131493171, "field 'loadingErrorMsgText'");
    target.loadingErrorImg = finder.castView(finder.findRequiredView(source, 2131493170, "field 'loadingErrorImg'"), 2131493170, "field 'loadingErrorImg'");
    android.view.View view3;
    view3 = finder.findRequiredView(source, 2131493172, "field 'loadingErrorBtn' and method 'OnClickListener'");
    target.loadingErrorBtn = finder.castView(view3, 2131493172, "field 'loadingErrorBtn'");
    view3.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(android.view.View view) {
        target.OnClickListener(view);
      }
    });
    target.webView = finder.castView(finder.findRequiredView(source, 2131492977, "field 'webView'"), 2131492977, "field 'webView'");
  }

  /**
   * Nulls every field bound in inject, so the activity keeps no view references. The click
   * listeners set in inject stay attached to the views.
   */
  @Override public void reset(T target) {
    target.headerTitle = null;
    target.headLeftText = null;
    target.recyclerView = null;
    target.detailBottomLayout = null;
    target.btnLayout = null;
    target.progressView = null;
    target.progressBar = null;
    target.loadingErrorView = null;
    target.loadingErrorMsgText = null;
    target.loadingErrorImg = null;
    target.loadingErrorBtn = null;
    target.webView = null;
  }
}
