/*
 * Binds five views of the scanner screen into the target's fields and sends clicks from the flash
 * button and one other view to the target's OnClickListener method; reset clears the five fields.
 * Every lookup is required, so a layout that lacks any of these ids fails at inject time. Each
 * click is wrapped in DebouncingOnClickListener, which drops rapid repeat taps before they reach
 * the target.
 */
package com.galbeto.fauna.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class CaptureActivity$$ViewInjector<T extends CaptureActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131493024, "field 'surfaceView'");
    target.surfaceView = finder.castView(view, 2131493024, "field 'surfaceView'");
    view = finder.findRequiredView(source, 2131493023, "field 'mContainer'");
    target.mContainer = finder.castView(view, 2131493023, "field 'mContainer'");
    view = finder.findRequiredView(source, 2131493026, "field 'mCropLayout'");
    target.mCropLayout = finder.castView(view, 2131493026, "field 'mCropLayout'");
    view = finder.findRequiredView(source, 2131493027, "field 'captureScanLine'");
    target.captureScanLine = finder.castView(view, 2131493027, "field 'captureScanLine'");
    view = finder.findRequiredView(source, 2131493032, "field 'scanFlashBtn' and method 'OnClickListener'");
    target.scanFlashBtn = finder.castView(view, 2131493032, "field 'scanFlashBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
    // This view has no field and is bound only for its click, so reset leaves it alone.
    view = finder.findRequiredView(source, 2131493031, "method 'OnClickListener'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.OnClickListener(view);
      }
    });
  }

  /**
   * The listeners added in inject are not removed here.
   */
  @Override public void reset(T target) {
    target.surfaceView = null;
    target.mContainer = null;
    target.mCropLayout = null;
    target.captureScanLine = null;
    target.scanFlashBtn = null;
  }
}
