/*
 * Declares the binding base for the order_pay_result_header_view layout. It holds a final
 * reference to each of its nineteen views and to the bindable model. Its static inflate and bind
 * methods create or attach bindings through ViewDataBinding. setModel is abstract, so what a model
 * does to the views is decided by a subclass.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.viewmodel.OrderPayResultHeaderModel;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;

public abstract class OrderPayResultHeaderViewBinding extends ViewDataBinding {


    @NonNull
    public final Button subtitleBtn;

    @NonNull
    public final LinearLayout homePageLayout;

    @NonNull
    public final LinearLayout checkOrderLayout;

    @NonNull
    public final ConvenientBanner bannerView;

    @NonNull
    public final TextView firstPaymentDate;

    @NonNull
    public final LinearLayout iconLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView badgeTv;

    @NonNull
    public final TextView orderMoney;

    @NonNull
    public final TextView overdueMoney;

    @NonNull
    public final Button titleBtn;

    @NonNull
    public final TextView shouldPay;

    @NonNull
    public final Button backBtn;

    @NonNull
    public final TextView firstPaymentTv;

    @NonNull
    public final TextView orderAmountTv;

    @NonNull
    public final TextView lateFeeTv;

    @NonNull
    public final TextView underlineTv;

    @NonNull
    public final TextView tipTv;

    @NonNull
    public final TextView stageRepayTv;

    /**
     * getModel returns this field as is; it is null until it is assigned.
     */
    @Bindable
    protected OrderPayResultHeaderModel mModel;

    /**
     * _localFieldCount is passed through to ViewDataBinding as the number of observable slots a
     * subclass may register. The views are stored in the order they are passed, so a subclass must
     * supply them in this parameter order.
     */
    protected OrderPayResultHeaderViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button subtitleBtn, LinearLayout homePageLayout, LinearLayout checkOrderLayout,
        ConvenientBanner bannerView, TextView firstPaymentDate, LinearLayout iconLayout,
        ImageView iconView, TextView badgeTv, TextView orderMoney, TextView overdueMoney,
        Button titleBtn, TextView shouldPay, Button backBtn, TextView firstPaymentTv,
        TextView orderAmountTv, TextView lateFeeTv, TextView underlineTv, TextView tipTv,
        TextView stageRepayTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleBtn = subtitleBtn;
        this.homePageLayout = homePageLayout;
        this.checkOrderLayout = checkOrderLayout;
        this.bannerView = bannerView;
        this.firstPaymentDate = firstPaymentDate;
        this.iconLayout = iconLayout;
        this.iconView = iconView;
        this.badgeTv = badgeTv;
        this.orderMoney = orderMoney;
        this.overdueMoney = overdueMoney;
        this.titleBtn = titleBtn;
        this.shouldPay = shouldPay;
        this.backBtn = backBtn;
        this.firstPaymentTv = firstPaymentTv;
        this.orderAmountTv = orderAmountTv;
        this.lateFeeTv = lateFeeTv;
        this.underlineTv = underlineTv;
        this.tipTv = tipTv;
        this.stageRepayTv = stageRepayTv;
    }

    public abstract void setModel(@Nullable OrderPayResultHeaderModel model);

    @Nullable
    public OrderPayResultHeaderModel getModel() {
        return mModel;
    }

    @NonNull
    public static OrderPayResultHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent from DataBindingUtil. With attachToRoot true, the
        // inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderPayResultHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the view is not attached to anything.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OrderPayResultHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Both deprecated overloads inflate the same layout resource. The non-deprecated ones
        // delegate to them with the default component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.order_pay_result_header_view, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static OrderPayResultHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false matches the single-argument inflate.
        return ViewDataBinding.inflateInternal(inflater, R.layout.order_pay_result_header_view, null, false, bindingComponent);
    }

    /**
     * Wraps a view that has already been inflated instead of inflating a new one.
     */
    public static OrderPayResultHeaderViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OrderPayResultHeaderViewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind looks up the binding by this layout id, and the cast relies on the
        // view coming from order_pay_result_header_view.
        return (OrderPayResultHeaderViewBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.order_pay_result_header_view);
    }
}
