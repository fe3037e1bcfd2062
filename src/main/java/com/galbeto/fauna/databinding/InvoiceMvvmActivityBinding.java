/*
 * Declares the typed binding for the invoice_mvvm_activity layout: public final fields for its
 * named views, two bindable variables (an InvoiceInfo and a VipInvoiceViewModel), and static
 * inflate and bind factories. A subclass finds the views, passes them to the constructor and
 * implements the abstract setters, which store the variable and schedule a rebind. The getters
 * return whatever was last stored.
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

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.invoice.viewmodel.VipInvoiceViewModel;
import com.galbeto.fauna.api.entity.InvoiceInfo;
import com.galbeto.fauna.widget.CommonTitleBar;

public abstract class InvoiceMvvmActivityBinding extends ViewDataBinding {

    // variables
    @Bindable
    protected InvoiceInfo invoiceInfo;
    @Bindable
    protected VipInvoiceViewModel viewModel;

  /**
   * Receives views the subclass has already located; _localFieldCount is the number of observable
   * slots the subclass can register.
   */
  protected InvoiceMvvmActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout addressContainer
        , android.widget.EditText companyAddressEdit
        , android.widget.EditText accountNumEdit
        , android.widget.EditText accountBankEdit
        , android.widget.EditText companyNameEdit
        , android.widget.LinearLayout companyLayout
        , android.widget.Button confirmButton
        , android.widget.ImageView addressImage
        , android.widget.RelativeLayout pickerLayout
        , android.widget.EditText markCodeEdit
        , android.widget.LinearLayout phoneLayout
        , android.widget.EditText mobilePhoneEdit
        , android.widget.EditText mailAddressEdit
        , CommonTitleBar titleBar
        ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressContainer = addressContainer;
    this.companyAddressEdit = companyAddressEdit;
    this.accountNumEdit = accountNumEdit;
    this.accountBankEdit = accountBankEdit;
    this.companyNameEdit = companyNameEdit;
    this.companyLayout = companyLayout;
    this.confirmButton = confirmButton;
    this.addressImage = addressImage;
    this.pickerLayout = pickerLayout;
    this.markCodeEdit = markCodeEdit;
    this.phoneLayout = phoneLayout;
    this.mobilePhoneEdit = mobilePhoneEdit;
    this.mailAddressEdit = mailAddressEdit;
    this.titleBar = titleBar;
  }
    @NonNull
    public final android.widget.LinearLayout addressContainer;
    @NonNull
    public final android.widget.EditText companyAddressEdit;
    @NonNull
    public final android.widget.EditText accountNumEdit;
    @NonNull
    public final android.widget.EditText accountBankEdit;
    @NonNull
    public final android.widget.EditText companyNameEdit;
    @NonNull
    public final android.widget.LinearLayout companyLayout;
    @NonNull
    public final android.widget.Button confirmButton;
    @NonNull
    public final android.widget.ImageView addressImage;
    @NonNull
    public final android.widget.RelativeLayout pickerLayout;
    @NonNull
    public final android.widget.EditText markCodeEdit;
    @NonNull
    public final android.widget.LinearLayout phoneLayout;
    @NonNull
    public final android.widget.EditText mobilePhoneEdit;
    @NonNull
    public final android.widget.EditText mailAddressEdit;
    @NonNull
    public final CommonTitleBar titleBar;
    /**
     * Implemented by the subclass, which also marks the matching views dirty; assigning the field
     * directly would skip that rebind.
     */
    public abstract void setInvoiceInfo(@Nullable InvoiceInfo invoiceInfo);
    @Nullable
    public InvoiceInfo getInvoiceInfo() {
        return invoiceInfo;
    }

    /**
     * Implemented by the subclass; a new view model changes which click commands and which amount
     * text get bound.
     */
    public abstract void setViewModel(@Nullable VipInvoiceViewModel viewModel);
    @Nullable
    public VipInvoiceViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static InvoiceMvvmActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static InvoiceMvvmActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static InvoiceMvvmActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.invoice_mvvm_activity and returns the binding created
        // for it, cast to this type.
        return (InvoiceMvvmActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.invoice_mvvm_activity, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static InvoiceMvvmActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the returned root view is detached and gets no layout
        // params from a parent.
        return (InvoiceMvvmActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.invoice_mvvm_activity, null, false, bindingComponent);
    }
    /**
     * Wraps a view already inflated from this layout instead of inflating a new one.
     */
    public static InvoiceMvvmActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static InvoiceMvvmActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding.bind creates or finds the binding for the given view and layout id.
        return (InvoiceMvvmActivityBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.invoice_mvvm_activity);
    }
}
