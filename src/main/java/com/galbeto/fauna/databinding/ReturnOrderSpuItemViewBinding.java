/*
 * Base binding for the return-order SPU item layout, exposing its eight views as final fields with
 * static inflate and bind helpers. The short helpers pass DataBindingUtil's default component to
 * the deprecated overloads. Those overloads inflate or bind R.layout.return_order_spu_item_view
 * and cast the result to this type. It has no view model field or variable setter.
 */
package com.galbeto.fauna.databinding;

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

import com.galbeto.fauna.R;

public abstract class ReturnOrderSpuItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView goodsImage;

  @NonNull
  public final TextView goodsNumber;

  @NonNull
  public final LinearLayout goodsNumberLayout;

  @NonNull
  public final TextView goodsReturnAmount;

  @NonNull
  public final TextView propText;

  @NonNull
  public final LinearLayout returnGoodsInfoWrapper;

  @NonNull
  public final LinearLayout spuInfoLayout;

  @NonNull
  public final TextView skuName;

  /**
   * The views arrive already located by the subclass; _localFieldCount tells the base class how
   * many observables the subclass tracks.
   */
  protected ReturnOrderSpuItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView goodsImage, TextView goodsNumber, LinearLayout goodsNumberLayout,
      TextView goodsReturnAmount, TextView propText, LinearLayout returnGoodsInfoWrapper,
      LinearLayout spuInfoLayout, TextView skuName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goodsImage = goodsImage;
    this.goodsNumber = goodsNumber;
    this.goodsNumberLayout = goodsNumberLayout;
    this.goodsReturnAmount = goodsReturnAmount;
    this.propText = propText;
    this.returnGoodsInfoWrapper = returnGoodsInfoWrapper;
    this.spuInfoLayout = spuInfoLayout;
    this.skuName = skuName;
  }

  /**
   * root may be null; when attachToRoot is true the inflated view is added to root.
   */
  @NonNull
  public static ReturnOrderSpuItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Works on a view already inflated from this layout, using the default component.
   */
  public static ReturnOrderSpuItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReturnOrderSpuItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ReturnOrderSpuItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.return_order_spu_item_view, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must attach the root view
   * itself.
   */
  @NonNull
  public static ReturnOrderSpuItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReturnOrderSpuItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ReturnOrderSpuItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.return_order_spu_item_view, null, false, component);
  }

  /**
   * The result is cast to this type, so a view bound to a different layout's binding fails the
   * cast.
   */
  @Deprecated
  public static ReturnOrderSpuItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReturnOrderSpuItemViewBinding)ViewDataBinding.bind(component, view, R.layout.return_order_spu_item_view);
  }
}
