/*
 * Shows a checkout page that pays from the wallet balance. On first focus it shows the bill
 * amount, fetches the deposit account and fills in the total and remaining balance. It disables
 * the pay button when the balance cannot cover the bill or the fetch fails. Either walletPayParam
 * or installmentRepayParam drives the page, and walletPayParam takes precedence in the balance
 * math and in the request. Tapping pay shows the mask and sends a lottery payment, an order
 * payment or top-up, or an installment repayment. Each outcome either closes the page with a
 * result code or opens a completion page, whose result code 9 is passed up.
 */
package com.galbeto.fauna.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.InstallmentApi;
import com.galbeto.fauna.api.PayApi;
import com.galbeto.fauna.api.WalletApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.InstallmentRepayParam;
import com.galbeto.fauna.api.entity.PayParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.WalletAccountInfo;
import com.galbeto.fauna.api.entity.WalletPayParam;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.math.BigDecimal;

/**
 *  @描述     账户余额结算页面
 */

public class WalletPayActivity extends BaseActivity {

    /**
     *钱包总金额
     */
    @BindView(R.id.wallet_total_money)
    TextView walletTotalMoney;
    @BindView(R.id.bill_money)
    /**
     *账单金额
     */
    TextView billMoney;
    @BindView(R.id.wallet_left_money)
    /**
     *钱包剩余金额
     */
    TextView walletLeftMoney;
    /**
     *当前界面遮罩
     */
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout progressBar;

    @BindView(R.id.confirm_pay_btn)
    /**
     *立即付钱按钮
     */
    Button confirmPayBtn;

    @Extra
    /**
     *钱包支付参数
     */
    WalletPayParam walletPayParam;

    @Extra
    /**
     *分期付款参数
     */
    InstallmentRepayParam installmentRepayParam;

    @Extra
    /**
     *是否是彩票
     */
    Boolean isLottery;

