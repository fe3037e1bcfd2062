/*
 * Binds the fragment's optional progress view from a source view and clears it on unbind; a
 * missing view leaves the field null. A second unbind throws, because the first call drops the
 * fragment reference before the parent's unbind runs.
 */
package com.galbeto.fauna.kotlin.weex;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseBindingFragment_ViewBinding;

public class WeexFragment_ViewBinding extends BaseBindingFragment_ViewBinding {
  private WeexFragment fragment;

  @UiThread
  public WeexFragment_ViewBinding(WeexFragment fragment, View source) {
    super(fragment, source.getContext());
    this.fragment = fragment;

    fragment.progressView = Utils.findOptionalViewAsType(source, R.id.progressView, "field 'progressView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WeexFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.progressView = null;

    super.unbind();
  }
}
