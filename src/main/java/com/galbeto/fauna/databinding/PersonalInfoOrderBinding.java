/*
 * Declares the bindable views of the order-count layout and the OrderNumInfo they display: the
 * all-orders row, two images, the status RadioGroup, and five RadioButtons, each paired with a
 * TextView badge. The constructor only stores views that a subclass has already resolved from the
 * inflated layout. setOrderNumInfo is left to that subclass, which turns the counts into badge
 * text and visibility. The static inflate and bind methods build an instance for
 * R.layout.personal_info_order through ViewDataBinding and use DataBindingUtil's default component
 * when none is given.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.OrderNumInfo;

public abstract class PersonalInfoOrderBinding extends ViewDataBinding {
    /**
     * Holds the value last stored by the setter; getOrderNumInfo returns it as is, so it may be
     * null.
     */
    @Bindable
    protected OrderNumInfo orderNumInfo;
    @NonNull
    public final RelativeLayout allOrdersLayout;
    @NonNull
    public final ImageView dataImage;
    @NonNull
    public final RadioButton deliveredGoodsBtn;
    @NonNull
    public final TextView deliveredGoodsBadge;
    @NonNull
    public final RadioButton receivedGoodsBtn;
    @NonNull
    public final TextView receivedGoodsBadge;
    @NonNull
    public final RadioButton returnGoodsBtn;
    @NonNull
    public final TextView returnGoodsBadge;
    @NonNull
    public final RadioGroup tabOrderStatus;
    @NonNull
    public final ImageView triangleImage;
    @NonNull
    public final RadioButton waitPayBtn;
    @NonNull
    public final TextView waitPayBadge;
    @NonNull
    public final RadioButton waitTransportBtn;
    @NonNull
    public final TextView waitTransportBadge;

    /**
     * _localFieldCount goes to ViewDataBinding unchanged, and each view argument is assigned to
     * the public final field of the same name.
     */
    protected PersonalInfoOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout allOrdersLayout
        , ImageView dataImage
        , RadioButton deliveredGoodsBtn
        , TextView deliveredGoodsBadge
        , RadioButton receivedGoodsBtn
        , TextView receivedGoodsBadge
        , RadioButton returnGoodsBtn
        , TextView returnGoodsBadge
        , RadioGroup tabOrderStatus
        , ImageView triangleImage
        , RadioButton waitPayBtn
        , TextView waitPayBadge
        , RadioButton waitTransportBtn
        , TextView waitTransportBadge
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allOrdersLayout = allOrdersLayout;
        this.dataImage = dataImage;
        this.deliveredGoodsBtn = deliveredGoodsBtn;
        this.deliveredGoodsBadge = deliveredGoodsBadge;
        this.receivedGoodsBtn = receivedGoodsBtn;
        this.receivedGoodsBadge = receivedGoodsBadge;
        this.returnGoodsBtn = returnGoodsBtn;
        this.returnGoodsBadge = returnGoodsBadge;
        this.tabOrderStatus = tabOrderStatus;
        this.triangleImage = triangleImage;
        this.waitPayBtn = waitPayBtn;
        this.waitPayBadge = waitPayBadge;
        this.waitTransportBtn = waitTransportBtn;
        this.waitTransportBadge = waitTransportBadge;
    }
    /**
     * PersonalInfoOrderBindingImpl stores the value, marks it dirty and requests a rebind, so the
     * badges change only when bindings run.
     */
    public abstract void setOrderNumInfo(@Nullable OrderNumInfo orderNumInfo);

    @Nullable
    public OrderNumInfo getOrderNumInfo() {
        return orderNumInfo;
    }

    @NonNull
    public static PersonalInfoOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PersonalInfoOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonalInfoOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonalInfoOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned root is not attached to
        // any view group.
        return (PersonalInfoOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personal_info_order, null, false, component);
    }

    @Deprecated
    @NonNull
    public static PersonalInfoOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root, but the returned binding
        // still belongs to the layout itself.
        return (PersonalInfoOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.personal_info_order, root, attachToRoot, component);
    }

    @Deprecated
    public static PersonalInfoOrderBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from personal_info_order for the cast to this type to hold.
        return (PersonalInfoOrderBinding)ViewDataBinding.bind(component, view, R.layout.personal_info_order);
    }
}
