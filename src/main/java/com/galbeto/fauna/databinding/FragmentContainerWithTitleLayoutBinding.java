/*
 * Declares the view holder for R.layout.fragment_container_with_title_layout: a title bar, a drag
 * view group, a fragment container frame and a suspend container, each set once by the
 * constructor. The static inflate and bind overloads either take a binding component or fill in
 * DataBindingUtil's default one. They then delegate to ViewDataBinding, which builds the concrete
 * subclass, and the cast returns it as this type.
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

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.CommonTitleBar;
import com.galbeto.fauna.widget.DragViewGroup;

public abstract class FragmentContainerWithTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final DragViewGroup dragViewGroup;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout suspendContainer;

  @NonNull
  public final CommonTitleBar title;

  /**
   * Called by the subclass after it has mapped the views; _localFieldCount is the number of
   * observable slots the subclass registers, which is 0 for this layout's subclass.
   */
  protected FragmentContainerWithTitleLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DragViewGroup dragViewGroup, FrameLayout fragmentContainer,
      LinearLayout suspendContainer, CommonTitleBar title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragViewGroup = dragViewGroup;
    this.fragmentContainer = fragmentContainer;
    this.suspendContainer = suspendContainer;
    this.title = title;
  }

  @NonNull
  public static FragmentContainerWithTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged to inflation, with the same meaning as in
    // LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentContainerWithTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContainerWithTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentContainerWithTitleLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_container_with_title_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContainerWithTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContainerWithTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return (FragmentContainerWithTitleLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_container_with_title_layout, null, false, component);
  }

  @Deprecated
  public static FragmentContainerWithTitleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of a view inflated from this layout; the result is cast to
    // this type.
    return (FragmentContainerWithTitleLayoutBinding)ViewDataBinding.bind(component, view, R.layout.fragment_container_with_title_layout);
  }
}
