/*
 * Defines the binding for the personal_info_content_layout layout. It exposes one view, a
 * ConvenientBanner, and one bindable OrderNumInfo. Callers get an instance from inflate() or
 * bind(), whose overloads all end in ViewDataBinding with this layout id and a cast. They then
 * pass order counts through the abstract setter, and the subclass handles the refresh of views.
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
import com.galbeto.fauna.api.entity.OrderNumInfo;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;

/**
 * Abstract so that a subclass supplies setOrderNumInfo. The banner is the only view kept as a
 * field.
 */
public abstract class PersonalInfoContentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConvenientBanner banner;

    /**
     * Null until setOrderNumInfo runs. The getter returns it as it is.
     */
    @Bindable
    protected OrderNumInfo mOrderNumInfo;

    /**
     * Stores the already located banner, after the base class has recorded the root and the local
     * field count.
     */
    protected PersonalInfoContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConvenientBanner banner
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.banner = banner;
    }

    @Nullable
    public OrderNumInfo getOrderNumInfo() {
        return mOrderNumInfo;
    }

    /**
     * The override decides which views change when the order counts change.
     */
    public abstract void setOrderNumInfo(@Nullable OrderNumInfo orderNumInfo);

    @NonNull
    public static PersonalInfoContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static PersonalInfoContentLayoutBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PersonalInfoContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (PersonalInfoContentLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personal_info_content_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PersonalInfoContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PersonalInfoContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the returned root is never attached.
        return (PersonalInfoContentLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personal_info_content_layout, null, false, bindingComponent);
    }
    @Deprecated
    public static PersonalInfoContentLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from personal_info_content_layout, because that layout id is fixed
        // here.
        return (PersonalInfoContentLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.personal_info_content_layout);
    }
}
