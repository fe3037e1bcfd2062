/*
 * Runs the invoice application page. On first focus it builds an InvoiceInfo from the invoice id,
 * amount and invoice type name extras. It hands that InvoiceInfo, with the apply id, to
 * VipInvoiceViewModel, which loads saved data and submits the form. The binding and the view model
 * share that one InvoiceInfo, and bindInvoice lets the view model rebind it after changing fields.
 * Activity results and destruction are passed on to the view model.
 */
package com.galbeto.fauna.activity.invoice;

import android.content.Intent;
import android.text.TextUtils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.invoice.viewmodel.VipInvoiceViewModel;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.entity.InvoiceInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.InvoiceMvvmActivityBinding;
import com.galbeto.fauna.util.NumberUtil;

import java.math.BigDecimal;

public class VipInvoiceActivity extends BaseActivity {

    @Extra
    String amount;

    @Extra
    String applyId;

    @Extra
    String invoiceId;

    @Extra
    String invoiceTypeName;

    private InvoiceMvvmActivityBinding binding3;
    private VipInvoiceViewModel viewModel;

    public void bindInvoice(InvoiceInfo invoiceInfo) {
        binding3.setInvoiceInfo(invoiceInfo);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.invoice_mvvm_activity;
    }

    @Override
    protected void onFirstFocus() {
        // The base class inflates the layout from getLayoutId, so this cast matches
        // invoice_mvvm_activity.
        binding3 = (InvoiceMvvmActivityBinding) binding;

        InvoiceInfo invoiceInfo = new InvoiceInfo();
        if (!TextUtils.isEmpty(invoiceId)) {
            // A non-numeric invoiceId throws NumberFormatException here; an empty or missing one
            // leaves orderId unset.
            invoiceInfo.orderId = Long.parseLong(invoiceId);
        }
        // The constructor starts loading at once, before the amount and invoice type below are
        // filled in.
        viewModel = new VipInvoiceViewModel(this, invoiceInfo, applyId);

        binding3.setInvoiceInfo(invoiceInfo);
        binding3.setViewModel(viewModel);

        if (amount != null) {
            // The amount goes onto the shared InvoiceInfo, so the load callback's invoiceAmount
            // check also sees it and formats it again.
            invoiceInfo.invoiceAmount = new BigDecimal(amount);
            viewModel.amountText.set(NumberUtil.transformMoney(invoiceInfo.invoiceAmount));
        }

        // viewModel.invoiceInfo is the object built above, so this sets invoiceItem on the bound
        // InvoiceInfo.
        viewModel.invoiceInfo.invoiceItem = invoiceTypeName;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        viewModel.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // viewModel is made at the first focus, which a page closed before it never had.
        if (viewModel != null) {
            viewModel.onDestroy();
        }
    }

    @Override
    protected void onLoginSuccess() {
        // Closes the page after a successful login instead of staying on it.
        popView();
    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected String getPageName() {
        return formatString(R.string.apply_invoice);
    }
}
