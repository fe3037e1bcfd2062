/*
 * Declares the view fields and the one bindable MainPageSuspendItemInfo variable for
 * new_main_page_guide_item_1212_layout, along with static factories to inflate or bind it. The
 * concrete subclass implements setSuspendItemInfo to store the value and schedule a rebind, and
 * getSuspendItemInfo returns that stored value. Factories without a component argument pass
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.api.entity.MainPageSuspendItemInfo;

public abstract class NewMainPageGuideItem1212LayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemText;

  /**
   * Written by the subclass setter and may be null; with null, the subclass clears the text and
   * uses the unselected background.
   */
  @Bindable
  protected MainPageSuspendItemInfo mSuspendItemInfo;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * The subclass passes rootLayout, itemText and itemLayout in this order; all three are set once
   * here and stay fixed afterwards.
   */
  protected NewMainPageGuideItem1212LayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout rootLayout, TextView itemText, LinearLayout itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.itemText = itemText;
    this.itemLayout = itemLayout;
  }

  /**
   * An implementation has to store the value in mSuspendItemInfo and mark it dirty so that the
   * views show it after the next binding pass.
   */
  public abstract void setSuspendItemInfo(@Nullable MainPageSuspendItemInfo SuspendItemInfo);

  @Nullable
  public MainPageSuspendItemInfo getSuspendItemInfo() {
    return mSuspendItemInfo;
  }

  @NonNull
  public static NewMainPageGuideItem1212LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewMainPageGuideItem1212LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NewMainPageGuideItem1212LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NewMainPageGuideItem1212LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (NewMainPageGuideItem1212LayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_main_page_guide_item_1212_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static NewMainPageGuideItem1212LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching, so the caller must add the root view.
    return (NewMainPageGuideItem1212LayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.new_main_page_guide_item_1212_layout, null, false, bindingComponent);
  }

  @Deprecated
  public static NewMainPageGuideItem1212LayoutBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for a view inflated from new_main_page_guide_item_1212_layout.
    return (NewMainPageGuideItem1212LayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.new_main_page_guide_item_1212_layout);
  }
}
