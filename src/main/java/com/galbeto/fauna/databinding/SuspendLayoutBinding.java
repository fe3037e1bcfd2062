/*
 * Gives typed access to the suspend_layout view tree: twelve view fields (icons, a title text and
 * several linear and relative layouts) plus a bindable SuspendViewModel whose setter a subclass
 * implements. The constructor only stores the views it is handed, so which view ends up in which
 * field depends entirely on the argument order the subclass uses. Every inflate and bind overload
 * ends in ViewDataBinding with the suspend_layout id. The shorter forms fill in DataBindingUtil's
 * default component.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.activity.mainPages.viewModel.SuspendViewModel;

public abstract class SuspendLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout clickableLayout;

  @NonNull
  public final RelativeLayout expandLayout;

  @NonNull
  public final LinearLayout collapseLayout;

  @NonNull
  public final ImageView topIcon;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final LinearLayout firstButtonLayout;

  @NonNull
  public final LinearLayout secondButtonLayout;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final LinearLayout badgeLayout;

  /**
   * Read by getViewModel; in the shown subclass it is written by setViewModel, which also marks
   * all bindings dirty.
   */
  @Bindable
  protected SuspendViewModel viewModel;

  protected SuspendLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, TextView titleText, LinearLayout clickableLayout,
      RelativeLayout expandLayout, LinearLayout collapseLayout, ImageView topIcon,
      ImageView bottomIcon, LinearLayout firstButtonLayout, LinearLayout secondButtonLayout,
      RelativeLayout containerLayout, LinearLayout badgeLayout) {
    // _localFieldCount tells the base class how many observables the subclass tracks; the shown
    // subclass passes 7, one per ViewStyle value it watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.clickableLayout = clickableLayout;
    this.expandLayout = expandLayout;
    this.collapseLayout = collapseLayout;
    this.topIcon = topIcon;
    this.bottomIcon = bottomIcon;
    this.firstButtonLayout = firstButtonLayout;
    this.secondButtonLayout = secondButtonLayout;
    this.containerLayout = containerLayout;
    // Fields are final and set once here, so the views cannot be swapped after construction.
    this.badgeLayout = badgeLayout;
  }

  public abstract void setViewModel(@Nullable SuspendViewModel viewModel);

  @Nullable
  public SuspendViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SuspendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SuspendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (SuspendLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.suspend_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SuspendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing an explicit component, using DataBindingUtil's default.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SuspendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and attachToRoot false leave the root view detached and without parent layout
    // parameters.
    return (SuspendLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.suspend_layout, null, false, bindingComponent);
  }

  public static SuspendLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SuspendLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a tree already inflated from suspend_layout rather than inflating a new one.
    return (SuspendLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.suspend_layout);
  }
}
