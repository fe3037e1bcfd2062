/*
 * Declares the typed views and three bindable variables for a main-fragment list-item layout: item
 * index, item count and a MainPageSectionItemLayoutParam. It also provides static factories that
 * inflate or bind that layout. The setters are abstract, so storing each value and refreshing the
 * views are left to the concrete binding. The getters only return the stored fields, which stay
 * null until set. The factories that take no component use DataBindingUtil's default one and
 * return the result of ViewDataBinding cast to this type.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.kotlin.api.entity.MainPageSectionItemLayoutParam;

public abstract class MainFragmentBalLayoutItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageIcon;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView imageArrow;
    @NonNull
    public final TextView titleText;
    /**
     * Uses Integer rather than int, so an index that was never set reads as null.
     */
    @Bindable
    protected Integer mItemIndex;
    @Bindable
    protected MainPageSectionItemLayoutParam mLayoutParam;
    @Bindable
    protected Integer mItemCount;

    /**
     * The views arrive already resolved from the inflated layout and are stored once;
     * _localFieldCount is passed through to size the base class's observable slots.
     */
    protected MainFragmentBalLayoutItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageIcon, RelativeLayout rootLayout, LinearLayout contentLayout, ImageView imageArrow
        , TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageIcon = imageIcon;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.imageArrow = imageArrow;
        this.titleText = titleText;
    }

    /**
     * The implementation decides how a new index is applied to the views; getItemIndex only
     * returns the last stored value.
     */
    public abstract void setItemIndex(@Nullable Integer itemIndex);

    @Nullable
    public Integer getItemIndex() {
        return mItemIndex;
    }

    /**
     * The layout param is stored the same way and also reads as null until set.
     */
    public abstract void setLayoutParam(@Nullable MainPageSectionItemLayoutParam layoutParam);

    @Nullable
    public MainPageSectionItemLayoutParam getLayoutParam() {
        return mLayoutParam;
    }

    public abstract void setItemCount(@Nullable Integer itemCount);

    @Nullable
    public Integer getItemCount() {
        return mItemCount;
    }

    @NonNull
    public static MainFragmentBalLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the new view stays detached and root only supplies layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MainFragmentBalLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because main_fragment_bal_layout_item maps to this binding class.
        return (MainFragmentBalLayoutItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_fragment_bal_layout_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MainFragmentBalLayoutItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MainFragmentBalLayoutItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root view is not attached and gets no parent layout
        // params.
        return (MainFragmentBalLayoutItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.main_fragment_bal_layout_item, null, false, bindingComponent);
    }
    public static MainFragmentBalLayoutItemBinding bind(@NonNull View view) {
        // The view must be the root of a main_fragment_bal_layout_item layout for the cast to
        // hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MainFragmentBalLayoutItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MainFragmentBalLayoutItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.main_fragment_bal_layout_item);
    }
}
