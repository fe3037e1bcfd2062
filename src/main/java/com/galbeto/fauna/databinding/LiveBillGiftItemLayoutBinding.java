/*
 * Declares the two bindable inputs of the live_bill_gift_item_layout binding, a
 * LiveRewardRecordInfo and a UserInfo. Each has a getter and an abstract setter that the concrete
 * subclass implements. The static inflate and bind helpers resolve that layout id through
 * ViewDataBinding and cast the result to this type. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
import com.galbeto.fauna.api.entity.LiveRewardRecordInfo;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;

public abstract class LiveBillGiftItemLayoutBinding extends ViewDataBinding {
  @Bindable
  protected LiveRewardRecordInfo rewardRecord;

  @Bindable
  protected UserInfo userInfo;

  /**
   * No views are passed in, so the constructor only forwards the component, the root and the
   * observable slot count.
   */
  protected LiveBillGiftItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Nullable
  public LiveRewardRecordInfo getRewardRecord() {
    return rewardRecord;
  }

  /**
   * Implementations must store the record and schedule a rebind; null is permitted.
   */
  public abstract void setRewardRecord(@Nullable LiveRewardRecordInfo rewardRecord);

  @Nullable
  public UserInfo getUserInfo() {
    return userInfo;
  }

  /**
   * Same contract as setRewardRecord, for the user whose data the row shows.
   */
  public abstract void setUserInfo(@Nullable UserInfo userInfo);

  @NonNull
  public static LiveBillGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveBillGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view already inflated from live_bill_gift_item_layout.
   */
  public static LiveBillGiftItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveBillGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because the layout id selects this binding's concrete subclass.
    return (LiveBillGiftItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.live_bill_gift_item_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LiveBillGiftItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (LiveBillGiftItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.live_bill_gift_item_layout, null, false, bindingComponent);
  }

  @Deprecated
  public static LiveBillGiftItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LiveBillGiftItemLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.live_bill_gift_item_layout);
  }
}
