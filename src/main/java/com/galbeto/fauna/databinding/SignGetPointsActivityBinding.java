/*
 * Declares the binding for sign_get_points_activity. It exposes eleven public view references,
 * including a calendar view, a toolbar and a bridge web view, and one bindable
 * SignGetPointsActivityModel whose setter a subclass supplies. Static inflate and bind methods
 * create the binding from that layout with the default DataBindingComponent.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.points.viewModel.SignGetPointsActivityModel;
import com.galbeto.fauna.jsbridge.BridgeWebView;
import com.galbeto.fauna.widget.CommonToolBar;
import com.galbeto.fauna.widget.SignCalendarView;

public abstract class SignGetPointsActivityBinding extends ViewDataBinding {
  @NonNull
  public final SignCalendarView calendarView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ProgressBar submitProgressBar;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final Button signButton;

  @NonNull
  public final CommonToolBar toolBar;

  @NonNull
  public final BridgeWebView webView;

  /**
   * Written only through the subclass implementation of setModel; getModel returns null until that
   * has been called.
   */
  @Bindable
  protected SignGetPointsActivityModel mModel;

  /**
   * Stores each view in the order received; the subclass decides which binding index feeds each
   * parameter. _localFieldCount is the number of observable slots that subclass tracks.
   */
  protected SignGetPointsActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SignCalendarView calendarView, EditText editText, TextView summaryText,
      TextView statusText, RelativeLayout contentLayout, ProgressBar loadingBar,
      ProgressBar submitProgressBar, LinearLayout buttonLayout, Button signButton,
      CommonToolBar toolBar, BridgeWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calendarView = calendarView;
    this.editText = editText;
    this.summaryText = summaryText;
    this.statusText = statusText;
    this.contentLayout = contentLayout;
    this.loadingBar = loadingBar;
    this.submitProgressBar = submitProgressBar;
    this.buttonLayout = buttonLayout;
    this.signButton = signButton;
    this.toolBar = toolBar;
    this.webView = webView;
  }

  /**
   * The implementation is expected to store the model in mModel and schedule a rebind, as the
   * other bindings in this package do.
   */
  public abstract void setModel(@Nullable SignGetPointsActivityModel model);

  @Nullable
  public SignGetPointsActivityModel getModel() {
    return mModel;
  }

  @NonNull
  public static SignGetPointsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument and one-argument overloads only add the default component before
    // delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SignGetPointsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignGetPointsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent (root null, attachToRoot false), so the caller must attach the root
    // view itself.
    return (SignGetPointsActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.sign_get_points_activity, null, false, component);
  }

  @Deprecated
  @NonNull
  public static SignGetPointsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SignGetPointsActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.sign_get_points_activity, root, attachToRoot, component);
  }

  public static SignGetPointsActivityBinding bind(@NonNull View view) {
    // Binds a view already inflated from sign_get_points_activity, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignGetPointsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here tells the library which binding to create for the view.
    return (SignGetPointsActivityBinding)ViewDataBinding.bind(component, view, R.layout.sign_get_points_activity);
  }
}