    @BindView(R.id.progress_view)
    /**
     *加载钱包信息布局
     */
    LinearLayout progressView;
    /**
     *判断是否是充值
     */
    private Boolean isCoinTopUp;

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_pay_activity;
    }

    /**
     * Clicks on the mask also arrive here but match no case, so they do nothing. Having a listener
     * makes the mask consume touches instead of passing them to views under it.
     */
    @OnClick({R.id.confirm_pay_btn, R.id.progress})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.confirm_pay_btn://点击付款
                initLoginFilter();
                break;
        }
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.wallet_payment);
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // Read straight from the intent and defaults to false when absent. It only matters after a
        // successful payOrder, where it picks between the order-paid and top-up outcomes.
        isCoinTopUp = getIntent().getBooleanExtra("coinTopUp", false);
        if (walletPayParam != null && !TextUtils.isEmpty(walletPayParam.amount)) {
            billMoney.setText(walletPayParam.amount);
        }
        // Checked after the wallet amount, so if both params are present the label shows the
        // installment amount.
        if (installmentRepayParam != null && !TextUtils.isEmpty(installmentRepayParam.planRepayAmount)) {
            billMoney.setText(installmentRepayParam.planRepayAmount);
        }
        // Covers the balance area until the account request answers. Both onNext and onError hide
        // it again.
        progressView.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getApi(WalletApi.class, true).getDepositAccountInfo(), new SimpleObserver<Result<WalletAccountInfo>>(this) {
            @Override
            public void onNext(Result<WalletAccountInfo> result) {
                if (result.success) {
                    WalletAccountInfo data = result.data;
                    if (data != null) {
                        if (!TextUtils.isEmpty(data.allAvailableAmountStr)) {
                            walletTotalMoney.setText(data.allAvailableAmountStr);
                            BigDecimal skuMoneyFinal = null;
                            if (walletPayParam != null) {
                                // Remaining balance is the available amount minus the bill. For
                                // example, "100.00" minus "30.50" gives 69.50, and "100.00" minus
                                // "120" gives -20.00.
                                skuMoneyFinal = new BigDecimal(data.allAvailableAmountStr).subtract(new BigDecimal(walletPayParam.amount));
                            } else if (installmentRepayParam != null) {
                                skuMoneyFinal = new BigDecimal(data.allAvailableAmountStr).subtract(new BigDecimal(installmentRepayParam.planRepayAmount));
                            }
                            walletLeftMoney.setText(FaunaCommonUtil.transformMoney(skuMoneyFinal));
                            // Only a negative remainder disables paying. A balance of 50 against a
                            // bill of 50 leaves 0, and the button stays enabled.
                            if (skuMoneyFinal.compareTo(new BigDecimal(0)) == -1) {
                                confirmPayBtn.setEnabled(false);
                            }
                        } else {
                            // An empty available amount is treated as a zero balance. A bill of 30
                            // then shows a total of "0" and a remainder of -30, and paying is
                            // disabled.
                            confirmPayBtn.setEnabled(false);
                            walletTotalMoney.setText("0");
                            String billAmount = walletPayParam != null ? walletPayParam.amount : installmentRepayParam.planRepayAmount;
                            walletLeftMoney.setText(FaunaCommonUtil.transformMoney(new BigDecimal(0).subtract(new BigDecimal(billAmount))));
                        }
                    }
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable t) {
                // Network errors are logged and reported, and paying is disabled; the balance
                // fields keep whatever text they already had.
                ULog.d(t.getMessage());
                progressView.setVisibility(View.GONE);
                confirmPayBtn.setEnabled(false);
                MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
            }
        });
    }

    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 9 from a child page, such as the completion page opened after repayment, is
        // passed up unchanged and this page closes.
        if (resultCode == 9) {
            setResult(9);
            finish();
        }
    }

    /**
     * 付款
     * isCoinTopUp 区分余额支付与充值
     */
    private void initLoginFilter() {
        // The mask is shown before choosing a request. Every callback below hides it once the
        // request ends.
        progressBar.setVisibility(View.VISIBLE);
        if (walletPayParam != null) {
            // A null isLottery counts as false, so the order payment branch is taken.
            if (isLottery != null && isLottery) {
                // Copies only the lottery id, amount and pay type from the wallet param into the
                // lottery request.
                PayParam payParam = new PayParam();
                payParam.lotteryId = walletPayParam.lotteryId;
                payParam.amount = walletPayParam.amount;
                payParam.payType = walletPayParam.payType;
                Net.subscribe(Net.getApi(PayApi.class, true).payLottery(payParam), new SimpleObserver<Result<Boolean>>(this) {
                    @Override
                    public void onNext(Result<Boolean> result) {
                        super.onNext(result);
                        if (result.success) {
                            // A successful lottery payment returns 0xdf to the caller.
                            setResult(0xdf);
                            popView();
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        progressBar.setVisibility(View.GONE);
                        // The generic network-error dialog is shown only when Net.handleError
                        // returns false.
                        if (!Net.handleError(context, t)) {
                            MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                        }
                    }
                });
            } else {
                Net.subscribe(Net.getApi(WalletApi.class, true).payOrder(walletPayParam), new SimpleObserver<Result<Boolean>>(this) {
                    @Override
                    public void onNext(Result<Boolean> result) {
                        super.onNext(result);
                        // Success needs both the success flag and a data value of true. A null or
                        // false data shows result.errorMsg, as a failed call does.
                        if (result.success && result.data != null && result.data) {
                            // An order payment sends the cart broadcast and returns RESULT_OK. A
                            // top-up shows a snackbar and returns 0x24 instead.
                            if (!isCoinTopUp) {
                                sendCartBroadcast();
                                setResult(RESULT_OK);
                                popView();
                            } else {
                                showShortSnackbar("充值成功");
                                setResult(0x24);
                                popView();
                            }
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        progressBar.setVisibility(View.GONE);
                        ULog.d(t.getMessage());
                        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                    }
                });
            }
        } else if (installmentRepayParam != null) {
            Net.subscribe(Net.getApi(InstallmentApi.class, true).repayByPhases(installmentRepayParam), new SimpleObserver<Result<Boolean>>(this) {
                @Override
                public void onNext(Result<Boolean> result) {
                    super.onNext(result);
                    // The cart broadcast and the completion page happen whatever the outcome. Only
                    // the page title depends on whether data is true.
                    sendCartBroadcast();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBuyer", true);
                    if (result.success && result.data != null && result.data) {
                        bundle.putString("titleText", "还款成功");
                    } else {
                        bundle.putString("titleText", "还款失败");
                    }
                    // The completion page is opened with request code 0. Its result code 9 is
                    // handled in onActivityResult.
                    pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    sendCartBroadcast();
                    progressBar.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    bundle.putString("titleText", "还款失败");
                    // On a network error the completion page gets only a failure title, without
                    // the isBuyer flag set in onNext.
                    pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                    ULog.d(t.getMessage());
                }
            });
        }
    }
}
