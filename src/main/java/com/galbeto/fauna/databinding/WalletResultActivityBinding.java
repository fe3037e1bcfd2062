/*
 * Declares the binding type for the wallet_result_activity layout: it holds the order-complete
 * image and text, the title bar and the bindable view model, and its static inflate and bind
 * methods create or attach an instance for that layout.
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
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.wallet.viewModel.WalletResultViewModel;
import com.galbeto.fauna.widget.CommonTitleBar;

public abstract class WalletResultActivityBinding extends ViewDataBinding {

    @NonNull
    public final ImageView orderCompleteImage;

    @NonNull
    public final TextView orderCompleteText;

    @NonNull
    public final CommonTitleBar titleBar;

    /**
     * Null until a view model is set through setViewModel; getViewModel returns it as stored.
     */
    @Bindable
    protected WalletResultViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; the three views
     * are taken from the subclass's bindings array.
     */
    protected WalletResultActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView orderCompleteImage
        , TextView orderCompleteText
        , CommonTitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.orderCompleteImage = orderCompleteImage;
        this.orderCompleteText = orderCompleteText;
        this.titleBar = titleBar;
    }
    public abstract void setViewModel(@Nullable WalletResultViewModel viewModel);

    @Nullable
    public WalletResultViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The overloads without a component pass DataBindingUtil's default component; the deprecated
     * overloads take it explicitly and do the inflation.
     */
    @NonNull
    public static WalletResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WalletResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates wallet_result_activity and casts the result, so the layout must produce a
        // binding of this type.
        return (WalletResultActivityBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_result_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WalletResultActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static WalletResultActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and attachToRoot false, so the caller attaches the returned root view itself.
        return (WalletResultActivityBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.wallet_result_activity, null, false, bindingComponent);
    }
    public static WalletResultActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an already-inflated wallet_result_activity view instead of inflating a new one.
     */
    @Deprecated
    public static WalletResultActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (WalletResultActivityBinding)bind(bindingComponent, view, R.layout.wallet_result_activity);
    }
}
