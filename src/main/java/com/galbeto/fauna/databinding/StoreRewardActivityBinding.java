/*
 * Declares the public side of the store reward screen's binding: the arrow image and toolbar as
 * fields, the bindable view model, and static factories that inflate or attach the
 * store_reward_activity layout. The concrete subclass supplies setViewModel and the binding logic
 * that turns view-model values into view state.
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

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.storeReward.viewModel.StoreRewardViewModel;
import com.galbeto.fauna.widget.CommonToolBar;

public abstract class StoreRewardActivityBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final CommonToolBar toolbar;
    @Bindable
    protected StoreRewardViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass will register in its binding
     * pass.
     */
    protected StoreRewardActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ImageView arrow, CommonToolBar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrow = arrow;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(@Nullable StoreRewardViewModel viewModel);
    @Nullable
    public StoreRewardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static StoreRewardActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component pass DataBindingUtil's default binding component on to
        // the full forms.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static StoreRewardActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static StoreRewardActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns its generated binding, and the result is
        // cast to this type.
        return (StoreRewardActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.store_reward_activity, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static StoreRewardActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (StoreRewardActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.store_reward_activity, null, false, bindingComponent);
    }
    public static StoreRewardActivityBinding bind(@NonNull View view) {
        // bind attaches to a view that was already inflated from store_reward_activity instead of
        // inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static StoreRewardActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (StoreRewardActivityBinding)bind(bindingComponent, view, R.layout.store_reward_activity);
    }
}
