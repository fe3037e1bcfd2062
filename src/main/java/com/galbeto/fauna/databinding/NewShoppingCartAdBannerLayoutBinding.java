/*
 * Declares the binding type for the shopping-cart ad banner layout: it exposes the
 * ConvenientBanner found at construction and a bindable view model, and its static factories
 * inflate or bind R.layout.new_shopping_cart_ad_banner_layout through ViewDataBinding. The
 * concrete subclass behind each returned instance implements setViewModel.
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

import com.galbeto.fauna.R;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartAdBannerViewModel;

public abstract class NewShoppingCartAdBannerLayoutBinding extends android.databinding.ViewDataBinding {

    /**
     * Final and fixed at construction, so the banner view cannot be swapped after binding.
     */
    @NonNull
    public final com.galbeto.fauna.convenientbanner.ConvenientBanner mBanner;
    /**
     * Stored by the subclass's setViewModel and read back by getViewModel; stays null until a
     * model is set.
     */
    @Bindable
    protected NewShoppingCartAdBannerViewModel mViewModel;

    /**
     * The slot count and banner view come from the subclass, which locates the banner in the
     * inflated layout.
     */
    protected NewShoppingCartAdBannerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.galbeto.fauna.convenientbanner.ConvenientBanner mBanner
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mBanner = mBanner;
    }
    public abstract void setViewModel(@Nullable NewShoppingCartAdBannerViewModel viewModel);

    @Nullable
    public NewShoppingCartAdBannerViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NewShoppingCartAdBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, as do the other overloads
        // without one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewShoppingCartAdBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The returned object is cast to this type, which works because the layout id maps to its
        // concrete subclass.
        return (NewShoppingCartAdBannerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_shopping_cart_ad_banner_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewShoppingCartAdBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewShoppingCartAdBannerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent and without attaching, leaving placement of the view to the
        // caller.
        return (NewShoppingCartAdBannerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_shopping_cart_ad_banner_layout, null, false, bindingComponent);
    }
    public static NewShoppingCartAdBannerLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NewShoppingCartAdBannerLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Wraps an existing view from this layout rather than inflating a new one.
        return (NewShoppingCartAdBannerLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.new_shopping_cart_ad_banner_layout);
    }
}
