/*
 * Gives typed access to the order_detail_remark_item_layout layout through a bindable
 * OrderRemarkInfo slot and static entry points that inflate the layout or bind an inflated view.
 * No view fields are exposed. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), and the rest give the layout id to ViewDataBinding, which
 * returns the concrete subclass.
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
import com.galbeto.fauna.kotlin.api.entity.OrderRemarkInfo;

public abstract class OrderDetailRemarkItemLayoutBinding extends ViewDataBinding {
  @Bindable
  protected OrderRemarkInfo mRemarkInfo;

  /**
   * Receives no views; the subclass locates and holds them privately.
   */
  protected OrderDetailRemarkItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations must store the value in mRemarkInfo and request a rebind. getRemarkInfo
   * returns null until then.
   */
  public abstract void setRemarkInfo(@Nullable OrderRemarkInfo remarkInfo);

  @Nullable
  public OrderRemarkInfo getRemarkInfo() {
    return mRemarkInfo;
  }

  @NonNull
  public static OrderDetailRemarkItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDetailRemarkItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot have LayoutInflater's meaning; for list rows, attachToRoot is normally
    // false so the adapter can add the view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.order_detail_remark_item_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static OrderDetailRemarkItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDetailRemarkItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.order_detail_remark_item_layout, null, false, bindingComponent);
  }

  public static OrderDetailRemarkItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderDetailRemarkItemLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast requires view to be this layout's root, because the binding class is chosen by the
    // layout id.
    return (OrderDetailRemarkItemLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.order_detail_remark_item_layout);
  }
}
