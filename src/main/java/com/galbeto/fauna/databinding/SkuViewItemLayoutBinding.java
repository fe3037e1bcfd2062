/*
 * Abstract binding for a product SKU row. It holds final references to twenty views of the layout
 * and four bindable values: a SkuView entity, a divider flag and two Integer visibilities. Getters
 * return the stored fields, while the setters are abstract and left to the implementing class,
 * which turns the SkuView into texts, prices and an image and applies the flag and visibilities to
 * separate views. Each static inflate or bind overload without a component passes
 * DataBindingUtil.getDefaultComponent() on to the overload that inflates or binds the SKU view
 * item layout resource and casts the result.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.widget.RotateTextView;

public abstract class SkuViewItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView carModelText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView goodsNumberText;

  @NonNull
  public final LinearLayout goodsNumberLayout;

  @NonNull
  public final TextView oriPriceText;

  @NonNull
  public final TextView finalPriceText;

  @NonNull
  public final TextView returnNumberText;

  @NonNull
  public final TextView serviceText;

  /**
   * The implementing class never changes this view, since the showDivider flag drives a separate
   * divider view of its own.
   */
  @NonNull
  public final ImageView dividerImage;

  @NonNull
  public final TextView giftInfoText;

  @NonNull
  public final LinearLayout productItemLayout;

  @NonNull
  public final LinearLayout finalPriceLayout;

  @NonNull
  public final TextView rayPriceText;

  @NonNull
  public final RelativeLayout discountLayout;

  /**
   * A custom RotateTextView, which the implementing class fills with the SKU's discount
   * description.
   */
  @NonNull
  public final RotateTextView discountText;

  @NonNull
  public final TextView shopGoodsNumText;

  @NonNull
  public final TextView propDetailText;

  @NonNull
  public final TextView goodsNameText;

  @NonNull
  public final ImageView goodsImage;

  /**
   * The implementing class registers this object for change notifications, so a whole-object
   * change on it refreshes every SKU-derived view, not just one.
   */
  @Bindable
  protected SkuView skuView;

  /**
   * Nullable, and the implementing class treats null like false, hiding the divider.
   */
  @Bindable
  protected Boolean showDivider;

  /**
   * Applied only to the visibility of rayPriceText, whose text still comes from skuView.
   */
  @Bindable
  protected Integer priceVisibility;

  /**
   * Applied to the visibility of containerLayout, where null unboxes to 0, View.VISIBLE.
   */
  @Bindable
  protected Integer containerVisibility;

  /**
   * The view arguments arrive in this order from the implementing class, each cast from its slot
   * in the bindings array. Swapping two parameters of the same type would still compile but assign
   * the wrong view.
   */
  protected SkuViewItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout containerLayout, TextView carModelText, LinearLayout infoLayout,
      TextView goodsNumberText, LinearLayout goodsNumberLayout, TextView oriPriceText,
      TextView finalPriceText, TextView returnNumberText, TextView serviceText,
      ImageView dividerImage, TextView giftInfoText, LinearLayout productItemLayout,
      LinearLayout finalPriceLayout, TextView rayPriceText, RelativeLayout discountLayout,
      RotateTextView discountText, TextView shopGoodsNumText, TextView propDetailText,
      TextView goodsNameText, ImageView goodsImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
    this.carModelText = carModelText;
    this.infoLayout = infoLayout;
    this.goodsNumberText = goodsNumberText;
    this.goodsNumberLayout = goodsNumberLayout;
    this.oriPriceText = oriPriceText;
    this.finalPriceText = finalPriceText;
    this.returnNumberText = returnNumberText;
    this.serviceText = serviceText;
    this.dividerImage = dividerImage;
    this.giftInfoText = giftInfoText;
    this.productItemLayout = productItemLayout;
    this.finalPriceLayout = finalPriceLayout;
    this.rayPriceText = rayPriceText;
    this.discountLayout = discountLayout;
    this.discountText = discountText;
    this.shopGoodsNumText = shopGoodsNumText;
    this.propDetailText = propDetailText;
    this.goodsNameText = goodsNameText;
    this.goodsImage = goodsImage;
  }

  @Nullable
  public Integer getContainerVisibility() {
    return containerVisibility;
  }

  public abstract void setContainerVisibility(@Nullable Integer containerVisibility);

  @Nullable
  public Integer getPriceVisibility() {
    return priceVisibility;
  }

  public abstract void setPriceVisibility(@Nullable Integer priceVisibility);

  @Nullable
  public Boolean getShowDivider() {
    return showDivider;
  }

  public abstract void setShowDivider(@Nullable Boolean showDivider);

  @Nullable
  public SkuView getSkuView() {
    return skuView;
  }

  public abstract void setSkuView(@Nullable SkuView skuView);

  @NonNull
  public static SkuViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkuViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false leaves the row detached, and the caller must add it to
    // a parent itself.
    return (SkuViewItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.sku_view_item_layout, null, false, bindingComponent);
  }

  @NonNull
  public static SkuViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SkuViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (SkuViewItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.sku_view_item_layout, root, attachToRoot, bindingComponent);
  }

  public static SkuViewItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkuViewItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view that was already inflated from the SKU view item layout.
    return (SkuViewItemLayoutBinding)ViewDataBinding.bind(bindingComponent, view, com.galbeto.fauna.R.layout.sku_view_item_layout);
  }
}
