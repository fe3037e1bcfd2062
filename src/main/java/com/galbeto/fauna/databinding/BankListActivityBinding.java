/*
 * Declares the abstract binding for the bank list layout. It holds the root CoordinatorLayout, the
 * ListView and the title bar, plus a bindable model that a concrete subclass stores through
 * setModel. Every static factory ends in ViewDataBinding, which either inflates
 * R.layout.bank_list_activity or binds a view that is already inflated.
 */
package com.galbeto.fauna.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.wallet.viewModel.BankListViewModel;
import com.galbeto.fauna.widget.CommonTitleBar;

public abstract class BankListActivityBinding extends ViewDataBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;
    @NonNull
    public final ListView listView;
    @NonNull
    public final CommonTitleBar title;

    @Bindable
    protected BankListViewModel mModel;

    /**
     * The views arrive already located by the subclass. _localFieldCount tells the base class how
     * many observable fields the subclass may register.
     */
    protected BankListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CoordinatorLayout rootLayout, ListView listView, CommonTitleBar title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.listView = listView;
        this.title = title;
    }

    public abstract void setModel(@Nullable BankListViewModel model);

    /**
     * Returns mModel as it was last assigned, or null before any model has been stored.
     */
    @Nullable
    public BankListViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static BankListActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's app-wide default component to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BankListActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.bank_list_activity, root, attachToRoot, component);
    }

    /**
     * Inflates the layout detached, with no parent and attachToRoot false. A parent's layout
     * params are therefore not applied, and the caller must add the root view itself.
     */
    @NonNull
    public static BankListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The cast holds only when view is the root of a bank_list_activity layout, because the base
     * class looks up the binding by that layout id.
     */
    public static BankListActivityBinding bind(@NonNull View view) {
        return (BankListActivityBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bank_list_activity);
    }
}
