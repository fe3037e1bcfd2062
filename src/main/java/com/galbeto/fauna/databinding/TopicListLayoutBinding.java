/*
 * Exposes the topic list layout's root RelativeLayout, pull-to-refresh frame and RecyclerView as
 * final fields, and holds the TopicListFragmentViewModel the layout is bound to. The short static
 * inflate and bind overloads supply DataBindingUtil's default component and forward to the
 * component-taking versions, which give R.layout.topic_list_layout to ViewDataBinding. Setting the
 * view model is abstract, so the concrete binding decides how a new model marks views for refresh.
 */
package com.galbeto.fauna.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.fragment.mainPage.viewModel.TopicListFragmentViewModel;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public abstract class TopicListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final PtrClassicFrameLayout ptrLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Read through getViewModel(); only subclasses write it, and TopicListLayoutBindingImpl does so
   * in setViewModel.
   */
  @Bindable
  protected TopicListFragmentViewModel viewModel;

  protected TopicListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout relativeLayout, PtrClassicFrameLayout ptrLayout,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeLayout = relativeLayout;
    this.ptrLayout = ptrLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static TopicListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TopicListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public TopicListFragmentViewModel getViewModel() {
    return viewModel;
  }

  @Deprecated
  @NonNull
  public static TopicListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view comes
    // back unattached.
    return (TopicListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.topic_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TopicListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so layout params declared on the layout's root are ignored
    // until the view is added somewhere.
    return (TopicListLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.topic_list_layout, null, false, component);
  }

  @Deprecated
  public static TopicListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that already exists instead of inflating one; the cast relies on the view
    // coming from topic_list_layout.
    return (TopicListLayoutBinding)ViewDataBinding.bind(component, view, R.layout.topic_list_layout);
  }

  /**
   * TopicListLayoutBindingImpl stores the model, sets its dirty bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable TopicListFragmentViewModel viewModel);
}
