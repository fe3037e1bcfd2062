/*
 * Gives typed access to the today_activities_activity layout: a ListView, a CommonTitleBar and a
 * bindable TodayActivitiesViewModel held in mViewModel. The view model setter is abstract, so a
 * subclass is what actually stores the value and refreshes views; getViewModel only returns it.
 * Static factories either inflate a fresh tree or bind one already inflated, with the short forms
 * delegating using DataBindingUtil's default component.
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
import com.galbeto.fauna.activity.sales.viewModel.TodayActivitiesViewModel;
import com.galbeto.fauna.widget.CommonTitleBar;

public abstract class TodayActivitiesActivityBinding extends ViewDataBinding {

  @NonNull
  public final ListView listView;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Returned as is by getViewModel; it stays null until a subclass's setViewModel stores a value.
   */
  @Bindable
  protected TodayActivitiesViewModel mViewModel;

  protected TodayActivitiesActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView listView, CommonTitleBar titleBar) {
    // _localFieldCount is how many observables the subclass will track for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable TodayActivitiesViewModel viewModel);

  @Nullable
  public TodayActivitiesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static TodayActivitiesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TodayActivitiesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (TodayActivitiesActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.today_activities_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static TodayActivitiesActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TodayActivitiesActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and attachToRoot false leave the root view detached, without parent layout
    // parameters.
    return (TodayActivitiesActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.today_activities_activity, null, false, bindingComponent);
  }

  public static TodayActivitiesActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TodayActivitiesActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view tree already inflated from today_activities_activity instead of creating a new
    // one.
    return (TodayActivitiesActivityBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.today_activities_activity);
  }
}
