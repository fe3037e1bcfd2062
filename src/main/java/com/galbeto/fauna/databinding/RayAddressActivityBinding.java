/*
 * Typed access to the ray_address_activity layout: three buttons, a map view and a CommonToolBar
 * held in final fields, plus one bindable RayAddressViewModel. The constructor only stores views
 * already found by the concrete subclass, so each field is set once and never changes. The static
 * inflate and bind overloads pass the layout resource and a binding component to ViewDataBinding
 * and cast its result to this type, using DataBindingUtil's default component when none is given.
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
import android.widget.Button;

import com.tencent.tencentmap.mapsdk.map.MapView;
import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.activity.store.viewModel.RayAddressViewModel;
import com.galbeto.fauna.widget.CommonToolBar;

public abstract class RayAddressActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button locationButton;

  @NonNull
  public final Button myLocationButton;

  @NonNull
  public final MapView tencentMapView;

  @NonNull
  public final CommonToolBar toolbar;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel; nothing in this class
   * reads it to update a view.
   */
  @Bindable
  protected RayAddressViewModel viewModel;

  protected RayAddressActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, Button locationButton, Button myLocationButton, MapView mapView,
      CommonToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.locationButton = locationButton;
    this.myLocationButton = myLocationButton;
    this.tencentMapView = mapView;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so the subclass decides whether setting the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable RayAddressViewModel viewModel);

  @Nullable
  public RayAddressViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static RayAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RayAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root supplies layout parameters and, when attachToRoot is true, becomes the parent of the
    // inflated view.
    return (RayAddressActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ray_address_activity, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static RayAddressActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RayAddressActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and false, so the caller adds the returned root to a view hierarchy.
    return (RayAddressActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.ray_address_activity, null, false, bindingComponent);
  }

  public static RayAddressActivityBinding bindView(@NonNull View view) {
    // Wraps an existing view rather than inflating; it must be the root of a ray_address_activity
    // layout for the cast to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RayAddressActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (RayAddressActivityBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.ray_address_activity);
  }
}
