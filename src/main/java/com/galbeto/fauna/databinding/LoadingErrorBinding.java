/*
 * Abstract binding for the loading_error layout that exposes its retry button, error icon, error
 * text and root layout as final fields and declares no bindable variables. Its static inflate and
 * bind overloads produce a binding for that layout, either by inflating a new view tree or by
 * wrapping an existing one. The shorter forms supply DataBindingUtil's default component.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;

public abstract class LoadingErrorBinding extends ViewDataBinding {
    @NonNull
    public final Button retryButton;
    @NonNull
    public final ImageView errorIcon;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The subclass passes the views in this order (button, icon, text, root) after casting them
     * from its mapped array.
     */
    protected LoadingErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button retryButton, ImageView errorIcon, TextView errorText, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.errorIcon = errorIcon;
        this.errorText = errorText;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static LoadingErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LoadingErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated root is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.<LoadingErrorBinding>inflate(inflater, R.layout.loading_error, root, attachToRoot, component);
    }
    @NonNull
    public static LoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LoadingErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false returns a detached view tree.
        return ViewDataBinding.<LoadingErrorBinding>inflate(inflater, R.layout.loading_error, null, false, component);
    }
    public static LoadingErrorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoadingErrorBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view tree of this layout instead of inflating one.
        return (LoadingErrorBinding)bind(component, view, R.layout.loading_error);
    }
}
