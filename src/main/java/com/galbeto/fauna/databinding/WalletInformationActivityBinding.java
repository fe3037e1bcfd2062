/*
 * Gives typed access to the views of the wallet_information_activity layout and holds the
 * WalletInformationViewModel bound to it. View references arrive once through the constructor and
 * stay in final fields, while the view model is the bindable value whose abstract setter a
 * concrete subclass implements. The static inflate and bind methods all pass this layout's
 * resource id to ViewDataBinding, using the default binding component when the caller gives none.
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

import com.github.mikephil.charting.charts.LineChart;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.wallet.viewModel.WalletInformationViewModel;
import com.galbeto.fauna.ptrview.PtrClassicFrameLayout;
import com.galbeto.fauna.widget.CommonTitleBar;

public abstract class WalletInformationActivityBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView incomeText;

    /**
     * Chart view from the charting library imported above; this class only holds the reference and
     * sets nothing on it.
     */
    @NonNull
    public final LineChart chart;

    @NonNull
    public final LinearLayout filterLayout;

    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final TextView inText;

    @NonNull
    public final TextView outText;

    @NonNull
    public final PtrClassicFrameLayout refreshLayout;

    @NonNull
    public final ImageView helpIcon;

    @NonNull
    public final CommonTitleBar titleBar;

    @NonNull
    public final TextView ratioText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView summaryText;

    /**
     * Current view model; null until setViewModel stores one, and getViewModel returns it
     * unchanged.
     */
    @Bindable
    protected WalletInformationViewModel mViewModel;

    /**
     * Views come in already located in the inflated hierarchy; _localFieldCount goes to
     * ViewDataBinding as the number of observable fields the subclass watches.
     */
    protected WalletInformationActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout contentLayout, TextView balanceText, TextView incomeText, LineChart chart,
        LinearLayout filterLayout, LinearLayout timeLayout, TextView inText, TextView outText,
        PtrClassicFrameLayout refreshLayout, ImageView helpIcon, CommonTitleBar titleBar,
        TextView ratioText, TextView tipText, LinearLayout bottomLayout, TextView summaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.balanceText = balanceText;
        this.incomeText = incomeText;
        this.chart = chart;
        this.filterLayout = filterLayout;
        this.timeLayout = timeLayout;
        this.inText = inText;
        this.outText = outText;
        this.refreshLayout = refreshLayout;
        this.helpIcon = helpIcon;
        this.titleBar = titleBar;
        this.ratioText = ratioText;
        this.tipText = tipText;
        this.bottomLayout = bottomLayout;
        this.summaryText = summaryText;
    }

    /**
     * Implementations are expected to store the model in mViewModel and schedule a refresh; null
     * is accepted.
     */
    public abstract void setViewModel(@Nullable WalletInformationViewModel viewModel);

    @Nullable
    public WalletInformationViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WalletInformationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the overload taking a component, supplying the default one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WalletInformationActivityBinding bind(@NonNull View view) {
        // For a view already inflated from wallet_information_activity; returns its binding cast
        // to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WalletInformationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout by id under root, attaching only when attachToRoot
        // is true, and returns its binding cast to this type.
        return (WalletInformationActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.wallet_information_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WalletInformationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WalletInformationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attachment, so the caller must add the returned root view itself.
        return (WalletInformationActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.wallet_information_activity, null, false, bindingComponent);
    }

    @Deprecated
    public static WalletInformationActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the binding found for the view; the view must come from this layout for the cast
        // to succeed.
        return (WalletInformationActivityBinding)bind(bindingComponent, view, R.layout.wallet_information_activity);
    }
}
