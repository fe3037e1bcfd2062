/*
 * Holds typed references to the views of the return_order_bottom_view_v3 layout: text views,
 * linear layouts and a NoScrollGridView. It declares no bindable variables, so callers fill these
 * views directly through the public final fields. The constructor only stores views passed in by
 * the concrete subclass. The static inflate and bind overloads give the layout resource to
 * ViewDataBinding and cast its result to this type, using DataBindingUtil's default component when
 * none is supplied.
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

import com.galbeto.fauna.widget.NoScrollGridView;

public abstract class ReturnOrderBottomViewV3Binding extends ViewDataBinding {
  @NonNull
  public final TextView applyTimeText;

  @NonNull
  public final LinearLayout bottomContactContainer;

  @NonNull
  public final TextView bottomRightText;

  @NonNull
  public final LinearLayout chatWrapper;

  /**
   * Typed as NoScrollGridView, so the matching view in the layout must be that widget for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final NoScrollGridView imageGridView;

  @NonNull
  public final LinearLayout imageContainer;

  @NonNull
  public final TextView mobilePhoneDescText;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final LinearLayout phoneNumExtLayout;

  @NonNull
  public final TextView phoneNumExtText;

  @NonNull
  public final TextView phoneNumText;

  @NonNull
  public final TextView returnAmountText;

  @NonNull
  public final TextView returnExplainText;

  /**
   * Unlike the other id'd views, this one has its tag cleared by the subclass during construction.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView returnReasonText;

  @NonNull
  public final TextView returnSnText;

  @NonNull
  public final TextView returnTypeText;

  /**
   * Takes seventeen views in a fixed order; several share a type, so passing them in a different
   * order would still compile but wire the wrong view to a field.
   */
  protected ReturnOrderBottomViewV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView applyTimeText, LinearLayout bottomContactContainer,
      TextView bottomRightText, LinearLayout chatWrapper, NoScrollGridView imageGridView,
      LinearLayout imageContainer, TextView mobilePhoneDescText, LinearLayout phoneLayout,
      LinearLayout phoneNumExtLayout, TextView phoneNumExtText, TextView phoneNumText,
      TextView returnAmountText, TextView returnExplainText, LinearLayout contentContainer,
      TextView returnReasonText, TextView returnSnText, TextView returnTypeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyTimeText = applyTimeText;
    this.bottomContactContainer = bottomContactContainer;
    this.bottomRightText = bottomRightText;
    this.chatWrapper = chatWrapper;
    this.imageGridView = imageGridView;
    this.imageContainer = imageContainer;
    this.mobilePhoneDescText = mobilePhoneDescText;
    this.phoneLayout = phoneLayout;
    this.phoneNumExtLayout = phoneNumExtLayout;
    this.phoneNumExtText = phoneNumExtText;
    this.phoneNumText = phoneNumText;
    this.returnAmountText = returnAmountText;
    this.returnExplainText = returnExplainText;
    this.contentContainer = contentContainer;
    this.returnReasonText = returnReasonText;
    this.returnSnText = returnSnText;
    this.returnTypeText = returnTypeText;
  }

  @NonNull
  public static ReturnOrderBottomViewV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReturnOrderBottomViewV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated view is added to root; root also supplies its layout
    // parameters.
    return (ReturnOrderBottomViewV3Binding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.return_order_bottom_view_v3, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ReturnOrderBottomViewV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReturnOrderBottomViewV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach, so the caller must place the returned root itself.
    return (ReturnOrderBottomViewV3Binding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.return_order_bottom_view_v3, null, false, bindingComponent);
  }

  public static ReturnOrderBottomViewV3Binding bindView(@NonNull View view) {
    // Binds an already inflated view, which must be the root of return_order_bottom_view_v3.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReturnOrderBottomViewV3Binding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ReturnOrderBottomViewV3Binding)ViewDataBinding.bind(bindingComponent, view, com.galbeto.fauna.R.layout.return_order_bottom_view_v3);
  }
}
