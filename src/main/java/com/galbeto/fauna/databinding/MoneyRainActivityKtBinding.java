/*
 * Declares the binding for the money_rain_activity_kt layout. It has six public view fields, a
 * bindable MoneyRainViewModel slot, and static inflate and bind methods that return an instance
 * created for that layout. setViewModel is left abstract so the concrete class can set its dirty
 * bit and queue a rebind. getViewModel reads the shared mViewModel field directly.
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
import android.widget.RelativeLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.activity.activities.viewModel.MoneyRainViewModel;
import com.galbeto.fauna.widget.redPacketView.money.MoneyView;

import pl.droidsonroids.gif.GifImageView;

public abstract class MoneyRainActivityKtBinding extends ViewDataBinding {

    @NonNull
    public final GifImageView gifCountDown;

    @NonNull
    public final GifImageView gifImageView;

    @NonNull
    public final RelativeLayout gifLayout;

    @NonNull
    public final ImageView imgView;

    @NonNull
    public final RelativeLayout mainContainer;

    @NonNull
    public final MoneyView moneyView;


    @Bindable
    protected MoneyRainViewModel mViewModel;

    /**
     * Stores the views the subclass found; _localFieldCount tells the base class how many
     * observables it may listen to.
     */
    protected MoneyRainActivityKtBinding(Object _bindingComponent, View _root, int _localFieldCount
        , GifImageView gifCountDown
        , GifImageView gifImageView
        , RelativeLayout gifLayout
        , ImageView imgView
        , RelativeLayout mainContainer
        , MoneyView moneyView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gifCountDown = gifCountDown;
        this.gifImageView = gifImageView;
        this.gifLayout = gifLayout;
        this.imgView = imgView;
        this.mainContainer = mainContainer;
        this.moneyView = moneyView;
    }

    /**
     * The implementation stores the model, sets its dirty bit and requests a rebind so the views
     * pick up the model's values.
     */
    public abstract void setViewModel(@Nullable MoneyRainViewModel viewModel);

    @Nullable
    public MoneyRainViewModel getViewModel() {
        // Returns null until a view model is set, or after null has been set.
        return mViewModel;
    }

    @NonNull
    public static MoneyRainActivityKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MoneyRainActivityKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.money_rain_activity_kt; the cast assumes that layout maps to this
        // binding type.
        return (MoneyRainActivityKtBinding)ViewDataBinding.inflateInternal(inflater, R.layout.money_rain_activity_kt, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MoneyRainActivityKtBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MoneyRainActivityKtBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and not attached, so the caller adds getRoot() itself.
        return (MoneyRainActivityKtBinding)ViewDataBinding.inflateInternal(inflater, R.layout.money_rain_activity_kt, null, false, bindingComponent);
    }
    public static MoneyRainActivityKtBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MoneyRainActivityKtBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an already inflated view of the money_rain_activity_kt layout.
        return (MoneyRainActivityKtBinding)bind(bindingComponent, view, R.layout.money_rain_activity_kt);
    }
}
