/*
 * Declares the binding for payment_special_item_layout: it exposes the icon view, holds the two
 * bindable variables that the concrete subclass reads when it rebinds, and offers static factories
 * that inflate or bind that layout. The factories without a component pass the default
 * DataBindingComponent on to the deprecated ones, which do the work through ViewDataBinding.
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

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.api.entity.ShopOrderFeeInfo;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public abstract class PaymentSpecialItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconView;
    /**
     * Set through setReplyCommand and may be null, as may orderFeeInfo below; the getters return
     * whatever was last stored.
     */
    @Bindable
    protected ReplyCommand replyCommand;
    @Bindable
    protected ShopOrderFeeInfo orderFeeInfo;

    /**
     * The subclass passes the icon view it found while mapping the layout, and _localFieldCount is
     * the number of observable fields it tracks.
     */
    protected PaymentSpecialItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }

    public abstract void setReplyCommand(@Nullable ReplyCommand replyCommand);

    public abstract void setOrderFeeInfo(@Nullable ShopOrderFeeInfo orderFeeInfo);

    @Nullable
    public ReplyCommand getReplyCommand() {
        return replyCommand;
    }

    @Nullable
    public ShopOrderFeeInfo getOrderFeeInfo() {
        return orderFeeInfo;
    }

    @NonNull
    public static PaymentSpecialItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PaymentSpecialItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a payment_special_item_layout, because the result is cast to
     * this type.
     */
    public static PaymentSpecialItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PaymentSpecialItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.payment_special_item_layout and the result is cast to
        // this class; root and attachToRoot behave as in LayoutInflater.inflate.
        return (PaymentSpecialItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.payment_special_item_layout, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static PaymentSpecialItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (PaymentSpecialItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.payment_special_item_layout, null, false, bindingComponent);
    }

    @Deprecated
    public static PaymentSpecialItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (PaymentSpecialItemLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.payment_special_item_layout);
    }
}
