/*
 * Declares the binding for one feedback list row. It holds the row container, an image and a text
 * view, plus the WorkOrderParam bound to them, and leaves the setter to a subclass. The static
 * inflate and bind overloads that take no component pass DataBindingUtil.getDefaultComponent() to
 * the overloads that do. Those inflate or bind R.layout.my_feed_back_adapter_item and cast the
 * result to this type.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.api.entity.WorkOrderParam;

public abstract class MyFeedBackAdapterItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout itemContainer;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final TextView itemContent;
    /**
     * Stored by the subclass setter; getWorkOrderParam returns it as last set, or null before any
     * set.
     */
    @Bindable
    protected WorkOrderParam workOrderParam;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks.
     */
    protected MyFeedBackAdapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout itemContainer
        , ImageView itemImage
        , TextView itemContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemContainer = itemContainer;
        this.itemImage = itemImage;
        this.itemContent = itemContent;
    }
    /**
     * In the shown subclass, the setter stores the value, marks it dirty and requests a rebind.
     */
    public abstract void setWorkOrderParam(@Nullable WorkOrderParam workOrderParam);
    @Nullable
    public WorkOrderParam getWorkOrderParam() {
        return workOrderParam;
    }

    @NonNull
    public static MyFeedBackAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the row comes back
        // unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MyFeedBackAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller adds the row view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static MyFeedBackAdapterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MyFeedBackAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MyFeedBackAdapterItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.my_feed_back_adapter_item, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static MyFeedBackAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MyFeedBackAdapterItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.my_feed_back_adapter_item, null, false, component);
    }
    @Deprecated
    public static MyFeedBackAdapterItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that was already inflated from this row layout.
        return (MyFeedBackAdapterItemBinding)ViewDataBinding.bind(component, view, R.layout.my_feed_back_adapter_item);
    }
}
