/*
 * Declares the binding for the product item layout spu_item_layout: 17 final view fields and two
 * bindable variables, a SpuView and a Selected flag. The setters are abstract, so a subclass
 * decides how a new value reaches the views, and the getters return whatever that subclass stored.
 * The static inflate and bind methods that take no component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that take one. Those overloads call
 * ViewDataBinding with this layout's id and cast the result to this type.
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
import android.widget.TextView;

import com.galbeto.fauna.api.entity.SpuView;

public abstract class SpuItemLayoutBinding extends ViewDataBinding {
  @NonNull public final TextView activityTagText;

  @NonNull public final TextView loanTagText;

  @NonNull public final TextView noSaleText;

  @NonNull public final TextView payDiscountText;

  @NonNull public final ImageView qualityAssureIcon;

  @NonNull public final ImageView icon;

  @NonNull public final LinearLayout selectedLayout;

  @NonNull public final ImageView goodsImage;

  @NonNull public final LinearLayout bottomLayout;

  @NonNull public final TextView goodsNameText;

  @NonNull public final LinearLayout storeLayout;

  @NonNull public final TextView priceText;

  @NonNull public final TextView decimalText;

  @NonNull public final TextView visitNumText;

  @NonNull public final TextView storeNameText;

  @NonNull public final TextView sellRangeText;

  @NonNull public final ImageView flagshipIcon;

  /**
   * Written by the subclass's setSpuView and returned unchanged by getSpuView; null is allowed.
   */
  @Bindable
  protected SpuView mSpuView;

  /**
   * Boxed, so it can be null as well as true or false; getSelected returns it as stored.
   */
  @Bindable
  protected Boolean mSelected;

  /**
   * The view parameters are assigned to fields in this exact order, so a caller must pass them in
   * the same order or views end up under the wrong names; _localFieldCount goes straight to
   * ViewDataBinding.
   */
  protected SpuItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityTagText, TextView loanTagText, TextView noSaleText, TextView payDiscountText,
      ImageView qualityAssureIcon, ImageView icon, LinearLayout selectedLayout,
      ImageView goodsImage, LinearLayout bottomLayout, TextView goodsNameText,
      LinearLayout storeLayout, TextView priceText, TextView decimalText, TextView visitNumText,
      TextView storeNameText, TextView sellRangeText, ImageView flagshipIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTagText = activityTagText;
    this.loanTagText = loanTagText;
    this.noSaleText = noSaleText;
    this.payDiscountText = payDiscountText;
    this.qualityAssureIcon = qualityAssureIcon;
    this.icon = icon;
    this.selectedLayout = selectedLayout;
    this.goodsImage = goodsImage;
    this.bottomLayout = bottomLayout;
    this.goodsNameText = goodsNameText;
    this.storeLayout = storeLayout;
    this.priceText = priceText;
    this.decimalText = decimalText;
    this.visitNumText = visitNumText;
    this.storeNameText = storeNameText;
    this.sellRangeText = sellRangeText;
    this.flagshipIcon = flagshipIcon;
  }

  /**
   * Only stores and schedules in implementations; the views change on the next binding pass, not
   * during this call.
   */
  public abstract void setSpuView(@Nullable SpuView spuView);

  @Nullable
  public SpuView getSpuView() {
    return mSpuView;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static SpuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated spu_item_layout, or the cast in the component
   * overload fails.
   */
  public static SpuItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only because this layout id maps to a subclass of this type.
    return (SpuItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.spu_item_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static SpuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attaching, so the caller must add the root view to a
    // hierarchy itself.
    return (SpuItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.spu_item_layout, null, false, bindingComponent);
  }

  @Deprecated
  public static SpuItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (SpuItemLayoutBinding)ViewDataBinding.bind(bindingComponent, view, com.galbeto.fauna.R.layout.spu_item_layout);
  }
}
