/*
 * Exposes four views of the zoom_shop_management_fragment layout, a ConvenientBanner, a message
 * LinearLayout, a MarqueeTextView and a PullToZoomScrollViewEx, plus a bindable
 * ShopManagementViewModel. The static inflate and bind overloads all reach the same layout id, and
 * those without a component argument supply DataBindingUtil.getDefaultComponent().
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
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementViewModel;
import com.galbeto.fauna.widget.MarqueeTextView;
import com.galbeto.fauna.widget.zoom_widget.PullToZoomScrollViewEx;

public abstract class ZoomShopManagementFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConvenientBanner banner;
    @NonNull
    public final LinearLayout messageLayout;
    @NonNull
    public final MarqueeTextView newMessageText;
    @NonNull
    public final PullToZoomScrollViewEx scrollView;

    /**
     * Stored by the implementation's setViewModel, which also marks the model dirty; until then
     * getViewModel returns null.
     */
    @Bindable
    protected ShopManagementViewModel mViewModel;

    /**
     * _localFieldCount sets how many observable-field listener slots the base class reserves; the
     * implementation passes 2.
     */
    protected ZoomShopManagementFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConvenientBanner banner, LinearLayout messageLayout, MarqueeTextView newMessageText,
        PullToZoomScrollViewEx scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
        this.messageLayout = messageLayout;
        this.newMessageText = newMessageText;
        this.scrollView = scrollView;
    }

    public abstract void setViewModel(@Nullable ShopManagementViewModel viewModel);

    @Nullable
    public ShopManagementViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ZoomShopManagementFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZoomShopManagementFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZoomShopManagementFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and builds its binding through the given component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.zoom_shop_management_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ZoomShopManagementFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // No parent is given, so the root is returned detached and without layout params from a
        // container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.zoom_shop_management_fragment, null, false, bindingComponent);
    }

    public static ZoomShopManagementFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZoomShopManagementFragmentBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // Builds the binding for a view that already holds this layout, without inflating again.
        return (ZoomShopManagementFragmentBinding)bind(bindingComponent, view, R.layout.zoom_shop_management_fragment);
    }
}
