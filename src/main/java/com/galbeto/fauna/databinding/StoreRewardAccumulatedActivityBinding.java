/*
 * Declares the binding for the store_reward_accumulated_activity layout, exposing its
 * CommonToolBar and a single bindable StoreRewardViewModel variable. setViewModel is left to a
 * subclass, and getViewModel returns whatever that subclass stored in mViewModel. The static
 * inflate and bind methods without a component argument pass DataBindingUtil.getDefaultComponent()
 * to the overloads that take one. Those overloads call ViewDataBinding with this layout's id and
 * cast the result to this type.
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

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.storeReward.viewModel.StoreRewardViewModel;
import com.galbeto.fauna.widget.CommonToolBar;

public abstract class StoreRewardAccumulatedActivityBinding extends ViewDataBinding {
  @NonNull public final CommonToolBar toolBar;

  /**
   * Written by the subclass's setViewModel; stays null until a model is set.
   */
  @Bindable
  protected StoreRewardViewModel mViewModel;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, and toolBar must be the toolbar view
   * found in this layout.
   */
  protected StoreRewardAccumulatedActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
  }

  public abstract void setViewModel(@Nullable StoreRewardViewModel viewModel);

  @Nullable
  public StoreRewardViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static StoreRewardAccumulatedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StoreRewardAccumulatedActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated store_reward_accumulated_activity layout, or the cast
   * in the component overload fails.
   */
  public static StoreRewardAccumulatedActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreRewardAccumulatedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (StoreRewardAccumulatedActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.store_reward_accumulated_activity, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static StoreRewardAccumulatedActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the root view
    // itself, for example as an activity's content view.
    return (StoreRewardAccumulatedActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.store_reward_accumulated_activity, null, false, bindingComponent);
  }

  @Deprecated
  public static StoreRewardAccumulatedActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only because this layout id maps to a subclass of this type.
    return (StoreRewardAccumulatedActivityBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.store_reward_accumulated_activity);
  }
}
