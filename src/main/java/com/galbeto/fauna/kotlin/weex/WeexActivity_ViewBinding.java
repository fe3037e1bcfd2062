/*
 * Finds the activity's container and progress views in a source view, assigns them to its fields
 * and clears those fields again on unbind. Both lookups are optional, so a layout missing either
 * view leaves that field null instead of failing.
 */
package com.galbeto.fauna.kotlin.weex;

import android.support.annotation.UiThread;
import android.support.design.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public final class WeexActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WeexActivity activity;

  @UiThread
  public WeexActivity_ViewBinding(WeexActivity activity) {
    // The one-argument form binds against the window's decor view, so the whole window is
    // searched.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WeexActivity_ViewBinding(WeexActivity activity, View source) {
    super(activity, source.getContext());
    this.activity = activity;

    activity.container = Utils.findOptionalViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    activity.progressView = Utils.findOptionalViewAsType(source, com.galbeto.fauna.R.id.progressView, "field 'progressView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WeexActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.container = null;
    activity.progressView = null;

    super.unbind();
  }
}
