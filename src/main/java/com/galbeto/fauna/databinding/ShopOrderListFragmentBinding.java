/*
 * Base binding for shop_order_list_fragment. It exposes seven view handles (a list view, its
 * load-more container, a pull-to-refresh layout, a content layout, an image, a text and a button)
 * and a bindable ShopOrderListFragmentViewModel. setViewModel is left to the subclass, and
 * getViewModel returns whatever is stored in mViewModel, which is null until something assigns it.
 * The static inflate and bind overloads all resolve to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.shop_order_list_fragment. They use
 * DataBindingUtil.getDefaultComponent() when no component is given.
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
import com.galbeto.fauna.kotlin.fragment.order.viewModel.ShopOrderListFragmentViewModel;
import com.galbeto.fauna.loadmore.LoadMoreListViewContainer;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;

public abstract class ShopOrderListFragmentBinding extends ViewDataBinding {
    @Bindable
    protected ShopOrderListFragmentViewModel mViewModel;
    @NonNull
    public final ListView listView;
    @NonNull
    public final LoadMoreListViewContainer loadMoreContainer;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final PtrClassicFrameLayout refreshLayout;

    /**
     * A subclass must pass the views in this parameter order. Each one is stored once in a final
     * field.
     */
    protected ShopOrderListFragmentBinding(Object bindingComponent, View root, int localFieldCount
        , ListView listView
        , LoadMoreListViewContainer loadMoreContainer
        , Button actionButton
        , ImageView imageView
        , TextView textView
        , LinearLayout contentLayout
        , PtrClassicFrameLayout refreshLayout
    ) {
        // localFieldCount tells the base class how many observables the subclass may register.
        super(bindingComponent, root, localFieldCount);
        this.listView = listView;
        this.loadMoreContainer = loadMoreContainer;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.textView = textView;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(@Nullable ShopOrderListFragmentViewModel viewModel);

    @NonNull
    public static ShopOrderListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated root is added to root. Otherwise root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ShopOrderListFragmentBinding bind(@NonNull View view) {
        // The view must already be inflated from this layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public ShopOrderListFragmentViewModel getViewModel() {
        return mViewModel;
    }

    @Deprecated
    @NonNull
    public static ShopOrderListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ShopOrderListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.shop_order_list_fragment, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ShopOrderListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and does not attach, so the caller must add the returned root view
        // itself.
        return (ShopOrderListFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.shop_order_list_fragment, null, false, bindingComponent);
    }
    @NonNull
    public static ShopOrderListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, and then follows the same path as the overload above.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShopOrderListFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ShopOrderListFragmentBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.shop_order_list_fragment);
    }
}
