/*
 * Declares the typed binding for the shop_management_fragment_payment_layout layout. It holds
 * final references to eight child views and a bindable payment view model, and offers static
 * factories that inflate or bind that layout through ViewDataBinding. The constructor sets the
 * view references once, and a subclass supplies setViewModel. The overloads without a component
 * pass DataBindingUtil's default component on to the deprecated overloads that take one.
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
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementContentViewModel;

public abstract class ShopManagementFragmentPaymentLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView valueThree;

  /**
   * Bindable holder for the payment view model. getViewModel returns it, and it stays null until
   * setViewModel stores a model.
   */
  @Bindable
  protected ShopManagementContentViewModel.ShopManagementFragmentPaymentViewModel viewModel;

  /**
   * Each view argument is assigned to the field of the same name. _localFieldCount sizes the
   * observable-field slots, and the implementation passes 4, one per observed model field.
   */
  protected ShopManagementFragmentPaymentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutOne, TextView textOne, TextView valueOne,
      LinearLayout layoutTwo, TextView valueTwo, LinearLayout layoutThree, TextView textThree,
      TextView valueThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOne = layoutOne;
    this.textOne = textOne;
    this.valueOne = valueOne;
    this.layoutTwo = layoutTwo;
    this.valueTwo = valueTwo;
    this.layoutThree = layoutThree;
    this.textThree = textThree;
    this.valueThree = valueThree;
  }

  @Nullable
  public ShopManagementContentViewModel.ShopManagementFragmentPaymentViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Implemented by ShopManagementFragmentPaymentLayoutBindingImpl, which stores the model, marks
   * it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable ShopManagementContentViewModel.ShopManagementFragmentPaymentViewModel viewModel);

  @Deprecated
  @NonNull
  public static ShopManagementFragmentPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // root and attachToRoot follow LayoutInflater rules: root supplies layout params and becomes
    // the parent only when attachToRoot is true.
    return (ShopManagementFragmentPaymentLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shop_management_fragment_payment_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ShopManagementFragmentPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShopManagementFragmentPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopManagementFragmentPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given and attachToRoot is false, so the returned root view is not attached
    // anywhere.
    return (ShopManagementFragmentPaymentLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shop_management_fragment_payment_layout, null, false, bindingComponent);
  }

  public static ShopManagementFragmentPaymentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopManagementFragmentPaymentLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Attaches the binding to a view already inflated from this layout instead of inflating a new
    // one.
    return (ShopManagementFragmentPaymentLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.shop_management_fragment_payment_layout);
  }
}
