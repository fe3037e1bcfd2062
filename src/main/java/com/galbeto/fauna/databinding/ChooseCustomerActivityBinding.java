/*
 * Abstract binding for the choose-customer screen layout. It holds the seven views the layout
 * exposes and the bindable view model, and leaves setViewModel and the binding logic to a
 * subclass. Each static inflate and bind factory resolves to ViewDataBinding with
 * R.layout.choose_customer_activity, using DataBindingUtil's default component when none is given,
 * and casts the result to this type.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.sales.viewModel.ChooseCustomerViewModel;
import com.galbeto.fauna.widget.CommonTitleBar;

public abstract class ChooseCustomerActivityBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ListView listView;

    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final LinearLayout searchBar;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final CommonTitleBar titleBar;

    /**
     * Exposed through getViewModel and written only through setViewModel in a subclass.
     */
    @Bindable
    protected ChooseCustomerViewModel viewModel;

    /**
     * The views arrive already cast from their mapped binding slots; _localFieldCount is the
     * number of observables the subclass may register.
     */
    protected ChooseCustomerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
    ,TextView titleText
    ,ListView listView
    ,Button confirmButton
    ,ImageView clearIcon
    ,LinearLayout searchBar
    ,EditText searchInput
    ,CommonTitleBar titleBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.listView = listView;
        this.confirmButton = confirmButton;
        this.clearIcon = clearIcon;
        this.searchBar = searchBar;
        this.searchInput = searchInput;
        this.titleBar = titleBar;
    }

    public abstract void setViewModel(@Nullable ChooseCustomerViewModel viewModel);

    @Nullable
    public ChooseCustomerViewModel getViewModel() {
        return viewModel;
    }


    @NonNull
    public static ChooseCustomerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChooseCustomerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot are passed through; the cast throws ClassCastException if the
        // layout yields a binding of another type.
        return (ChooseCustomerActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.choose_customer_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChooseCustomerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ChooseCustomerActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching.
        return (ChooseCustomerActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.choose_customer_activity, null, false, bindingComponent);
    }
    public static ChooseCustomerActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChooseCustomerActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Uses the layout id to bind a view that is already inflated.
        return (ChooseCustomerActivityBinding)bind(bindingComponent, view, R.layout.choose_customer_activity);
    }
}
