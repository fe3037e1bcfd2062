/*
 * Declares the abstract binding for R.layout.payment_item_layout. It exposes three views (an icon
 * and two text views) and two bindable variables, a ReplyCommand and a ShopOrderFeeInfo, whose
 * setters a concrete subclass supplies. The static inflate and bind overloads without a component
 * fill in DataBindingUtil's default component. The overloads that take a component go straight to
 * the ViewDataBinding internals and cast the result to this type.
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
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.api.entity.ShopOrderFeeInfo;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public abstract class PaymentItemLayoutBinding extends ViewDataBinding {
  /**
   * Holds the command last given to setReplyCommand; getReplyCommand returns it as stored.
   */
  @Bindable
  protected ReplyCommand mReplyCommand;

  @Bindable
  protected ShopOrderFeeInfo mFeeInfo;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView amountText;

  /**
   * The local field count is passed through unchanged, and the three views are kept as final
   * references for callers to use directly.
   */
  protected PaymentItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statusIcon, TextView titleText, TextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.titleText = titleText;
    this.amountText = amountText;
  }

  /**
   * Implemented by the concrete subclass, which must store the value in mReplyCommand for the
   * getter to see it.
   */
  public abstract void setReplyCommand(@Nullable ReplyCommand replyCommand);

  @Nullable
  public ReplyCommand getReplyCommand() {
    return mReplyCommand;
  }

  public abstract void setFeeInfo(@Nullable ShopOrderFeeInfo feeInfo);

  @Nullable
  public ShopOrderFeeInfo getFeeInfo() {
    return mFeeInfo;
  }

  /**
   * Inflates a detached view: no parent and not attached. It uses the default binding component.
   */
  @NonNull
  public static PaymentItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PaymentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PaymentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (PaymentItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.payment_item_layout, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PaymentItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (PaymentItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.payment_item_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds an already inflated view of this layout. The cast fails if the view comes from a
   * different layout.
   */
  public static PaymentItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PaymentItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (PaymentItemLayoutBinding)bind(bindingComponent, view, R.layout.payment_item_layout);
  }
}
