/*
 * Declares the binding for the main_page_pop_activity layout, which exposes its container view and
 * holds a bindable view model whose setter a subclass supplies. Static inflate and bind factories
 * either inflate the layout or attach to a view already inflated from it. Their casts assume the
 * data binding framework returns this binding type for that layout.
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

import com.galbeto.fauna.kotlin.activity.activities.viewModel.MainPagePopViewModel;

public abstract class MainPagePopActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @Bindable
  protected MainPagePopViewModel viewModel;

  /**
   * Keeps the container that the subclass located and hands the local field count to the base
   * class.
   */
  protected MainPagePopActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static MainPagePopActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads forward to the deprecated ones, passing DataBindingUtil.getDefaultComponent() as
    // the binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view already inflated from this layout instead of inflating a new one.
   */
  public static MainPagePopActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainPagePopActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.main_page_pop_activity and returns the binding created for
    // it. attachToRoot decides whether the new view joins root.
    return (MainPagePopActivityBinding) ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.main_page_pop_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MainPagePopActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MainPagePopActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and false, so the view is inflated without being attached to any container.
    return (MainPagePopActivityBinding) ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.main_page_pop_activity, null, false, bindingComponent);
  }

  @Deprecated
  public static MainPagePopActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must come from this layout, or the cast of the returned binding fails.
    return (MainPagePopActivityBinding)bind(bindingComponent, view, com.galbeto.fauna.R.layout.main_page_pop_activity);
  }

  @Nullable
  public MainPagePopViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Left abstract, so the subclass decides whether a new view model marks bindings dirty.
   */
  public abstract void setViewModel(@Nullable MainPagePopViewModel viewModel);
}
