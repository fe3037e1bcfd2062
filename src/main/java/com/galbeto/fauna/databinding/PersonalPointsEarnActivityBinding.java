/*
 * Declares the binding type for the points-earning screen layout and exposes its title bar and
 * rule LinearLayout as final fields. It also holds the PersonalPointsEarnModel that drives the
 * screen. The static inflate and bind overloads resolve to personal_points_earn_activity through
 * ViewDataBinding and use DataBindingUtil's default component when none is passed. setModel is
 * abstract, so the implementing class decides how a new model marks the views for refresh.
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

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.points.viewModel.PersonalPointsEarnModel;
import com.galbeto.fauna.widget.CommonTitleBar;

public abstract class PersonalPointsEarnActivityBinding extends ViewDataBinding {
  /**
   * Container that receives the rule rows; the constructor sets it once from the view the subclass
   * found in the layout.
   */
  @NonNull
  public final LinearLayout ruleLayout;

  /**
   * Public final field, so callers reach the title bar without looking it up themselves.
   */
  @NonNull
  public final CommonTitleBar title;

  /**
   * Screen model returned unchanged by getModel; it may be null.
   */
  @Bindable
  protected PersonalPointsEarnModel mModel;

  /**
   * The subclass locates the two views in the layout and passes them in; this class does not look
   * them up itself.
   */
  protected PersonalPointsEarnActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout ruleLayout, CommonTitleBar title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ruleLayout = ruleLayout;
    this.title = title;
  }

  public abstract void setModel(@Nullable PersonalPointsEarnModel model);

  @Nullable
  public PersonalPointsEarnModel getModel() {
    return mModel;
  }

  @NonNull
  public static PersonalPointsEarnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalPointsEarnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<PersonalPointsEarnActivityBinding>inflateInternal(inflater, R.layout.personal_points_earn_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PersonalPointsEarnActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalPointsEarnActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Uses no parent and does not attach, for callers that place the root view themselves, for
    // example through setContentView.
    return ViewDataBinding.<PersonalPointsEarnActivityBinding>inflateInternal(inflater, R.layout.personal_points_earn_activity, null, false, bindingComponent);
  }

  public static PersonalPointsEarnActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalPointsEarnActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (PersonalPointsEarnActivityBinding)bind(bindingComponent, view, R.layout.personal_points_earn_activity);
  }
}
