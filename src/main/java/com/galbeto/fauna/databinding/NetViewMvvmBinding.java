/*
 * Declares the binding for a screen wrapper that exposes a tool bar, a loading layout, an error
 * layout with an image, a text and a retry button, and the outer net layout, together with the
 * NetViewModel variable bound to them. setNetViewModel is left to a subclass; this class only
 * keeps references to the views and the model. The inflate and bind helpers without a component
 * use DataBindingUtil.getDefaultComponent(). Every helper ends in a ViewDataBinding call for
 * R.layout.net_view_mvvm and casts the result to this type.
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
import com.galbeto.fauna.api.netUtil.mvvm.NetViewModel;
import com.galbeto.fauna.widget.CommonToolBar;

public abstract class NetViewMvvmBinding extends ViewDataBinding {
    @NonNull
    public final CommonToolBar toolBar;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final ImageView errorImage;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final LinearLayout errorLayout;
    @NonNull
    public final LinearLayout netLayout;
    /**
     * Holds the model last passed to the subclass setter; it is null until then.
     */
    @Bindable
    protected NetViewModel netViewModel;

    /**
     * The seven views arrive already looked up from the inflated layout and are kept as final
     * fields, so callers reach them without findViewById.
     */
    protected NetViewMvvmBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonToolBar toolBar
        , Button retryButton
        , ImageView errorImage
        , TextView errorText
        , LinearLayout loadingLayout
        , LinearLayout errorLayout
        , LinearLayout netLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolBar = toolBar;
        this.retryButton = retryButton;
        this.errorImage = errorImage;
        this.errorText = errorText;
        this.loadingLayout = loadingLayout;
        this.errorLayout = errorLayout;
        this.netLayout = netLayout;
    }
    public abstract void setNetViewModel(@Nullable NetViewModel netViewModel);
    @Nullable
    public NetViewModel getNetViewModel() {
        return netViewModel;
    }

    @NonNull
    public static NetViewMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload with the default component; the view is attached to
        // root only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static NetViewMvvmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller adds the root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static NetViewMvvmBinding bind(@NonNull View view) {
        // Binds a view already inflated from net_view_mvvm, again with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static NetViewMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (NetViewMvvmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.net_view_mvvm, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static NetViewMvvmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (NetViewMvvmBinding)ViewDataBinding.inflateInternal(inflater, R.layout.net_view_mvvm, null, false, component);
    }
    @Deprecated
    public static NetViewMvvmBinding bind(@NonNull View view, @Nullable Object component) {
        return (NetViewMvvmBinding)ViewDataBinding.bind(component, view, R.layout.net_view_mvvm);
    }
}
