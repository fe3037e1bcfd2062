/*
 * Exposes eighteen views of the zoom_shop_manager_content_layout layout, a content container, a
 * ConvenientBanner, three images, five texts and eight grouping layouts, together with a bindable
 * ShopManagementContentViewModel. The protected constructor only stores the views handed in by a
 * subclass. The static inflate and bind overloads create or attach a binding for that layout; the
 * overloads lacking a component argument supply DataBindingUtil.getDefaultComponent() and forward
 * to the ones that take one.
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
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementContentViewModel;

/**
 * Abstract: setViewModel and the binding pass come from a concrete subclass built for this layout.
 */
public abstract class ZoomShopManagerContentLayoutBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ConvenientBanner banner;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final RelativeLayout secondLayout;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final RelativeLayout fourthLayout;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final LinearLayout fifthLayout;
    @NonNull
    public final LinearLayout sixthLayout;
    @NonNull
    public final LinearLayout seventhLayout;
    @NonNull
    public final RelativeLayout eighthLayout;
    @NonNull
    public final TextView fifthText;

    /**
     * Holds the model most recently passed to setViewModel; getViewModel returns null until one is
     * set.
     */
    @Bindable
    protected ShopManagementContentViewModel mViewModel;

    /**
     * The eighteen view arguments are stored in the order received, so a subclass must pass each
     * view in the position of its parameter. _localFieldCount reserves listener slots for
     * observable fields.
     */
    protected ZoomShopManagerContentLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout contentLayout, ConvenientBanner banner, ImageView firstImage, ImageView secondImage,
        ImageView thirdImage, TextView firstText, TextView secondText, LinearLayout firstLayout,
        RelativeLayout secondLayout, TextView thirdText, LinearLayout thirdLayout, RelativeLayout fourthLayout,
        TextView fourthText, LinearLayout fifthLayout, LinearLayout sixthLayout, LinearLayout seventhLayout,
        RelativeLayout eighthLayout, TextView fifthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.banner = banner;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdText = thirdText;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fourthText = fourthText;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
        this.seventhLayout = seventhLayout;
        this.eighthLayout = eighthLayout;
        this.fifthText = fifthText;
    }

    public abstract void setViewModel(@Nullable ShopManagementContentViewModel viewModel);

    @Nullable
    public ShopManagementContentViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ZoomShopManagerContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root view gets no layout params from a container and is not
        // attached to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ZoomShopManagerContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot true, the inflated hierarchy is added to root, as
        // LayoutInflater.inflate does.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ZoomShopManagerContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Every inflate path ends here or in the overload below, and both use the same layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.zoom_shop_manager_content_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ZoomShopManagerContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.zoom_shop_manager_content_layout, null, false, bindingComponent);
    }

    public static ZoomShopManagerContentLayoutBinding bind(@NonNull View view) {
        // For views already inflated from this layout, for example one found inside a larger
        // hierarchy, this creates the binding without inflating again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ZoomShopManagerContentLayoutBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The layout id picks which binding the framework builds; the result is cast to this
        // abstract type.
        return (ZoomShopManagerContentLayoutBinding)bind(bindingComponent, view, R.layout.zoom_shop_manager_content_layout);
    }
}
