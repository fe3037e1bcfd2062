/*
 * Abstract binding for the verify-mobile dialog layout. Its only state is the bindable
 * DialogViewModel taken from the step-three view model, and it declares no view fields. All of its
 * static methods end in ViewDataBinding with R.layout.wallet_add_card_verify_mobile_dialog. Each
 * non-deprecated overload supplies DataBindingUtil's default component and forwards to a
 * deprecated overload that accepts an explicit component.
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
 * Base binding for R.layout.wallet_add_card_verify_mobile_dialog: the views with ids and the viewModel variable.
 */
public abstract class WalletAddCardVerifyMobileDialogBinding extends ViewDataBinding {
    @Bindable
    protected com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepThreeViewModel.DialogViewModel mViewModel;

    /**
     * The layout exposes no views with ids, so only the binding component, the root and the
     * observable-field count are passed through.
     */
    protected WalletAddCardVerifyMobileDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepThreeViewModel.DialogViewModel viewModel);

    /**
     * Null until setViewModel has stored a model.
     */
    @Nullable
    public com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepThreeViewModel.DialogViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WalletAddCardVerifyMobileDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WalletAddCardVerifyMobileDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (WalletAddCardVerifyMobileDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wallet_add_card_verify_mobile_dialog, root, attachToRoot, component);
    }

    /**
     * Forwards to the two-argument form, which inflates with no parent and attachToRoot false.
     */
    @NonNull
    public static WalletAddCardVerifyMobileDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null root and false mean no parent layout params are applied. The caller must attach the
     * returned root itself.
     */
    @Deprecated
    @NonNull
    public static WalletAddCardVerifyMobileDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WalletAddCardVerifyMobileDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wallet_add_card_verify_mobile_dialog, null, false, component);
    }

    public static WalletAddCardVerifyMobileDialogBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for a view inflated from this dialog layout. component may be null, just
     * as the inflate overloads allow.
     */
    @Deprecated
    public static WalletAddCardVerifyMobileDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (WalletAddCardVerifyMobileDialogBinding) bind(component, view, R.layout.wallet_add_card_verify_mobile_dialog);
    }
}
