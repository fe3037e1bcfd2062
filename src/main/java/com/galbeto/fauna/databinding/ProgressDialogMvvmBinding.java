/*
 * Typed view holder for the progress_dialog_mvvm layout. It exposes the root LinearLayout and two
 * bindable values, a Boolean visibility flag and a ReplyCommand, whose setters a subclass must
 * supply. The static inflate and bind methods give the layout resource to ViewDataBinding, which
 * builds the concrete subclass, and cast the result to this type. The overloads without a
 * component argument pass DataBindingUtil's default component.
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

import com.galbeto.fauna.R;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public abstract class ProgressDialogMvvmBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout progressLayout;

  /**
   * Nullable, so readers of getVisible may get null; the subclass's rebinding decides how null is
   * shown.
   */
  @Bindable
  protected Boolean visible;

  @Bindable
  protected ReplyCommand replyCommand;

  protected ProgressDialogMvvmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout progressLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressLayout = progressLayout;
  }

  /**
   * Abstract so the subclass can mark the value dirty and schedule a rebind; the getter below only
   * reads the protected field.
   */
  public abstract void setVisible(@Nullable Boolean visible);

  @Nullable
  public Boolean getVisible() {
    return visible;
  }

  public abstract void setReplyCommand(@Nullable ReplyCommand replyCommand);

  @Nullable
  public ReplyCommand getReplyCommand() {
    return replyCommand;
  }

  @NonNull
  public static ProgressDialogMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressDialogMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast relies on the binding registered for progress_dialog_mvvm being a subclass of this
    // type.
    return (ProgressDialogMvvmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.progress_dialog_mvvm, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ProgressDialogMvvmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressDialogMvvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and false, so the caller must add the returned root to a view hierarchy
    // itself.
    return (ProgressDialogMvvmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.progress_dialog_mvvm, null, false, bindingComponent);
  }

  public static ProgressDialogMvvmBinding bindView(@NonNull View view) {
    // Wraps an existing view instead of inflating one; that view must be the root of a
    // progress_dialog_mvvm layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressDialogMvvmBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ProgressDialogMvvmBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.progress_dialog_mvvm);
  }
}
