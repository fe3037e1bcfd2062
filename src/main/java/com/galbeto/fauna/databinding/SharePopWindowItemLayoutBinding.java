/*
 * Base binding for share_pop_window_item_layout. It holds one bindable ShareInfo that the subclass
 * applies to the item's views, and provides static factories that inflate or bind the layout. The
 * overloads without a component argument delegate using DataBindingUtil.getDefaultComponent(). All
 * of them end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.share_pop_window_item_layout.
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
import com.galbeto.fauna.api.entity.ShareInfo;

public abstract class SharePopWindowItemLayoutBinding extends ViewDataBinding {
    @Bindable
    protected ShareInfo mShareInfo;

    protected SharePopWindowItemLayoutBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setShareInfo(@Nullable ShareInfo shareInfo);

    @Nullable
    public ShareInfo getShareInfo() {
        // Returns the last value passed to setShareInfo, which may be null.
        return mShareInfo;
    }

    @NonNull
    public static SharePopWindowItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated root is added to root. Otherwise root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SharePopWindowItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SharePopWindowItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SharePopWindowItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.share_pop_window_item_layout, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static SharePopWindowItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes no parent and does not attach, so the caller must add the returned root view
        // itself.
        return (SharePopWindowItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.share_pop_window_item_layout, null, false, bindingComponent);
    }
    @NonNull
    public static SharePopWindowItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SharePopWindowItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must already be inflated from this layout.
        return (SharePopWindowItemLayoutBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.share_pop_window_item_layout);
    }
}
