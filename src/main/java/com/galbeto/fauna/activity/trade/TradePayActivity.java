/*
 * Shows the payment screen for one trade order and routes the buyer's choice to the matching
 * payment flow. On first focus it registers a local receiver for Alipay result broadcasts and,
 * when the order extra is present, asks the server for the order's pay methods. The response fills
 * the amount display and caches total fee, left fee, store name and frozen fee. It then adds one
 * row per known method (lianlianPay, transferPay, COD), clickable when usable and greyed out
 * otherwise. Every pay path reuses the payParam built during that load and only changes its payId,
 * so loading must finish first. Child screens that return 7, 8 or 9 have that code passed back to
 * this screen's caller.
 */
package com.galbeto.fauna.activity.trade;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.order.OrderOnlinePayActivity;
import com.galbeto.fauna.activity.pay.PreparePayInstallmentConfirmActivity;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.adapter.PreparePayInstallmentAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.InstallmentApi;
import com.galbeto.fauna.api.PayApi;
import com.galbeto.fauna.api.WholeSaleApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.InstallmentPayParam;
import com.galbeto.fauna.api.entity.InstallmentPlanInfo;
import com.galbeto.fauna.api.entity.InstallmentPlanItemInfo;
import com.galbeto.fauna.api.entity.PayInfo;
import com.galbeto.fauna.api.entity.PayMethodInfo;
import com.galbeto.fauna.api.entity.PayMethodItem;
import com.galbeto.fauna.api.entity.PayParam;
import com.galbeto.fauna.api.entity.PurchaseOrderDetailInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.utils.alipay.AlipayHelper;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * Payment choice screen; the server's pay-method list decides which rows appear, and the layout is
 * prepare_pay_activity.
 */
public class TradePayActivity extends BaseActivity {

