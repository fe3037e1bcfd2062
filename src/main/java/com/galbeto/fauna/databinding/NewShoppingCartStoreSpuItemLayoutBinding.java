/*
 * Declares the binding for the shopping-cart SPU item layout, which exposes the root LinearLayout
 * and holds a bindable NewShoppingCartStoreSpuViewModel. Its static factories inflate
 * new_shopping_cart_store_spu_item_layout, or bind an already inflated view of it, through
 * ViewDataBinding and cast the result to this type. Subclasses must implement setViewModel.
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

import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartStoreSpuViewModel;

public abstract class NewShoppingCartStoreSpuItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @Bindable
    protected NewShoppingCartStoreSpuViewModel mViewModel;

    protected NewShoppingCartStoreSpuItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        ) {
            // _localFieldCount is the number of observables the binding can register by local id.
            super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
    //getters
    @Nullable
    public NewShoppingCartStoreSpuViewModel getViewModel() {
        return mViewModel;
    }
    //setters
    public abstract void setViewModel(@Nullable NewShoppingCartStoreSpuViewModel viewModel);

    @NonNull
    public static NewShoppingCartStoreSpuItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated variants supply the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NewShoppingCartStoreSpuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewShoppingCartStoreSpuItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return ((NewShoppingCartStoreSpuItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.new_shopping_cart_store_spu_item_layout, null, false, bindingComponent));
    }
    @Deprecated
    @NonNull
    public static NewShoppingCartStoreSpuItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((NewShoppingCartStoreSpuItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.new_shopping_cart_store_spu_item_layout, root, attachToRoot, bindingComponent));
    }
    public static NewShoppingCartStoreSpuItemLayoutBinding bind(@NonNull View view) {
        // The view must come from this layout, because the result is cast to this binding type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NewShoppingCartStoreSpuItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (NewShoppingCartStoreSpuItemLayoutBinding)ViewDataBinding.bind(bindingComponent, view, com.galbeto.fauna.R.layout.new_shopping_cart_store_spu_item_layout);
    }
}
