/*
 * Abstract binding for the loading_fail_with_binding layout that exposes a retry button, a root
 * layout and a title bar, and holds one bindable NetworkErrorInfo. A subclass implements
 * setErrorInfo, and getErrorInfo returns the stored mErrorInfo field. The static inflate and bind
 * overloads create a binding for that layout, and the shorter forms use DataBindingUtil's default
 * component.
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
import android.widget.LinearLayout;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.NetworkErrorInfo;
import com.galbeto.fauna.widget.CommonTitleBar;

public abstract class LoadingFailWithBindingBinding extends ViewDataBinding {
    @NonNull
    public final Button retryButton;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final CommonTitleBar titleBar;
    /**
     * getErrorInfo returns this field as it is, so the value stays null until a subclass setter
     * assigns it.
     */
    @Bindable
    protected NetworkErrorInfo mErrorInfo;

    /**
     * A subclass must pass its views in this order: button, root layout, title bar.
     */
    protected LoadingFailWithBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button retryButton, LinearLayout rootLayout, CommonTitleBar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.rootLayout = rootLayout;
        this.titleBar = titleBar;
    }
    /**
     * Accepts null. Whatever is stored becomes the result of getErrorInfo.
     */
    public abstract void setErrorInfo(@Nullable NetworkErrorInfo errorInfo);
    @Nullable
    public NetworkErrorInfo getErrorInfo() {
        return mErrorInfo;
    }

    @NonNull
    public static LoadingFailWithBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LoadingFailWithBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the view is not added
        // to it.
        return ViewDataBinding.<LoadingFailWithBindingBinding>inflate(inflater, R.layout.loading_fail_with_binding, root, attachToRoot, component);
    }
    @NonNull
    public static LoadingFailWithBindingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LoadingFailWithBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, LayoutInflater has no parent to build layout parameters for the inflated
        // root, so it returns a detached view.
        return ViewDataBinding.<LoadingFailWithBindingBinding>inflate(inflater, R.layout.loading_fail_with_binding, null, false, component);
    }
    public static LoadingFailWithBindingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoadingFailWithBindingBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout instead of creating one.
        return (LoadingFailWithBindingBinding)bind(component, view, R.layout.loading_fail_with_binding);
    }
}
