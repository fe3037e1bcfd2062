/*
 * Declares the typed binding for the new_shopping_cart_fragment layout: seven view fields and a
 * bindable view model that a concrete subclass fills and observes. The static inflate and bind
 * overloads are the entry points. The short forms pass DataBindingUtil's default component, and
 * the deprecated forms do the work by inflating the layout resource or binding an existing view,
 * then casting the result to this type. Callers then supply data through setViewModel, which the
 * subclass implements to schedule a rebind.
 */
package com.galbeto.fauna.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartFragmentViewModel;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.widget.CommonTitleBar;

public abstract class NewShoppingCartFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final PtrClassicFrameLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * setViewModel in the subclass writes this field; getViewModel returns whatever was last set,
   * and null before the first call.
   */
  @Bindable
  protected NewShoppingCartFragmentViewModel viewModel;

  protected NewShoppingCartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout relativeLayout, LinearLayout headerLayout, LinearLayout footerLayout,
      CoordinatorLayout coordinatorLayout, PtrClassicFrameLayout refreshLayout,
      RecyclerView recyclerView, CommonTitleBar titleBar) {
    // The local field count tells the base class how many observables the subclass may register
    // listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeLayout = relativeLayout;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable NewShoppingCartFragmentViewModel viewModel);

  @Nullable
  public NewShoppingCartFragmentViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static NewShoppingCartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewShoppingCartFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching the result anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewShoppingCartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here, with the layout resource fixed to new_shopping_cart_fragment.
    return (NewShoppingCartFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_shopping_cart_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NewShoppingCartFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (NewShoppingCartFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_shopping_cart_fragment, null, false, component);
  }

  public static NewShoppingCartFragmentBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewShoppingCartFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The component is passed through unchanged; the short overload supplies the default one.
    return (NewShoppingCartFragmentBinding)bind(component, view, R.layout.new_shopping_cart_fragment);
  }
}
