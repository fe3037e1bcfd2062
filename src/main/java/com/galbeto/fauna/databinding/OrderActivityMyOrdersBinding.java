/*
 * Gives typed access to the coordinator, tab layout, toolbar and view pager of the
 * order_activity_my_orders layout. It also offers static entry points that inflate the layout or
 * bind a view already inflated from it. No bindable variable is declared. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() along, and the rest give the layout id to
 * ViewDataBinding, which returns the matching concrete subclass.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.CommonToolBar;

public abstract class OrderActivityMyOrdersBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Receives the four views already located by the subclass. _localFieldCount is passed straight
   * to ViewDataBinding.
   */
  protected OrderActivityMyOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout, TabLayout tabLayout, CommonToolBar toolBar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayout = tabLayout;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static OrderActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // root and attachToRoot follow LayoutInflater: root supplies layout parameters, and the view
    // is added to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.order_activity_my_orders, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static OrderActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderActivityMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the caller gets a detached root view and must add
    // it to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.order_activity_my_orders, null, false, bindingComponent);
  }

  public static OrderActivityMyOrdersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderActivityMyOrdersBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast needs view to be this layout's root, since the binding class is picked from the
    // layout id given here.
    return (OrderActivityMyOrdersBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.order_activity_my_orders);
  }
}
