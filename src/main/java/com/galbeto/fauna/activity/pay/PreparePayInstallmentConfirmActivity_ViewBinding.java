/*
 * Connects the confirmation activity to its layout: it looks up every view by id into the
 * activity's fields and routes taps on the confirm button to the activity's OnClickListener. Each
 * view is looked up through Butterknife's required-view helpers, which fail at bind time if an id
 * is missing from the layout. unbind undoes all of this once.
 */
package com.galbeto.fauna.activity.pay;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galbeto.fauna.R;
import com.galbeto.fauna.base.BaseActivity_ViewBinding;

public class PreparePayInstallmentConfirmActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null while the binding is live; unbind sets it to null and uses that to reject a second
     * call.
     */
    private PreparePayInstallmentConfirmActivity target;

    /**
     * Kept so that unbind can remove the click listener it attached.
     */
    private View confirmBtn;

    @UiThread
    public PreparePayInstallmentConfirmActivity_ViewBinding(PreparePayInstallmentConfirmActivity target) {
        // Looks up the views under the window's decor view, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Clears target before nulling the views, so a repeated call throws instead of running again.
     * It then removes the confirm listener so the button no longer refers to the activity, and
     * calls super.unbind last.
     */
    @Override
    public void unbind() {
        PreparePayInstallmentConfirmActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.orderAmountInteger = null;
            target.orderAmountDecimal = null;
            target.installmentUsefulNum = null;
            target.installmentMonths = null;
            target.installmentPercent = null;
            target.installmentServiceFee = null;
            target.installmentMonthlyPay = null;
            target.installmentTotalPay = null;
            target.installmentLayout = null;
            target.creditLayout = null;
            target.productName = null;
            target.repayAmountText = null;
            target.repayDateText = null;
            target.interestRateText = null;
            target.overdueRateText = null;
            target.totalFrozenFeeText=null;
            this.confirmBtn.setOnClickListener(null);
            this.confirmBtn = null;

            super.unbind();
        }
    }

    @UiThread
    public PreparePayInstallmentConfirmActivity_ViewBinding(final PreparePayInstallmentConfirmActivity target, View source) {
        // The base binding gets the context of the same view tree that the views are looked up in.
        super(target, source.getContext());
        this.target = target;

        target.orderAmountInteger = Utils.findRequiredViewAsType(source, R.id.order_amount_total_integer, "field 'orderAmountInteger'", TextView.class);
        target.orderAmountDecimal = Utils.findRequiredViewAsType(source, R.id.order_amount_total_decimal, "field 'orderAmountDecimal'", TextView.class);
        target.installmentUsefulNum = Utils.findRequiredViewAsType(source, R.id.installment_useful_num, "field 'installmentUsefulNum'", TextView.class);
        target.installmentMonths = Utils.findRequiredViewAsType(source, R.id.installment_months, "field 'installmentMonths'", TextView.class);
        target.installmentPercent = Utils.findRequiredViewAsType(source, R.id.installment_percent, "field 'installmentPercent'", TextView.class);
        target.installmentServiceFee= Utils.findRequiredViewAsType(source, R.id.installment_service_fee, "field 'installmentServiceFee'", TextView.class);
        target.installmentMonthlyPay= Utils.findRequiredViewAsType(source, R.id.installment_monthly_pay, "field 'installmentMonthlyPay'", TextView.class);
        target.installmentTotalPay= Utils.findRequiredViewAsType(source, R.id.installment_total_pay, "field 'installmentTotalPay'", TextView.class);
        target.installmentLayout=Utils.findRequiredViewAsType(source, R.id.installment_layout, "field 'installmentLayout'", LinearLayout.class);
        target.creditLayout=Utils.findRequiredViewAsType(source, R.id.credit_layout, "field 'creditLayout'", LinearLayout.class);
        target.productName=Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
        target.repayAmountText=Utils.findRequiredViewAsType(source, R.id.repay_amount_text, "field 'repayAmountText'", TextView.class);
        target.repayDateText=Utils.findRequiredViewAsType(source, R.id.repay_date_text, "field 'repayDateText'", TextView.class);
        target.interestRateText=Utils.findRequiredViewAsType(source, R.id.interest_rate_text, "field 'interestRateText'", TextView.class);
        target.overdueRateText=Utils.findRequiredViewAsType(source, R.id.overdue_rate_text, "field 'overdueRateText'", TextView.class);
        // The field name differs from its id, repay_freeze_fee, so renaming either one means
        // updating this lookup.
        target.totalFrozenFeeText=Utils.findRequiredViewAsType(source, R.id.repay_freeze_fee, "field 'totalFrozenFeeText'", TextView.class);
        // The description string appears only in the error raised when the id is missing from the
        // layout.
        View view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'OnClickListener'");
        this.confirmBtn = view;
        // Butterknife's debouncing listener filters out repeated taps before they reach the
        // activity, which adds its own isFastDoubleClick check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClickListener(v);
            }
        });
    }

}
