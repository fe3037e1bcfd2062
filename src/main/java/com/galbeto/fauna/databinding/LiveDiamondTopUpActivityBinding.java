/*
 * Abstract binding for the diamond top-up screen layout. It exposes the layout's amount text view,
 * grid, toolbar and top-up button as final fields and holds a bindable amount string. A subclass
 * implements setAmount. The static inflate and bind helpers tie the live_diamond_top_up_activity
 * layout to a binding instance, and the shorter overloads supply DataBindingUtil's default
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
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.widget.CommonToolBar;
import com.galbeto.fauna.widget.NoScrollGridView;

public abstract class LiveDiamondTopUpActivityBinding extends ViewDataBinding {
    @NonNull
    public final TextView amountView;
    @NonNull
    public final NoScrollGridView gridView;
    @NonNull
    public final CommonToolBar toolbar;
    @NonNull
    public final Button topUpButton;
    /**
     * Protected so the subclass setter can assign it directly. getAmount returns it unchanged, and
     * it is null until set.
     */
    @Bindable
    protected String amount;

    /**
     * The subclass passes 0 for _localFieldCount and supplies the four views from its mapped array
     * in this parameter order.
     */
    protected LiveDiamondTopUpActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView amountView, NoScrollGridView gridView, CommonToolBar toolbar, Button topUpButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountView = amountView;
        this.gridView = gridView;
        this.toolbar = toolbar;
        this.topUpButton = topUpButton;
    }
    /**
     * The implementation in LiveDiamondTopUpActivityBindingImpl stores the value, marks it dirty
     * and requests a rebind.
     */
    public abstract void setAmount(@Nullable String amount);
    @Nullable
    public String getAmount() {
        return amount;
    }

    @NonNull
    public static LiveDiamondTopUpActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LiveDiamondTopUpActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated root is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.<LiveDiamondTopUpActivityBinding>inflate(inflater, R.layout.live_diamond_top_up_activity, root, attachToRoot, component);
    }
    @NonNull
    public static LiveDiamondTopUpActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LiveDiamondTopUpActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is attached to nothing.
        return ViewDataBinding.<LiveDiamondTopUpActivityBinding>inflate(inflater, R.layout.live_diamond_top_up_activity, null, false, component);
    }
    public static LiveDiamondTopUpActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LiveDiamondTopUpActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view tree that is already inflated instead of inflating a new one.
        return (LiveDiamondTopUpActivityBinding)bind(component, view, R.layout.live_diamond_top_up_activity);
    }
}
