/*
 * Declares the binding type for the points-detail row layout. It holds the PointsDetailInfo shown
 * in the row and offers static factories that either inflate personal_points_detail_item_layout or
 * bind a view already inflated from it. Each overload without a binding component passes
 * DataBindingUtil.getDefaultComponent() to its deprecated twin, which hands the layout id to
 * ViewDataBinding. setDetailInfo is left abstract, so the implementing class stores the value and
 * schedules the views to refresh.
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
import com.galbeto.fauna.api.entity.PointsDetailInfo;

public abstract class PersonalPointsDetailItemLayoutBinding extends ViewDataBinding {
  /**
   * Row data returned unchanged by getDetailInfo; it may be null.
   */
  @Bindable
  protected PointsDetailInfo mDetailInfo;

  protected PersonalPointsDetailItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDetailInfo(@Nullable PointsDetailInfo detailInfo);

  @Nullable
  public PointsDetailInfo getDetailInfo() {
    return mDetailInfo;
  }

  @NonNull
  public static PersonalPointsDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalPointsDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the inflated row is added to root at once; with false, root only
    // supplies layout parameters, as with LayoutInflater.
    return ViewDataBinding.<PersonalPointsDetailItemLayoutBinding>inflateInternal(inflater, R.layout.personal_points_detail_item_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PersonalPointsDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PersonalPointsDetailItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the returned root view is not attached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<PersonalPointsDetailItemLayoutBinding>inflateInternal(inflater, R.layout.personal_points_detail_item_layout, null, false, bindingComponent);
  }

  public static PersonalPointsDetailItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PersonalPointsDetailItemLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The lookup uses the personal_points_detail_item_layout id, so the view must come from that
    // layout.
    return (PersonalPointsDetailItemLayoutBinding)bind(bindingComponent, view, R.layout.personal_points_detail_item_layout);
  }
}
