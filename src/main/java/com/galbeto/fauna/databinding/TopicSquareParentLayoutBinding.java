/*
 * Exposes the topic square parent screen's views: a toolbar, a pull-to-refresh frame, and a bottom
 * LinearLayout with cancel and confirm TextViews. There are no bindable variables. The static
 * overloads without a component forward DataBindingUtil's default component to the deprecated
 * ones, which inflate or bind R.layout.topic_square_parent_layout. The concrete binding also keeps
 * the topic square layout included inside the pull-to-refresh frame, which this class does not
 * expose as a field.
 */
package com.galbeto.fauna.databinding;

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
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.widget.CommonToolBar;

public abstract class TopicSquareParentLayoutBinding extends ViewDataBinding {
  /**
   * Not the root: the concrete binding fills this from slot 4, the bottom button bar.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView bottomCancelBtn;

  @NonNull
  public final TextView bottomConfirmBtn;

  /**
   * Parent of the included topic square layout.
   */
  @NonNull
  public final PtrClassicFrameLayout ptrLayout;

  @NonNull
  public final CommonToolBar toolBar;

  protected TopicSquareParentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLayout, TextView bottomCancelBtn,
      TextView bottomConfirmBtn, PtrClassicFrameLayout ptrLayout, CommonToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout = linearLayout;
    this.bottomCancelBtn = bottomCancelBtn;
    this.bottomConfirmBtn = bottomConfirmBtn;
    this.ptrLayout = ptrLayout;
    this.toolBar = toolBar;
  }

  @NonNull
  public static TopicSquareParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TopicSquareParentLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicSquareParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the inflated view comes
    // back unattached.
    return (TopicSquareParentLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.topic_square_parent_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TopicSquareParentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TopicSquareParentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout params declared on the layout's root are ignored until
    // the view is added somewhere.
    return (TopicSquareParentLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.topic_square_parent_layout, null, false, component);
  }

  @Deprecated
  public static TopicSquareParentLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast relies on that view coming from topic_square_parent_layout.
    return (TopicSquareParentLayoutBinding)ViewDataBinding.bind(component, view, R.layout.topic_square_parent_layout);
  }
}
