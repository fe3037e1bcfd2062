/*
 * Abstract binding for the wallet add-card step-one layout, holding its toolbar view and a
 * bindable WalletAddCardStepOneViewModel. Every static factory reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * wallet_add_card_step_one_activity resource, and overloads without a component use
 * DataBindingUtil's default. Implementing setViewModel is left to a concrete subclass, which must
 * store the model and schedule a rebind.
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

import com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepOneViewModel;
import com.galbeto.fauna.widget.CommonToolBar;

public abstract class WalletAddCardStepOneActivityBinding extends ViewDataBinding {
  @NonNull
  public final CommonToolBar toolBar;

  /**
   * Returned by getViewModel and set only through the subclass's setViewModel; it may be null
   * before a model is assigned.
   */
  @Bindable
  protected WalletAddCardStepOneViewModel mViewModel;

  /**
   * Stores the toolbar found by the subclass in the inflated tree; _localFieldCount is passed
   * through to ViewDataBinding for observable tracking.
   */
  protected WalletAddCardStepOneActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
  }

  public abstract void setViewModel(@Nullable WalletAddCardStepOneViewModel viewModel);

  @Nullable
  public WalletAddCardStepOneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WalletAddCardStepOneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WalletAddCardStepOneActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WalletAddCardStepOneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding created for this layout resource being of this type.
    return (WalletAddCardStepOneActivityBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.wallet_add_card_step_one_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WalletAddCardStepOneActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is detached and gets no container layout params.
    return (WalletAddCardStepOneActivityBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.wallet_add_card_step_one_activity, null, false, component);
  }

  public static WalletAddCardStepOneActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletAddCardStepOneActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of wallet_add_card_step_one_activity for the cast to
    // succeed.
    return (WalletAddCardStepOneActivityBinding)ViewDataBinding.bind(component, view, com.galbeto.fauna.R.layout.wallet_add_card_step_one_activity);
  }
}
