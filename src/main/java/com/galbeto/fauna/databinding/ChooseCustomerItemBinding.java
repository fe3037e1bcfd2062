/*
 * Abstract binding for one choose-customer list row. It exposes the row's three TextViews, its
 * LinearLayout container and the bindable BuyerStoreInfo item, and leaves setItem to a subclass.
 * Each static inflate and bind factory goes through ViewDataBinding with
 * R.layout.choose_customer_item, using DataBindingUtil's default component when none is passed,
 * and casts the result to this type.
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
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.BuyerStoreInfo;

public abstract class ChooseCustomerItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView codeText;

    /**
     * Exposed through getItem and written only through setItem in a subclass.
     */
    @Bindable
    protected BuyerStoreInfo mItem;

    /**
     * The views arrive already cast from their binding slots; _localFieldCount is the number of
     * observables the subclass may register.
     */
    protected ChooseCustomerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ,TextView nameText
    ,TextView priceText
    ,LinearLayout container
    ,TextView codeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.priceText = priceText;
        this.container = container;
        this.codeText = codeText;
    }

    public abstract void setItem(@Nullable BuyerStoreInfo item);

    @Nullable
    public BuyerStoreInfo getItem() {
        return mItem;
    }


    @NonNull
    public static ChooseCustomerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChooseCustomerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the layout yields a binding of another type.
        return (ChooseCustomerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.choose_customer_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChooseCustomerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChooseCustomerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return (ChooseCustomerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.choose_customer_item, null, false, bindingComponent);
    }
    public static ChooseCustomerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChooseCustomerItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses the layout id to bind a row view that is already inflated.
        return (ChooseCustomerItemBinding)bind(bindingComponent, view, R.layout.choose_customer_item);
    }
}
