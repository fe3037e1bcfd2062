/*
 * Declares the binding type for the SPU item layout: it holds the root LinearLayout captured at
 * construction and a bindable view model, and offers static factories that inflate or bind
 * R.layout.new_shopping_cart_activity_spu_item_layout through ViewDataBinding. A concrete subclass
 * supplies setViewModel and is what the factories return, since this type is abstract; callers
 * only see it through this type.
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
import com.galbeto.fauna.fragment.shoppingCart.viewModel.NewShoppingCartActivitySpuViewModel;

public abstract class NewShoppingCartActivitySpuItemLayoutBinding extends android.databinding.ViewDataBinding {

    /**
     * Set once by the constructor from the view the concrete binding found in the layout.
     */
    @NonNull
    public final android.widget.LinearLayout mRootLayout;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel; null until one is set.
     */
    @Bindable
    protected NewShoppingCartActivitySpuViewModel mViewModel;

    /**
     * _localFieldCount is how many observable slots the subclass registers; it is handed straight
     * to ViewDataBinding.
     */
    protected NewShoppingCartActivitySpuItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout mRootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mRootLayout = mRootLayout;
    }
    public abstract void setViewModel(@Nullable NewShoppingCartActivitySpuViewModel viewModel);

    @Nullable
    public NewShoppingCartActivitySpuViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static NewShoppingCartActivitySpuItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewShoppingCartActivitySpuItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because this layout id resolves to a subclass of this type;
        // attachToRoot decides whether the new view is added to root.
        return (NewShoppingCartActivitySpuItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_shopping_cart_activity_spu_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static NewShoppingCartActivitySpuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NewShoppingCartActivitySpuItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching, so the caller must add the returned root view itself.
        return (NewShoppingCartActivitySpuItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.new_shopping_cart_activity_spu_item_layout, null, false, bindingComponent);
    }
    public static NewShoppingCartActivitySpuItemLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static NewShoppingCartActivitySpuItemLayoutBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // Binds a view that was already inflated; it must come from this same layout or the cast
        // fails.
        return (NewShoppingCartActivitySpuItemLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.new_shopping_cart_activity_spu_item_layout);
    }
}
