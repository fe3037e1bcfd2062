/*
 * Abstract binding for the new_shopping_cart_activity_sku_item_layout resource: it exposes four
 * views of an item row and a bindable view model slot. Static factories inflate the layout or bind
 * an existing hierarchy, and each ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.new_shopping_cart_activity_sku_item_layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it. The getter returns
 * the protected viewModel field, and setViewModel is abstract, so a subclass owns how setting a
 * model refreshes the row's views.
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
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartActivitySkuViewModel;

public abstract class NewShoppingCartActivitySkuItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView skuNameText;

  @NonNull
  public final ImageButton decreaseButton;

  @NonNull
  public final ImageView skuImage;

  @NonNull
  public final ImageView checkIcon;

  /**
   * Set through the subclass's setViewModel; writing it directly would skip whatever refresh that
   * method schedules.
   */
  @Bindable
  protected NewShoppingCartActivitySkuViewModel viewModel;

  /**
   * The subclass passes the views it mapped from the inflated row, and each is kept in a final
   * field.
   */
  protected NewShoppingCartActivitySkuItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView skuNameText, ImageButton decreaseButton, ImageView skuImage,
      ImageView checkIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skuNameText = skuNameText;
    this.decreaseButton = decreaseButton;
    this.skuImage = skuImage;
    this.checkIcon = checkIcon;
  }

  @NonNull
  public static NewShoppingCartActivitySkuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both inflate overloads build the same binding type.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NewShoppingCartActivitySkuItemLayoutBinding bind(@NonNull View view) {
    // The view must be the root of a hierarchy inflated from this item layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public NewShoppingCartActivitySkuViewModel getViewModel() {
    // Null until a model is set, and after it is set to null.
    return viewModel;
  }

  /**
   * Implementations decide how a new model, or null, reaches the views.
   */
  public abstract void setViewModel(@Nullable NewShoppingCartActivitySkuViewModel viewModel);

  @Deprecated
  @NonNull
  public static NewShoppingCartActivitySkuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the resource id selects this layout's binding when ViewDataBinding
    // creates it.
    return (NewShoppingCartActivitySkuItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_shopping_cart_activity_sku_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NewShoppingCartActivitySkuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewShoppingCartActivitySkuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the returned root view, for example to a list
    // row container.
    return (NewShoppingCartActivitySkuItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_shopping_cart_activity_sku_item_layout, null, false, component);
  }

  @Deprecated
  public static NewShoppingCartActivitySkuItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding looks up the binding by this layout id, so a view from another layout does
    // not give this type.
    return (NewShoppingCartActivitySkuItemLayoutBinding)ViewDataBinding.bind(component, view, R.layout.new_shopping_cart_activity_sku_item_layout);
  }
}
