/*
 * Declares the single TextView and the bindable MainPageSuspendItemInfo variable for
 * new_main_page_guide_item_layout, along with static factories to inflate or bind it. The concrete
 * subclass writes the variable in setSuspendItemInfo and schedules a rebind, and
 * getSuspendItemInfo returns the stored value. Factories without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those overloads call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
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
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.api.entity.MainPageSuspendItemInfo;

public abstract class NewMainPageGuideItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemText;

  /**
   * Set by the subclass setter; null is allowed, and the subclass then clears the text.
   */
  @Bindable
  protected MainPageSuspendItemInfo mSuspendItemInfo;

  /**
   * itemText is the only view held; in the subclass it is the root view of the layout itself.
   */
  protected NewMainPageGuideItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemText = itemText;
  }

  /**
   * An implementation has to store the value and mark it dirty so that the next pass updates the
   * text and its color.
   */
  public abstract void setSuspendItemInfo(@Nullable MainPageSuspendItemInfo SuspendItemInfo);

  @Nullable
  public MainPageSuspendItemInfo getSuspendItemInfo() {
    return mSuspendItemInfo;
  }

  @NonNull
  public static NewMainPageGuideItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewMainPageGuideItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NewMainPageGuideItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewMainPageGuideItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (NewMainPageGuideItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_main_page_guide_item_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static NewMainPageGuideItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching, so the caller must add the view.
    return (NewMainPageGuideItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_main_page_guide_item_layout, null, false, bindingComponent);
  }

  @Deprecated
  public static NewMainPageGuideItemLayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of a new_main_page_guide_item_layout for the cast to hold.
    return (NewMainPageGuideItemLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.new_main_page_guide_item_layout);
  }
}
