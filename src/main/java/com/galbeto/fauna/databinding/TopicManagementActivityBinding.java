/*
 * Holds typed references to the topic management screen's views: a toolbar, a content FrameLayout
 * and a bottom bar with cancel and confirm TextViews. No bindable variables are declared, so
 * callers only inflate or bind the layout and then use these fields directly. The static overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones, which give
 * R.layout.topic_management_activity to ViewDataBinding.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.CommonToolBar;

public abstract class TopicManagementActivityBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CommonToolBar toolBar;

  protected TopicManagementActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomBtnLayout, TextView cancelBtn, TextView confirmBtn,
      FrameLayout frameLayout, CommonToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtnLayout = bottomBtnLayout;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.frameLayout = frameLayout;
    this.toolBar = toolBar;
  }

  @NonNull
  public static TopicManagementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TopicManagementActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicManagementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view comes
    // back unattached.
    return (TopicManagementActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.topic_management_activity, root, attachToRoot, component);
  }

  @NonNull
  public static TopicManagementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicManagementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout params declared on the layout's root are ignored until
    // the view is added somewhere.
    return (TopicManagementActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.topic_management_activity, null, false, component);
  }

  @Deprecated
  public static TopicManagementActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast relies on that view coming from topic_management_activity.
    return (TopicManagementActivityBinding)ViewDataBinding.bind(component, view, R.layout.topic_management_activity);
  }
}
