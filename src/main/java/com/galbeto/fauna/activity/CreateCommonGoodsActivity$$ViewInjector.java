/*
 * Binds the view fields of CreateCommonGoodsActivity and routes its clicks. inject looks up each
 * required view in source through the Finder, casts it to the field's widget type and stores it on
 * the target. For four views it also installs a DebouncingOnClickListener that forwards to the
 * target's single OnClickListener method. reset nulls the five stored fields.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class CreateCommonGoodsActivity$$ViewInjector<T extends com.galbeto.fauna.activity.CreateCommonGoodsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView treats the view as mandatory, so a missing view is reported using the
    // descriptive string rather than yielding null.
    target.headerTitle = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, 2131493013, "field 'headerTitle'"), 2131493013, "field 'headerTitle'");
    View view;
    // One lookup feeds both the field assignment and the click binding, so the local view is
    // reused across the following steps.
    view = (View) finder.findRequiredView(source, 2131493014, "field 'headLeftText' and method 'OnClickListener'");
    target.headLeftText = (android.widget.TextView) finder.castView(view, 2131493014, "field 'headLeftText'");
    // The debouncing listener suppresses rapid repeat clicks before calling doClick, so the
    // activity handler sees at most one of a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v) {
        target.OnClickListener(v);
      }
    });
    target.createCommonGoodsAmount = (android.widget.EditText) finder.castView((View) finder.findRequiredView(source, 2131493067, "field 'createCommonGoodsAmount'"), 2131493067, "field 'createCommonGoodsAmount'");
    view = (View) finder.findRequiredView(source, 2131493069, "field 'modifyDataDeleteAmount' and method 'OnClickListener'");
    target.modifyDataDeleteAmount = (android.widget.LinearLayout) finder.castView(view, 2131493069, "field 'modifyDataDeleteAmount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v) {
        target.OnClickListener(v);
      }
    });
    view = (View) finder.findRequiredView(source, 2131493065, "field 'createCommonGoodsType' and method 'OnClickListener'");
    target.createCommonGoodsType = (android.widget.TextView) finder.castView(view, 2131493065, "field 'createCommonGoodsType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v) {
        target.OnClickListener(v);
      }
    });
    // No field holds this view; it is looked up only to attach the shared click handler.
    view = (View) finder.findRequiredView(source, 2131493070, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View v) {
        target.OnClickListener(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.headerTitle = null;
    target.headLeftText = null;
    target.createCommonGoodsAmount = null;
    target.modifyDataDeleteAmount = null;
    target.createCommonGoodsType = null;
  }
}
