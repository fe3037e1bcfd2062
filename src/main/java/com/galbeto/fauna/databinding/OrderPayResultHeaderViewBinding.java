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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.viewmodel.OrderPayResultHeaderModel;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;

/**
 * Base binding for order_pay_result_header_view. It holds one reference per view in that layout
 * plus the bound model. setModel is left to the concrete subclass.
 */
public abstract class OrderPayResultHeaderViewBinding extends ViewDataBinding {


    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final ConvenientBanner convenientBanner;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageView statusIcon;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView orderNumberText;

    @NonNull
    public final TextView statusText;

    /**
     * Written through setModel in the subclass. It stays null until a model is set.
     */
    @Bindable
    protected OrderPayResultHeaderModel model;

    /**
     * _localFieldCount goes to ViewDataBinding and sizes its observable-field tracking. The views
     * arrive already found in the inflated layout.
     */
    protected OrderPayResultHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button actionButton, LinearLayout leftLayout, LinearLayout rightLayout,
        ConvenientBanner convenientBanner, TextView titleText, LinearLayout footerLayout,
        ImageView statusIcon, TextView amountText, TextView labelText, TextView noteText,
        Button secondaryButton, TextView priceText, Button confirmButton, TextView nameText,
        TextView phoneText, TextView addressText, TextView timeText, TextView orderNumberText,
        TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.convenientBanner = convenientBanner;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
        this.statusIcon = statusIcon;
        this.amountText = amountText;
        this.labelText = labelText;
        this.noteText = noteText;
        this.secondaryButton = secondaryButton;
        this.priceText = priceText;
        this.confirmButton = confirmButton;
        this.nameText = nameText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.timeText = timeText;
        this.orderNumberText = orderNumberText;
        this.statusText = statusText;
    }

    public abstract void setModel(@Nullable OrderPayResultHeaderModel model);

    @Nullable
    public OrderPayResultHeaderModel getModel() {
        return model;
    }

    @NonNull
    public static OrderPayResultHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the component set as default through DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderPayResultHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OrderPayResultHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns whatever binding the layout id maps to. That id must map to a
        // subclass of this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.order_pay_result_header_view, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static OrderPayResultHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the root view gets no parent layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.order_pay_result_header_view, null, false, bindingComponent);
    }

    public static OrderPayResultHeaderViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrderPayResultHeaderViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // view must be the root of an inflated order_pay_result_header_view layout.
        return (OrderPayResultHeaderViewBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.order_pay_result_header_view);
    }
}
