/*
 * Declares the view references and the two bindable variables of one topic list item, leaving the
 * setters to a subclass. The inflate and bind factories all resolve to the topic_list_item_layout
 * resource. The overloads without a component fall back to the default one from DataBindingUtil.
 * The concrete binding behind the returned object comes from the data binding runtime, which casts
 * it to this type.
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

import com.galbeto.fauna.fragment.mainPage.viewModel.TopicListFragmentItemViewModel;

/**
 * Each view field is final and set once in the constructor, so a binding always points at the same
 * views as its root.
 */
public abstract class TopicListItemLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView topicImage;
    @NonNull
    public final LinearLayout goodsContainer;
    @NonNull
    public final TextView goodsNameText;
    @NonNull
    public final ImageView goodsImage;
    @NonNull
    public final LinearLayout priceView;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final ImageView cartImage;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Assigned by the subclass's setViewModel and read back through getViewModel, so it is null
     * until that setter runs.
     */
    @Bindable
    protected TopicListFragmentItemViewModel mViewModel;
    @Bindable
    protected Integer mPosition;

    /**
     * _localFieldCount is forwarded to ViewDataBinding, which uses it to size its tracking of
     * observable fields.
     */
    protected TopicListItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView topicImage, LinearLayout goodsContainer, TextView goodsNameText, ImageView goodsImage,
        LinearLayout priceView, View divider, ImageView arrowImage, ImageView cartImage, ImageView iconImage,
        LinearLayout footerLayout, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topicImage = topicImage;
        this.goodsContainer = goodsContainer;
        this.goodsNameText = goodsNameText;
        this.goodsImage = goodsImage;
        this.priceView = priceView;
        this.divider = divider;
        this.arrowImage = arrowImage;
        this.cartImage = cartImage;
        this.iconImage = iconImage;
        this.footerLayout = footerLayout;
        this.contentLayout = contentLayout;
    }

    public abstract void setViewModel(@Nullable TopicListFragmentItemViewModel viewModel);

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public TopicListFragmentItemViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @NonNull
    public static TopicListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TopicListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopicListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Both the root and attachToRoot reach inflateInternal together with the explicit
        // component.
        return (TopicListItemLayoutBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.topic_list_item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static TopicListItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the inflated view is not attached, and the caller
        // must add it to a parent.
        return (TopicListItemLayoutBinding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.topic_list_item_layout, null, false, bindingComponent);
    }

    public static TopicListItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopicListItemLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that already exists instead of inflating a new one, and uses the same
        // layout id as inflate.
        return (TopicListItemLayoutBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.galbeto.fauna.R.layout.topic_list_item_layout);
    }
}
