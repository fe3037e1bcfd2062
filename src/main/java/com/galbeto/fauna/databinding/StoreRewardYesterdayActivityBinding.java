/*
 * Gives typed access to the store_reward_yesterday_activity layout: a toolbar view plus a bindable
 * StoreRewardYesterdayViewModel whose setter a subclass must supply. Every factory ends in either
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. The short overloads
 * only add DataBindingUtil's default component, so a caller's real choice is between inflating a
 * new view tree and wrapping one that already exists.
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
import com.galbeto.fauna.activity.storeReward.viewModel.StoreRewardYesterdayViewModel;
import com.galbeto.fauna.widget.CommonToolBar;

public abstract class StoreRewardYesterdayActivityBinding extends ViewDataBinding {

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Only read here by getViewModel; in the shown subclass setViewModel writes it and also marks
   * every text dirty and requests a rebind.
   */
  @Bindable
  protected StoreRewardYesterdayViewModel viewModel;

  protected StoreRewardYesterdayActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    // The subclass decides which view arrives here, taking it from slot 5 of its bindings array.
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable StoreRewardYesterdayViewModel viewModel);

  @Nullable
  public StoreRewardYesterdayViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static StoreRewardYesterdayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; when false, root only supplies
    // layout parameters to the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreRewardYesterdayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (StoreRewardYesterdayActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.store_reward_yesterday_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static StoreRewardYesterdayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static StoreRewardYesterdayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false leaves the root view detached and without parent
    // layout parameters.
    return (StoreRewardYesterdayActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.store_reward_yesterday_activity, null, false, bindingComponent);
  }

  public static StoreRewardYesterdayActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StoreRewardYesterdayActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Wraps a view tree already inflated from store_reward_yesterday_activity instead of creating
    // a new one.
    return (StoreRewardYesterdayActivityBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.store_reward_yesterday_activity);
  }
}
