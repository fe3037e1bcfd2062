/*
 * Declares the typed binding for the new_shopping_cart_store_sku_item_layout layout: a text view,
 * an image button and two image views, plus a bindable view model that a subclass binds. Items are
 * created through the inflate overloads or attached to an existing view through bind. The short
 * overloads pass DataBindingUtil's default component, and the deprecated ones inflate or bind the
 * layout resource and cast the result. After creation, setViewModel supplies the data and
 * getViewModel returns it, which is null until then.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartStoreSkuViewModel;

public abstract class NewShoppingCartStoreSkuItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @Bindable
  protected NewShoppingCartStoreSkuViewModel viewModel;

  protected NewShoppingCartStoreSkuItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView, ImageButton imageButton, ImageView iconImage,
      ImageView badgeImage) {
    // The base class keeps the root view and the number of observables the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.imageButton = imageButton;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
  }

  public abstract void setViewModel(@Nullable NewShoppingCartStoreSkuViewModel viewModel);

  @Nullable
  public NewShoppingCartStoreSkuViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static NewShoppingCartStoreSkuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewShoppingCartStoreSkuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewShoppingCartStoreSkuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, with the layout resource fixed to
    // new_shopping_cart_store_sku_item_layout.
    return (NewShoppingCartStoreSkuItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_shopping_cart_store_sku_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NewShoppingCartStoreSkuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (NewShoppingCartStoreSkuItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_shopping_cart_store_sku_item_layout, null, false, component);
  }

  public static NewShoppingCartStoreSkuItemLayoutBinding bind(@NonNull View view) {
    // Binds an item view that already exists; no inflation takes place.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewShoppingCartStoreSkuItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The component is passed through unchanged, and the result is cast to this binding type.
    return (NewShoppingCartStoreSkuItemLayoutBinding)bind(component, view, R.layout.new_shopping_cart_store_sku_item_layout);
  }
}
