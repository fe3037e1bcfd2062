/*
 * Base binding for the feedback settings screen: it holds the submit button, the feedback text
 * field and the title bar, plus a bindable SettingFeedbackViewModel. Subclasses set the view model
 * through the abstract setViewModel. The static inflate and bind helpers resolve
 * R.layout.setting_feedback_activity, and the short overloads pass DataBindingUtil's default
 * component.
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
import android.widget.EditText;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.setting.viewModel.SettingFeedbackViewModel;
import com.galbeto.fauna.widget.CommonTitleBar;

public abstract class SettingFeedbackActivityBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText feedbackEditText;

  @NonNull
  public final CommonTitleBar titleBar;

  @Bindable
  protected SettingFeedbackViewModel mViewModel;

  /**
   * The three views arrive already located by the subclass, which also reports how many observable
   * fields it tracks.
   */
  protected SettingFeedbackActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button submitButton, EditText feedbackEditText,
      CommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.feedbackEditText = feedbackEditText;
    this.titleBar = titleBar;
  }

  /**
   * root may be null; when attachToRoot is true the inflated view is added to root.
   */
  @NonNull
  public static SettingFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SettingFeedbackActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public SettingFeedbackViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The parameter may be null, which subclasses must accept.
   */
  public abstract void setViewModel(@Nullable SettingFeedbackViewModel viewModel);

  @Deprecated
  @NonNull
  public static SettingFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SettingFeedbackActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_feedback_activity, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must attach the root view
   * itself.
   */
  @NonNull
  public static SettingFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingFeedbackActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SettingFeedbackActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_feedback_activity, null, false, component);
  }

  /**
   * The result is cast to this type, so a view bound to a different layout's binding fails the
   * cast.
   */
  @Deprecated
  public static SettingFeedbackActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (SettingFeedbackActivityBinding)ViewDataBinding.bind(component, view, R.layout.setting_feedback_activity);
  }
}
