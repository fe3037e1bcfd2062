/*
 * Abstract binding for the weex_fragment layout. It exposes five views with ids as public fields:
 * a FrameLayout container, two LinearLayouts forming the progress area, a ProgressBar and a hint
 * TextView. The layout declares no variables, so the binding only gives typed access to these
 * views. Both factories delegate to ViewDataBinding with R.layout.weex_fragment and the default
 * binding component.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.galbeto.fauna.R;

/**
 * Base binding for weex_fragment: the page's container and the download progress views; no variables.
 */
public abstract class WeexFragmentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout progressBarContainer;

  @NonNull
  public final LinearLayout progressView;

  /**
   * _localFieldCount is passed straight through. The views arrive already located by the subclass.
   */
  protected WeexFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView hint, ProgressBar progressBar, LinearLayout progressBarContainer,
      LinearLayout progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.hint = hint;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.progressView = progressView;
  }

  @NonNull
  public static WeexFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (WeexFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.weex_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static WeexFragmentBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from weex_fragment.
    return (WeexFragmentBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.weex_fragment);
  }
}
