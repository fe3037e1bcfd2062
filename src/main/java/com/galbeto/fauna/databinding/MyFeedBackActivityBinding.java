/*
 * Exposes the views of the my_feed_back_activity layout (a title bar, a pull-to-refresh container,
 * a load-more container and a ListView) and holds a MyFeedBackViewModel for a subclass to bind.
 * Callers get an instance through the static inflate or bind overloads, which inflate the layout
 * or wrap an existing root and cast the result, and then hand it a model with setViewModel.
 * getViewModel returns whatever was last stored, or null before that.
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
import android.widget.ListView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.service.viewModel.MyFeedBackViewModel;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.widget.CommonTitleBar;

public abstract class MyFeedBackActivityBinding extends ViewDataBinding {
  @NonNull
  public final ListView listView;

  @NonNull
  public final LoadMoreListViewContainer loadMoreContainer;

  @NonNull
  public final PtrClassicFrameLayout refreshLayout;

  @NonNull
  public final CommonTitleBar titleBar;

  @Bindable
  protected MyFeedBackViewModel mViewModel;

  protected MyFeedBackActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView, LoadMoreListViewContainer loadMoreContainer,
      PtrClassicFrameLayout refreshLayout, CommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.loadMoreContainer = loadMoreContainer;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable MyFeedBackViewModel viewModel);

  @Nullable
  public MyFeedBackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MyFeedBackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyFeedBackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The view is added to root only when attachToRoot is true; otherwise root just supplies
    // layout parameters for the returned view.
    return (MyFeedBackActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.my_feed_back_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MyFeedBackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyFeedBackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters are not applied until it is added to a
    // container.
    return (MyFeedBackActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.my_feed_back_activity, null, false, component);
  }

  public static MyFeedBackActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyFeedBackActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view from my_feed_back_activity instead of inflating a new one.
    return (MyFeedBackActivityBinding) ViewDataBinding.bind(component, view, R.layout.my_feed_back_activity);
  }
}
