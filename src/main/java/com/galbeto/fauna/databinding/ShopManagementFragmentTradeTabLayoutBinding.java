/*
 * Declares the typed binding for the shop_management_fragment_trade_tab_layout layout. It holds
 * final references to five RelativeLayouts, four TextViews and a LinearLayout container, plus two
 * bindable variables: a tradeVisible flag and a SupplyCountInfo. The constructor fixes the view
 * references once, the two setters are left to a subclass, and the getters return the stored
 * values. Static inflate and bind methods create or attach the binding through ViewDataBinding,
 * with the component-less overloads supplying DataBindingUtil's default component.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.SupplyCountInfo;

public abstract class ShopManagementFragmentTradeTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutOne;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final RelativeLayout layoutTwo;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final RelativeLayout layoutThree;

  @NonNull
  public final RelativeLayout layoutFour;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final RelativeLayout layoutFive;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final LinearLayout containerLayout;

  /**
   * Primitive, so it reads false until setTradeVisible is called.
   */
  @Bindable
  protected boolean tradeVisible;

  /**
   * Nullable; getSupplyCountInfo returns null until a value is set.
   */
  @Bindable
  protected SupplyCountInfo supplyCountInfo;

  /**
   * Each view goes to the field of the same name. textThree follows layoutFour here, so callers
   * must pass views in this exact order.
   */
  protected ShopManagementFragmentTradeTabLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout layoutOne, TextView textOne, RelativeLayout layoutTwo,
      TextView textTwo, RelativeLayout layoutThree, RelativeLayout layoutFour, TextView textThree,
      RelativeLayout layoutFive, TextView textFour, LinearLayout containerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOne = layoutOne;
    this.textOne = textOne;
    this.layoutTwo = layoutTwo;
    this.textTwo = textTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.textThree = textThree;
    this.layoutFive = layoutFive;
    this.textFour = textFour;
    this.containerLayout = containerLayout;
  }

  /**
   * Abstract: the implementing class stores the flag and decides how the layout reacts to it.
   */
  public abstract void setTradeVisible(boolean tradeVisible);

  public boolean isTradeVisible() {
    return this.tradeVisible;
  }

  /**
   * Accepts null, which getSupplyCountInfo then returns as is.
   */
  public abstract void setSupplyCountInfo(@Nullable SupplyCountInfo supplyCountInfo);

  @Nullable
  public SupplyCountInfo getSupplyCountInfo() {
    return supplyCountInfo;
  }

  @Deprecated
  @NonNull
  public static ShopManagementFragmentTradeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Inflates the trade tab layout and casts the binding to this type. root becomes the parent
    // only when attachToRoot is true.
    return (ShopManagementFragmentTradeTabLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shop_management_fragment_trade_tab_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ShopManagementFragmentTradeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShopManagementFragmentTradeTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopManagementFragmentTradeTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent or attachment, leaving the caller to add the root view.
    return (ShopManagementFragmentTradeTabLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shop_management_fragment_trade_tab_layout, null, false, bindingComponent);
  }

  public static ShopManagementFragmentTradeTabLayoutBinding bind(@NonNull View view) {
    // Delegates to the deprecated two-argument bind with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopManagementFragmentTradeTabLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ShopManagementFragmentTradeTabLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.shop_management_fragment_trade_tab_layout);
  }
}
