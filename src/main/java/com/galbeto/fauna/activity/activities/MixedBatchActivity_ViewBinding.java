/*
 * Wires MixedBatchActivity to its layout: it binds the list container and the pull-to-refresh
 * frame. It also routes taps on the retry and close buttons to the activity's OnClickListener
 * through debounced listeners. unbind clears these fields and listeners; it must follow the
 * constructor and throws if called a second time.
 */
package com.galbeto.fauna.activity.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

/**
 * 混批活动
 */

public class MixedBatchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MixedBatchActivity target;

  private View loadingAgainBtn;
  private View closeBtn;

  @UiThread
  public MixedBatchActivity_ViewBinding(MixedBatchActivity target) {
    // Without an explicit root, the window's decor view is searched, so ids anywhere in the
    // activity window resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MixedBatchActivity_ViewBinding(final MixedBatchActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    target.listViewLayout = Utils.findRequiredViewAsType(source, R.id.list_view_layout, "field 'listViewLayout'",
        LinearLayout.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_layout, "field 'ptrFrameLayout'",
        PtrClassicFrameLayout.class);

    View view;
    // These buttons have no field on the activity; this binding keeps them only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.loading_again_btn, "method 'OnClickListener'");
    loadingAgainBtn = view;
    loadingAgainBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'OnClickListener'");
    closeBtn = view;
    closeBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MixedBatchActivity target = this.target;
    // A repeated unbind fails here instead of clearing the same bindings twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.listViewLayout = null;
    target.ptrFrameLayout = null;

    // Detaching the listeners releases the activity captured by each anonymous listener.
    loadingAgainBtn.setOnClickListener(null);
    loadingAgainBtn = null;
    closeBtn.setOnClickListener(null);
    closeBtn = null;
    super.unbind();
  }
}