    /**
     * The three loading views act as one state: loadPayMethods shows the progress view and hides
     * both error views before each request. A failed result shows the error view with the server's
     * message.
     */
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.progress_view)
    LinearLayout progressView;//加载进度条view
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;//加载错误msg
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;//加载错误view

    /**
     * Rows are appended with addView in the order of payTypeDetailList; nothing here removes
     * earlier rows.
     */
    @BindView(R.id.payment_layout)
    LinearLayout paymentLayout; // 支付方式布局
    /**
     * The amount is split across two views. For a formatted fee of "128.50", this view gets "128"
     * and the decimal view gets ".50".
     */
    @BindView(R.id.order_amount_total_integer)
    TextView orderAmountInteger;
    @BindView(R.id.order_amount_total_decimal)
    TextView orderAmountDecimal;
    /**
     * Overlay spinner for the pay and plan requests; each request's callbacks hide it through
     * hideProgressBar.
     */
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout mProgressBar;
    /**
     * Injected order extra; without it no pay methods are loaded, and its tradeOrderId keys every
     * request below.
     */
    @Extra
    PurchaseOrderDetailInfo info;

    /**
     * Formatted order total, null until pay methods load, which is why callers check it with
     * TextUtils.isEmpty before forwarding it.
     */
    private String totalFee;

    private static final int REQUEST_CODE = 1;

    /**
     * Shared request body, created fresh in loadPayMethods; each pay handler overwrites payId on
     * this same object before sending it.
     */
    private PayParam payParam;
    /**
     * Formatted remaining amount from the pay-method response, forwarded to the completion screen
     * after cash on delivery.
     */
    private String leftFee;
    private String storeName;

    /**
     * Stays zero unless the server reports a frozen fee strictly above zero; the credit popup
     * shows and submits this value.
     */
    private BigDecimal totalFrozenFee = new BigDecimal(0);//总冻结金额

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.prepare_pay_activity;
    }

    /**
     * 跳转连连支付
     */
    private void jumpToOrderOnlinePay() {
        // Marks the request as lianlianPay before handing it on. Request code 0 sends the child's
        // result to onActivityResult.
        payParam.payId = "lianlianPay";
        Bundle bundle = new Bundle();
        bundle.putSerializable("PayParam", payParam);
        // The string "TradePayActivity" goes into the pageFrom extra. totalFee and storeName are
        // added only once loaded, so the target may get neither.
        bundle.putString("pageFrom", "TradePayActivity");
        if(!TextUtils.isEmpty(totalFee))
            bundle.putString("totalFee",totalFee);
        if(!TextUtils.isEmpty(storeName))
            bundle.putString("storeName",storeName);
        pushActivityForResult(OrderOnlinePayActivity.class, bundle, 0);
    }

    @OnClick(R.id.back_btn_white)
    void OnClickListener(View view) {
        switch (view.getId()) {
            // The back button leaves at once, without the abandon-payment confirmation.
            case R.id.back_btn_white:
                popView();
                break;
        }
    }

    /**
     * 放弃支付Dialog确认
     */
    private void showAbandonPayConfirm() {
        // Sets result code 13 before closing, so the caller can tell an abandoned payment from the
        // 7/8/9 codes relayed in onActivityResult.
        MsgUtil.confirm(context, "确定要放弃支付吗?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                setResult(13);
                popView();
            }
        });
    }

    /**
     * 跳转支付结果页
     */
    private void startOrderCompleteActivity(String text) {
        // The completion screen is opened with the given title and the buyer flag set; no leftFee
        // is passed on this path, unlike the cash-on-delivery path.
        Bundle bundle = new Bundle();
        bundle.putString("titleText", text);
        bundle.putBoolean("isBuyer", true);
        pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
    }

    /**
     * Turns the Alipay result extra into a completion screen. "0" means paid, "1" means still
     * processing and "2" means failed. A missing, empty or other code does nothing.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String code = intent.getStringExtra("alipayResult");
                if (TextUtils.isEmpty(code))
                    return;
                switch (code) {
                    case "0":
                        startOrderCompleteActivity("订单支付成功");
                        break;
                    case "1":
                        startOrderCompleteActivity("订单正在处理中");
                        break;
                    case "2":
                        startOrderCompleteActivity("订单支付失败");
                        break;

                    default:
                        break;
                }
            }
        }
    };

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        IntentFilter filter = new IntentFilter();
        // The filter uses AlipayHelper's result action, so broadcasts sent for that action reach
        // payResultReceiver. The receiver is paired with unregisterLocalReceiver in onDestroy.
        filter.addAction(AlipayHelper.Companion.getInstance().getResultAction());
        registerLocalReceiver(payResultReceiver, filter);
        // Pay methods are fetched only when the order extra arrived; otherwise the screen stays
        // with no payment rows.
        if (null != info)
            loadPayMethods();
    }

    /**
     * 加载支付方式
     */
    private void loadPayMethods() {
        // Resets to the loading state so that a leftover error view from an earlier attempt is
        // hidden.
        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        loadingFailView.setVisibility(View.GONE);
        // A new PayParam carrying only the trade order id; later pay calls add their payId to this
        // object.
        payParam = new PayParam();
        payParam.tradeOrderId = info.tradeOrderId;
        Net.subscribe(Net.getApi(WholeSaleApi.class, true).choosePayType(payParam), new SimpleObserver<Result<PayMethodInfo>>(TradePayActivity.this) {
            @Override
            public void onError(Throwable ex) {
                // On a network error only the spinner is hidden; the error views stay gone and no
                // rows are added.
                super.onError(ex);
                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result<PayMethodInfo> result) {
                super.onNext(result);
                // The spinner is hidden on any successful result, even one with null data, in
                // which case the screen stays empty.
                if (result.success) {
                    progressView.setVisibility(View.GONE);
                    if (result.data != null) {
                        progressView.setVisibility(View.GONE);
                        loadingErrorView.setVisibility(View.GONE);
                        loadingFailView.setVisibility(View.GONE);
                        final PayMethodInfo payMethodInfo = result.data;
                        // The formatted total is split at the dot into integer and fraction parts;
                        // index 1 requires that transformMoney output contains a dot.
                        final String[] totalFeeArr = FaunaCommonUtil.transformMoney(payMethodInfo.totalFee).split("\\.");
                        totalFee = FaunaCommonUtil.transformMoney(payMethodInfo.totalFee);
                        orderAmountInteger.setText(totalFeeArr[0]);
                        orderAmountDecimal.setText("." + totalFeeArr[1]);
                        storeName = payMethodInfo.storeName;
                        leftFee = FaunaCommonUtil.transformMoney(payMethodInfo.leftFee);

                        //获取批发总冻结金额
                        BigDecimal frozenFreeBigDecimal = payMethodInfo.totalFrozenFee;
                        // compareTo returning 1 means strictly positive. A zero or null server
                        // value leaves totalFrozenFee at its initial zero.
                        if (frozenFreeBigDecimal != null
                                && frozenFreeBigDecimal.compareTo(new BigDecimal(0)) == 1) {
                            totalFrozenFee = payMethodInfo.totalFrozenFee;
                        }


                        final List<PayMethodItem> items = payMethodInfo.payTypeDetailList;
                        if (items != null && items.size() > 0) {
                            for (int i = 0; i < items.size(); i++) {
                                final PayMethodItem item = items.get(i);
                                if (item.couldUse) {
                                    // Only the three ids below produce a row; any other payId is
                                    // skipped silently in both the usable and unusable branches.
                                    switch (item.payId) {
                                        case "lianlianPay":
                                            View onlinePayView = View.inflate(context, R.layout.prepare_pay_item_layout, null);
                                            LinearLayout onlinePayContainer = (LinearLayout) onlinePayView.findViewById(R.id.payment_item_layout);
                                            ImageView onlinePayIcon = (ImageView) onlinePayView.findViewById(R.id.payment_item_icon);
                                            TextView onlinePayText = (TextView) onlinePayView.findViewById(R.id.payment_item_text);
                                            onlinePayIcon.setImageResource(R.drawable.ico_yinlian);
                                            onlinePayText.setText(item.payName);

                                            onlinePayContainer.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // isFastDoubleClick filters quick repeat taps so
                                                    // that one tap opens only one payment screen.
                                                    if (!FaunaCommonUtil.isFastDoubleClick())
                                                        jumpToOrderOnlinePay();
                                                }
                                            });
                                            paymentLayout.addView(onlinePayView);
                                            break;

                                        case "transferPay": // 批发转账
                                            View transferView = View.inflate(context, R.layout.prepare_pay_item_layout, null);
                                            LinearLayout transferContainer = (LinearLayout) transferView.findViewById(R.id.payment_item_layout);
                                            ImageView transferIcon = (ImageView) transferView.findViewById(R.id.payment_item_icon);
                                            TextView transferText = (TextView) transferView.findViewById(R.id.payment_item_text);
                                            transferIcon.setImageResource(R.drawable.ico_yinhang);
                                            transferText.setText(item.payName);
                                            transferContainer.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (!FaunaCommonUtil.isFastDoubleClick()) {
                                                        // The transfer screen gets the pay id, the order id
                                                        // and the left fee. The fee is formatted again from
                                                        // the captured payMethodInfo rather than read from
                                                        // the leftFee field.
                                                        Bundle bundle = new Bundle();
                                                        bundle.putString("payId", item.payId);
                                                        bundle.putLong("orderId", info.tradeOrderId);
                                                        bundle.putString("leftFee", FaunaCommonUtil.transformMoney(payMethodInfo.leftFee));
                                                        pushActivityForResult(PayInformationActivity.class, bundle, 0);
                                                    }
                                                }
                                            });
                                            paymentLayout.addView(transferView);
                                            break;
                                        case "COD": // 货到付款
                                            View creditView = View.inflate(context, R.layout.prepare_pay_item_layout, null);
                                            LinearLayout codContainer = (LinearLayout) creditView.findViewById(R.id.payment_item_layout);
                                            ImageView codIcon = (ImageView) creditView.findViewById(R.id.payment_item_icon);
                                            TextView codText = (TextView) creditView.findViewById(R.id.payment_item_text);
                                            codIcon.setImageResource(R.drawable.ico_huodaofukuan);
                                            codText.setText(item.payName);
                                            codContainer.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    // Cash on delivery needs no further screen: the tap
                                                    // sends the payment request directly.
                                                    if (!FaunaCommonUtil.isFastDoubleClick())
                                                        payByCashOnDelivery();
                                                }
                                            });
                                            paymentLayout.addView(creditView);
                                            break;
                                    }
                                    // 不可用
                                } else {
                                    // Unusable methods are still listed so the buyer sees why they
                                    // are unavailable. When desc is present it is shown in
                                    // full-width parentheses, as "name（desc）". The text is greyed
                                    // with black_5 and the container is disabled, and no click
                                    // listener is set.
                                    switch (item.payId) {
                                        case "lianlianPay":
                                            View onlinePayView = View.inflate(context, R.layout.prepare_pay_item_layout, null);
                                            LinearLayout onlinePayContainer = (LinearLayout) onlinePayView.findViewById(R.id.payment_item_layout);
                                            ImageView onlinePayIcon = (ImageView) onlinePayView.findViewById(R.id.payment_item_icon);
                                            TextView onlinePayText = (TextView) onlinePayView.findViewById(R.id.payment_item_text);
                                            onlinePayIcon.setImageResource(R.drawable.ico_yinlian);
                                            if (!TextUtils.isEmpty(item.desc)) {
                                                onlinePayText.setText(item.payName + "（" + item.desc + "）");
                                            } else {
                                                onlinePayText.setText(item.payName);
                                            }
                                            onlinePayText.setTextColor(getResources().getColor(R.color.black_5));
                                            onlinePayContainer.setEnabled(false);
                                            paymentLayout.addView(onlinePayView);
                                            break;
                                        case "transferPay": // 线下转账
                                            View transferView = View.inflate(context, R.layout.prepare_pay_item_layout, null);
                                            LinearLayout transferContainer = (LinearLayout) transferView.findViewById(R.id.payment_item_layout);
                                            ImageView transferIcon = (ImageView) transferView.findViewById(R.id.payment_item_icon);
                                            TextView transferText = (TextView) transferView.findViewById(R.id.payment_item_text);
                                            transferIcon.setImageResource(R.drawable.ico_yinhang);
                                            if (!TextUtils.isEmpty(item.desc)) {
                                                transferText.setText((item.payName + "（" + item.desc + "）"));
                                            } else {
                                                transferText.setText(item.payName);
                                            }
                                            transferText.setTextColor(getResources().getColor(R.color.black_5));
                                            transferContainer.setEnabled(false);
                                            paymentLayout.addView(transferView);
                                            break;
                                        case "COD": // 货到付款
                                            View codView = View.inflate(context, R.layout.prepare_pay_item_layout, null);
                                            LinearLayout codContainer = (LinearLayout) codView.findViewById(R.id.payment_item_layout);
                                            ImageView codIcon = (ImageView) codView.findViewById(R.id.payment_item_icon);
                                            TextView codText = (TextView) codView.findViewById(R.id.payment_item_text);
                                            codIcon.setImageResource(R.drawable.ico_huodaofukuan);
                                            if (!TextUtils.isEmpty(item.desc)) {
                                                codText.setText((item.payName + "（" + item.desc + "）"));
                                            } else {
                                                codText.setText(item.payName);
                                            }
                                            codText.setTextColor(getResources().getColor(R.color.black_5));
                                            codContainer.setEnabled(false);
                                            paymentLayout.addView(codView);
                                            break;
                                    }
                                }
                            }
                        }

                    }

                } else {
                    // A server-side failure hides the spinner and shows the error view with
                    // result.errorMsg; the fail view stays hidden.
                    progressView.setVisibility(View.GONE);
                    loadingErrorMsgText.setText(result.errorMsg);
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingFailView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 7, 8 and 9 from any child screen are passed on to this screen's caller, and this
        // screen closes. Any other code, including a cancel, leaves the buyer here to pick again.
        if (resultCode == 7) {
            setResult(7);
            finish();
        } else if (resultCode == 8) {
            setResult(8);
            finish();
        } else if (resultCode == 9) {
            setResult(9);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onFirstFocus, so no broadcasts reach payResultReceiver
        // after this screen is destroyed.
        unregisterLocalReceiver(payResultReceiver);
    }

    /**
     * 支付宝支付
     */
    private void payByAlipay() {
        // Uses PayApi.pay rather than the wholesale endpoint. On success it hands
        // result.data.requestParam to AlipayHelper, and the outcome comes back through the
        // receiver listening on AlipayHelper's result action.
        payParam.payId = "alipay";
        mProgressBar.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getApi(PayApi.class, true).pay(payParam), new SimpleObserver<Result<PayInfo>>(this) {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                // The spinner is hidden before any dialog, on both the error path and the result
                // path, so it never stays over a message.
                hideProgressBar();
                MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result<PayInfo> result) {
                super.onNext(result);
                hideProgressBar();
                if (result.success) {
                    AlipayHelper.Companion.getInstance().payOnThread(result.data.requestParam, TradePayActivity.this);
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
            }
        });
    }

    /**
     * 隐藏进度条
     */
    private void hideProgressBar() {
        // Guards against the view being gone and only hides it when it is visible, so repeated
        // calls from the callbacks are harmless.
        if (mProgressBar != null) {
            if (mProgressBar.getVisibility() == View.VISIBLE)
                mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 货到付款支付
     */
    private void payByCashOnDelivery() {
        // Sets payId to COD on the shared payParam and submits it through WholeSaleApi.payTrade.
        payParam.payId = "COD";
        mProgressBar.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getApi(WholeSaleApi.class, true).payTrade(payParam), new SimpleObserver<Result<PayInfo>>(this) {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                hideProgressBar();
                MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result<PayInfo> result) {
                super.onNext(result);
                hideProgressBar();
                if (result.success) {
                    // On success the completion screen is titled "完成订购" and also gets leftFee, the
                    // amount still owed, which the Alipay result path does not pass.
                    Bundle bundle = new Bundle();
                    bundle.putString("leftFee", leftFee);
                    bundle.putString("titleText", "完成订购");
                    bundle.putBoolean("isBuyer", true);
                    pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
            }
        });
    }

    @Override
    protected void onLoginSuccess() {
        // After a login this screen closes rather than reloading; a cancelled login keeps it as it
        // is.
        popView();
    }

    @Override
    protected void onLoginCancelled() {
    }

    /**
     * 展示分期Popup
     */
    private void showInstallmentPopup(InstallmentPlanInfo installmentPlanInfo) {
        // Builds the installment dialog: the adapter lists each plan item from repayPhasesInfoList
        // and tracks which one the buyer selects.
        View popView = View.inflate(context, R.layout.prepare_pay_installment_popup_view, null);
        final TextView repaymentDayText = (TextView) popView.findViewById(R.id.repayment_day_text);
        TextView cancelBtn = (TextView) popView.findViewById(com.easemob.chat.R.id.cancel_btn);
        TextView confirmBtn = (TextView) popView.findViewById(R.id.confirm_btn);
        ListView listView = (ListView) popView.findViewById(R.id.repayment_plan_list_view);

        final List<InstallmentPlanItemInfo> infos = installmentPlanInfo.repayPhasesInfoList;
        final PreparePayInstallmentAdapter adapter = new PreparePayInstallmentAdapter(this, infos);
        // The repayment-day caption stays at its layout default when the server sends no first
        // repay date.
        if (null != installmentPlanInfo.firstRepayDateStr) {
            repaymentDayText.setText("(还款日" + installmentPlanInfo.firstRepayDateStr + ")");
        }
        listView.setAdapter(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setView(popView);
        final AlertDialog dialog = builder.create();
        // The dialog cannot be dismissed by back or outside taps; only the cancel and confirm
        // buttons close it.
        dialog.setCancelable(false);
        dialog.show();

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Confirm does nothing but show a snackbar until an item is picked; the dialog
                // stays open in that case.
                InstallmentPlanItemInfo selectedInfo = adapter.getSelectedItem();
                if (selectedInfo != null) {
                    InstallmentPayParam param = new InstallmentPayParam();
                    // The request combines the selected plan's phase count, amount and fee strings
                    // with the formatted totalFee as the draw amount and the plan's first repay
                    // date.
                    param.orderIdList = payParam.orderList;
                    param.phasesNum = selectedInfo.phasesNum;
                    param.planDrawAmount = totalFee;
                    param.planFirstRepayDate = installmentPlanInfo.firstRepayDateStr;
                    param.planRepayAmount = selectedInfo.phasesRepayAmountStr;
                    param.planRepayFee = selectedInfo.phasesRepayFeeStr;

                    bundle.putSerializable("param", param);
                    bundle.putSerializable("selectedInfo", selectedInfo);
                    bundle.putString("totalFee", totalFee);

                    pushActivityForResult(PreparePayInstallmentConfirmActivity.class, bundle, 0);
                    dialog.dismiss();
                } else {
                    showShortSnackbar("您还没有选择分期!");
                }

            }
        });
    }

    /**
     * 加载还款方案
     */
    private void loadInstallmentPlan(BigDecimal drawAmount, Integer productId) {
        // Fetches repayment plans for the amount; String.valueOf on the BigDecimal gives its
        // toString form, for example "1280.00".
        mProgressBar.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getApi(InstallmentApi.class, true)
                .getRepayPhasesInfos(String.valueOf(drawAmount), productId), new SimpleObserver<Result<InstallmentPlanInfo>>(this) {
            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                MsgUtil.netErrorDialog(context, getString(R.string.network_error_string));
                hideProgressBar();
            }

            @Override
            public void onNext(Result<InstallmentPlanInfo> result) {
                super.onNext(result);
                if (result.success) {
                    if (null != result.data) {
                        InstallmentPlanInfo installmentPlanInfo = result.data;
                        // The stored credit flag chooses the popup: the credit popup when it is
                        // set, otherwise the installment list.
                        if (SharedPreferencesManager.getInstance().isCredit()) {
                            showCreditPopup(installmentPlanInfo);
                        } else {
                            showInstallmentPopup(installmentPlanInfo);
                        }

                    }
                } else {
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
                // The spinner is hidden after the popup is shown or the error dialog is raised;
                // the error path hides it as well.
                hideProgressBar();
            }
        });
    }

    /**
     * 展示信用支付Popup
     */
    private void showCreditPopup(final InstallmentPlanInfo installmentPlanInfo) {
        // Only the first plan item is used. With a null or empty list no dialog appears and the
        // spinner has already been hidden by the caller.
        if (null != installmentPlanInfo.repayPhasesInfoList && installmentPlanInfo.repayPhasesInfoList.size() > 0) {
            final InstallmentPlanItemInfo selectedInfo = installmentPlanInfo.repayPhasesInfoList.get(0);
            View creditView = View.inflate(context, R.layout.prepare_pay_credit_popup_view, null);
            TextView repayAmountText = (TextView) creditView.findViewById(R.id.repay_amount_text);
            TextView repayFreezeFee = (TextView) creditView.findViewById(R.id.repay_freeze_fee);
            TextView repayDateText = (TextView) creditView.findViewById(R.id.repay_date_text);
            TextView interestRateText = (TextView) creditView.findViewById(R.id.interest_rate_text);
            TextView overdueRateText = (TextView) creditView.findViewById(R.id.overdue_rate_text);
            TextView cancelBtn = (TextView) creditView.findViewById(com.easemob.chat.R.id.cancel_btn);
            TextView confirmBtn = (TextView) creditView.findViewById(R.id.confirm_btn);
            repayAmountText.setText(getResources().getString(R.string.repay_amount_str,
                    selectedInfo.phasesRepayAmountStr));

            // The frozen fee is shown in formatted form, and is zero when the server reported
            // none.
            repayFreezeFee.setText(getResources().getString(R.string.totle_frezon_fee,
                    FaunaCommonUtil.transformMoney(totalFrozenFee)));

            repayDateText.setText(getResources().getString(R.string.repay_date_str,
                    selectedInfo.freeFeeDays));
            // The rate strings are parsed with new BigDecimal before formatting as percentages, so
            // each must be a plain numeric string.
            interestRateText.setText(getResources().getString(R.string.interest_rate_str,
                    FaunaCommonUtil.transformPercentage(new BigDecimal(selectedInfo.feeRateStr))));
            overdueRateText.setText(getResources().getString(R.string.overdue_rate_str,
                    FaunaCommonUtil.transformPercentage(new BigDecimal(selectedInfo.overdueFeeRateStr))));

            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setView(creditView);
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();

            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // Confirm needs no selection because the first item was chosen above; it passes the
            // credit parameters to the installment confirm screen.
            confirmBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    InstallmentPayParam param = new InstallmentPayParam();
                    param.orderIdList = payParam.orderList;
                    // The request gets the unformatted frozen amount through toString, while the
                    // bundle below gets the formatted string for display.
                    param.frozenAmount = totalFrozenFee.toString();
                    param.feeRate = selectedInfo.feeRateStr;
                    param.overdueFeeRate = selectedInfo.overdueFeeRateStr;
                    param.freeFeeDays = selectedInfo.freeFeeDays;
                    // productId is set to 2L here, and drawAmount takes the first plan item's
                    // repay amount string rather than totalFee.
                    param.productId = 2L;
                    param.drawAmount = selectedInfo.phasesRepayAmountStr;
                    bundle.putString("totalFee", totalFee);
                    bundle.putString("totalFrozenFee", FaunaCommonUtil.transformMoney(totalFrozenFee));
                    bundle.putSerializable("creditParam", param);
                    pushActivityForResult(PreparePayInstallmentConfirmActivity.class, bundle, 0);
                    dialog.dismiss();
                }
            });
        }
    }

}
