/*
 * Declares typed handles for the three views in setting_interceptor_activity (a content layout, a
 * list view and a tool bar), plus static factories that inflate or bind that layout. Every
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.setting_interceptor_activity. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). SettingInterceptorActivityBindingImpl supplies the three
 * views from its mapped slots.
 */
package com.galbeto.fauna.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.CommonToolBar;

public abstract class SettingInterceptorActivityBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ListView listView;
    @NonNull
    public final CommonToolBar toolBar;

    /**
     * localFieldCount is the number of observables the subclass watches.
     * SettingInterceptorActivityBindingImpl passes 0.
     */
    protected SettingInterceptorActivityBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout contentLayout
        , ListView listView
        , CommonToolBar toolBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.listView = listView;
        this.toolBar = toolBar;
    }

    @NonNull
    public static SettingInterceptorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated root is added to root. Otherwise root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SettingInterceptorActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingInterceptorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on this layout producing a binding of this type.
        return (SettingInterceptorActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_interceptor_activity, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static SettingInterceptorActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and does not attach, so the caller must add the returned root view
        // itself.
        return (SettingInterceptorActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_interceptor_activity, null, false, bindingComponent);
    }
    @NonNull
    public static SettingInterceptorActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingInterceptorActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from this layout so the framework can find or create its binding.
        return (SettingInterceptorActivityBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.setting_interceptor_activity);
    }
}
