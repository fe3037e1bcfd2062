/*
 * Declares the binding for the personal_center_fragment_table layout: it exposes the layout's
 * views as public final fields for callers to wire up themselves and keeps one bindable variable,
 * creditEnabled. The concrete subclass finds the views and hands them to the protected constructor
 * in its parameter order, then implements setCreditEnabled. Static inflate and bind methods create
 * or attach the binding. The forms without a component pass the default DataBindingComponent to
 * the deprecated forms, which call ViewDataBinding directly and cast the result.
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
import com.galbeto.fauna.widget.NoScrollGridView;

public abstract class PersonalCenterFragmentTableBinding extends ViewDataBinding {
    /**
     * Each view field is assigned once in the constructor and, being final, never changes; the
     * NonNull marks rely on the subclass passing a real view for every parameter.
     */
    @NonNull
    public final LinearLayout addressManagerLayout;
    @NonNull
    public final RelativeLayout chooseCustomerLayout;
    @NonNull
    public final TextView chooseCustomerText;
    /**
     * A ConvenientBanner rather than a plain view; the subclass fills it from the view with id
     * credit_convenient_banner, whose name differs from this field's.
     */
    @NonNull
    public final ConvenientBanner creditBanner;
    @NonNull
    public final LinearLayout creditLayout;
    @NonNull
    public final TextView creditText;
    @NonNull
    public final LinearLayout customerServiceLayout;
    @NonNull
    public final ImageView dataImage;
    @NonNull
    public final LinearLayout handledPurchaseOrder;
    @NonNull
    public final ImageView icoCredit;
    @NonNull
    public final ImageView icoDaixiadan;
    @NonNull
    public final ImageView icoDizhi;
    @NonNull
    public final ImageView icoEvaluate;
    @NonNull
    public final ImageView icoQiugoudan;
    @NonNull
    public final ImageView icoQuan;
    @NonNull
    public final ImageView icoRuzhu;
    @NonNull
    public final ImageView icoShoucang;
    @NonNull
    public final ImageView icoTodayActivity;
    @NonNull
    public final ImageView icoWallet;
    @NonNull
    public final ImageView icoWodekefu;
    @NonNull
    public final ImageView icoYichuli;
    @NonNull
    public final RelativeLayout mustHaveUtils;
    @NonNull
    public final LinearLayout myCollectionLayout;
    @NonNull
    public final LinearLayout myCouponLayout;
    @NonNull
    public final LinearLayout myEvaluateLayout;
    @NonNull
    public final LinearLayout myPurchaseOrderLayout;
    @NonNull
    public final TextView myPurchaseOrderText;
    @NonNull
    public final LinearLayout myScoreLayout;
    @NonNull
    public final RelativeLayout publishPurchaseLayout;
    @NonNull
    public final RelativeLayout purchaseFlagContainer;
    @NonNull
    public final LinearLayout salesStaffLayout;
    @NonNull
    public final ImageView storeInfoImg;
    @NonNull
    public final RelativeLayout storeInfoManager;
    @NonNull
    public final TextView storeInfoText;
    @NonNull
    public final TextView text;
    @NonNull
    public final RelativeLayout todayActivityLayout;
    @NonNull
    public final TextView todayActivityText;
    @NonNull
    public final LinearLayout tagLayout;
    @NonNull
    public final ImageView triangleImage;
    @NonNull
    public final LinearLayout valueAddedServiceLayout;
    @NonNull
    public final LinearLayout walletLayout;
    @NonNull
    public final TextView walletText;
    /**
     * Declared last but taken as the ninth constructor argument, between dataImage and
     * handledPurchaseOrder; code that calls the constructor must follow the parameter order, not
     * the field order.
     */
    @NonNull
    public final NoScrollGridView gridView;
    /**
     * A boxed Boolean, so it has three states: true, false and null. It stays null until
     * setCreditEnabled stores a value.
     */
    @Bindable
    protected Boolean creditEnabled;

    /**
     * Each parameter is assigned to the field of the same name. A subclass must match this order
     * exactly: passing two views of the same type in swapped positions would still compile and
     * leave the fields pointing at the wrong views.
     */
    protected PersonalCenterFragmentTableBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout addressManagerLayout
            , RelativeLayout chooseCustomerLayout
            , TextView chooseCustomerText
            , ConvenientBanner creditBanner
            , LinearLayout creditLayout
            , TextView creditText
            , LinearLayout customerServiceLayout
            , ImageView dataImage
            , NoScrollGridView gridView
            , LinearLayout handledPurchaseOrder
            , ImageView icoCredit
            , ImageView icoDaixiadan
            , ImageView icoDizhi
            , ImageView icoEvaluate
            , ImageView icoQiugoudan
            , ImageView icoQuan
            , ImageView icoRuzhu
            , ImageView icoShoucang
            , ImageView icoTodayActivity
            , ImageView icoWallet
            , ImageView icoWodekefu
            , ImageView icoYichuli
            , RelativeLayout mustHaveUtils
            , LinearLayout myCollectionLayout
            , LinearLayout myCouponLayout
            , LinearLayout myEvaluateLayout
            , LinearLayout myPurchaseOrderLayout
            , TextView myPurchaseOrderText
            , LinearLayout myScoreLayout
            , RelativeLayout publishPurchaseLayout
            , RelativeLayout purchaseFlagContainer
            , LinearLayout salesStaffLayout
            , ImageView storeInfoImg
            , RelativeLayout storeInfoManager
            , TextView storeInfoText
            , TextView text
            , RelativeLayout todayActivityLayout
            , TextView todayActivityText
            , LinearLayout tagLayout
            , ImageView triangleImage
            , LinearLayout valueAddedServiceLayout
            , LinearLayout walletLayout
            , TextView walletText
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks;
        // the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.addressManagerLayout = addressManagerLayout;
        this.chooseCustomerLayout = chooseCustomerLayout;
        this.chooseCustomerText = chooseCustomerText;
        this.creditBanner = creditBanner;
        this.creditLayout = creditLayout;
        this.creditText = creditText;
        this.customerServiceLayout = customerServiceLayout;
        this.dataImage = dataImage;
        this.gridView = gridView;
        this.handledPurchaseOrder = handledPurchaseOrder;
        this.icoCredit = icoCredit;
        this.icoDaixiadan = icoDaixiadan;
        this.icoDizhi = icoDizhi;
        this.icoEvaluate = icoEvaluate;
        this.icoQiugoudan = icoQiugoudan;
        this.icoQuan = icoQuan;
        this.icoRuzhu = icoRuzhu;
        this.icoShoucang = icoShoucang;
        this.icoTodayActivity = icoTodayActivity;
        this.icoWallet = icoWallet;
        this.icoWodekefu = icoWodekefu;
        this.icoYichuli = icoYichuli;
        this.mustHaveUtils = mustHaveUtils;
        this.myCollectionLayout = myCollectionLayout;
        this.myCouponLayout = myCouponLayout;
        this.myEvaluateLayout = myEvaluateLayout;
        this.myPurchaseOrderLayout = myPurchaseOrderLayout;
        this.myPurchaseOrderText = myPurchaseOrderText;
        this.myScoreLayout = myScoreLayout;
        this.publishPurchaseLayout = publishPurchaseLayout;
        this.purchaseFlagContainer = purchaseFlagContainer;
        this.salesStaffLayout = salesStaffLayout;
        this.storeInfoImg = storeInfoImg;
        this.storeInfoManager = storeInfoManager;
        this.storeInfoText = storeInfoText;
        this.text = text;
        this.todayActivityLayout = todayActivityLayout;
        this.todayActivityText = todayActivityText;
        this.tagLayout = tagLayout;
        this.triangleImage = triangleImage;
        this.valueAddedServiceLayout = valueAddedServiceLayout;
        this.walletLayout = walletLayout;
        this.walletText = walletText;
    }

    /**
     * Abstract, so the subclass decides whether storing the value also triggers a rebind.
     */
    public abstract void setCreditEnabled(@Nullable Boolean creditEnabled);

    /**
     * Returns null until a value has been set.
     */
    @Nullable
    public Boolean getCreditEnabled() {
        return creditEnabled;
    }

    @NonNull
    public static PersonalCenterFragmentTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PersonalCenterFragmentTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated personal_center_fragment_table layout.
     */
    public static PersonalCenterFragmentTableBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonalCenterFragmentTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Does the inflation itself; the cast assumes inflateInternal returns a binding of this
        // type for this layout id.
        return (PersonalCenterFragmentTableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personal_center_fragment_table, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static PersonalCenterFragmentTableBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (PersonalCenterFragmentTableBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personal_center_fragment_table, null, false, bindingComponent);
    }

    @Deprecated
    public static PersonalCenterFragmentTableBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view using the given component, then casts the result to this type.
        return (PersonalCenterFragmentTableBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.personal_center_fragment_table);
    }
}
