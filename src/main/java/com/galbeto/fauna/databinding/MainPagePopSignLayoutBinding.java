/*
 * Declares the binding for the main_page_pop_sign_layout layout. It exposes a ConvenientBanner, a
 * container and a NoScrollGridView, and holds a bindable view model in mViewModel whose setter a
 * subclass must supply. The static factories inflate the layout, optionally into a parent, or bind
 * a view already inflated from it. All of them use the default binding component unless one is
 * passed.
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

import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.kotlin.activity.activities.viewModel.MainPagePopSignViewModel;
import com.galbeto.fauna.widget.NoScrollGridView;

public abstract class MainPagePopSignLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConvenientBanner banner;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final NoScrollGridView gridView;

  /**
   * Read through getViewModel(). The field is written only by a subclass's setViewModel.
   */
  @Bindable
  protected MainPagePopSignViewModel mViewModel;

  /**
   * Stores the three views the subclass located. _localFieldCount tells the base class how many
   * observables it may track.
   */
  protected MainPagePopSignLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConvenientBanner banner, LinearLayout container,
      NoScrollGridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.container = container;
    this.gridView = gridView;
  }

  @NonNull
  public static MainPagePopSignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads forward to the deprecated ones, passing DataBindingUtil.getDefaultComponent() as
    // the binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view rather than inflating. The view must come from this layout.
   */
  public static MainPagePopSignLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainPagePopSignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.main_page_pop_sign_layout. attachToRoot decides whether the new view joins
    // root.
    return (MainPagePopSignLayoutBinding) ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.main_page_pop_sign_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MainPagePopSignLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainPagePopSignLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attachment, so the caller must add the returned root view itself.
    return (MainPagePopSignLayoutBinding) ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.main_page_pop_sign_layout, null, false, bindingComponent);
  }

  @Deprecated
  public static MainPagePopSignLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast fails if the view was not inflated from this layout.
    return (MainPagePopSignLayoutBinding)bind(bindingComponent, view, com.galbeto.fauna.R.layout.main_page_pop_sign_layout);
  }

  @Nullable
  public MainPagePopSignViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Left abstract, so the subclass decides how a new view model marks bindings dirty.
   */
  public abstract void setViewModel(@Nullable MainPagePopSignViewModel viewModel);
}
