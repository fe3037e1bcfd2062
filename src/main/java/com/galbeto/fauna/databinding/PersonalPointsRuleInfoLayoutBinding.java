/*
 * Declares the binding type for one rule row. It holds the ProduceRuleInfo the row shows and
 * offers static factories tied to personal_points_rule_info_layout. Overloads without a binding
 * component forward DataBindingUtil's default component to the deprecated variants, which hand the
 * layout id to ViewDataBinding for inflating or binding. setRuleInfo is abstract, so the
 * implementing class marks the row for refresh.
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
import com.galbeto.fauna.api.entity.ProduceRuleInfo;

public abstract class PersonalPointsRuleInfoLayoutBinding extends ViewDataBinding {
  /**
   * Rule shown by the row; getRuleInfo returns it unchanged, and it may be null.
   */
  @Bindable
  protected ProduceRuleInfo mRuleInfo;

  protected PersonalPointsRuleInfoLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementing class maps variable id 80 to this setter.
   */
  public abstract void setRuleInfo(@Nullable ProduceRuleInfo ruleInfo);

  @Nullable
  public ProduceRuleInfo getRuleInfo() {
    return mRuleInfo;
  }

  @NonNull
  public static PersonalPointsRuleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalPointsRuleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the row is added to root straight away; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<PersonalPointsRuleInfoLayoutBinding>inflateInternal(inflater, R.layout.personal_points_rule_info_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PersonalPointsRuleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalPointsRuleInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Creates the row with no parent, so the caller must add it to a container.
    return ViewDataBinding.<PersonalPointsRuleInfoLayoutBinding>inflateInternal(inflater, R.layout.personal_points_rule_info_layout, null, false, bindingComponent);
  }

  public static PersonalPointsRuleInfoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalPointsRuleInfoLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must come from personal_points_rule_info_layout, because that id is used for the
    // lookup.
    return (PersonalPointsRuleInfoLayoutBinding)bind(bindingComponent, view, R.layout.personal_points_rule_info_layout);
  }
}
