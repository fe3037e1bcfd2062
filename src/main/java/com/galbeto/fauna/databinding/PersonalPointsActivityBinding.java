/*
 * Abstract binding for the personal_points_activity layout. It exposes seven typed view
 * references, fixed once by the constructor, and a bindable view model that a generated subclass
 * stores through setViewModel. The static inflate and bind factories all resolve to that layout
 * through ViewDataBinding, and the overloads without a component pass DataBindingUtil's default
 * component.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.points.viewModel.PersonalPointsActivityModel;
import com.galbeto.fauna.widget.CommonTitleBar;

public abstract class PersonalPointsActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bigRoundImg;

  @NonNull
  public final TextView payPoints;

  @NonNull
  public final LinearLayout pointsDetail;

  @NonNull
  public final LinearLayout pointsGet;

  @NonNull
  public final LinearLayout pointsTask;

  @NonNull
  public final TextView rankInfo;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Set only by the subclass's setViewModel; it stays null until then.
   */
  @Bindable
  protected PersonalPointsActivityModel viewModel;

  /**
   * _localFieldCount is the number of observer slots the concrete subclass will register; the view
   * arguments come from its bindings array.
   */
  protected PersonalPointsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bigRoundImg, TextView payPoints, LinearLayout pointsDetail, LinearLayout pointsGet,
      LinearLayout pointsTask, TextView rankInfo, CommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bigRoundImg = bigRoundImg;
    this.payPoints = payPoints;
    this.pointsDetail = pointsDetail;
    this.pointsGet = pointsGet;
    this.pointsTask = pointsTask;
    this.rankInfo = rankInfo;
    this.titleBar = titleBar;
  }

  /**
   * Inflates the layout and returns its binding; the cast relies on the layout resource being
   * bound by this class's implementation.
   */
  @NonNull
  @Deprecated
  public static PersonalPointsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (PersonalPointsActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personal_points_activity, root, attachToRoot, _bindingComponent);
  }

  /**
   * Same as above, but the inflated view is not attached to any parent.
   */
  @NonNull
  @Deprecated
  public static PersonalPointsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (PersonalPointsActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personal_points_activity, null, false, _bindingComponent);
  }

  /**
   * Binds a view that has already been inflated from personal_points_activity.
   */
  @Deprecated
  public static PersonalPointsActivityBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    return (PersonalPointsActivityBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.personal_points_activity);
  }

  /**
   * Uses the default component and does not attach the view to a parent.
   */
  @NonNull
  public static PersonalPointsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalPointsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the deprecated bind, with the default component.
   */
  public static PersonalPointsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setViewModel(@Nullable PersonalPointsActivityModel viewModel);

  /**
   * Returns null until a view model has been set.
   */
  @Nullable
  public PersonalPointsActivityModel getViewModel() {
    return viewModel;
  }
}
