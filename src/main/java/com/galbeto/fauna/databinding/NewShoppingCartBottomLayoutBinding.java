/*
 * Declares the typed binding for the new_shopping_cart_bottom_layout layout. It exposes five of
 * its views as public fields and holds the NewShoppingCartFragmentBottomViewModel that a concrete
 * subclass binds into them. The static inflate and bind methods go through ViewDataBinding, which
 * creates the binding registered for the layout, and return it cast to this type. The overloads
 * without a component argument pass DataBindingUtil's default component.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartFragmentBottomViewModel;

/**
 * Subclasses supply setViewModel and all binding logic. This class only stores the views and the
 * model reference.
 */
public abstract class NewShoppingCartBottomLayoutBinding extends ViewDataBinding {
    @NonNull
    public final Button selectAllButton;
    @NonNull
    public final LinearLayout clearButtonLayout;
    @NonNull
    public final LinearLayout goodsPriceDetailLayout;
    @NonNull
    public final TextView decimalPriceText;
    @NonNull
    public final TextView integerPriceText;
    @Bindable
    protected NewShoppingCartFragmentBottomViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers, handed unchanged
     * to ViewDataBinding. The view arguments come from the subclass after mapBindings has located
     * them.
     */
    protected NewShoppingCartBottomLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 Button selectAllButton, LinearLayout clearButtonLayout, LinearLayout goodsPriceDetailLayout,
                                                 TextView decimalPriceText, TextView integerPriceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectAllButton = selectAllButton;
        this.clearButtonLayout = clearButtonLayout;
        this.goodsPriceDetailLayout = goodsPriceDetailLayout;
        this.decimalPriceText = decimalPriceText;
        this.integerPriceText = integerPriceText;
    }

    public abstract void setViewModel(@Nullable NewShoppingCartFragmentBottomViewModel viewModel);

    @Nullable
    public NewShoppingCartFragmentBottomViewModel getViewModel() {
        // Returns the stored reference, which stays null until setViewModel runs.
        return viewModel;
    }

    @NonNull
    public static NewShoppingCartBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewShoppingCartBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated root is added to root. With a null root there
        // is no parent to attach to.
        return (NewShoppingCartBottomLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout
                .new_shopping_cart_bottom_layout, root, attachToRoot, component);
    }

    @NonNull
    public static NewShoppingCartBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewShoppingCartBottomLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned root is detached and the caller places it.
        return (NewShoppingCartBottomLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout
                .new_shopping_cart_bottom_layout, null, false, component);
    }

    public static NewShoppingCartBottomLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NewShoppingCartBottomLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view of this layout instead of inflating new views; the view is
        // expected to be the layout's root.
        return (NewShoppingCartBottomLayoutBinding) ViewDataBinding.bind(component, view, R.layout
                .new_shopping_cart_bottom_layout);
    }
}
