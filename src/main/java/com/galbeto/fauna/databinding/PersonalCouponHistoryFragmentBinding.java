/*
 * Gives typed access to the list, empty-state image, container and empty-state text of
 * personal_coupon_history_fragment, and builds that binding by inflating the layout or binding an
 * existing view. The non-deprecated factories supply DataBindingUtil.getDefaultComponent() and
 * call the deprecated overloads. Those overloads cast the result of
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.fauna.R;

public abstract class PersonalCouponHistoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ListView couponList;

  @NonNull
  public final ImageView noCouponImg;

  @NonNull
  public final LinearLayout couponContainer;

  @NonNull
  public final TextView noCouponText;

  protected PersonalCouponHistoryFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView couponList,
      ImageView noCouponImg, LinearLayout couponContainer, TextView noCouponText) {
    // The views are fixed at construction. The shown subclass passes 0 as _localFieldCount, so it
    // observes nothing of its own.
    super(_bindingComponent, _root, _localFieldCount);
    this.couponList = couponList;
    this.noCouponImg = noCouponImg;
    this.couponContainer = couponContainer;
    this.noCouponText = noCouponText;
  }

  @NonNull
  public static PersonalCouponHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent(). A null root gives the inflated view no parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PersonalCouponHistoryFragmentBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from personal_coupon_history_fragment, using the default
    // component. Its result has no @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalCouponHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates the fixed layout id under root, attaching it only when attachToRoot is true, and
    // casts the binding built for it.
    return (PersonalCouponHistoryFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personal_coupon_history_fragment, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static PersonalCouponHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the parentless overload below, so the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalCouponHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Null and false leave the root without parent layout params, so the caller must add it to a
    // hierarchy.
    return (PersonalCouponHistoryFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personal_coupon_history_fragment, null, false, _bindingComponent);
  }

  @Deprecated
  public static PersonalCouponHistoryFragmentBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Builds the binding for this layout id on the given view and casts it to this type.
    return (PersonalCouponHistoryFragmentBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.personal_coupon_history_fragment);
  }
}
