/*
 * Declares the single bindable input of the live_bill_top_up_item_layout binding, a
 * LiveCoinBillInfo, with a getter and an abstract setter for the concrete subclass. The static
 * inflate and bind helpers resolve that layout id through ViewDataBinding and cast the result. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
import com.galbeto.fauna.api.entity.LiveCoinBillInfo;

public abstract class LiveBillTopUpItemLayoutBinding extends ViewDataBinding {
  /**
   * Null until the subclass setter assigns it.
   */
  @Bindable
  protected LiveCoinBillInfo coinBillInfo;

  /**
   * No view references are passed; only the component, the root and the observable slot count
   * reach the base class.
   */
  protected LiveBillTopUpItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public LiveCoinBillInfo getCoinBillInfo() {
    return coinBillInfo;
  }

  /**
   * Implementations store the bill and schedule a rebind; null is allowed.
   */
  public abstract void setCoinBillInfo(@Nullable LiveCoinBillInfo coinBillInfo);

  @NonNull
  public static LiveBillTopUpItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveBillTopUpItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view already inflated from this layout.
   */
  public static LiveBillTopUpItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveBillTopUpItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (LiveBillTopUpItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.live_bill_top_up_item_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LiveBillTopUpItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (LiveBillTopUpItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.live_bill_top_up_item_layout, null, false, bindingComponent);
  }

  @Deprecated
  public static LiveBillTopUpItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds because the layout id selects this binding's concrete subclass.
    return (LiveBillTopUpItemLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.live_bill_top_up_item_layout);
  }
}
