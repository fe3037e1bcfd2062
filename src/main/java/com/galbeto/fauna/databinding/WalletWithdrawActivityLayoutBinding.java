/*
 * Declares the binding type for the wallet_withdraw_activity_layout layout: it exposes the confirm
 * button, the EditText, the root layout and the title bar, keeps the bindable
 * WalletWithdrawViewModel, and offers static inflate and bind methods that produce instances for
 * that layout.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.wallet.viewModel.WalletWithdrawViewModel;
import com.galbeto.fauna.widget.CommonTitleBar;

public abstract class WalletWithdrawActivityLayoutBinding extends ViewDataBinding {

    @NonNull
    public final Button confirmWithdraw;

    @NonNull
    public final EditText editText;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CommonTitleBar titleBar;

    /**
     * Null until setViewModel is called; getViewModel returns exactly what was stored.
     */
    @Bindable
    protected WalletWithdrawViewModel mViewModel;

    /**
     * The subclass passes its observable-slot count and the four views it took from its bindings
     * array; the fields are final and set only here.
     */
    protected WalletWithdrawActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button confirmWithdraw
        , EditText editText
        , LinearLayout rootLayout
        , CommonTitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmWithdraw = confirmWithdraw;
        this.editText = editText;
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
    }
    /**
     * Left abstract; callers set the model through this and read it back with getViewModel.
     */
    public abstract void setViewModel(@Nullable WalletWithdrawViewModel viewModel);

    @Nullable
    public WalletWithdrawViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The overloads without a component use DataBindingUtil's default; the deprecated ones take
     * the component explicitly and do the inflation.
     */
    @NonNull
    public static WalletWithdrawActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WalletWithdrawActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (WalletWithdrawActivityLayoutBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_withdraw_activity_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WalletWithdrawActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WalletWithdrawActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and attachToRoot false, so the caller attaches the returned root view itself.
        return (WalletWithdrawActivityLayoutBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_withdraw_activity_layout, null, false, bindingComponent);
    }
    /**
     * Wraps an already-inflated wallet_withdraw_activity_layout view instead of inflating a new
     * one, using the default component.
     */
    public static WalletWithdrawActivityLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WalletWithdrawActivityLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (WalletWithdrawActivityLayoutBinding)bind(bindingComponent, view, R.layout.wallet_withdraw_activity_layout);
    }
}
