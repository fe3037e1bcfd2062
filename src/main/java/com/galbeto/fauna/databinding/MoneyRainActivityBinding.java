/*
 * Declares the binding for the money_rain_activity layout. It holds the six named views as public
 * fields, and its static inflate and bind methods return an instance that the data binding library
 * creates for that layout. The overloads without a binding component use the default from
 * DataBindingUtil.
 */
package com.galbeto.fauna.databinding;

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
import com.galbeto.fauna.widget.redPacketView.money.MoneyView;

import pl.droidsonroids.gif.GifImageView;

public abstract class MoneyRainActivityBinding extends ViewDataBinding {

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


    /**
     * Stores the views the subclass found in the layout; _localFieldCount is passed on as the
     * number of observable slots.
     */
    protected MoneyRainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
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

    @NonNull
    public static MoneyRainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MoneyRainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.money_rain_activity and returns the binding made for
        // it, cast to this type. attachToRoot decides whether the inflated view is added to root.
        return (MoneyRainActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.money_rain_activity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MoneyRainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MoneyRainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view tree.
        return (MoneyRainActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.money_rain_activity, null, false, bindingComponent);
    }
    public static MoneyRainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MoneyRainActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated; the cast assumes the view comes from the
        // money_rain_activity layout.
        return (MoneyRainActivityBinding)bind(bindingComponent, view, R.layout.money_rain_activity);
    }
}
