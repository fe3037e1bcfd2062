/*
 * Gives typed access to the title bar and RecyclerView of the my_eva_actvity layout. The static
 * inflate and bind overloads either inflate that layout or wrap an already inflated root, each
 * casting the result to this type; the overloads without a component pass DataBindingUtil's
 * default component. No model variable is held, so the binding only exposes views.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.CommonTitleBar;

public abstract class MyEvaActvityBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Both fields are set once from the views the subclass located, in the order recyclerView then
   * titleBar.
   */
  protected MyEvaActvityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, CommonTitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @NonNull
  public static MyEvaActvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyEvaActvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (MyEvaActvityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.my_eva_actvity, root, attachToRoot, component);
  }

  @NonNull
  public static MyEvaActvityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyEvaActvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller has to add the returned root to a
    // container itself.
    return (MyEvaActvityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.my_eva_actvity, null, false, component);
  }

  public static MyEvaActvityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyEvaActvityBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from my_eva_actvity instead of inflating a new one.
    return (MyEvaActvityBinding) ViewDataBinding.bind(component, view, R.layout.my_eva_actvity);
  }
}
