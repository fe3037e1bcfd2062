/*
 * Declares the typed binding for the shop_management_fragment_tab_layout layout. It holds final
 * references to nine RelativeLayout and TextView pairs plus one LinearLayout named
 * containerLayout, together with a bindable tab view model. The constructor fixes every view
 * reference once, and a subclass supplies setViewModel to store the model and trigger updates.
 * Static inflate and bind methods create or attach the binding for that layout through
 * ViewDataBinding. The overloads that take no component pass DataBindingUtil's default component
 * on to the deprecated ones.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementContentViewModel;

public abstract class ShopManagementFragmentTabLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutOne;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final RelativeLayout layoutTwo;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final RelativeLayout layoutThree;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final RelativeLayout layoutFour;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final RelativeLayout layoutFive;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final RelativeLayout layoutSix;

  /**
   * The only LinearLayout among the view references. It sits between layoutSix and textSix in both
   * field and constructor order.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final RelativeLayout layoutSeven;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final RelativeLayout layoutEight;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final RelativeLayout layoutNine;

  @NonNull
  public final TextView textNine;

  /**
   * Bindable holder for the tab view model. getViewModel returns it, and it stays null until
   * setViewModel stores one.
   */
  @Bindable
  protected ShopManagementContentViewModel.ShopManagementFragmentTabViewModel mViewModel;

  /**
   * Each argument is assigned to the field of the same name, so a subclass must pass views in
   * exactly this sequence. _localFieldCount sizes the observable-field slots kept by
   * ViewDataBinding.
   */
  protected ShopManagementFragmentTabLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout layoutOne, TextView textOne, RelativeLayout layoutTwo,
      TextView textTwo, RelativeLayout layoutThree, TextView textThree, RelativeLayout layoutFour,
      TextView textFour, RelativeLayout layoutFive, TextView textFive, RelativeLayout layoutSix,
      LinearLayout containerLayout, TextView textSix, RelativeLayout layoutSeven,
      TextView textSeven, RelativeLayout layoutEight, TextView textEight,
      RelativeLayout layoutNine, TextView textNine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutOne = layoutOne;
    this.textOne = textOne;
    this.layoutTwo = layoutTwo;
    this.textTwo = textTwo;
    this.layoutThree = layoutThree;
    this.textThree = textThree;
    this.layoutFour = layoutFour;
    this.textFour = textFour;
    this.layoutFive = layoutFive;
    this.textFive = textFive;
    this.layoutSix = layoutSix;
    this.containerLayout = containerLayout;
    this.textSix = textSix;
    this.layoutSeven = layoutSeven;
    this.textSeven = textSeven;
    this.layoutEight = layoutEight;
    this.textEight = textEight;
    this.layoutNine = layoutNine;
    this.textNine = textNine;
  }

  @Nullable
  public ShopManagementContentViewModel.ShopManagementFragmentTabViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Abstract because storing the model and scheduling a rebind belong to the implementing class.
   */
  public abstract void setViewModel(@Nullable ShopManagementContentViewModel.ShopManagementFragmentTabViewModel viewModel);

  @Deprecated
  @NonNull
  public static ShopManagementFragmentTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // Inflates the tab layout, attaching it to root only when attachToRoot is true, and casts the
    // returned binding to this type.
    return (ShopManagementFragmentTabLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shop_management_fragment_tab_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ShopManagementFragmentTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates to the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShopManagementFragmentTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShopManagementFragmentTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given and attachToRoot is false, so the caller must add the returned root view
    // itself.
    return (ShopManagementFragmentTabLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shop_management_fragment_tab_layout, null, false, bindingComponent);
  }

  public static ShopManagementFragmentTabLayoutBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from the tab layout rather than inflating a
    // new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShopManagementFragmentTabLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the result to this type, which holds only when the view was inflated from the tab
    // layout.
    return (ShopManagementFragmentTabLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.shop_management_fragment_tab_layout);
  }
}
