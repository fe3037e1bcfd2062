/*
 * Declares the typed binding for new_shopping_cart_clear_button_layout. It exposes its one Button
 * as clearButton and keeps a NewShoppingCartClearButtonViewModel that a concrete subclass binds
 * through setViewModel. The inflate and bind factories pass the layout id to ViewDataBinding and
 * cast the result to this type; the overloads without a component argument use DataBindingUtil's
 * default component.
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

import com.galbeto.fauna.R;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartClearButtonViewModel;

/**
 * Subclasses provide setViewModel and the binding logic. getViewModel returns mViewModel as last
 * stored, which is null before any setViewModel call.
 */
public abstract class NewShoppingCartClearButtonLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button clearButton;
    @Bindable
    protected NewShoppingCartClearButtonViewModel mViewModel;

    /**
     * _localFieldCount goes unchanged to ViewDataBinding as the number of observable slots.
     * clearButton is supplied once by the subclass and fixed for the binding's lifetime.
     */
    protected NewShoppingCartClearButtonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                      Button clearButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clearButton = clearButton;
    }

    public abstract void setViewModel(@Nullable NewShoppingCartClearButtonViewModel viewModel);

    @Nullable
    public NewShoppingCartClearButtonViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NewShoppingCartClearButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewShoppingCartClearButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates a new copy of the layout; attachToRoot only has effect when root is non-null.
        return (NewShoppingCartClearButtonLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout
                .new_shopping_cart_clear_button_layout, root, attachToRoot, component);
    }

    @NonNull
    public static NewShoppingCartClearButtonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewShoppingCartClearButtonLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root is detached and the caller adds it where
        // needed.
        return (NewShoppingCartClearButtonLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout
                .new_shopping_cart_clear_button_layout, null, false, component);
    }

    public static NewShoppingCartClearButtonLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewShoppingCartClearButtonLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing root view of this layout rather than creating views.
        return (NewShoppingCartClearButtonLayoutBinding) ViewDataBinding.bind(component, view, R.layout
                .new_shopping_cart_clear_button_layout);
    }
}
