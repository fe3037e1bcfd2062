/*
 * Shows the order payment confirmation page in one of two modes, credit or installment, picked
 * once from a stored preference flag. On first focus it shows the matching layout, fills it from
 * intent extras, splits the total fee into integer and decimal parts, and asks the server for the
 * account's available amount. The confirm button, guarded against fast double clicks, sends a
 * freeze request for credit or a draw request for installments. On success it sends the cart
 * broadcast and opens a result page for a result. Credit mode depends on onFirstFocus having run
 * first, because only fillCreditInfo sets creditParam.
 */
package com.galbeto.fauna.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.activity.resultUi.OrderPayResultActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.InstallmentApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.InstallmentAccountInfo;
import com.galbeto.fauna.api.entity.InstallmentAccountParam;
import com.galbeto.fauna.api.entity.InstallmentPayParam;
import com.galbeto.fauna.api.entity.InstallmentPlanItemInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;

import java.math.BigDecimal;

/**
 * 提交订单
 */
public class PreparePayInstallmentConfirmActivity extends BaseActivity {
    @BindView(R.id.order_amount_total_integer)
    TextView orderAmountInteger;
    @BindView(R.id.order_amount_total_decimal)
    TextView orderAmountDecimal;
    @BindView(R.id.installment_useful_num)
    TextView installmentUsefulNum;
    @BindView(R.id.installment_months)
    TextView installmentMonths;
    @BindView(R.id.installment_percent)
    TextView installmentPercent;
    @BindView(R.id.installment_service_fee)
    TextView installmentServiceFee;
    @BindView(R.id.installment_monthly_pay)
    TextView installmentMonthlyPay;
    @BindView(R.id.installment_total_pay)
    TextView installmentTotalPay;
    @BindView(R.id.installment_layout)
    LinearLayout installmentLayout;
    @BindView(R.id.credit_layout)
    LinearLayout creditLayout;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.repay_amount_text)
    TextView repayAmountText;
    @BindView(R.id.repay_date_text)
    TextView repayDateText;
    @BindView(R.id.interest_rate_text)
    TextView interestRateText;
    @BindView(R.id.overdue_rate_text)
    TextView overdueRateText;
    @BindView(R.id.repay_freeze_fee)
    TextView totalFrozenFeeText;

    public boolean ready = true;

    /**
     * Must hold a decimal point, for example "128.50", because onFirstFocus splits it into the
     * integer and decimal text views.
     */
    @Extra
    String totalFee;

    @Extra
    String totalFrozenFee;

    /**
     * Stays null until fillCreditInfo runs in credit mode, and until then initLoginFilter does
     * nothing on confirm.
     */
    private InstallmentPayParam creditParam;

    /**
     * Read once when the activity object is created, so a preference change later does not switch
     * the mode of an open page.
     */
    private boolean creditMode = SharedPreferencesManager.getInstance().isCredit();

    /**
     * Credit path for the confirm button: sends frozenByOrder with the creditParam stored during
     * setup. On success it opens OrderCompleteActivity with request code 0 and passes the same
     * creditParam on.
     */
    private void initLoginFilter() {
        if (creditParam != null) {
            Net.startRequest(Net.getApi(InstallmentApi.class, true).frozenByOrder(creditParam), new SimpleObserver<Result>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                }

                @Override
                public void onNext(Result result) {
                    super.onNext(result);
                    if (result.success) {
                        sendCartBroadcast();
                        Bundle bundle = new Bundle();
                        // The title key here is "titleText", while the installment path's result
                        // page gets "titleStr", so each key must match what its own result page
                        // reads.
                        bundle.putString("titleText", "下单成功");
                        bundle.putBoolean("isBuyer", true);
                        bundle.putSerializable("creditParam", creditParam);
                        // Request code 0 is not checked; onActivityResult reacts only to result
                        // code 9.
                        pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                    } else {
                        MsgUtil.netErrorDialog(context, result.errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Installment path for the confirm button: reads the "param" extra again on each click, sends
     * drawByOrder, and on success forwards the same param to OrderPayResultActivity. A missing
     * extra makes the click do nothing.
     */
    private void registerLoginReceiver() {
        InstallmentPayParam param = (InstallmentPayParam) getIntent().getSerializableExtra("param");
        if (param != null) {
            Net.startRequest(Net.getApi(InstallmentApi.class, true).drawByOrder(param), new SimpleObserver<Result>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                }

                @Override
                public void onNext(Result result) {
                    super.onNext(result);
                    if (result.success) {
                        sendCartBroadcast();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("param", param);
                        bundle.putString("titleStr", "下单成功");
                        bundle.putBoolean("isBuyer", true);
                        pushActivityForResult(OrderPayResultActivity.class, bundle, 0);
                    } else {
                        MsgUtil.netErrorDialog(context, result.errorMsg);
                    }
                }
            });
        }
    }

    /**
     * Expects a "creditParam" extra, since its fields are read without a null check. Each rate and
     * amount string goes through new BigDecimal, which throws NumberFormatException if the string
     * is not numeric.
     */
    private void fillCreditInfo() {
        creditParam = (InstallmentPayParam) getIntent().getSerializableExtra("creditParam");
        repayAmountText.setText(getResources().getString(R.string.repay_amount_str, totalFee));
        repayDateText.setText(getResources().getString(R.string.repay_date_str, creditParam.freeFeeDays));
        interestRateText.setText(getResources().getString(R.string.interest_rate_str, FaunaCommonUtil.transformPercentage(new BigDecimal(creditParam.feeRate))));
        overdueRateText.setText(getResources().getString(R.string.overdue_rate_str, FaunaCommonUtil.transformPercentage(new BigDecimal(creditParam.overdueFeeRate))));
        totalFrozenFeeText.setText(getResources().getString(R.string.totle_frezon_fee, FaunaCommonUtil.transformMoney(new BigDecimal(creditParam.frozenAmount))));
    }

    /**
     * If no "selectedInfo" extra is present, the installment text views keep whatever the layout
     * gives them. For example, a plan with phasesNum 12 shows "分12期".
     */
    private void fillInstallmentInfo() {
        InstallmentPlanItemInfo planItemInfo = (InstallmentPlanItemInfo) getIntent().getSerializableExtra("selectedInfo");
        if (planItemInfo != null) {
            installmentMonths.setText("分" + planItemInfo.phasesNum + "期");
            installmentPercent.setText("费率" + FaunaCommonUtil.transformPercentage(new BigDecimal(planItemInfo.feeRateStr)) + "/月");
            installmentServiceFee.setText(planItemInfo.phasesRepayFeeStr + "元");
            installmentMonthlyPay.setText(planItemInfo.perPhasesRepayAmountStr + "元");
            installmentTotalPay.setText(planItemInfo.phasesRepayAmountStr + "元");
        }

    }

    /**
     * Both the credit and installment actions start here, and a second tap that isFastDoubleClick
     * flags is dropped.
     */
    @OnClick({R.id.confirm_btn})
    void OnClickListener(View view) {
        if (view.getId() == R.id.confirm_btn) {
            if (!FaunaCommonUtil.isFastDoubleClick()) {
                if (creditMode) {
                    initLoginFilter();
                } else {
                    registerLoginReceiver();
                }
            }
        }
    }

    /**
     * Login events need no handling on this page, so both callbacks are left empty.
     */
    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected String getPageName() {
        // Falls back to a fixed page name when the title bar is not available.
        if (titleBar != null) {
            return titleBar.getTitleText();
        }
        return "钱袋支付";
    }

    @Override
    protected void onActivityResult(int requestCode, int result, Intent data) {
        // result code 9 is passed on and closes this page too
        if (result == 9) {
            setResult(9);
            finish();
        }
        // Still called after finish(), so the base class gets every result, whatever its code.
        super.onActivityResult(requestCode, result, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.prepare_pay_installment_confirm_activity;
    }


    @Override
    protected void onFirstFocus() {
        // Set to true on every first focus, before the mode-specific setup runs.
        ready = true;
        if (creditMode) {
            titleBar.setTitle(getResources().getString(R.string.credit_text));
            installmentLayout.setVisibility(View.GONE);
            creditLayout.setVisibility(View.VISIBLE);
            productName.setText(getResources().getString(R.string.credit_text));
            fillCreditInfo();
        } else {
            titleBar.setTitle(getResources().getString(R.string.installment_text));
            installmentLayout.setVisibility(View.VISIBLE);
            creditLayout.setVisibility(View.GONE);
            productName.setText(getResources().getString(R.string.installment_text));
            fillInstallmentInfo();
        }
        if (totalFee != null) {
            // String.split takes a regex, so the point is escaped. "128.50" gives ["128", "50"],
            // which shows as "128" and ".50".
            String[] temp = totalFee.split("\\.");
            orderAmountInteger.setText(temp[0]);
            orderAmountDecimal.setText("." + temp[1]);
        }

        // Sent with an empty param object. No onError is overridden here, so a failed request is
        // left to SimpleObserver's default handling.
        InstallmentAccountParam accountParam = new InstallmentAccountParam();
        Net.startRequest(Net.getApi(InstallmentApi.class, true).getLoanAccountInfo(accountParam), new SimpleObserver<Result<InstallmentAccountInfo>>(this) {
            @Override
            public void onNext(Result<InstallmentAccountInfo> result) {
                super.onNext(result);
                if (result.success) {
                    if (result.data != null) {
                        // Runs only when the call succeeds and returns data; otherwise the
                        // available-amount view stays unchanged.
                        installmentUsefulNum.setText("可用额度：" + result.data.curAvailableAmountStr + "元");
                    }
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
            }
        });
    }
}
