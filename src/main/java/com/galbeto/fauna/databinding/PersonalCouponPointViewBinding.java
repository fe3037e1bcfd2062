/*
 * Gives typed access to the coupon and point containers and their text views in
 * personal_coupon_point_view, and holds the bindable info variable that the subclass turns into
 * view text and visibility. setInfo is left to the subclass, and getInfo returns the stored value.
 * The non-deprecated factories supply the default component and call the deprecated overloads,
 * which cast the result of ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.PersonalCenterInfo;

public abstract class PersonalCouponPointViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout couponContainer;

  @NonNull
  public final TextView couponCountText;

  @NonNull
  public final LinearLayout pointContainer;

  @NonNull
  public final TextView pointsText;

  /**
   * Written by the subclass in setInfo and read in its executeBindings(); it stays null until
   * setInfo is called.
   */
  @Bindable
  protected PersonalCenterInfo mInfo;

  protected PersonalCouponPointViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout couponContainer, TextView couponCountText,
      LinearLayout pointContainer, TextView pointsText) {
    // The views are fixed at construction. The shown subclass passes 0 as _localFieldCount, so
    // info is not observed for field changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.couponContainer = couponContainer;
    this.couponCountText = couponCountText;
    this.pointContainer = pointContainer;
    this.pointsText = pointsText;
  }

  @NonNull
  public static PersonalCouponPointViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent(). A null root gives the inflated view no parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PersonalCouponPointViewBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from personal_coupon_point_view, using the default
    // component. Its result has no @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public PersonalCenterInfo getInfo() {
    // Returns whatever setInfo last stored, or null before any call.
    return mInfo;
  }

  /**
   * The shown subclass stores the value, sets dirty bit 0x1, notifies listeners and schedules a
   * rebind.
   */
  public abstract void setInfo(@Nullable PersonalCenterInfo info);

  @Deprecated
  @NonNull
  public static PersonalCouponPointViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates the fixed layout id under root, attaching it only when attachToRoot is true, and
    // casts the binding built for it.
    return (PersonalCouponPointViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personal_coupon_point_view, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static PersonalCouponPointViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the parentless overload below, so the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalCouponPointViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Null and false leave the root without parent layout params, so the caller adds it itself.
    return (PersonalCouponPointViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personal_coupon_point_view, null, false, _bindingComponent);
  }

  @Deprecated
  public static PersonalCouponPointViewBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Builds the binding for this layout id on the given view and casts it to this type.
    return (PersonalCouponPointViewBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.personal_coupon_point_view);
  }
}
