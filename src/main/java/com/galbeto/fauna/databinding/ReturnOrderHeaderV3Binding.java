/*
 * Holds typed references to the views of the return_order_header_v3 layout, so callers reach them
 * through fields instead of looking them up. It also offers static factories that either inflate
 * that layout or bind a view already inflated from it. Every inflate and bind overload ends in one
 * of the component-taking overloads. Those pass R.layout.return_order_header_v3 to the data
 * binding base class and cast the result back to this type. A subclass must call the protected
 * constructor with the views already located; this class only stores them.
 */
package com.galbeto.fauna.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Abstract, so a subclass supplies the located views and any binding logic; every view field is
 * public final and is assigned once, in the constructor.
 */
public abstract class ReturnOrderHeaderV3Binding extends ViewDataBinding {
    /**
     * The view parameters are positional and many share a type, so passing two TextViews in
     * swapped order still compiles but wires each field to the other's view; keep this list, the
     * assignments below and any subclass call in the same order.
     */
    protected ReturnOrderHeaderV3Binding(Object bindingComponent, View root, int localFieldCount
        , TextView addressText
        , TextView agreeReturnBtn
        , TextView alterApply
        , TextView checkOrderDetail
        , TextView copyBtn
        , LinearLayout curStatusTextContainer
        , TextView fillLogistics
        , LinearLayout firstLineContainer
        , LinearLayout headerBtnContainer
        , LinearLayout mainContainer
        , TextView logisticsInfoText
        , TextView logisticsTimeText
        , TextView priceDecimalText
        , TextView priceIntegerText
        , TextView refuseReturnBtn
        , ImageView returnAddressArrow
        , LinearLayout returnAddressDetail
        , ImageView returnAddressIcon
        , TextView returnAddressNull
        , TextView returnExplain
        , LinearLayout returnFeeInnerContainer
        , RelativeLayout returnFeeTipContainer
        , LinearLayout priceContainer
        , LinearLayout amountContainer
        , TextView returnMoneyTipText
        , LinearLayout returnRightBtnWrapper
        , TextView sellerAddressText
        , TextView sellerContact
        , TextView sellerMobile
        , LinearLayout sellerContainer
        , LinearLayout sellerReturnAddressTipLayout
        , LinearLayout statusTipContainer
        , TextView statusTipText
        , TextView storeName
        , LinearLayout storeNameContainer
        , TextView text1
        , TextView undoApply
        , LinearLayout userInfoWrapper
        , TextView userMobile
        , TextView userName
    ) {
        // localFieldCount tells the base class how many observable fields to track;
        // ReturnOrderHeaderV3BindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.addressText = addressText;
        this.agreeReturnBtn = agreeReturnBtn;
        this.alterApply = alterApply;
        this.checkOrderDetail = checkOrderDetail;
        this.copyBtn = copyBtn;
        this.curStatusTextContainer = curStatusTextContainer;
        this.fillLogistics = fillLogistics;
        this.firstLineContainer = firstLineContainer;
        this.headerBtnContainer = headerBtnContainer;
        this.mainContainer = mainContainer;
        this.logisticsInfoText = logisticsInfoText;
        this.logisticsTimeText = logisticsTimeText;
        this.priceDecimalText = priceDecimalText;
        this.priceIntegerText = priceIntegerText;
        this.refuseReturnBtn = refuseReturnBtn;
        this.returnAddressArrow = returnAddressArrow;
        this.returnAddressDetail = returnAddressDetail;
        this.returnAddressIcon = returnAddressIcon;
        this.returnAddressNull = returnAddressNull;
        this.returnExplain = returnExplain;
        this.returnFeeInnerContainer = returnFeeInnerContainer;
        this.returnFeeTipContainer = returnFeeTipContainer;
        this.priceContainer = priceContainer;
        this.amountContainer = amountContainer;
        this.returnMoneyTipText = returnMoneyTipText;
        this.returnRightBtnWrapper = returnRightBtnWrapper;
        this.sellerAddressText = sellerAddressText;
        this.sellerContact = sellerContact;
        this.sellerMobile = sellerMobile;
        this.sellerContainer = sellerContainer;
        this.sellerReturnAddressTipLayout = sellerReturnAddressTipLayout;
        this.statusTipContainer = statusTipContainer;
        this.statusTipText = statusTipText;
        this.storeName = storeName;
        this.storeNameContainer = storeNameContainer;
        this.text1 = text1;
        this.undoApply = undoApply;
        this.userInfoWrapper = userInfoWrapper;
        this.userMobile = userMobile;
        this.userName = userName;
    }
    @NonNull
    public final TextView addressText;
    @NonNull
    public final TextView agreeReturnBtn;
    @NonNull
    public final TextView alterApply;
    @NonNull
    public final TextView checkOrderDetail;
    @NonNull
    public final TextView copyBtn;
    @NonNull
    public final LinearLayout curStatusTextContainer;
    @NonNull
    public final TextView fillLogistics;
    @NonNull
    public final LinearLayout firstLineContainer;
    @NonNull
    public final LinearLayout headerBtnContainer;
    @NonNull
    public final LinearLayout mainContainer;
    @NonNull
    public final TextView logisticsInfoText;
    @NonNull
    public final TextView logisticsTimeText;
    @NonNull
    public final TextView priceDecimalText;
    @NonNull
    public final TextView priceIntegerText;
    @NonNull
    public final TextView refuseReturnBtn;
    @NonNull
    public final ImageView returnAddressArrow;
    @NonNull
    public final LinearLayout returnAddressDetail;
    @NonNull
    public final ImageView returnAddressIcon;
    @NonNull
    public final TextView returnAddressNull;
    @NonNull
    public final TextView returnExplain;
    @NonNull
    public final LinearLayout returnFeeInnerContainer;
    @NonNull
    public final RelativeLayout returnFeeTipContainer;
    @NonNull
    public final LinearLayout priceContainer;
    @NonNull
    public final LinearLayout amountContainer;
    @NonNull
    public final TextView returnMoneyTipText;
    @NonNull
    public final LinearLayout returnRightBtnWrapper;
    @NonNull
    public final TextView sellerAddressText;
    @NonNull
    public final TextView sellerContact;
    @NonNull
    public final TextView sellerMobile;
    @NonNull
    public final LinearLayout sellerContainer;
    @NonNull
    public final LinearLayout sellerReturnAddressTipLayout;
    @NonNull
    public final LinearLayout statusTipContainer;
    @NonNull
    public final TextView statusTipText;
    @NonNull
    public final TextView storeName;
    @NonNull
    public final LinearLayout storeNameContainer;
    @NonNull
    public final TextView text1;
    @NonNull
    public final TextView undoApply;
    @NonNull
    public final LinearLayout userInfoWrapper;
    @NonNull
    public final TextView userMobile;
    @NonNull
    public final TextView userName;
    @NonNull
    public static ReturnOrderHeaderV3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default component from DataBindingUtil, which is null unless
        // one has been set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Attaches a binding to a view already inflated from this layout instead of inflating a new
     * one, with the same default-component delegation as inflate.
     */
    public static ReturnOrderHeaderV3Binding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReturnOrderHeaderV3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated hierarchy is added to root; when false, a
        // non-null root only supplies layout parameters for the inflated top view. The cast throws
        // ClassCastException if a binding of another type comes back.
        return (ReturnOrderHeaderV3Binding) android.databinding.ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.return_order_header_v3, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ReturnOrderHeaderV3Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Delegates to the two-argument overload, which inflates with no parent, so the caller
        // must add the returned root view to a container itself.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ReturnOrderHeaderV3Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ReturnOrderHeaderV3Binding)android.databinding.ViewDataBinding.inflateInternal(inflater, com.galbeto.fauna.R.layout.return_order_header_v3, null, false, bindingComponent);
    }
    @Deprecated
    public static ReturnOrderHeaderV3Binding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves to the protected static bind of ViewDataBinding with this layout id, so the
        // view must come from return_order_header_v3 for the cast to succeed.
        return (ReturnOrderHeaderV3Binding)bind(bindingComponent, view, com.galbeto.fauna.R.layout.return_order_header_v3);
    }
}
