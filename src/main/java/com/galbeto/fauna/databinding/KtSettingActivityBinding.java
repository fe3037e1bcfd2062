/*
 * Binds the settings screen layout to a SettingViewModel. The static inflate and bind helpers
 * inflate or attach R.layout.kt_setting_activity through ViewDataBinding and cast the result to
 * this type. The constructor receives the child views already located, and callers reach them
 * through the public final fields. The screen state arrives through the abstract setViewModel,
 * which the concrete subclass implements. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads, so both paths end in the same
 * ViewDataBinding call.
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
import com.galbeto.fauna.kotlin.activity.setting.viewModel.SettingViewModel;
import com.galbeto.fauna.widget.CommonToolBar;

public abstract class KtSettingActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView cacheSizeText;

  @NonNull
  public final RelativeLayout accountLayout;

  @NonNull
  public final TextView logoutText;

  @NonNull
  public final RelativeLayout aboutLayout;

  @NonNull
  public final ImageView clearCacheImage;

  @NonNull
  public final RelativeLayout feedbackLayout;

  @NonNull
  public final LinearLayout cacheLayout;

  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final CommonToolBar toolbar;

  @NonNull
  public final RelativeLayout switchLayout;

  @NonNull
  public final TextView versionHeadText;

  @NonNull
  public final TextView versionText;

  /**
   * Read back by getViewModel and assigned by the subclass's setViewModel; it stays null until
   * that setter runs.
   */
  @Bindable
  protected SettingViewModel viewModel;

  /**
   * Each view argument is stored once in a final field, so these references never change for the
   * life of the binding. _localFieldCount tells the base class how many observable slots the
   * subclass will register.
   */
  protected KtSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cacheSizeText, RelativeLayout accountLayout, TextView logoutText,
      RelativeLayout aboutLayout, ImageView clearCacheImage, RelativeLayout feedbackLayout,
      LinearLayout cacheLayout, LinearLayout avatarLayout, LinearLayout listLayout,
      CommonToolBar toolbar, RelativeLayout switchLayout, TextView versionHeadText,
      TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cacheSizeText = cacheSizeText;
    this.accountLayout = accountLayout;
    this.logoutText = logoutText;
    this.aboutLayout = aboutLayout;
    this.clearCacheImage = clearCacheImage;
    this.feedbackLayout = feedbackLayout;
    this.cacheLayout = cacheLayout;
    this.avatarLayout = avatarLayout;
    this.listLayout = listLayout;
    this.toolbar = toolbar;
    this.switchLayout = switchLayout;
    this.versionHeadText = versionHeadText;
    this.versionText = versionText;
  }

  /**
   * Implementations must store the model and schedule a rebind; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return viewModel;
  }

  /**
   * root may be null, and then nothing is attached; otherwise attachToRoot decides whether the
   * inflated view is added to root.
   */
  @NonNull
  public static KtSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KtSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view already inflated from kt_setting_activity; ViewDataBinding.bind
   * is given this layout id so it can pick the concrete class.
   */
  public static KtSettingActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static KtSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds because the layout id selects this binding's concrete subclass.
    return (KtSettingActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.kt_setting_activity, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static KtSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (KtSettingActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.kt_setting_activity, null, false, bindingComponent);
  }

  @Deprecated
  public static KtSettingActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (KtSettingActivityBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.kt_setting_activity);
  }
}
