/*
 * Declares the view holder for R.layout.installment_information_activity. It holds thirteen views:
 * labels and values for the installment, amount and summary sections, two LinearLayouts, an arrow
 * ImageView, a title bar and a footer RelativeLayout. It also carries two bindable variables, an
 * InstallmentAccountInfo and a Boolean flag; their setters are abstract, and their getters return
 * the last values set. The static inflate and bind overloads supply DataBindingUtil's default
 * component when none is passed, then delegate to ViewDataBinding and cast the result to this
 * type.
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

import com.galbeto.fauna.api.entity.InstallmentAccountInfo;
import com.galbeto.fauna.widget.CommonTitleBar;

public abstract class InstallmentInformationActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView installmentLabel;

  @NonNull
  public final TextView installmentValue;

  @NonNull
  public final TextView installmentTitle;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView amountValue;

  @NonNull
  public final LinearLayout summaryLayout;

  @NonNull
  public final TextView summaryLabel;

  @NonNull
  public final TextView summaryValue;

  @NonNull
  public final TextView summaryNote;

  @NonNull
  public final CommonTitleBar titleBar;

  @NonNull
  public final RelativeLayout footerLayout;

  /**
   * May be null until setAccountInfo is called; getAccountInfo returns it as it is.
   */
  @Bindable
  protected InstallmentAccountInfo mAccountInfo;

  /**
   * A boxed Boolean, so it has three states: true, false, and null before any setFlag call.
   */
  @Bindable
  protected Boolean mFlag;

  /**
   * Each view argument is stored in the public final field of the same name, so a subclass must
   * pass them in this exact order; _localFieldCount sizes the base class's observable slots.
   */
  protected InstallmentInformationActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView installmentLabel, TextView installmentValue,
      TextView installmentTitle, LinearLayout detailLayout, ImageView arrowIcon,
      TextView amountLabel, TextView amountValue, LinearLayout summaryLayout,
      TextView summaryLabel, TextView summaryValue, TextView summaryNote,
      CommonTitleBar titleBar, RelativeLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.installmentLabel = installmentLabel;
    this.installmentValue = installmentValue;
    this.installmentTitle = installmentTitle;
    this.detailLayout = detailLayout;
    this.arrowIcon = arrowIcon;
    this.amountLabel = amountLabel;
    this.amountValue = amountValue;
    this.summaryLayout = summaryLayout;
    this.summaryLabel = summaryLabel;
    this.summaryValue = summaryValue;
    this.summaryNote = summaryNote;
    this.titleBar = titleBar;
    this.footerLayout = footerLayout;
  }

  @NonNull
  public static InstallmentInformationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static InstallmentInformationActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Left to the concrete subclass; this class only declares the field and the getter.
   */
  public abstract void setAccountInfo(@Nullable InstallmentAccountInfo accountInfo);

  public abstract void setFlag(@Nullable Boolean flag);

  @Nullable
  public InstallmentAccountInfo getAccountInfo() {
    return mAccountInfo;
  }

  @Nullable
  public Boolean getFlag() {
    return mFlag;
  }

  @Deprecated
  @NonNull
  public static InstallmentInformationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through to inflation, using the same layout id as the other
    // overloads.
    return (InstallmentInformationActivityBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.installment_information_activity, root, attachToRoot, component);
  }

  @NonNull
  public static InstallmentInformationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InstallmentInformationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the root view itself.
    return (InstallmentInformationActivityBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.installment_information_activity, null, false, component);
  }

  @Deprecated
  public static InstallmentInformationActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (InstallmentInformationActivityBinding)ViewDataBinding.bind(component, view, com.galbeto.fauna.R.layout.installment_information_activity);
  }
}
