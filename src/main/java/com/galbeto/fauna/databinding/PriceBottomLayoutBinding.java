/*
 * Declares the binding type for a price strip that holds a sale price and an original price as
 * BigDecimal values. Static inflate and bind overloads map to price_bottom_layout through
 * ViewDataBinding and forward DataBindingUtil's default component when none is given. Both setters
 * are abstract, which leaves the implementing class to track which price changed and refresh only
 * the affected views.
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

import java.math.BigDecimal;

public abstract class PriceBottomLayoutBinding extends ViewDataBinding {
  /**
   * Sale price shown in the first text view; getSalePrice returns it unchanged, null included.
   */
  @Bindable
  protected BigDecimal mSalePrice;

  /**
   * Original price, tracked apart from the sale price so each can be refreshed on its own.
   */
  @Bindable
  protected BigDecimal mOriginalPrice;

  protected PriceBottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setSalePrice(@Nullable BigDecimal salePrice);

  @Nullable
  public BigDecimal getSalePrice() {
    return mSalePrice;
  }

  public abstract void setOriginalPrice(@Nullable BigDecimal originalPrice);

  @Nullable
  public BigDecimal getOriginalPrice() {
    return mOriginalPrice;
  }

  @NonNull
  public static PriceBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PriceBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the strip is added to root at once or only takes its layout
    // parameters from it.
    return ViewDataBinding.<PriceBottomLayoutBinding>inflateInternal(inflater, R.layout.price_bottom_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PriceBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PriceBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses no parent, so the caller attaches the returned root view.
    return ViewDataBinding.<PriceBottomLayoutBinding>inflateInternal(inflater, R.layout.price_bottom_layout, null, false, bindingComponent);
  }

  public static PriceBottomLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PriceBottomLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must come from price_bottom_layout, because that id selects the binding.
    return (PriceBottomLayoutBinding)bind(bindingComponent, view, R.layout.price_bottom_layout);
  }
}
