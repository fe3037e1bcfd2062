/*
 * Declares the abstract binding for one row of the today-activities list: it exposes the row's
 * layout and its name TextView and holds the ActivityInfo that fills them. Every static inflate
 * and bind method ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * today_activities_list_item layout. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The setter is abstract, so the subclass decides how the
 * value reaches the views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.api.entity.ActivityInfo;

public abstract class TodayActivitiesListItemBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout activityItemLayout;

    @NonNull
    public final TextView activityNameView;

    @Bindable
    protected ActivityInfo mActivityInfo;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass registers; the
     * view arguments arrive already cast from the subclass's mapped array.
     */
    protected TodayActivitiesListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout activityItemLayout
        , TextView activityNameView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityItemLayout = activityItemLayout;
        this.activityNameView = activityNameView;
    }
    /**
     * Abstract so that the subclass can store the value and schedule the redraw; getActivityInfo
     * only returns the stored field.
     */
    public abstract void setActivityInfo(@Nullable ActivityInfo ActivityInfo);

    @Nullable
    public ActivityInfo getActivityInfo() {
        return mActivityInfo;
    }

    @NonNull
    public static TodayActivitiesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TodayActivitiesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because the layout id passed here maps to this binding type; with
        // attachToRoot true the inflated views are added to root.
        return (TodayActivitiesListItemBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.today_activities_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TodayActivitiesListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TodayActivitiesListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the caller must add the returned root view to
        // a container itself.
        return (TodayActivitiesListItemBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.today_activities_list_item, null, false, bindingComponent);
    }
    public static TodayActivitiesListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TodayActivitiesListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that is already inflated from this layout instead of inflating a new one.
        return (TodayActivitiesListItemBinding)ViewDataBinding.bind(bindingComponent, view, com.galbeto.fauna.R.layout.today_activities_list_item);
    }
}
