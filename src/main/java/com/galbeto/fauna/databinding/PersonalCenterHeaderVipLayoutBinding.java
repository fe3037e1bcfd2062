/*
 * Gives typed access to the root LinearLayout, the avatar view and the name view of
 * personal_center_header_vip_layout, plus static factories that inflate that layout or bind an
 * existing view. The non-deprecated factories fill in DataBindingUtil.getDefaultComponent() and
 * call the deprecated overloads. Those overloads delegate to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind and cast the result to this type.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.easeui.widget.CircleImageView;
import com.galbeto.fauna.R;

public abstract class PersonalCenterHeaderVipLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CircleImageView vipHeaderImg;

  @NonNull
  public final TextView vipName;

  protected PersonalCenterHeaderVipLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, CircleImageView vipHeaderImg, TextView vipName) {
    // The views are fixed at construction. The shown subclass passes 0 as _localFieldCount, so no
    // observable is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.vipHeaderImg = vipHeaderImg;
    this.vipName = vipName;
  }

  @NonNull
  public static PersonalCenterHeaderVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component from DataBindingUtil.getDefaultComponent(). A null root gives the inflated view no parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PersonalCenterHeaderVipLayoutBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from personal_center_header_vip_layout, using the default
    // component. Its result has no @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalCenterHeaderVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // Inflates the fixed vip layout id under root, attaching it only when attachToRoot is true,
    // and casts the binding that inflateInternal builds.
    return (PersonalCenterHeaderVipLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personal_center_header_vip_layout, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static PersonalCenterHeaderVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the parentless overload below, so the view is neither given a parent nor
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalCenterHeaderVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Null and false mean the root gets no layout params from a parent, and the caller must add
    // the view itself.
    return (PersonalCenterHeaderVipLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personal_center_header_vip_layout, null, false, _bindingComponent);
  }

  @Deprecated
  public static PersonalCenterHeaderVipLayoutBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Builds the binding for this layout id on the given view, and casts the result to this type.
    return (PersonalCenterHeaderVipLayoutBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.personal_center_header_vip_layout);
  }
}
