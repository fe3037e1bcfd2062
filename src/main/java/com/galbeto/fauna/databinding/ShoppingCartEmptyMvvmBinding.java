/*
 * Declares the binding for shopping_cart_empty_mvvm: a public banner view plus three bindable
 * variables (a button command and two visibility flags), whose setters a subclass supplies. Static
 * inflate and bind methods build the binding from that layout with the default
 * DataBindingComponent.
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
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public abstract class ShoppingCartEmptyMvvmBinding extends ViewDataBinding {
  @NonNull
  public final ConvenientBanner banner;

  /**
   * These fields are returned by the getters exactly as the subclass setters last stored them;
   * each is null until set.
   */
  @Bindable
  protected ReplyCommand mButtonCommand;

  @Bindable
  protected Boolean mBannerVisible;

  @Bindable
  protected Boolean mScrollVisible;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks.
   */
  protected ShoppingCartEmptyMvvmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConvenientBanner banner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
  }

  public abstract void setButtonCommand(@Nullable ReplyCommand buttonCommand);

  @Nullable
  public ReplyCommand getButtonCommand() {
    return mButtonCommand;
  }

  public abstract void setBannerVisible(@Nullable Boolean bannerVisible);

  @Nullable
  public Boolean getBannerVisible() {
    return mBannerVisible;
  }

  public abstract void setScrollVisible(@Nullable Boolean scrollVisible);

  @Nullable
  public Boolean getScrollVisible() {
    return mScrollVisible;
  }

  @NonNull
  public static ShoppingCartEmptyMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that supplies the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShoppingCartEmptyMvvmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShoppingCartEmptyMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent (root null, attachToRoot false), so the resulting view is not
    // attached to any view group.
    return (ShoppingCartEmptyMvvmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.shopping_cart_empty_mvvm, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ShoppingCartEmptyMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ShoppingCartEmptyMvvmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.shopping_cart_empty_mvvm, root, attachToRoot, component);
  }

  public static ShoppingCartEmptyMvvmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShoppingCartEmptyMvvmBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the layout id tells the library which binding to
    // create for it.
    return (ShoppingCartEmptyMvvmBinding)ViewDataBinding.bind(component, view, R.layout.shopping_cart_empty_mvvm);
  }
}
