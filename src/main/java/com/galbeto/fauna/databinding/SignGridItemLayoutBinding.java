/*
 * Abstract binding for a grid item layout. It keeps final references to an image view and a
 * relative layout, plus four bindable values: a title, a subtitle and two Integer visibilities.
 * Getters return the stored fields, while every setter is abstract, so the implementing subclass
 * must record the change and refresh the views. Each static inflate or bind overload without a
 * component passes DataBindingUtil.getDefaultComponent() to the overload that takes one, which
 * calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with the sign grid item layout
 * resource and casts the result.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class SignGridItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout itemLayout;

  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  /**
   * Kept as a nullable Integer. The implementing class unboxes it straight into a view visibility,
   * so null becomes 0, which is View.VISIBLE.
   */
  @Bindable
  protected Integer firstVisibility;

  @Bindable
  protected Integer secondVisibility;

  /**
   * Only the two views the layout exposes by id are passed up, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected SignGridItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, RelativeLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.itemLayout = itemLayout;
  }

  @Nullable
  public Integer getFirstVisibility() {
    return firstVisibility;
  }

  public abstract void setFirstVisibility(@Nullable Integer firstVisibility);

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public Integer getSecondVisibility() {
    return secondVisibility;
  }

  public abstract void setSecondVisibility(@Nullable Integer secondVisibility);

  @Nullable
  public String getTitle() {
    return title;
  }

  public abstract void setTitle(@Nullable String title);

  @NonNull
  public static SignGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false leaves the inflated view detached, and the caller must
    // add it to a parent itself.
    return (SignGridItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.sign_grid_item_layout, null, false, bindingComponent);
  }

  @NonNull
  public static SignGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (SignGridItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.sign_grid_item_layout, root, attachToRoot, bindingComponent);
  }

  public static SignGridItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignGridItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds because the binding is looked up for the sign grid item layout resource
    // passed here.
    return (SignGridItemLayoutBinding)ViewDataBinding.bind(bindingComponent, view, com.galbeto.fauna.R.layout.sign_grid_item_layout);
  }
}
