/*
 * Gives typed access to the views of the wallet_bill_detail_activity layout and carries the
 * WalletTradeInfo they display. Each view reference is handed to the constructor once and kept in
 * a final field, while tradeInfo is the one mutable, bindable value. Its setter is abstract, so
 * the concrete subclass decides how a change reaches the views. Callers obtain an instance through
 * the static inflate or bind methods, which all route through ViewDataBinding with this layout's
 * resource id and use the default binding component when none is given.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.WalletTradeInfo;
import com.galbeto.fauna.widget.CommonTitleBar;

public abstract class WalletBillDetailActivityBinding extends ViewDataBinding {

    @NonNull
    public final TextView cardInfoText;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView tradeTypeIcon;

    @NonNull
    public final LinearLayout reasonLayout;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView reasonText;

    @NonNull
    public final CommonTitleBar titleBar;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView remarkText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView tradeTypeImg;

    @NonNull
    public final TextView tradeTypeText;

    /**
     * Holds the trade shown on screen; it stays null until setTradeInfo stores a value, and
     * getTradeInfo simply returns it.
     */
    @Bindable
    protected WalletTradeInfo tradeInfo;

    /**
     * Receives views that were already found in the inflated hierarchy, so no lookup happens here;
     * _localFieldCount is passed up as the number of observable fields the subclass tracks.
     */
    protected WalletBillDetailActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView cardInfoText, LinearLayout contentLayout, ImageView icon1, ImageView icon2,
        ImageView tradeTypeIcon, LinearLayout reasonLayout, TextView text1, TextView text2,
        TextView reasonText, CommonTitleBar titleBar, TextView amountText, TextView statusText,
        TextView remarkText, TextView timeText, ImageView tradeTypeImg, TextView tradeTypeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardInfoText = cardInfoText;
        this.contentLayout = contentLayout;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.tradeTypeIcon = tradeTypeIcon;
        this.reasonLayout = reasonLayout;
        this.text1 = text1;
        this.text2 = text2;
        this.reasonText = reasonText;
        this.titleBar = titleBar;
        this.amountText = amountText;
        this.statusText = statusText;
        this.remarkText = remarkText;
        this.timeText = timeText;
        this.tradeTypeImg = tradeTypeImg;
        this.tradeTypeText = tradeTypeText;
    }

    /**
     * Implementations must store the value in tradeInfo and arrange for the views to be refreshed;
     * null is allowed.
     */
    public abstract void setTradeInfo(@Nullable WalletTradeInfo tradeInfo);

    @Nullable
    public WalletTradeInfo getTradeInfo() {
        return tradeInfo;
    }

    @NonNull
    public static WalletBillDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component, so the cast and the
        // layout id live in one place.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WalletBillDetailActivityBinding bind(@NonNull View view) {
        // Use on a view already inflated from wallet_bill_detail_activity; the default component
        // is supplied.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WalletBillDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout by id and returns its binding, which is cast to this
        // type; with attachToRoot false, root only supplies layout parameters.
        return (WalletBillDetailActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.wallet_bill_detail_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WalletBillDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WalletBillDetailActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as above but with no parent, so the returned binding's root view is not attached
        // anywhere.
        return (WalletBillDetailActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.wallet_bill_detail_activity, null, false, bindingComponent);
    }

    @Deprecated
    public static WalletBillDetailActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (WalletBillDetailActivityBinding)bind(bindingComponent, view, R.layout.wallet_bill_detail_activity);
    }
}
