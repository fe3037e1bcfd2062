/*
 * Declares the bank list row's binding. It holds public handles to the row's logo, bank name, card
 * type, card number and failure icon, the bindable BankInfo that the row shows, and static
 * factories that inflate or bind the bank_list_item_layout layout. The short factory overloads
 * fill in the default binding component and delegate to the component-taking ones, which create
 * the concrete binding. setBankInfo is left to subclasses, so that they can mark the row dirty and
 * rebind it.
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

public abstract class BankListItemLayoutBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView BankLogo;
    @NonNull
    public final android.widget.TextView BankNameText;
    @NonNull
    public final android.widget.TextView CardTypeText;
    @NonNull
    public final android.widget.TextView cardNoText;
    @NonNull
    public final android.widget.ImageView failIcon;
    /**
     * Read back by getBankInfo; only subclasses assign it, through setBankInfo.
     */
    @Bindable
    protected com.galbeto.fauna.api.entity.BankInfo mBankInfo;

    protected BankListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView BankLogo
        , android.widget.TextView BankNameText
        , android.widget.TextView CardTypeText
        , android.widget.TextView cardNoText
        , android.widget.ImageView failIcon
    ) {
        // _localFieldCount is the number of observable slots that the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.BankLogo = BankLogo;
        this.BankNameText = BankNameText;
        this.CardTypeText = CardTypeText;
        this.cardNoText = cardNoText;
        this.failIcon = failIcon;
    }
    public abstract void setBankInfo(@Nullable com.galbeto.fauna.api.entity.BankInfo BankInfo);
    @Nullable
    public com.galbeto.fauna.api.entity.BankInfo getBankInfo() {
        return mBankInfo;
    }

    @NonNull
    public static BankListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BankListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller has to add the returned
        // root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BankListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (BankListItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bank_list_item_layout, null, false, component);
    }
    @NonNull
    @Deprecated
    public static BankListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BankListItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bank_list_item_layout, root, attachToRoot, component);
    }
    public static BankListItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static BankListItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build, so the view must be the root of
        // bank_list_item_layout.
        return (BankListItemLayoutBinding) ViewDataBinding.bind(component, view, R.layout.bank_list_item_layout);
    }
}
