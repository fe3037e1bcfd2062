/*
 * Declares the binding type for the third add-card step. It holds the toolbar view and the
 * step-three view model, and its static inflate and bind methods build an instance from the
 * wallet_add_card_step_three_activity layout. setViewModel is left abstract: the subclass stores
 * the model and schedules a rebind. Overloads without a component argument pass DataBindingUtil's
 * default component to the overloads that take one.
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
import com.galbeto.fauna.activity.wallet.viewModel.WalletAddCardStepThreeViewModel;
import com.galbeto.fauna.widget.CommonToolBar;

public abstract class WalletAddCardStepThreeActivityBinding extends ViewDataBinding {
    /**
     * Set once in the constructor, from the view the subclass found by the toolbar id.
     */
    @NonNull

    public final CommonToolBar toolbar;

    /**
     * Written through the subclass's setViewModel. getViewModel returns null until one has been
     * set.
     */
    @Bindable

    protected WalletAddCardStepThreeViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register.
     */
    protected WalletAddCardStepThreeActivityBinding(Object _bindingComponent, View _root,int _localFieldCount
        , CommonToolBar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
    }
    @NonNull
    public static WalletAddCardStepThreeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WalletAddCardStepThreeActivityBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public WalletAddCardStepThreeViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setViewModel(@Nullable WalletAddCardStepThreeViewModel ViewModel);

    @Deprecated
    @NonNull
    public static WalletAddCardStepThreeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates and binds in one call, attaching to root only when attachToRoot
        // is true. The cast holds only when the layout resolves to this binding type.
        return (WalletAddCardStepThreeActivityBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_add_card_step_three_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WalletAddCardStepThreeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WalletAddCardStepThreeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so no parent's layout params are applied to
        // the root view.
        return (WalletAddCardStepThreeActivityBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_add_card_step_three_activity, null, false, bindingComponent);
    }
    @Deprecated
    public static WalletAddCardStepThreeActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated; the view must come from this same layout.
        return (WalletAddCardStepThreeActivityBinding)bind(bindingComponent, view, R.layout.wallet_add_card_step_three_activity);
    }
}
