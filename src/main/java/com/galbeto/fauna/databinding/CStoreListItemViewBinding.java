/*
 * Declares the binding for one store list row, the c_store_list_item_view layout. It holds public
 * handles to the row's image and text, the bindable CStoreListItemViewModel, and static factories
 * that inflate the layout or bind an existing view. The short overloads fill in the default
 * binding component and pass through to the component-taking ones. The concrete binding supplies
 * setModel.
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
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.c.viewmodel.CStoreListItemViewModel;

public abstract class CStoreListItemViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final TextView itemText;
    @Bindable
    protected CStoreListItemViewModel mModel;

    protected CStoreListItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView itemImage, TextView itemText
    ) {
        // _localFieldCount is the number of observable slots that the concrete binding registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemImage = itemImage;
        this.itemText = itemText;
    }
    public abstract void setModel(@Nullable CStoreListItemViewModel model);
    @Nullable
    public CStoreListItemViewModel getModel() {
        // Returns whatever was last assigned to mModel, or null before any model is set.
        return mModel;
    }

    @NonNull
    public static CStoreListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CStoreListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CStoreListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CStoreListItemViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.c_store_list_item_view, null, false, component);
    }
    @NonNull
    @Deprecated
    public static CStoreListItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new root is added to root; otherwise root only supplies
        // layout params.
        return (CStoreListItemViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.c_store_list_item_view, root, attachToRoot, component);
    }
    public static CStoreListItemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CStoreListItemViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which row binding to create for the given view.
        return (CStoreListItemViewBinding) ViewDataBinding.bind(component, view, R.layout.c_store_list_item_view);
    }
}
