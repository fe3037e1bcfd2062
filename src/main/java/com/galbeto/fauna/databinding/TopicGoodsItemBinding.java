/*
 * Declares the abstract binding for a topic goods item: it exposes the badge, image, item layout,
 * name and price views and holds the SpuView and hidden flag that a subclass binds into them.
 * Every static inflate and bind method resolves to ViewDataBinding with the topic_goods_item
 * layout. The overloads that take no component pass DataBindingUtil.getDefaultComponent(). The
 * setters are abstract, and the getters only return the stored fields.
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
import com.galbeto.fauna.widget.SpecialPriceView;

public abstract class TopicGoodsItemBinding extends ViewDataBinding {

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
     * Supplies the image, name, price and sale status that TopicGoodsItemBindingImpl writes into
     * the item.
     */
    @Bindable
    protected SpuView mSpuView;
    /**
     * A Boolean, so null is allowed; TopicGoodsItemBindingImpl treats null like false and leaves
     * the badge visible.
     */
    @Bindable
    protected Boolean mHidden;

    /**
     * The order of the view parameters fixes which mapped view lands in which field; the subclass
     * passes array slots 4, 1, 0, 2 and 3 in this order.
     */
    protected TopicGoodsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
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
    public abstract void setSpuView(@Nullable SpuView SpuView);
    public abstract void setHidden(@Nullable Boolean Hidden);

    @Nullable
    public SpuView getSpuView() {
        return mSpuView;
    }
    @Nullable
    public Boolean getHidden() {
        return mHidden;
    }

    @NonNull
    public static TopicGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TopicGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because this layout id maps to this binding type.
        return (TopicGoodsItemBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.topic_goods_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TopicGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TopicGoodsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attach, so the caller must add the root view itself.
        return (TopicGoodsItemBinding)ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.topic_goods_item, null, false, bindingComponent);
    }
    public static TopicGoodsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TopicGoodsItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that is already inflated from topic_goods_item instead of inflating a new
        // one.
        return (TopicGoodsItemBinding)ViewDataBinding.bind(bindingComponent, view, com.galbeto.fauna.R.layout.topic_goods_item);
    }
}
