/*
 * Abstract binding for the return_order_list_fragment layout, exposing its list, load-more
 * container, pull-to-refresh layout, a button, an image, a title text and a bindable
 * ReturnOrderListFragmentViewModel. The static factories inflate the layout or bind an existing
 * view, and every one ends in inflateInternal or bind with R.layout.return_order_list_fragment. A
 * subclass supplies the views through the constructor and implements setViewModel.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.fragment.order.viewModel.ReturnOrderListFragmentViewModel;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public abstract class ReturnOrderListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ListView listView;
    @NonNull
    public final LoadMoreListViewContainer loadMoreContainer;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView emptyImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final PtrClassicFrameLayout refreshLayout;
  @Bindable
  protected ReturnOrderListFragmentViewModel mViewModel;

  /**
   * The view parameters follow the field order, and a subclass must pass the views in this
   * sequence or fields end up pointing at the wrong views.
   */
  protected ReturnOrderListFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView listView, LoadMoreListViewContainer loadMoreContainer,
      Button actionButton, ImageView emptyImage, TextView titleText,
      LinearLayout contentContainer, PtrClassicFrameLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listView = listView;
    this.loadMoreContainer = loadMoreContainer;
    this.actionButton = actionButton;
    this.emptyImage = emptyImage;
    this.titleText = titleText;
    this.contentContainer = contentContainer;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Abstract; getViewModel only returns mViewModel, so what the subclass does here decides what
   * the getter later returns.
   */
  public abstract void setViewModel(@Nullable ReturnOrderListFragmentViewModel viewModel);

  @Nullable
  public ReturnOrderListFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ReturnOrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReturnOrderListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the two-argument overload, which inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ReturnOrderListFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ReturnOrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast to this type succeeds only if inflateInternal returns a binding of this class for
    // the layout.
    return (ReturnOrderListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.return_order_list_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ReturnOrderListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ReturnOrderListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.return_order_list_fragment, null, false, component);
  }

  @Deprecated
  public static ReturnOrderListFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ReturnOrderListFragmentBinding)bind(component, view, R.layout.return_order_list_fragment);
  }
}
