/*
 * Declares the typed views of the order-list layout and a view model slot that a concrete binding
 * fills in. The static methods either inflate R.layout.order_list_fragment or bind a view that
 * already exists, then cast the result to this type. The short overloads pass DataBindingUtil's
 * default component to the deprecated overloads that take it explicitly, so every route ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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
import com.galbeto.fauna.kotlin.fragment.order.viewModel.OrderListFragmentViewModel;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

/**
 * The views are final and are set once by the constructor, so a subclass must supply each of them
 * from the inflated layout.
 */
public abstract class OrderListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ListView listView;

    @NonNull
    public final LoadMoreListViewContainer loadMoreContainer;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView errorIcon;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final LinearLayout errorLayout;

    @NonNull
    public final PtrClassicFrameLayout ptrLayout;

    /**
     * Only getViewModel reads this field here; setViewModel is abstract, so storing it and
     * scheduling a rebind are left to the subclass.
     */
    @Bindable
    protected OrderListFragmentViewModel viewModel;

    /**
     * _localFieldCount is the number of observables the subclass will register listeners for, and
     * it goes straight to the base class.
     */
    protected OrderListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ListView listView, LoadMoreListViewContainer loadMoreContainer, Button actionButton, ImageView errorIcon, TextView errorText, LinearLayout errorLayout, PtrClassicFrameLayout ptrLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
        this.loadMoreContainer = loadMoreContainer;
        this.actionButton = actionButton;
        this.errorIcon = errorIcon;
        this.errorText = errorText;
        this.errorLayout = errorLayout;
        this.ptrLayout = ptrLayout;
    }

    @NonNull
    public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters; with true, the inflated
        // view is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static OrderListFragmentBinding bind(@NonNull View view) {
        // The view must be the root of an order_list_fragment layout, because that layout id is
        // what ViewDataBinding.bind receives.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // The cast holds because the binding produced for order_list_fragment extends this class.
        return (OrderListFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.order_list_fragment, root, attachToRoot, _bindingComponent);
    }

    @NonNull
    @Deprecated
    public static OrderListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return (OrderListFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.order_list_fragment, null, false, _bindingComponent);
    }

    @Deprecated
    public static OrderListFragmentBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (OrderListFragmentBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.order_list_fragment);
    }

    /**
     * Null is accepted, and the implementation decides which parts of the layout to refresh.
     */
    public abstract void setViewModel(@Nullable OrderListFragmentViewModel viewModel);

    @Nullable
    public OrderListFragmentViewModel getViewModel() {
        return viewModel;
    }
}
