/*
 * Declares the setting screen's binding: typed view fields for the setting_activity layout, a view
 * model slot, and static factories that inflate that layout or attach to a view already inflated
 * from it. The non-deprecated factories supply DataBindingUtil's default component and call the
 * deprecated overloads. Those overloads pass the layout resource to ViewDataBinding and cast the
 * result. getViewModel returns the model that a subclass stores through the abstract setViewModel.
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
import com.galbeto.fauna.activity.setting.viewModel.SettingViewModel;
import com.galbeto.fauna.widget.CommonToolBar;

/**
 * Twelve view fields, each final and assigned exactly once by the constructor.
 */
public abstract class SettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView versionText;

  @NonNull
  public final RelativeLayout cacheLayout;

  @NonNull
  public final TextView clearCacheText;

  @NonNull
  public final RelativeLayout feedbackLayout;

  @NonNull
  public final ImageView clearCacheImg;

  @NonNull
  public final RelativeLayout versionLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final RelativeLayout logoutLayout;

  @NonNull
  public final TextView versionHeadText;

  @NonNull
  public final TextView logoutText;

  /**
   * Written by the subclass's setViewModel and read both by getViewModel and by the subclass's
   * binding pass. It is null until a model is set.
   */
  @Bindable
  protected SettingViewModel mViewModel;

  /**
   * Positional parameters: several RelativeLayout and TextView arguments sit side by side, so
   * passing them in a different order still compiles but binds the wrong views. _localFieldCount
   * is the number of observables the subclass will register.
   */
  protected SettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView versionText, RelativeLayout cacheLayout,
      TextView clearCacheText, RelativeLayout feedbackLayout, ImageView clearCacheImg,
      RelativeLayout versionLayout, LinearLayout contentLayout, LinearLayout rootLayout,
      CommonToolBar toolbar, RelativeLayout logoutLayout, TextView versionHeadText,
      TextView logoutText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.versionText = versionText;
    this.cacheLayout = cacheLayout;
    this.clearCacheText = clearCacheText;
    this.feedbackLayout = feedbackLayout;
    this.clearCacheImg = clearCacheImg;
    this.versionLayout = versionLayout;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.logoutLayout = logoutLayout;
    this.versionHeadText = versionHeadText;
    this.logoutText = logoutText;
  }

  /**
   * The implementation shown also marks the binding dirty and requests a rebind, so setting a
   * model redraws the screen.
   */
  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the inflated tree only borrows layout params from root and is
   * returned detached.
   */
  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (SettingActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_activity, root, attachToRoot, bindingComponent);
  }

  /**
   * No parent is used, so no container layout params are applied. The caller attaches
   * binding.getRoot() itself.
   */
  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (SettingActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.setting_activity, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from setting_activity. The cast assumes ViewDataBinding returns
   * this binding type for that layout.
   */
  public static SettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingActivityBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (SettingActivityBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.setting_activity);
  }
}
