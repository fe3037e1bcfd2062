/*
 * Data-binding base for the address list row layout. It exposes the four views with ids as fields
 * and holds the bound address, which a subclass writes and shows. Its static inflate and bind
 * methods turn either a fresh inflation or an existing root view into a binding through
 * ViewDataBinding. The overloads without a component pass DataBindingUtil's default component.
 */
package com.galbeto.fauna.databinding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.fauna.R;

/**
 * Base binding for R.layout.address_list_manager_item: the views with ids and the address variable.
 */
public abstract class AddressListManagerItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout addressManagerItemLayout;

    @NonNull
    public final android.widget.LinearLayout deleteImageLayout;

    @NonNull
    public final android.widget.LinearLayout editImageLayout;

    @NonNull
    public final android.widget.LinearLayout setDefaultAddressLayout;

    /**
     * Written only by the subclass's setAddress; getAddress returns whatever was last set, or
     * null.
     */
    @Bindable
    protected com.galbeto.fauna.api.entity.UserAddressInfo mAddress;

    /**
     * The subclass passes the views it found while mapping the layout, plus its count of observed
     * fields.
     */
    protected AddressListManagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout addressManagerItemLayout
        , android.widget.LinearLayout deleteImageLayout
        , android.widget.LinearLayout editImageLayout
        , android.widget.LinearLayout setDefaultAddressLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressManagerItemLayout = addressManagerItemLayout;
        this.deleteImageLayout = deleteImageLayout;
        this.editImageLayout = editImageLayout;
        this.setDefaultAddressLayout = setDefaultAddressLayout;
    }

    public abstract void setAddress(@Nullable com.galbeto.fauna.api.entity.UserAddressInfo address);

    @Nullable
    public com.galbeto.fauna.api.entity.UserAddressInfo getAddress() {
        return mAddress;
    }

    @NonNull
    public static AddressListManagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddressListManagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this row layout and returns the binding made for it, so the
        // cast matches.
        return (AddressListManagerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.address_list_manager_item, root, attachToRoot, component);
    }

    @NonNull
    public static AddressListManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AddressListManagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated with no parent and not attached; the caller must add the root view.
        return (AddressListManagerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.address_list_manager_item, null, false, component);
    }

    public static AddressListManagerItemBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AddressListManagerItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated address row layout.
        return (AddressListManagerItemBinding) bind(component, view, R.layout.address_list_manager_item);
    }
}
