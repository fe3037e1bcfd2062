/*
 * Declares the binding type for zoom_shop_manager_header_layout. It holds the eight views a
 * subclass passes in, the bindable header view model, and static factories that inflate or bind
 * that layout through the data binding library. setViewModel is left to the subclass, and the
 * library picks the concrete binding from the layout id.
 */
package com.galbeto.fauna.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.fauna.fragment.shopManagement.viewModel.ShopManagementHeaderViewModel;

public abstract class ZoomShopManagerHeaderLayoutBinding extends android.databinding.ViewDataBinding {

    /**
     * Written by the subclass's setViewModel and read back by getViewModel; null until a view
     * model is set.
     */
    @Bindable
    protected ShopManagementHeaderViewModel mViewModel;
    @NonNull
    public final android.widget.LinearLayout sellerInfoLayout;
    @NonNull
    public final android.widget.RelativeLayout showMessageLayout;
    @NonNull
    public final android.widget.LinearLayout changeStoreLayout;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.RelativeLayout redPointLayout;
    @NonNull
    public final android.widget.ImageView photoImage;
    @NonNull
    public final android.widget.RelativeLayout changePhotoLayout;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass registers; the
     * views arrive already cast from the subclass's mapped array.
     */
    protected ZoomShopManagerHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout sellerInfoLayout
        , android.widget.RelativeLayout showMessageLayout
        , android.widget.LinearLayout changeStoreLayout
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.RelativeLayout redPointLayout
        , android.widget.ImageView photoImage
        , android.widget.RelativeLayout changePhotoLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sellerInfoLayout = sellerInfoLayout;
        this.showMessageLayout = showMessageLayout;
        this.changeStoreLayout = changeStoreLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.redPointLayout = redPointLayout;
        this.photoImage = photoImage;
        this.changePhotoLayout = changePhotoLayout;
    }
    /**
     * In the shown implementation this also sets a dirty bit and requests a rebind.
     */
    public abstract void setViewModel(@Nullable ShopManagementHeaderViewModel viewModel);
    @Nullable
    public ShopManagementHeaderViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component; attachToRoot decides whether the inflated layout is
     * added to root.
     */
    @NonNull
    public static ZoomShopManagerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the overload above, but with an explicitly given binding component.
     */
    @Deprecated
    @NonNull
    public static ZoomShopManagerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return android.databinding.ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.zoom_shop_manager_header_layout, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent and with the default component.
     */
    @NonNull
    public static ZoomShopManagerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and attachToRoot false, so the result is never attached.
     */
    @Deprecated
    @NonNull
    public static ZoomShopManagerHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return android.databinding.ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.zoom_shop_manager_header_layout, null, false, bindingComponent);
    }
    /**
     * Binds a view hierarchy already inflated from this layout, using the default component.
     */
    public static ZoomShopManagerHeaderLayoutBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast expects the view to have come from zoom_shop_manager_header_layout.
     */
    @Deprecated
    public static ZoomShopManagerHeaderLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ZoomShopManagerHeaderLayoutBinding)android.databinding.ViewDataBinding.bind(bindingComponent, view, com.galbeto.fauna.R.layout.zoom_shop_manager_header_layout);
    }
}
