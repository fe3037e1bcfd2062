/*
 * Declares the binding for the main_page_pop_image_layout layout. It exposes the container, the
 * GIF layout and the MovieImageView inside it, plus a bindable view model whose setter a subclass
 * supplies. The static factories either inflate the layout, optionally into a parent, or wrap a
 * view already inflated from it. All of them use the default binding component unless one is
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

import com.galbeto.fauna.kotlin.activity.activities.viewModel.MainPagePopImageViewModel;
import com.galbeto.fauna.widget.MovieImageView;

public abstract class MainPagePopImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final android.widget.RelativeLayout gifLayout;

  @NonNull
  public final MovieImageView gifView;

  @Bindable
  protected MainPagePopImageViewModel viewModel;

  /**
   * Receives views the subclass already located and keeps them in the public final fields.
   * _localFieldCount tells the base class how many observables it may track.
   */
  protected MainPagePopImageLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout container, android.widget.RelativeLayout gifLayout,
      MovieImageView gifView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.gifLayout = gifLayout;
    this.gifView = gifView;
  }

  @NonNull
  public static MainPagePopImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads forward to the deprecated ones, passing DataBindingUtil.getDefaultComponent() as
    // the binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view rather than inflating. The view must have been inflated from this
   * layout.
   */
  public static MainPagePopImageLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainPagePopImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates R.layout.main_page_pop_image_layout through the framework. attachToRoot decides
    // whether the new view joins root.
    return (MainPagePopImageLayoutBinding) ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.main_page_pop_image_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MainPagePopImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainPagePopImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attachment, so the caller must add the returned root view somewhere itself.
    return (MainPagePopImageLayoutBinding) ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.main_page_pop_image_layout, null, false, bindingComponent);
  }

  @Deprecated
  public static MainPagePopImageLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast fails if the view was not inflated from this layout.
    return (MainPagePopImageLayoutBinding)bind(bindingComponent, view, com.galbeto.fauna.R.layout.main_page_pop_image_layout);
  }

  @Nullable
  public MainPagePopImageViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Left abstract, so the subclass decides which dirty bits a new view model raises.
   */
  public abstract void setViewModel(@Nullable MainPagePopImageViewModel viewModel);
}
