/*
 * Declares the abstract binding for the topic_list_item_goods_layout. It exposes the same five
 * views as TopicGoodsItemBinding (badge, image, item layout, name and price) and holds a
 * ReplyCommand for clicks next to the SpuView and hidden flag. The static inflate and bind methods
 * resolve to ViewDataBinding with this layout. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The three setters are abstract, so a subclass decides how
 * each value reaches the views, and each getter only returns its stored field.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.api.entity.SpuView;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.widget.SpecialPriceView;

public abstract class TopicListItemGoodsLayoutBinding extends ViewDataBinding {

    @NonNull
    public final TextView badgeView;

    @NonNull
    public final ImageView goodsImage;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final TextView goodsNameView;

    @NonNull
    public final SpecialPriceView priceView;

    /**
     * Stored alongside the SpuView and hidden flag and returned by getClickCommand; it is
     * nullable, so a row may have no command set.
     */
    @Bindable
    protected ReplyCommand mClickCommand;
    @Bindable
    protected SpuView mSpuView;
    /**
     * A Boolean rather than a primitive, so null is a possible value next to true and false.
     */
    @Bindable
    protected Boolean mHidden;

    /**
     * The view parameters are assigned in the order given, so a subclass must pass its mapped
     * views in this same order: badge, image, item layout, name, price.
     */
    protected TopicListItemGoodsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView badgeView
        , ImageView goodsImage
        , RelativeLayout itemLayout
        , TextView goodsNameView
        , SpecialPriceView priceView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeView = badgeView;
        this.goodsImage = goodsImage;
        this.itemLayout = itemLayout;
        this.goodsNameView = goodsNameView;
        this.priceView = priceView;
    }
    public abstract void setClickCommand(@Nullable ReplyCommand ClickCommand);
    public abstract void setSpuView(@Nullable SpuView SpuView);
    public abstract void setHidden(@Nullable Boolean Hidden);

    @Nullable
    public ReplyCommand getClickCommand() {
        return mClickCommand;
    }
    @Nullable
    public SpuView getSpuView() {
        return mSpuView;
    }
    @Nullable
    public Boolean getHidden() {
        return mHidden;
    }

    @NonNull
    public static TopicListItemGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TopicListItemGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because this layout id maps to this binding type; with attachToRoot
        // true the views are added to root.
        return (TopicListItemGoodsLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.topic_list_item_goods_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TopicListItemGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TopicListItemGoodsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the caller must add the returned root view
        // itself.
        return (TopicListItemGoodsLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.topic_list_item_goods_layout, null, false, bindingComponent);
    }
    public static TopicListItemGoodsLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TopicListItemGoodsLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that is already inflated from topic_list_item_goods_layout instead of
        // inflating a new one.
        return (TopicListItemGoodsLayoutBinding)ViewDataBinding.bind(bindingComponent, view, com.galbeto.fauna.R.layout.topic_list_item_goods_layout);
    }
}
