/*
 * Declares the image view and the bindable view model for the shop_manager_zoom_view_layout
 * layout, and offers factories that inflate that layout or bind an existing view to it. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() and delegate to the overloads
 * that take one. Those call ViewDataBinding.inflateInternal or bind with the layout id, so every
 * path ends at the same layout.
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

import com.galbeto.fauna.R;
import com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementZoomViewModel;

public abstract class ShopManagerZoomViewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;

    /**
     * Set by setViewModel in the implementation; getViewModel returns it unchanged, so it is null
     * before any model is set.
     */
    @Bindable
    protected ShopManagementZoomViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable-field listener slots to reserve;
     * the implementation passes 1.
     */
    protected ShopManagerZoomViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setViewModel(@Nullable ShopManagementZoomViewModel viewModel);

    @Nullable
    public ShopManagementZoomViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ShopManagerZoomViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShopManagerZoomViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShopManagerZoomViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.shop_manager_zoom_view_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ShopManagerZoomViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is given, so the returned root is not attached and gets no layout params from
        // a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.shop_manager_zoom_view_layout, null, false, bindingComponent);
    }

    public static ShopManagerZoomViewLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShopManagerZoomViewLayoutBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The layout id selects which binding the framework builds for the view; the result is
        // cast to this abstract type.
        return (ShopManagerZoomViewLayoutBinding)bind(bindingComponent, view, R.layout.shop_manager_zoom_view_layout);
    }
}
