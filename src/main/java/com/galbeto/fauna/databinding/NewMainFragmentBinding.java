/*
 * Declares typed view references for the new_main_fragment layout and the static factories that
 * inflate or bind that layout into this type. Each factory without a component argument forwards
 * DataBindingUtil's default component to its deprecated overload. Those overloads call
 * ViewDataBinding.inflateInternal or bind with R.layout.new_main_fragment and cast the result. A
 * concrete binding fills the final view fields through the protected constructor.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.DragViewGroup;

public abstract class NewMainFragmentBinding extends ViewDataBinding {
  /**
   * View fields are final and set once in the constructor; nothing here can replace them later.
   */
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CoordinatorLayout coord;

  @NonNull
  public final DragViewGroup dargviewgroup;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RelativeLayout rightArrowLayout;

  @NonNull
  public final LinearLayout suspendContainer;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable slots the concrete
   * binding tracks. The views arrive already cast, in this parameter order, which the caller must
   * keep.
   */
  protected NewMainFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, CoordinatorLayout coord, DragViewGroup dargviewgroup,
      FloatingActionButton fab, RelativeLayout rightArrowLayout, LinearLayout suspendContainer,
      LinearLayout tabContainer, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.coord = coord;
    this.dargviewgroup = dargviewgroup;
    this.fab = fab;
    this.rightArrowLayout = rightArrowLayout;
    this.suspendContainer = suspendContainer;
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * A non-null root with attachToRoot false still lets LayoutInflater use root for layout params
   * without adding the view to it.
   */
  @NonNull
  public static NewMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that was already inflated from new_main_fragment, using the default component.
   */
  public static NewMainFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.new_main_fragment and returns the binding built for it, typed as this
    // class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.new_main_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static NewMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.new_main_fragment, null, false, component);
  }

  @Deprecated
  public static NewMainFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for this layout id.
    return (NewMainFragmentBinding)bind(component, view, R.layout.new_main_fragment);
  }
}
