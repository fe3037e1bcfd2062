/*
 * Abstract binding for the loading_error_mvvm layout. It exposes the retry button, error icon,
 * error text and root layout, and holds two bindable variables: a retry command and a
 * NetworkErrorInfo that describes the error to show. A subclass implements the two setters, which
 * store the value and schedule a rebind. The getters return whatever was last set. The static
 * inflate and bind overloads create bindings for that layout, and the shorter ones use
 * DataBindingUtil's default component.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.NetworkErrorInfo;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;

public abstract class LoadingErrorMvvmBinding extends ViewDataBinding {
    @NonNull
    public final Button retryButton;
    @NonNull
    public final ImageView errorIcon;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * The subclass attaches this command to retryButton as its click command. It is null until
     * set.
     */
    @Bindable
    protected ReplyCommand retryCommand;
    /**
     * Drives the texts, the icon choice and the visibilities in the subclass. When it is null,
     * those fall back to null text, the network icon and a hidden root.
     */
    @Bindable
    protected NetworkErrorInfo errorInfo;

    /**
     * The subclass passes 0 for _localFieldCount, and its onFieldChange ignores every field
     * change.
     */
    protected LoadingErrorMvvmBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button retryButton, ImageView errorIcon, TextView errorText, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.errorIcon = errorIcon;
        this.errorText = errorText;
        this.rootLayout = rootLayout;
    }
    public abstract void setRetryCommand(@Nullable ReplyCommand retryCommand);
    @Nullable
    public ReplyCommand getRetryCommand() {
        return retryCommand;
    }
    public abstract void setErrorInfo(@Nullable NetworkErrorInfo errorInfo);
    @Nullable
    public NetworkErrorInfo getErrorInfo() {
        return errorInfo;
    }

    @NonNull
    public static LoadingErrorMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LoadingErrorMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate and bind overload here uses the same loading_error_mvvm layout id.
        return ViewDataBinding.<LoadingErrorMvvmBinding>inflate(inflater, R.layout.loading_error_mvvm, root, attachToRoot, component);
    }
    @NonNull
    public static LoadingErrorMvvmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LoadingErrorMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LoadingErrorMvvmBinding>inflate(inflater, R.layout.loading_error_mvvm, null, false, component);
    }
    public static LoadingErrorMvvmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoadingErrorMvvmBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view tree instead of inflating a new one.
        return (LoadingErrorMvvmBinding)bind(component, view, R.layout.loading_error_mvvm);
    }
}
