/*
 * Declares the binding for the c_store_list_activity screen. It holds public handles to the
 * RecyclerView and the CommonToolBar, the bindable CStoreListActivityModel, and static factories
 * that inflate the layout or bind an existing view. The short overloads supply the default binding
 * component and delegate to the component-taking ones. setModel is left to the concrete binding,
 * which rebinds the list when the model is replaced.
 */
package com.galbeto.fauna.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.c.viewmodel.CStoreListActivityModel;
import com.galbeto.fauna.widget.CommonToolBar;

public abstract class CStoreListActivityBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final CommonToolBar toolbar;
    /**
     * Read back by getModel; it is assigned only through setModel in a subclass.
     */
    @Bindable
    protected CStoreListActivityModel mModel;

    protected CStoreListActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, CommonToolBar toolbar
    ) {
        // _localFieldCount is the number of observable slots that the concrete binding registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    public abstract void setModel(@Nullable CStoreListActivityModel model);
    @Nullable
    public CStoreListActivityModel getModel() {
        return mModel;
    }

    @NonNull
    public static CStoreListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CStoreListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static CStoreListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CStoreListActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.c_store_list_activity, null, false, component);
    }
    @NonNull
    @Deprecated
    public static CStoreListActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CStoreListActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.c_store_list_activity, root, attachToRoot, component);
    }
    public static CStoreListActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CStoreListActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to create for the given view.
        return (CStoreListActivityBinding) ViewDataBinding.bind(component, view, R.layout.c_store_list_activity);
    }
}
