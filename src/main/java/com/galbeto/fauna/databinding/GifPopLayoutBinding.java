/*
 * Declares the view holder for R.layout.gif_pop_layout: an outer LinearLayout, a RelativeLayout
 * and a MovieImageView, plus the bindable GifPopViewModel field. The concrete subclass implements
 * setViewModel, and getViewModel returns whatever was last set, or null. The static inflate and
 * bind overloads fill in the default binding component when none is given, delegate to
 * ViewDataBinding, and cast the result to this type.
 */
package com.galbeto.fauna.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.activity.activities.viewModel.GifPopViewModel;
import com.galbeto.fauna.widget.MovieImageView;

public abstract class GifPopLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final MovieImageView gifImage;

  /**
   * Written by the subclass's setViewModel; read back by getViewModel and during binding.
   */
  @Bindable
  protected GifPopViewModel mViewModel;

  protected GifPopLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, RelativeLayout relativeLayout, MovieImageView gifImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.relativeLayout = relativeLayout;
    this.gifImage = gifImage;
  }

  @NonNull
  public static GifPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static GifPopLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Left to the concrete subclass; this class only holds the field and the getter.
   */
  public abstract void setViewModel(@Nullable GifPopViewModel viewModel);

  @Nullable
  public GifPopViewModel getViewModel() {
    return mViewModel;
  }

  @Deprecated
  @NonNull
  public static GifPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GifPopLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gif_pop_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GifPopLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GifPopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root to a hierarchy.
    return (GifPopLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.gif_pop_layout, null, false, component);
  }

  @Deprecated
  public static GifPopLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding ViewDataBinding returns for this layout id; view is expected to be
    // that layout's root.
    return (GifPopLayoutBinding)ViewDataBinding.bind(component, view, R.layout.gif_pop_layout);
  }
}
