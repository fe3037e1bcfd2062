/*
 * Abstract binding for the personal_points_consume_activity layout. It holds a title bar reference
 * and a bindable PersonalPointsConsumeModel that a generated subclass stores through setViewModel.
 * The static inflate and bind factories resolve to that layout through ViewDataBinding, and the
 * overloads without a component pass DataBindingUtil's default component.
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
import com.galbeto.fauna.activity.points.viewModel.PersonalPointsConsumeModel;
import com.galbeto.fauna.widget.CommonTitleBar;

public abstract class PersonalPointsConsumeActivityBinding extends ViewDataBinding {
  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Stays null until the subclass's setViewModel runs.
   */
  @Bindable
  protected PersonalPointsConsumeModel viewModel;

  /**
   * _localFieldCount is the number of observer slots the subclass registers.
   */
  protected PersonalPointsConsumeActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleBar = titleBar;
  }

  /**
   * The cast relies on the layout resource being bound by this class's implementation.
   */
  @NonNull
  @Deprecated
  public static PersonalPointsConsumeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (PersonalPointsConsumeActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personal_points_consume_activity, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  @Deprecated
  public static PersonalPointsConsumeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (PersonalPointsConsumeActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personal_points_consume_activity, null, false, _bindingComponent);
  }

  /**
   * Binds a view already inflated from personal_points_consume_activity.
   */
  @Deprecated
  public static PersonalPointsConsumeActivityBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (PersonalPointsConsumeActivityBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.personal_points_consume_activity);
  }

  /**
   * Uses the default component and does not attach the view to a parent.
   */
  @NonNull
  public static PersonalPointsConsumeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalPointsConsumeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static PersonalPointsConsumeActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(@Nullable PersonalPointsConsumeModel viewModel);

  /**
   * Returns null until a view model has been set.
   */
  @Nullable
  public PersonalPointsConsumeModel getViewModel() {
    return viewModel;
  }
}
