/*
 * Lets the buyer choose how to pay for an order, a parts order, a lottery entry or a coin top-up,
 * or, in freight mode, only pick a method and hand it back to the caller. onFirstFocus reads the
 * mode flags from the intent, registers the result receivers and loads a method list. Each method
 * becomes a row through showPayMethods and addPayMethodItem, and a row's click handler sets
 * payParam.payId and starts a server request, another screen, or the password popup built in
 * initPassGuard. Outcomes return through two local broadcasts, one context-wide broadcast or
 * onActivityResult, and end in navigateToPayResult, pushPartsResult, or setResult plus popView.
 * payParam, totalFee and discountFee are shared by every path, so the last click decides their
 * contents.
 */
package com.galbeto.fauna.activity.pay;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.passguard.PassGuardEdit;

import com.getkeepsafe.relinker.MissingLibraryException;
import com.getkeepsafe.relinker.ReLinker;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.installment.InstallmentApplyStepOneActivity;
import com.galbeto.fauna.activity.installment.InstallmentApplyStepThreeActivity;
import com.galbeto.fauna.activity.order.OrderOnlinePayActivity;
import com.galbeto.fauna.activity.resultUi.CreateRequireResultActivity;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.activity.resultUi.OrderPayResultActivity;
import com.galbeto.fauna.activity.resultUi.WalletTopUpSuccessActivity;
import com.galbeto.fauna.activity.wallet.ConfirmContractActivity;
import com.galbeto.fauna.activity.wallet.WalletPayActivity;
import com.galbeto.fauna.adapter.PreparePayInstallmentAdapter;
import com.galbeto.fauna.api.InstallmentApi;
import com.galbeto.fauna.api.PartsApi;
import com.galbeto.fauna.api.PayApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.InstallmentAccountInfo;
import com.galbeto.fauna.api.entity.InstallmentAccountParam;
import com.galbeto.fauna.api.entity.InstallmentPayParam;
import com.galbeto.fauna.api.entity.InstallmentPlanInfo;
import com.galbeto.fauna.api.entity.InstallmentPlanItemInfo;
import com.galbeto.fauna.api.entity.PartsPayParam;
import com.galbeto.fauna.api.entity.PayInfo;
import com.galbeto.fauna.api.entity.PayMethodInfo;
import com.galbeto.fauna.api.entity.PayMethodItem;
import com.galbeto.fauna.api.entity.PayParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.WalletPayParam;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.Constants;
import com.galbeto.fauna.config.FaunaApplicationLike;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.api.entity.ValidationSmsParam;
import com.galbeto.fauna.kotlin.utils.TraceUtil;
import com.galbeto.fauna.kotlin.utils.alipay.AlipayHelper;
import com.galbeto.fauna.kotlin.weex.WeexActivity;
import com.galbeto.fauna.kotlin.widget.SqPassGuardEdit;
import com.galbeto.fauna.kotlin.widget.SqPasswordEditText;
import com.galbeto.fauna.util.BehaviourTrace;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.util.SimpleTextWatcher;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.CommonToolBar;
import com.galbeto.fauna.widget.MyPopupWindow;
import com.galbeto.flora.library.wechat.WeChatHelper;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * There is no onCreate override here: intent reading, receiver registration and the first load all
 * happen in onFirstFocus, so the mode flags below keep their defaults until that hook has run.
 */
public class PreparePayActivity extends BaseActivity {

    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.order_amount_total_integer)
    TextView orderAmountInteger;
    @BindView(R.id.order_amount_total_decimal)
    TextView orderAmountDecimal;
    @BindView(R.id.payment_layout)
    LinearLayout paymentLayout;
    @BindView(R.id.fee_container)
    RelativeLayout feeContainer;
    @BindView(R.id.pay_type_container)
    RelativeLayout payTypeContainer;
    /**
     * Full-screen overlay shown while a pay, installment or account request is in flight;
     * hideProgress removes it, and only when it is visible.
     */
    @BindView(R.id.progress)
    LinearLayout mProgressBar;
    /**
     * Loading state of the method list. It works with loadingFailView and loadingErrorView, and
     * each loader or result handler sets all three so that at most one is visible.
     */
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    /**
     * Shown when the method-list request throws; its retry button goes back through
     * OnClickListener to the loader that matches the current mode.
     */
    @BindView(R.id.loading_fail_view)
    LinearLayout loadingFailView;
    @BindView(R.id.loading_error_message_text)
    TextView loadingErrorMsgText;
    /**
     * Shown when the server answers with success false; loadingErrorMsgText carries
     * result.errorMsg.
     */
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    /**
     * Last pay response in the password flow. verifyPayPassword stores it, resendVerifyCode reads
     * its txnSeqno, and the SMS watcher reads its token, txnSeqno and lianLianTotalAmount, so it
     * must be set before the verify-code step can run.
     */
    private PayInfo payInfo;
    /**
     * Ciphertext read from the secure keyboard when six characters have been typed; it is passed
     * straight to verifyPayPassword and also kept here.
     */
    private String rsaCiphertext;
    /**
     * Both stay null until initPassGuard runs after a successful license response.
     * releasePopupAndTimer and the countdown callbacks check for null for that reason.
     */
    private PopViewHolder popViewHolder;
    private MyPopupWindow popupWindow;
    /**
     * Created on first use in startCountDown and reused afterwards; cancel followed by start
     * restarts it from the full sixty seconds.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set only by the lianlianBalance and lianlianQuickPay rows. The password watcher skips
     * verification while it is null, and verifyPayPassword takes payId and the card number from
     * it.
     */
    private PayMethodItem selectedPayItem;
    /**
     * Boxed ids read with default -1 in loadPartsPayMethods; they stay null until that runs, which
     * is why the parts branch of payResultReceiver checks partsOrderId for null.
     */
    private Long partsOrderId;
    private Long requireId;
    /**
     * Assigned only when the server reports a strictly positive totalFrozenFee and never cleared,
     * so after a reload it still holds the last positive value. The credit popup and
     * openCodVipConfirm call toString and transformMoney on it.
     */
    private BigDecimal frozenFee;
    private boolean isParts;
    /**
     * Formatted total taken from the last method-list response. The lianlian, yeepay and
     * installment paths overwrite it with itself minus discountFee, and only a reload of the list
     * resets it to the server amount.
     */
    private String totalFee;
    /**
     * Request body shared by the pay paths. Each general or lottery load re-reads it from the
     * intent, the parts loader rebuilds it with only partsOrderId, and each pay method writes its
     * own payId into it before sending.
     */
    private PayParam payParam;
    private String storeName;
    private BigDecimal totalAmount;
    /**
     * Filled from the intent and read only in freight mode; showPayMethods and the parts loader
     * use a local variable of the same name taken from the server response.
     */
    private PayMethodInfo payMethodInfo;
    /**
     * Selection-only mode. Rows return the tapped item with result code 202 instead of paying, the
     * title bar's back button pops at once, and onKeyDown defers to the default handling.
     */
    private boolean isFreight;
    /**
     * Copied from the tapped row's PayMethodItem before the pay path runs; it may be null, and the
     * fee subtractions are skipped in that case.
     */
    private BigDecimal discountFee;
    /**
     * Read only in loadPayMethods; it makes a successful app payment show a snackbar and return
     * RESULT_OK instead of opening the order result page.
     */
    private boolean coinTopUp;
    private String reservedText;
    /**
     * Message of the exception thrown by initPassGuardKeyBoard, if any; initPassGuard shows it in
     * failInitText.
     */
    private String initError;
    private boolean isLottery;
    private static final int REQUEST_CODE_PAY = 1;
    /**
     * Local receiver for the action AlipayHelper supplies, registered in onFirstFocus. It maps the
     * string extra "alipayResult" to an int so the switch below can branch.
     */
    private BroadcastReceiver alipayResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            String result = intent.getStringExtra("alipayResult");
            if (TextUtils.isEmpty(result))
                return;

            // Only "0", "1" and "2" are mapped; any other text keeps -1 and falls to the default
            // case, so it is ignored.
            int resultInt = -1;
            switch (result) {
                case "0":
                    resultInt = 0;
                    break;
                case "1":
                    resultInt = 1;
                    break;
                case "2":
                    resultInt = 2;
                    break;
                default:
                    break;
            }
            switch (resultInt) {
                // The flags are checked in a fixed order: parts, then lottery, then coin top-up,
                // then a plain order. A parts intent that also carried isLottery would still take
                // the parts path.
                case 0:
                    if (isParts) {
                        pushPartsResult("支付成功");
                    } else if (isLottery) {
                        PreparePayActivity.this.setResult(RESULT_OK);
                        popView();
                    } else if (coinTopUp) {
                        showShortSnackbar("充值成功");
                        PreparePayActivity.this.setResult(RESULT_OK);
                        popView();
                    } else {
                        navigateToPayResult("订单支付成功");
                    }
                    break;
                // The "1" case also leaves for the order result page, with the processing title
                // instead of the success one, so the user does not wait here.
                case 1:
                    navigateToPayResult("订单正在处理中");
                    break;
                // A failure is only logged; the page stays open so another method can be chosen.
                case 2:
                    ULog.i("订单支付失败");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Local receiver for "wechat_pay_result". The default -100 marks a missing extra; only 0
     * triggers an action, while -1 and every other code leave the page as it is.
     */
    private BroadcastReceiver wechatResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;

            int result = intent.getIntExtra("wechatResult", -100);
            if (result != -100) {
                switch (result) {
                    case 0:
                        if (isParts) {
                            pushPartsResult("支付成功");
                        } else if (isLottery) {
                            PreparePayActivity.this.setResult(RESULT_OK);
                            popView();
                        } else if (coinTopUp) {
                            showShortSnackbar("充值成功");
                            PreparePayActivity.this.setResult(RESULT_OK);
                            popView();
                        } else {
                            navigateToPayResult("订单支付成功");
                        }
                        break;
                    case -1:
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Registered with the context-wide registerReceiver in registerPayResultReceiver. The
     * "pay_result_type" string selects a result screen, and each handled type opens that screen
     * and then calls popView.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String payPage = intent.getStringExtra("pay_result_type");
            if (TextUtils.isEmpty(payPage)) {
                return;
            }
            int type = -1;
            switch (payPage) {
                case "certification":
                    type = 0;
                    break;
                case "repay":
                    type = 1;
                    break;
                case "wallet":
                    type = 2;
                    break;
                case "order":
                    type = 3;
                    break;
                case "parts":
                    type = 4;
                default:
                    break;
            }

            switch (type) {
                case 0:
                    // Request code 34 is passed to the step-three screen; onActivityResult has no
                    // branch for it, and the popView that follows closes this page anyway.
                    pushActivityForResult(InstallmentApplyStepThreeActivity.class, null, 34);
                    popView();
                    break;
                case 1:
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isBuyer", true);
                    bundle.putString("titleText", "还款成功");
                    pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                    popView();
                    break;
                case 2:
                    // firstTimeTopUp is read from this activity's own launch intent as a
                    // Serializable Boolean and unboxed, so that extra has to be present whenever a
                    // "wallet" broadcast arrives.
                    boolean firstTimeTopUp = (Boolean) getIntent().getSerializableExtra("firstTimeTopUp");
                    Bundle topUpBundle = new Bundle();
                    topUpBundle.putBoolean("firstTimeTopUp", firstTimeTopUp);
                    pushActivityForResult(WalletTopUpSuccessActivity.class, topUpBundle, 0);
                    popView();
                    break;
                case 3:
                    // The cart broadcast goes out before the result page opens, the same order
                    // navigateToPayResult uses.
                    sendCartBroadcast();
                    Bundle payBundle = new Bundle();
                    payBundle.putString("titleStr", "订单支付成功");
                    payBundle.putBoolean("isBuyer", true);
                    pushActivityForResult(OrderPayResultActivity.class, payBundle, 0);
                    popView();
                    break;
                case 4:
                    Bundle partsBundle = new Bundle();
                    partsBundle.putString("titleText", "支付成功");
                    // partsOrderId is null unless loadPartsPayMethods has run, so it is added to
                    // the bundle only when present.
                    if (partsOrderId != null) {
                        partsBundle.putLong("partsOrderId", partsOrderId);
                    }
                    pushView(CreateRequireResultActivity.class, partsBundle);
                    popView();
                default:
                    break;
            }
        }
    };

    /**
     * Gate for showPasswordOrVerifyPopup. Only initPassGuard sets it, and that runs only after
     * fetchPassGuardLicense succeeds, which onFirstFocus calls only in release builds outside
     * freight mode.
     */
    private boolean passGuardReady = false;

    static {
        try {
            // Loads the native library when the class is first initialized, before any instance
            // exists, through the application context held by FaunaApplicationLike; a missing
            // library is logged and class loading continues.
            ReLinker.loadLibrary(FaunaApplicationLike.mContext, "PassGuard");
        } catch (MissingLibraryException e) {
            // A build whose PassGuard has no native part (the stand-in) packages no such library.
            ULog.e(e.getMessage());
        }
    }

    /**
     * Bound to four ids but only two are acted on. Taps on the progress and progress_view layouts
     * reach this method and are then ignored.
     */
    @OnClick({R.id.loading_error_btn, R.id.loading_again_btn, R.id.progress, R.id.progress_view})
    void OnClickListener(View v) {
        int i = v.getId();

        // Retry uses the same order of checks as onFirstFocus, parts, then lottery, then the
        // general loader; freight mode therefore falls to loadPayMethods.
        if (i == R.id.loading_again_btn) {
            if (isParts) {
                loadPartsPayMethods();
            } else if (isLottery) {
                loadPayMethodsForOrder();
            } else {
                loadPayMethods();
            }

        } else if (i == R.id.loading_error_btn) {
            popView();

        }

    }


    /**
     * Branches on resultCode first and looks at requestCode only for RESULT_OK. Any RESULT_OK from
     * a request not listed below, for example the code 0 screens, changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ULog.i("HandleUrlIntent, PreparePayActivity: " + requestCode + "; resultCode: " + resultCode);
        switch (resultCode) {
            case RESULT_OK:
                // 41 is the code payYeepay uses, 42 the web page opened by payCmb, and 223 the
                // WalletPayActivity opened from depositPay; an OK from any of them counts as a
                // paid order.
                if (requestCode == 41
                        || requestCode == 42
                        || requestCode == 223) {
                    navigateToPayResult("订单支付成功");
                }
                break;
            // Result codes 36 and 223 return RESULT_OK to this page's caller and close it.
            case 36:
                setResult(RESULT_OK);
                popView();
                break;
            case 223:
                setResult(RESULT_OK);
                popView();
                break;
            // A cancelled or code-2 return reloads the method list, which also drops any discount
            // already subtracted from totalFee.
            case RESULT_CANCELED:
            case 2:
                if (isParts) {
                    loadPartsPayMethods();
                } else if (isLottery) {
                    loadPayMethodsForOrder();
                } else {
                    loadPayMethods();
                }
                break;
            // Codes 7, 8 and 9 are passed on unchanged to this page's caller before it finishes.
            case 7:
                setResult(7);
                finish();
                break;
            case 8:
                setResult(8);
                finish();
                break;
            case 9:
                setResult(9);
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses the popup, destroys the secure keyboard and stops the timer before the
        // receivers are removed, so no countdown tick reaches a destroyed view.
        releasePopupAndTimer();

        unregisterLocalReceiver(alipayResultReceiver);
        unregisterLocalReceiver(wechatResultReceiver);
        // payResultReceiver was registered with the context-wide call, so it is removed with the
        // matching unregisterReceiver rather than the local variant.
        unregisterReceiver(payResultReceiver);
    }

    /**
     * Outside freight mode every key returns false without calling super, so back never takes its
     * default action; it only opens confirmExit.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isFreight) {
            return super.onKeyDown(keyCode, event);
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
        }

        return false;
    }

    /**
     * Bound only to the offlinePay row's confirm dialog. The payId "offlinePay" goes through the
     * general pay endpoint, and success opens the result page with its placing-order title.
     */
    private void payOffline() {
        payParam.payId = "offlinePay";
        mProgressBar.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getApi(PayApi.class, true).pay(payParam),
                new SimpleObserver<Result<PayInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                        MsgUtil.netErrorDialog(context,
                                getResources().getString(R.string.network_error_string));
                    }

                    @Override
                    public void onNext(Result<PayInfo> result) {
                        hideProgress();
                        if (result.success) {
                            navigateToPayResult("下单成功");
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                    }
                });
    }

    /**
     * Makes no request here; OrderOnlinePayActivity does the paying. It is opened with request
     * code 0, so its RESULT_OK is ignored by onActivityResult and only a cancel or code 2 has an
     * effect, a reload.
     */
    private void payLianlian() {
        payParam.payId = "lianlianPay";
        Bundle bundle = new Bundle();
        bundle.putSerializable("PayParam", payParam);
        if (!TextUtils.isEmpty(totalFee)) {
            if (discountFee != null) {
                // The discount is applied to the string total in place, for example "100.00" with
                // discountFee 5.00 becomes transformMoney of 95.00, and that value is written back
                // to totalFee.
                totalFee = NumberUtil.transformMoney(new BigDecimal(totalFee)
                        .subtract(discountFee));
            }
            bundle.putString("totalFee", totalFee);
        }
        if (!TextUtils.isEmpty(storeName)) {
            bundle.putString("storeName", storeName);
        }
        bundle.putString("pageFrom", "PreparePayActivity");
        bundle.putSerializable("orderList", (Serializable) payParam.orderList);
        pushActivityForResult(OrderOnlinePayActivity.class, bundle, 0);
    }

    /**
     * Same hand-off as payLianlian, but it also passes isParts and coinTopUp and uses request code
     * 41, so an OK return goes on to navigateToPayResult.
     */
    private void payYeepay() {
        payParam.payId = "yeepay";
        Bundle bundle = new Bundle();
        bundle.putSerializable("PayParam", payParam);
        if (!TextUtils.isEmpty(totalFee)) {
            if (discountFee != null) {
                totalFee = NumberUtil.transformMoney(new BigDecimal(totalFee)
                        .subtract(discountFee));
            }
            bundle.putString("totalFee", totalFee);
        }
        if (!TextUtils.isEmpty(storeName)) {
            bundle.putString("storeName", storeName);
        }
        bundle.putBoolean("isParts", isParts);
        bundle.putString("pageFrom", "YeePayActivity");
        bundle.putBoolean("coinTopUp", coinTopUp);
        pushActivityForResult(OrderOnlinePayActivity.class, bundle, 41);
    }

    /**
     * Lottery mode leaves without asking. Otherwise a confirm dialog is shown whose second handler
     * records trace event 3002, clears BehaviourTrace, sets result 13 and pops the page; the first
     * handler only closes the dialog.
     */
    private void confirmExit() {
        if (isLottery) {
            popView();
        } else {
            MsgUtil.pureConfirm(context, "您还没有选择付款方式，确认返回？\n" +
                            "返回后你可以在个人中心-待付款中继续付款。",
                    "继续付款", "返回", false,
                    "", (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                        // Tracing sits in its own try so a failure there is logged and the user
                        // can still leave.
                        try {
                            TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(3002, null,
                                    currentActivity.getClass(), currentActivity.getIntent()));
                        } catch (Exception e) {
                            ULog.e(e.getMessage());
                        }
                        BehaviourTrace.clear();
                        dialog.dismiss();
                        setResult(13);
                        popView();
                    });
        }
    }

    /**
     * Listens for "pay_result_broadcast" across the whole context, not through the local manager
     * the two app-result receivers use.
     */
    private void registerPayResultReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("pay_result_broadcast");
        registerReceiver(payResultReceiver, intentFilter);
    }

    /**
     * Re-sends the same pay request with the txnSeqno of the last response, so payInfo must come
     * from a successful verifyPayPassword. The resend link stays disabled during the call; a
     * failure enables it again, and a success lets the restarted countdown's onFinish enable it.
     */
    private void resendVerifyCode() {
        payParam.txnSeqno = payInfo.txnSeqno;
        popViewHolder.popProgress.setVisibility(View.VISIBLE);
        popViewHolder.sendVerifyCodeAgainText.setEnabled(false);
        Net.subscribe(Net.getApi(PayApi.class, true).pay(payParam),
                new SimpleObserver<Result<PayInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        popViewHolder.sendVerifyCodeAgainText.setEnabled(true);
                        MsgUtil.showLongMessage(context, e.getMessage());
                        popViewHolder.popProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Result<PayInfo> result) {
                        if (result.success) {
                            // The new response replaces payInfo, so the next SMS check uses the
                            // fresh token and txnSeqno.
                            payInfo = result.data;
                            popViewHolder.verifyCodeText.clearText();
                            startCountDown();
                        } else {
                            popViewHolder.sendVerifyCodeAgainText.setEnabled(true);
                            MsgUtil.showLongMessage(context, result.errorMsg);
                        }
                        popViewHolder.popProgress.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Path for hzBankAlipay. The server's requestParam is treated as a URL that AlipayHelper
     * opens, and canOpenUrl is checked first so a missing client shows a dialog instead.
     */
    private void payWithAlipayH5(String payId) {
        payParam.payId = payId;
        mProgressBar.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getApi(PayApi.class, true).pay(payParam),
                new SimpleObserver<Result<PayInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                        MsgUtil.netErrorDialog(context,
                                getResources().getString(R.string.network_error_string));
                    }

                    @Override
                    public void onNext(Result<PayInfo> result) {
                        super.onNext(result);
                        hideProgress();
                        if (result.success) {
                            if (!AlipayHelper.Companion.getInstance().canOpenUrl(result.data.requestParam, PreparePayActivity.this)) {
                                MsgUtil.netErrorDialog(context, "您没有安装支付宝客户端~");
                                return;
                            }
                            AlipayHelper.Companion.getInstance().openUrl(result.data.requestParam, PreparePayActivity.this);
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                    }
                });
    }

    /**
     * Path for hzBankWechatPay. The server returns the mini program's userName and path, and the
     * result is not read here.
     */
    private void payWithWeChatMiniProgram(String payId) {
        payParam.payId = payId;
        mProgressBar.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getApi(PayApi.class, true).pay(payParam),
                new SimpleObserver<Result<PayInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                        MsgUtil.netErrorDialog(context,
                                getResources().getString(R.string.network_error_string));
                    }

                    @Override
                    public void onNext(Result<PayInfo> result) {
                        super.onNext(result);
                        hideProgress();
                        if(result.success){
                           // Checked again after the request even though the row click already
                           // checked, since the request takes time.
                           if (!WeChatHelper.isWeChatInstalled()) {
                                MsgUtil.netErrorDialog(context,
                                        "启动微信客户端失败，请检查微信客户端是否正确安装~");
                                return;
                            }
                            PayInfo payInfo = result.data;
                            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                            req.userName = payInfo.userName;
                            req.path = payInfo.path;
                            // Release builds launch the release mini program type; every other
                            // build launches the preview type.
                            if (BuildInfo.RELEASE) {
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                            } else {
                                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                            }
                            WeChatHelper.launchMiniProgram(req,currentActivity);
                        }else{
                            MsgUtil.netErrorDialog(context,result.errorMsg);
                        }

                    }
                });
    }

    /**
     * Three request variants. Lottery sends a separate PayParam holding payType, amount and
     * lotteryId and leaves the shared payParam untouched, while parts and general orders write
     * payId into payParam.
     */
    private void payWithWeChat(String payId) {
        PayParam wechatPayParam = new PayParam();
        if (isLottery) {
            wechatPayParam.payType = payId;
            wechatPayParam.amount = payParam.totalFee;
            wechatPayParam.lotteryId = payParam.lotteryId;
        } else {
            payParam.payId = payId;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        // The parts branch does not call the SimpleObserver super methods, unlike the other two,
        // and it hides the overlay after building the request instead of before.
        if (isParts) {
            Net.subscribe(Net.getApi(PartsApi.class, true).payParts(payParam),
                    new SimpleObserver<Result<PayInfo>>(this) {
                        @Override
                        public void onError(Throwable e) {
                            hideProgress();
                            ULog.d(e.getMessage());
                            MsgUtil.netErrorDialog(context,
                                    getResources().getString(R.string.network_error_string));
                        }

                        @Override
                        public void onNext(Result<PayInfo> result) {
                            if (result.success) {
                                PayInfo payInfo = result.data;
                                // Every PayReq field is copied as-is from the server response,
                                // including sign. No outcome is handled here; this activity reacts
                                // to the "wechat_pay_result" local broadcast in
                                // wechatResultReceiver.
                                PayReq req = new PayReq();
                                req.appId = payInfo.appid;
                                req.partnerId = payInfo.partnerid;
                                req.prepayId = payInfo.prepayid;
                                req.packageValue = payInfo.packageValue;
                                req.nonceStr = payInfo.noncestr;
                                req.timeStamp = payInfo.timestamp;
                                req.sign = payInfo.sign;
                                WeChatHelper.sendPayReq(req);
                            } else {
                                MsgUtil.netErrorDialog(context, result.errorMsg);
                            }
                            hideProgress();
                        }
                    });
        } else if (isLottery) {
            Net.subscribe(Net.getApi(PayApi.class, true).payLottery(wechatPayParam),
                    new SimpleObserver<Result<PayInfo>>(this) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideProgress();
                            MsgUtil.netErrorDialog(context,
                                    getResources().getString(R.string.network_error_string));
                        }

                        @Override
                        public void onNext(Result<PayInfo> result) {
                            super.onNext(result);
                            hideProgress();
                            if (result.success) {
                                PayInfo payInfo = result.data;
                                PayReq req = new PayReq();
                                req.appId = payInfo.appid;
                                req.partnerId = payInfo.partnerid;
                                req.prepayId = payInfo.prepayid;
                                req.packageValue = payInfo.packageValue;
                                req.nonceStr = payInfo.noncestr;
                                req.timeStamp = payInfo.timestamp;
                                req.sign = payInfo.sign;
                                WeChatHelper.sendPayReq(req);
                            } else {
                                MsgUtil.netErrorDialog(context, result.errorMsg);
                            }
                        }
                    });
        } else {
            Net.subscribe(Net.getApi(PayApi.class, true).pay(payParam),
                    new SimpleObserver<Result<PayInfo>>(this) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideProgress();
                            MsgUtil.netErrorDialog(context,
                                    getResources().getString(R.string.network_error_string));
                        }

                        @Override
                        public void onNext(Result<PayInfo> result) {
                            super.onNext(result);
                            hideProgress();
                            if (result.success) {
                                PayInfo payInfo = result.data;
                                PayReq req = new PayReq();
                                req.appId = payInfo.appid;
                                req.partnerId = payInfo.partnerid;
                                req.prepayId = payInfo.prepayid;
                                req.packageValue = payInfo.packageValue;
                                req.nonceStr = payInfo.noncestr;
                                req.timeStamp = payInfo.timestamp;
                                req.sign = payInfo.sign;
                                WeChatHelper.sendPayReq(req);
                            } else {
                                MsgUtil.netErrorDialog(context, result.errorMsg);
                            }
                        }
                    });
        }
    }

    private void navigateToOrderComplete(String title) {
        sendCartBroadcast();
        Bundle bundle = new Bundle();
        bundle.putString("titleText", title);
        bundle.putBoolean("isBuyer", true);
        bundle.putSerializable("orderList", (Serializable) payParam.orderList);
        pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
    }

    /**
     * Unboxes partsOrderId and requireId, which loadPartsPayMethods sets with default -1. Unlike
     * the parts branch of payResultReceiver, it does not pop this page.
     */
    private void pushPartsResult(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("titleText", title);
        bundle.putLong("partsOrderId", partsOrderId);
        bundle.putLong("requireId", requireId);
        pushView(CreateRequireResultActivity.class, bundle);
    }

    /**
     * Sends trace event 3001 with the payId. Any exception is logged and swallowed so tracking
     * never blocks the pay click that follows.
     */
    private void trackPayClick(String payId) {
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("payId", payId);
            TraceUtil.Companion.getInstance().sendEventTrace(TraceUtil.Companion.getInstance().buildEventParams(3001, params, currentActivity.getClass(), currentActivity.getIntent()));
        } catch (Exception e) {
            ULog.e(e.getMessage());
        }
    }

    /**
     * Lottery loader. It re-reads payParam from the intent each time, dropping any payId set
     * earlier, asks chooseLotteryPayType, and passes the answer to showPayMethods.
     */
    private void loadPayMethodsForOrder() {
        payParam = (PayParam) getIntent().getSerializableExtra("payParam");

        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        loadingFailView.setVisibility(View.GONE);

        // Old rows are removed before the request so a retry does not stack a second set;
        // showPayMethods clears again when a non-empty list arrives.
        if (paymentLayout != null && paymentLayout.getChildCount() != 0) {
            paymentLayout.removeAllViews();
        }

        Net.subscribe(Net.getApi(PayApi.class, true).chooseLotteryPayType(payParam),
                new SimpleObserver<Result<PayMethodInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Net.handleError(context, e);
                        progressView.setVisibility(View.GONE);
                        loadingErrorView.setVisibility(View.GONE);
                        loadingFailView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Result<PayMethodInfo> result) {
                        super.onNext(result);
                        showPayMethods(result);
                    }
                });
    }

    /**
     * General loader. It also takes coinTopUp from the intent and queries choosePayTypeV4, and
     * otherwise matches the lottery loader step for step.
     */
    private void loadPayMethods() {
        payParam = (PayParam) getIntent().getSerializableExtra("payParam");
        coinTopUp = getIntent().getBooleanExtra("coinTopUp", false);

        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        loadingFailView.setVisibility(View.GONE);

        if (paymentLayout != null && paymentLayout.getChildCount() != 0) {
            paymentLayout.removeAllViews();
        }
        Net.subscribe(Net.getApi(PayApi.class, true).choosePayTypeV4(payParam),
                new SimpleObserver<Result<PayMethodInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Net.handleError(context, e);
                        progressView.setVisibility(View.GONE);
                        loadingErrorView.setVisibility(View.GONE);
                        loadingFailView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Result<PayMethodInfo> result) {
                        super.onNext(result);
                        showPayMethods(result);
                    }
                });
    }

    /**
     * Each part is guarded because the popup and keyboard exist only after initPassGuard, and the
     * timer only after startCountDown.
     */
    private void releasePopupAndTimer() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (popViewHolder != null && popViewHolder.passGuardEdit != null) {
            popViewHolder.passGuardEdit.destory();
        }
        cancelCountDown();
    }

    private void hideProgress() {
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Runs sixty seconds with one-second ticks. Each tick shows whole seconds left, for example
     * 45300 ms gives "45" through integer division, in a muted colour, and onFinish restores the
     * resend text and enables it.
     */
    private void startCountDown() {
        cancelCountDown();
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onFinish() {
                    // Both callbacks check popViewHolder for null before touching its views.
                    if (popViewHolder == null) return;

                    popViewHolder.sendVerifyCodeAgainText.setEnabled(true);
                    popViewHolder.sendVerifyCodeAgainText.setText(formatString(R.string.send_verify_code_again));
                    popViewHolder.sendVerifyCodeAgainText.setTextColor(getResources().getColor(R.color.blue_2));
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (popViewHolder == null) return;

                    popViewHolder.sendVerifyCodeAgainText.setText(formatString(R.string.send_verify_code_after_seconds, millisUntilFinished / 1000 + ""));
                    popViewHolder.sendVerifyCodeAgainText.setTextColor(getResources().getColor(R.color.black_5));
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * Fetches the license, keys and random values for the secure keyboard. A debug build whose
     * stored environment is "debug" sends "test" for both name and appId. Only a success carrying
     * data builds the popup; otherwise passGuardReady stays false and the password rows show the
     * initializing snackbar.
     */
    private void fetchPassGuardLicense() {
        String passGuardName = formatString(R.string.app_name);
        String appId = BuildInfo.APPLICATION_ID;
        if (BuildInfo.DEBUG && TextUtils.equals(SharedPreferencesManager.getInstance().getLianlianEnv(), "debug")) {
            passGuardName = "test";
            appId = "test";
        }
        Net.subscribe(Net.getApi(com.galbeto.fauna.kotlin.api.PayApi.class, true).getLianlianRandom("ANDROID", passGuardName, appId),
                new SimpleObserver<Result<Map<String, String>>>(this) {
                    @Override
                    public void onNext(Result<Map<String, String>> result) {
                        if (result.success && result.data != null) {
                            initPassGuard(result.data);
                        }
                    }
                });
    }

    /**
     * Parts loader. payParam is rebuilt to hold only partsOrderId. If the intent lacks the id, the
     * -1 default makes it return before any view changes, so the page stays as it was.
     */
    private void loadPartsPayMethods() {
        partsOrderId = getIntent().getLongExtra("partsOrderId", -1);
        requireId = getIntent().getLongExtra("requireId", -1);

        PartsPayParam partsPayParam = new PartsPayParam();
        partsPayParam.partsOrderId = partsOrderId;

        payParam = new PayParam();
        payParam.partsOrderId = partsOrderId;
        // The compareTo on the boxed Long is a value comparison, which a plain == on two Long
        // objects would not be.
        if (payParam.partsOrderId.compareTo(-1L) == 0) {
            return;
        }

        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        loadingFailView.setVisibility(View.GONE);

        if (paymentLayout != null && paymentLayout.getChildCount() != 0) {
            paymentLayout.removeAllViews();
        }

        Net.subscribe(Net.getApi(PartsApi.class, true).choosePartsPayType(partsPayParam),
                new SimpleObserver<Result<PayMethodInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        progressView.setVisibility(View.GONE);
                        loadingErrorView.setVisibility(View.GONE);
                        loadingFailView.setVisibility(View.VISIBLE);
                        ULog.d(e.toString());
                    }

                    @Override
                    public void onNext(Result<PayMethodInfo> result) {
                        if (result.success) {
                            if (result.data != null) {
                                progressView.setVisibility(View.GONE);
                                loadingErrorView.setVisibility(View.GONE);
                                loadingFailView.setVisibility(View.GONE);

                                PayMethodInfo payMethodInfo = result.data;

                                // The formatted total is split at the decimal point, for example
                                // "128.50" gives "128" and "50" for the two text views, so index 1
                                // relies on transformMoney's output containing a point.
                                String[] orderAmountArray = NumberUtil.transformMoney(payMethodInfo.totalFee).split("\\.");
                                totalFee = NumberUtil.transformMoney(payMethodInfo.totalFee);
                                orderAmountInteger.setText(orderAmountArray[0]);
                                orderAmountDecimal.setText(formatString(R.string.price_decimal_with_point, orderAmountArray[1]));
                                storeName = payMethodInfo.storeName;

                                // compareTo returning 1 means strictly greater than zero, so a
                                // zero or negative frozen fee leaves the field as it was.
                                if (payMethodInfo.totalFrozenFee != null &&
                                        payMethodInfo.totalFrozenFee.compareTo(new BigDecimal(0)) == 1) {
                                    frozenFee = payMethodInfo.totalFrozenFee;
                                }

                                List<PayMethodItem> payItems = payMethodInfo.payTypeDetailList;
                                if (payItems != null && payItems.size() > 0) {
                                    paymentLayout.removeAllViews();
                                    PayMethodItem payItem;
                                    for (int i = 0; i < payItems.size(); i++) {
                                        payItem = payItems.get(i);
                                        addPayMethodItem(payItem, payMethodInfo, orderAmountArray);
                                    }
                                }
                            }
                        } else {
                            progressView.setVisibility(View.GONE);
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorView.setVisibility(View.VISIBLE);
                            loadingFailView.setVisibility(View.GONE);
                        }
                    }
                });
    }

    /**
     * Does nothing when totalFee is empty. The server gives a payUrl and a form-encoded payParam,
     * which the app posts itself with its own OkHttpClient, and the returned HTML is shown in
     * WebPageActivity under request code 42.
     */
    private void payCmb() {
        payParam.payId = "cmbPay";
        Bundle bundle = new Bundle();
        bundle.putSerializable("PayParam", payParam);
        if (!TextUtils.isEmpty(totalFee)) {
            mProgressBar.setVisibility(View.VISIBLE);
            Net.subscribe(Net.getApi(PayApi.class, true).pay(payParam),
                    new SimpleObserver<Result<PayInfo>>(this) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideProgress();
                            MsgUtil.netErrorDialog(context,
                                    getResources().getString(R.string.network_error_string));
                        }

                        @Override
                        public void onNext(Result<PayInfo> result) {
                            super.onNext(result);
                            hideProgress();
                            if (result.success) {
                                if (result.data != null) {
                                    if (!TextUtils.isEmpty(result.data.payUrl)) {
                                        OkHttpClient client = new OkHttpClient();
                                        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), result.data.payParam);
                                        Request request = new Request.Builder()
                                                .url(result.data.payUrl)
                                                .post(requestBody)
                                                .build();
                                        // OkHttp calls these callbacks off the main thread, which
                                        // is why the non-success branch goes through runOnUiThread
                                        // before showing a dialog.
                                        client.newCall(request).enqueue(new okhttp3.Callback() {
                                            @Override
                                            public void onFailure(Call call, IOException e) {
                                                ULog.e(e.getMessage());
                                                if (!currentActivity.isFinishing()) {
                                                    Looper.prepare();
                                                    MsgUtil.netErrorDialog(currentActivity, networkErrorString);
                                                }
                                            }

                                            @Override
                                            public void onResponse(@NonNull Call call, @NonNull Response response)
                                                    throws IOException {
                                                if (response.isSuccessful() && response.body() != null) {
                                                    Bundle bundle = new Bundle();
                                                    // string() reads and consumes the whole body, which
                                                    // becomes the page's HTML; basePayUrl is passed
                                                    // along with it.
                                                    bundle.putString("webHtml", response.body().string());
                                                    bundle.putString("titleStr", "银联支付");
                                                    bundle.putString("from", "PreparePayActivity");
                                                    bundle.putBoolean("showRefresh", false);
                                                    bundle.putString("basePayUrl", result.data.basePayUrl);
                                                    pushActivityForResult(WebPageActivity.class, bundle, 42);
                                                } else {
                                                    // The body is not read on this path, so the response
                                                    // is closed explicitly to release the connection.
                                                    response.close();
                                                    if (!currentActivity.isFinishing()) {
                                                        currentActivity.runOnUiThread(() -> MsgUtil.netErrorDialog(currentActivity, networkErrorString));
                                                    }
                                                }
                                            }
                                        });
                                    } else {
                                        MsgUtil.netErrorDialog(context, "请求支付异常，请稍后再试");
                                    }
                                }
                            } else {
                                MsgUtil.netErrorDialog(context, result.errorMsg);
                            }
                        }
                    });
        }
    }

    /**
     * The general flow uses the pay endpoint and opens the result page; the parts flow uses
     * payParts and opens the parts result, and its observer skips the super calls.
     */
    private void payCod() {
        payParam.payId = "COD";
        mProgressBar.setVisibility(View.VISIBLE);
        if (!isParts) {
            Net.subscribe(Net.getApi(PayApi.class, true).pay(payParam),
                    new SimpleObserver<Result<PayInfo>>(this) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideProgress();
                            MsgUtil.netErrorDialog(context,
                                    getResources().getString(R.string.network_error_string));
                        }

                        @Override
                        public void onNext(Result<PayInfo> result) {
                            super.onNext(result);
                            hideProgress();
                            if (result.success) {
                                navigateToPayResult("下单成功");
                            } else {
                                MsgUtil.netErrorDialog(context, result.errorMsg);
                            }
                        }
                    });
        } else {
            Net.subscribe(Net.getApi(PartsApi.class, true).payParts(payParam),
                    new SimpleObserver<Result<PayInfo>>(this) {
                        @Override
                        public void onError(Throwable e) {
                            hideProgress();
                            ULog.d(e.getMessage());
                            MsgUtil.netErrorDialog(context,
                                    getResources().getString(R.string.network_error_string));
                        }

                        @Override
                        public void onNext(Result<PayInfo> result) {
                            hideProgress();
                            if (result.success) {
                                pushPartsResult("支付成功");
                            } else {
                                MsgUtil.netErrorDialog(context, result.errorMsg);
                            }
                        }
                    });
        }
    }

    /**
     * Attaches orderList only when listIsNotNull accepts it. Request code 0 means onActivityResult
     * handles only the result codes that screen returns.
     */
    public void navigateToPayResult(String title) {
        sendCartBroadcast();
        Bundle bundle = new Bundle();
        bundle.putString("titleStr", title);
        bundle.putBoolean("isBuyer", true);
        if (FaunaCommonUtil.getInstance().listIsNotNull(payParam.orderList)) {
            bundle.putSerializable("orderList", (Serializable) payParam.orderList);
        }
        pushActivityForResult(OrderPayResultActivity.class, bundle, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.prepare_pay_activity;
    }

    /**
     * Only the lottery and general loaders are used here; a parts page reloads through the general
     * loader after login.
     */
    @Override
    protected void onLoginSuccess() {
        if (!isLottery) {
            loadPayMethods();
        } else {
            loadPayMethodsForOrder();
        }
    }

    @Override
    protected void onFirstFocus() {
        // Runs in this order: title bar handler, receivers, mode flags, then the first load, so
        // the receivers exist before any payment can start.
        isMainStack = true;
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFreight) {
                    popView();
                } else {
                    confirmExit();
                }
            }
        });

        // 注册支付宝回调广播
        IntentFilter intentFilter = new IntentFilter();
        // The action comes from AlipayHelper, so this filter follows whatever action that helper
        // broadcasts.
        intentFilter.addAction(AlipayHelper.Companion.getInstance().getResultAction());
        registerLocalReceiver(alipayResultReceiver, intentFilter);

        IntentFilter filter = new IntentFilter();
        filter.addAction("wechat_pay_result");
        registerLocalReceiver(wechatResultReceiver, filter);

        registerPayResultReceiver();
        isParts = getIntent().getBooleanExtra("isParts", false);
        payMethodInfo = (PayMethodInfo) getIntent().getSerializableExtra("payMethodInfo");
        isFreight = getIntent().getBooleanExtra("isFreight", false);
        isLottery = getIntent().getBooleanExtra("isLottery", false);

        // Freight mode renders rows straight from the intent's payMethodInfo with no request,
        // hides the fee and pay-type containers, and needs payTypeDetailList to be non-null when
        // payMethodInfo is present.
        if (isParts) {
            loadPartsPayMethods();
            titleBar.setTitle("选择支付方式");
        } else if (isFreight) {
            feeContainer.setVisibility(View.GONE);
            if (payMethodInfo != null) {
                List<PayMethodItem> payMethodItems = payMethodInfo.payTypeDetailList;
                for (PayMethodItem payItem : payMethodItems) {
                    addPayMethodItem(payItem, payMethodInfo,
                            FaunaCommonUtil.getInstance().splitAmount(payMethodInfo.totalFee));
                }
            }
            titleBar.setTitle("选择支付方式");
            payTypeContainer.setVisibility(View.GONE);
        } else if (isLottery) {
            loadPayMethodsForOrder();
        } else {
            loadPayMethods();
        }

        // The keyboard license is fetched only in release builds outside freight mode; in other
        // builds the password rows keep showing the initializing message.
        if (!isFreight && BuildInfo.RELEASE) {
            fetchPassGuardLicense();
        }
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.settle_accounts);
    }

    @Override
    protected void onLoginCancelled() {
        finish();
    }

    /**
     * Installment plan dialog. The adapter tracks the chosen plan, and confirming without a choice
     * shows a snackbar and keeps the dialog open, which cannot be cancelled by touching outside.
     */
    private void showRepayPlanDialog(InstallmentPlanInfo planInfo) {
        View view = View.inflate(context, R.layout.prepare_pay_installment_popup_view, null);
        TextView repayDayText = (TextView) view.findViewById(R.id.repayment_day_text);
        TextView negativeBtn = (TextView) view.findViewById(R.id.cancel_btn);
        TextView positiveBtn = (TextView) view.findViewById(R.id.confirm_btn);
        ListView dataListView = (ListView) view.findViewById(R.id.paid_list);

        List<InstallmentPlanItemInfo> planItems = planInfo.repayPhasesInfoList;
        PreparePayInstallmentAdapter adapter = new PreparePayInstallmentAdapter(this, planItems);

        if (planInfo.firstRepayDateStr != null) {
            repayDayText.setText("(还款日" + planInfo.firstRepayDateStr + ")");
        }
        dataListView.setAdapter(adapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();

        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                InstallmentPlanItemInfo planItem = adapter.getSelectedItem();
                if (planItem != null) {
                    InstallmentPayParam param = new InstallmentPayParam();
                    param.orderIdList = payParam.orderList;
                    param.phasesNum = planItem.phasesNum;
                    // planDrawAmount takes totalFee before the discount is subtracted, while the
                    // bundle's totalFee takes it after; with "100.00" and discount 5 these are
                    // 100.00 and 95.00.
                    param.planDrawAmount = totalFee;
                    param.planFirstRepayDate = planInfo.firstRepayDateStr;
                    param.planRepayAmount = planItem.phasesRepayAmountStr;
                    param.planRepayFee = planItem.phasesRepayFeeStr;

                    bundle.putSerializable("param", param);
                    bundle.putSerializable("selectedInfo", planItem);

                    if (discountFee != null) {
                        totalFee = FaunaCommonUtil.transformMoney(new BigDecimal(totalFee)
                                .subtract(discountFee));
                    }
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
     * Same three variants as payWithWeChat, but it hands requestParam to AlipayHelper.payOnThread;
     * the outcome arrives through alipayResultReceiver.
     */
    private void payWithAlipayApp(String payId) {
        PayParam alipayParam = new PayParam();
        if (isLottery) {
            alipayParam.payType = payId;
            alipayParam.amount = payParam.totalFee;
            alipayParam.lotteryId = payParam.lotteryId;
        } else {
            payParam.payId = payId;
        }
        mProgressBar.setVisibility(View.VISIBLE);
        if (isParts) {
            Net.subscribe(Net.getApi(PartsApi.class, true).payParts(payParam),
                    new SimpleObserver<Result<PayInfo>>(this) {
                        @Override
                        public void onError(Throwable e) {
                            hideProgress();
                            ULog.d(e.getMessage());
                            MsgUtil.netErrorDialog(context,
                                    getResources().getString(R.string.network_error_string));
                        }

                        @Override
                        public void onNext(Result<PayInfo> result) {
                            if (result.success) {
                                AlipayHelper.Companion.getInstance().payOnThread(result.data.requestParam, PreparePayActivity.this);
                            } else {
                                MsgUtil.netErrorDialog(context, result.errorMsg);
                            }
                            hideProgress();
                        }
                    });
        } else if (isLottery) {
            Net.subscribe(Net.getApi(PayApi.class, true).payLottery(alipayParam),
                    new SimpleObserver<Result<PayInfo>>(this) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideProgress();
                            // In the lottery branch the generic network dialog appears only when
                            // Net.handleError reports it did not handle the error.
                            if (!Net.handleError(context, e)) {
                                MsgUtil.netErrorDialog(context,
                                        getResources().getString(R.string.network_error_string));
                            }
                        }

                        @Override
                        public void onNext(Result<PayInfo> result) {
                            super.onNext(result);
                            hideProgress();
                            if (result.success) {
                                AlipayHelper.Companion.getInstance().payOnThread(result.data.requestParam, PreparePayActivity.this);
                            } else {
                                MsgUtil.netErrorDialog(context, result.errorMsg);
                            }
                        }
                    });
        } else {
            Net.subscribe(Net.getApi(PayApi.class, true).pay(payParam),
                    new SimpleObserver<Result<PayInfo>>(this) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideProgress();
                            MsgUtil.netErrorDialog(context,
                                    getResources().getString(R.string.network_error_string));
                        }

                        @Override
                        public void onNext(Result<PayInfo> result) {
                            super.onNext(result);
                            hideProgress();
                            if (result.success) {
                                AlipayHelper.Companion.getInstance().payOnThread(result.data.requestParam, PreparePayActivity.this);
                            } else {
                                MsgUtil.netErrorDialog(context, result.errorMsg);
                            }
                        }
                    });
        }
    }

    /**
     * Both modes share one popup window. "password" shows the secure keyboard and slides up from
     * the bottom; "verifyCode" shows the code field, toggles the soft keyboard, restarts the
     * countdown and slides from the right. Any other type string does nothing.
     */
    private void showPasswordOrVerifyPopup(String type) {
        if (!passGuardReady) {
            showLongSnackbar("控件正在初始化，请稍候重试");
            return;
        }
        if (popViewHolder != null) {
            if (TextUtils.equals(type, "password")) {
                popViewHolder.toolBar.setTitle(formatString(R.string.please_input_password));
                popViewHolder.verifyContainer.setVisibility(View.GONE);
                popViewHolder.widgetContainer.setVisibility(View.VISIBLE);
                popViewHolder.passGuardEdit.StartPassGuardKeyBoard();
                popupWindow.setBackgroundAlpha(0.5f);
                popupWindow.setAnimationStyle(R.style.AnimBottom);
                popupWindow.showAtLocation(container, Gravity.BOTTOM, 0, 0);
            } else if (TextUtils.equals(type, "verifyCode")) {
                popViewHolder.toolBar.setTitle(formatString(R.string.please_input_validation_sms));
                popViewHolder.verifyContainer.setVisibility(View.VISIBLE);
                popViewHolder.widgetContainer.setVisibility(View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
                }
                startCountDown();
                popupWindow.setBackgroundAlpha(0.5f);
                popupWindow.setAnimationStyle(R.style.AnimRight);
                popupWindow.showAtLocation(container, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * Holds the views of one row inflated from prepare_pay_item_layout; ButterKnife binds them in
     * the constructor.
     */
    class ItemViewHolder {
        @BindView(R.id.payment_item_icon)
        ImageView paymentItemIcon;
        @BindView(R.id.payment_item_text)
        TextView paymentItemText;
        @BindView(R.id.ico_can_click)
        ImageView icoCanClick;
        @BindView(R.id.payment_item_layout)
        LinearLayout paymentItemLayout;
        @BindView(R.id.payment_item_desc_text)
        TextView paymentItemDescText;
        @BindView(R.id.pay_discount_text)
        TextView payDiscountText;

        public ItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Cancels only, so startCountDown can reuse the same timer.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Shared result handler for the general and lottery loaders. A success with null data changes
     * no view state, so the progress view stays on screen.
     */
    private void showPayMethods(Result<PayMethodInfo> result) {
        if (result.success) {
            if (result.data != null) {
                progressView.setVisibility(View.GONE);
                loadingErrorView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.GONE);

                PayMethodInfo payMethodInfo = result.data;

                totalAmount = payMethodInfo.totalFee;
                String[] orderAmountArray = NumberUtil.transformMoney(totalAmount).split("\\.");
                totalFee = NumberUtil.transformMoney(payMethodInfo.totalFee);
                orderAmountInteger.setText(orderAmountArray[0]);
                orderAmountDecimal.setText(formatString(R.string.price_decimal_with_point,
                        orderAmountArray[1]));
                storeName = payMethodInfo.storeName;

                if (payMethodInfo.totalFrozenFee != null
                        && payMethodInfo.totalFrozenFee.compareTo(new BigDecimal(0)) == 1) {
                    frozenFee = payMethodInfo.totalFrozenFee;
                }

                List<PayMethodItem> payItems = payMethodInfo.payTypeDetailList;
                if (payItems != null && payItems.size() > 0) {
                    paymentLayout.removeAllViews();
                    PayMethodItem payItem;
                    for (int i = 0; i < payItems.size(); i++) {
                        payItem = payItems.get(i);

                        // A COD row is built here, not in addPayMethodItem, when the order carries
                        // coupons worth more than zero. The row is always clickable, with no
                        // couldUse check, and its click asks the user to confirm losing the coupon
                        // before payCod.
                        if (payItem != null && TextUtils.equals(payItem.payId, "COD")
                                && payMethodInfo.totalCouponsFee != null
                                && payMethodInfo.totalCouponsFee.compareTo(new BigDecimal(0)) > 0) {
                            View view = View.inflate(context, R.layout.prepare_pay_item_layout, null);
                            ItemViewHolder viewHolder = new ItemViewHolder(view);
                            if (!TextUtils.isEmpty(payItem.desc)) {
                                viewHolder.paymentItemText.setText(
                                        getResources().getString(R.string.prepare_pay_desc,
                                                payItem.payName, payItem.desc));
                            } else {
                                viewHolder.paymentItemText.setText(payItem.payName);
                            }
                            viewHolder.paymentItemLayout.setTag(payItem);
                            if (!TextUtils.isEmpty(payItem.discountDesc)) {
                                viewHolder.payDiscountText.setText(payItem.discountDesc);
                            }

                            // With no bankLogo the local icon for the payId is used; otherwise the
                            // logo URL with "!S" appended is loaded through Glide.
                            if (TextUtils.isEmpty(payItem.bankLogo)) {
                                viewHolder.paymentItemIcon
                                        .setImageResource(FaunaCommonUtil.getInstance().getPayIconRes(payItem.payId));
                            } else {
                                GlideUtil.getInstance().loadImage(currentActivity, payItem.bankLogo + "!S",
                                        viewHolder.paymentItemIcon, FaunaCommonUtil.getInstance().options);
                            }
                            viewHolder.paymentItemLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (FaunaCommonUtil.isFastDoubleClick()) {
                                        return;
                                    }
                                    PayMethodItem tag = (PayMethodItem) v.getTag();
                                    if (tag != null) {
                                        discountFee = tag.discountFee;
                                    }
                                    if (payMethodInfo.totalCouponsFee != null
                                            && payMethodInfo.totalCouponsFee.compareTo(new BigDecimal(0)) > 0) {
                                        MsgUtil.pureConfirm(context,
                                                "您已选择￥" + NumberUtil.transformMoney(payMethodInfo.totalCouponsFee)
                                                        + "优惠券，如选择货到付款，将不再享受该优惠。\n是否继续选择货到付款？",
                                                "继续货到付款",
                                                "重选支付方式", false, "提示", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        payCod();
                                                        dialog.dismiss();
                                                    }
                                                }, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                });
                                    } else {
                                        payCod();
                                    }
                                }
                            });
                            paymentLayout.addView(view);
                        } else {
                            addPayMethodItem(payItem, payMethodInfo, orderAmountArray);
                        }
                    }
                }
            }
        } else {
            progressView.setVisibility(View.GONE);
            loadingErrorMsgText.setText(result.errorMsg);
            loadingErrorView.setVisibility(View.VISIBLE);
            loadingFailView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one row. An unusable item gets muted text, a disabled layout, the unused icon and no
     * click handler. A usable payId not listed in the switch gets a row that does nothing when
     * tapped.
     */
    private void addPayMethodItem(PayMethodItem payItem, PayMethodInfo payMethodInfo, String[] orderAmountArray) {
        View view = View.inflate(context, R.layout.prepare_pay_item_layout, null);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        if (!TextUtils.isEmpty(payItem.desc)) {
            viewHolder.paymentItemText.setText(
                    getResources().getString(R.string.prepare_pay_desc,
                            payItem.payName, payItem.desc));
        } else {
            viewHolder.paymentItemText.setText(payItem.payName);
        }
        if (payItem.couldUse) {
            viewHolder.icoCanClick.setVisibility(View.VISIBLE);
        } else {
            viewHolder.paymentItemText.setTextColor(getResources().getColor(R.color.black_5));
            viewHolder.paymentItemLayout.setEnabled(false);
            viewHolder.icoCanClick.setVisibility(View.GONE);
        }

        viewHolder.paymentItemLayout.setTag(payItem);
        if (!TextUtils.isEmpty(payItem.discountDesc)) {
            viewHolder.payDiscountText.setText(payItem.discountDesc);
        }

        // The quick-pay caption appears only on a usable lianlianQuickPay row; every other row
        // gets an empty caption so nothing stale shows.
        if (payItem.couldUse && TextUtils.equals(payItem.payId, "lianlianQuickPay")) {
            viewHolder.paymentItemDescText.setText(formatString(R.string.quick_pay));
        } else {
            viewHolder.paymentItemDescText.setText("");
        }

        if (payItem.couldUse) {
            if (TextUtils.isEmpty(payItem.bankLogo)) {
                viewHolder.paymentItemIcon.setImageResource(FaunaCommonUtil.getInstance().getPayIconRes(
                        payItem.payId));
            } else {
                GlideUtil.getInstance().loadImage(currentActivity, payItem.bankLogo + "!S",
                        viewHolder.paymentItemIcon, FaunaCommonUtil.getInstance().options);
            }

            // Copied to a final local so the listeners below capture the item's own payId.
            final String payId = payItem.payId;
            // Most cases follow the same pattern: a fast double-click guard, trackPayClick,
            // discountFee from the tag, then either setResult(202) with the item and popView in
            // freight mode, or the pay path.
            switch (payId) {
                case "hzBankAlipay":
                    viewHolder.paymentItemLayout.setOnClickListener(v -> {
                        if (FaunaCommonUtil.isFastDoubleClick()) {
                            return;
                        }
                        trackPayClick("hzBankAlipay");
                        PayMethodItem tag = (PayMethodItem) v.getTag();
                        if (tag != null) {
                            discountFee = tag.discountFee;
                        }
                        if (isFreight) {
                            Intent intent = new Intent();
                            intent.putExtra("payMethodItem", tag);
                            setResult(202, intent);
                            popView();
                        } else {
                            payWithAlipayH5(payId);
                        }
                    });
                    break;
                case "alipay":
                case "lianlianAlipay":
                    viewHolder.paymentItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FaunaCommonUtil.isFastDoubleClick()) {
                                return;
                            }
                            // Both payIds are tracked as "alipay", but payWithAlipayApp receives
                            // the actual payId, so the server still sees "lianlianAlipay" when
                            // that row is used.
                            trackPayClick("alipay");
                            PayMethodItem tag = (PayMethodItem) v.getTag();
                            if (tag != null) {
                                discountFee = tag.discountFee;
                            }
                            if (isFreight) {
                                Intent intent = new Intent();
                                intent.putExtra("payMethodItem", tag);
                                setResult(202, intent);
                                popView();
                            } else {
                                payWithAlipayApp(payId);
                            }
                        }
                    });
                    break;
                case "hzBankWechatPay":
                    viewHolder.paymentItemLayout.setOnClickListener(v -> {
                        if (FaunaCommonUtil.isFastDoubleClick()) {
                            return;
                        }
                        trackPayClick(payId);
                        // Here the install check comes before the freight check, so picking this
                        // method in freight mode still needs WeChat installed, and discountFee is
                        // not updated.
                        if (!WeChatHelper.isWeChatInstalled()) {
                            MsgUtil.netErrorDialog(context,
                                    "启动微信客户端失败，请检查微信客户端是否正确安装~");
                            return;
                        }
                        if (isFreight) {
                            Intent intent = new Intent();
                            intent.putExtra("payMethodItem", payItem);
                            setResult(202, intent);
                            popView();
                        } else {
                            payWithWeChatMiniProgram(payId);
                        }
                    });
                    // A long press is passed to WeChatHelper.handleLongClick and consumed by
                    // returning true.
                    viewHolder.paymentItemLayout.setOnLongClickListener(v -> {
                        WeChatHelper.handleLongClick();
                        return true;
                    });
                    break;
                case "wechatPay":
                case "creditWechatPay":
                case "lianlianWechatPay":
                    viewHolder.paymentItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FaunaCommonUtil.isFastDoubleClick()) {
                                return;
                            }
                            trackPayClick(payId);
                            // Unlike hzBankWechatPay, the freight check comes first here, so
                            // freight selection works without the client installed.
                            if (isFreight) {
                                Intent intent = new Intent();
                                intent.putExtra("payMethodItem", payItem);
                                setResult(202, intent);
                                popView();
                            } else if (!WeChatHelper.isWeChatInstalled()) {
                                MsgUtil.netErrorDialog(context,
                                        "启动微信客户端失败，请检查微信客户端是否正确安装~");
                            } else {
                                PayMethodItem tag = (PayMethodItem) v.getTag();
                                if (tag != null) {
                                    discountFee = tag.discountFee;
                                }
                                payWithWeChat(payId);
                            }
                        }
                    });
                    break;
                case "COD":
                    viewHolder.paymentItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FaunaCommonUtil.isFastDoubleClick()) {
                                return;
                            }
                            trackPayClick("COD");
                            PayMethodItem tag = (PayMethodItem) v.getTag();
                            if (tag != null) {
                                discountFee = tag.discountFee;
                            }
                            // The coupon warning appears only when totalCouponsFee is above zero;
                            // otherwise payCod starts at once.
                            if (payMethodInfo.totalCouponsFee != null
                                    && payMethodInfo.totalCouponsFee.compareTo(new BigDecimal(0)) > 0) {
                                MsgUtil.pureConfirm(context,
                                        "您已选择￥" + NumberUtil.transformMoney(payMethodInfo.totalCouponsFee)
                                                + "优惠券，如选择货到付款，将不再享受该优惠。\n是否继续选择货到付款？",
                                        "继续货到付款",
                                        "重选支付方式", false, "提示", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                payCod();
                                                dialog.dismiss();
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                            } else {
                                payCod();
                            }
                        }
                    });
                    break;
                case "yeepay":
                    viewHolder.paymentItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FaunaCommonUtil.isFastDoubleClick()) {
                                return;
                            }
                            trackPayClick("yeepay");
                            PayMethodItem tag = (PayMethodItem) v.getTag();
                            if (tag != null) {
                                discountFee = tag.discountFee;
                            }
                            if (isFreight) {
                                Intent intent = new Intent();
                                intent.putExtra("payMethodItem", tag);
                                setResult(202, intent);
                                popView();
                            } else {
                                payYeepay();
                            }
                        }
                    });
                    break;
                case "loanPay":
                    viewHolder.paymentItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FaunaCommonUtil.isFastDoubleClick()) {
                                return;
                            }
                            trackPayClick("loanPay");
                            PayMethodItem tag = (PayMethodItem) v.getTag();
                            if (tag != null) {
                                discountFee = tag.discountFee;
                            }

                            // Only credit users get a result. Credit available opens the plan, or
                            // returns the item in freight mode. Without credit, a user neither
                            // verified nor holding a loan account goes to apply step one, a
                            // verified user without an account goes to the contract page, and a
                            // user who already has an account gets no action.
                            if (SharedPreferencesManager.getInstance().isCredit()) {
                                if (SharedPreferencesManager.getInstance().isCreditAvailable()) {
                                    if (!isFreight) {
                                        // Passes the BigDecimal total from the response together
                                        // with the product value 2 that openCodVipConfirm also
                                        // uses.
                                        loadInstallmentPlan(payMethodInfo.totalFee, 2);
                                    } else {
                                        Intent intent = new Intent();
                                        intent.putExtra("payMethodItem", tag);
                                        setResult(202, intent);
                                        popView();
                                    }
                                } else {
                                    if (!SharedPreferencesManager.getInstance().isVerified() &&
                                            !SharedPreferencesManager.getInstance().hasLoanAccount()) {
                                        pushActivityForResult(InstallmentApplyStepOneActivity.class, null, 0);
                                    } else if (SharedPreferencesManager.getInstance().isVerified() &&
                                            !SharedPreferencesManager.getInstance().hasLoanAccount()) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("pageFrom", "Installment");
                                        bundle.putBoolean("needToJumpDetailPage", false);
                                        pushActivityForResult(ConfirmContractActivity.class, bundle, 0);
                                    }
                                }
                            }
                        }
                    });
                    break;
                case "depositPay":
                    viewHolder.paymentItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FaunaCommonUtil.isFastDoubleClick()) {
                                return;
                            }
                            trackPayClick("depositPay");
                            PayMethodItem tag = (PayMethodItem) v.getTag();
                            if (tag != null) {
                                discountFee = tag.discountFee;
                            }
                            if (isFreight) {
                                Intent intent = new Intent();
                                intent.putExtra("payMethodItem", tag);
                                setResult(202, intent);
                                popView();
                            } else {
                                // Without a credit deposit the contract page opens. Otherwise
                                // WalletPayActivity gets the current totalFee, which an earlier
                                // discounted tap may already have reduced, and request code 223
                                // routes its OK to the result page.
                                if (!SharedPreferencesManager.getInstance().hasCreditDeposit()) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("pageFrom", "Wallet");
                                    bundle.putBoolean("needToJumpDetailPage", false);
                                    pushActivityForResult(ConfirmContractActivity.class, bundle, 0);
                                } else {
                                    Bundle bundle = new Bundle();
                                    WalletPayParam walletPayParam = new WalletPayParam();
                                    walletPayParam.amount = totalFee;
                                    if (FaunaCommonUtil.getInstance().listIsNotNull(payParam.orderList)) {
                                        walletPayParam.orderIdList = payParam.orderList;
                                    }
                                    // A lotteryId in payParam also sets payType to "depositPay" so
                                    // the wallet request carries the lottery fields.
                                    if (payParam.lotteryId != null) {
                                        walletPayParam.lotteryId = payParam.lotteryId;
                                        walletPayParam.payType = "depositPay";
                                    }
                                    bundle.putSerializable("walletPayParam", walletPayParam);
                                    bundle.putBoolean("coinTopUp", coinTopUp);
                                    bundle.putBoolean("isLottery", isLottery);
                                    pushActivityForResult(WalletPayActivity.class, bundle, 223);
                                }
                            }
                        }
                    });
                    break;
                case "lianlianPay":
                    viewHolder.paymentItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FaunaCommonUtil.isFastDoubleClick()) {
                                return;
                            }
                            trackPayClick("lianlianPay");
                            PayMethodItem tag = (PayMethodItem) v.getTag();
                            if (tag != null) {
                                discountFee = tag.discountFee;
                            }
                            if (isFreight) {
                                Intent intent = new Intent();
                                intent.putExtra("payMethodItem", tag);
                                setResult(202, intent);
                                popView();
                            } else {
                                payLianlian();
                            }
                        }
                    });
                    break;
                case "CODVIP":
                    viewHolder.paymentItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FaunaCommonUtil.isFastDoubleClick()) {
                                return;
                            }
                            trackPayClick("CODVIP");
                            PayMethodItem tag = (PayMethodItem) v.getTag();
                            if (tag != null) {
                                discountFee = tag.discountFee;
                            }
                            // Has no freight branch. It runs loadInstallmentAccount and then
                            // openCodVipConfirm, and needs the first plan item and frozenFee to be
                            // set.
                            loadInstallmentAccount(orderAmountArray);
                        }
                    });
                    break;
                case "lianlianBalance":
                case "lianlianQuickPay":
                    // Freight mode returns before tracking, so freight selections of these methods
                    // are not traced. Otherwise the item is remembered and the password popup
                    // opens, and payment starts once six characters are typed.
                    viewHolder.paymentItemLayout.setOnClickListener(v -> {
                        if (FaunaCommonUtil.isFastDoubleClick()) {
                            return;
                        }
                        if (isFreight) {
                            Intent intent = new Intent();
                            intent.putExtra("payMethodItem", payItem);
                            setResult(202, intent);
                            popView();
                        } else {
                            trackPayClick(payItem.payId);
                            selectedPayItem = payItem;
                            showPasswordOrVerifyPopup("password");
                        }
                    });
                    break;
                case "cmbPay":
                    viewHolder.paymentItemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (FaunaCommonUtil.isFastDoubleClick()) {
                                return;
                            }
                            trackPayClick("cmbPay");
                            // Uses the captured payItem rather than the view tag, which holds the
                            // same object.
                            if (payItem != null) {
                                discountFee = payItem.discountFee;
                            }
                            if (isFreight) {
                                Intent intent = new Intent();
                                intent.putExtra("payMethodItem", payItem);
                                setResult(202, intent);
                                popView();
                            } else {
                                payCmb();
                            }
                        }
                    });
                    break;
                case "offlinePay":
                    viewHolder.paymentItemLayout.setOnClickListener(v -> {
                        if (FaunaCommonUtil.isFastDoubleClick()) {
                            return;
                        }
                        trackPayClick("offlinePay");
                        // Confirms with an empty message and has no freight branch and no discount
                        // update.
                        MsgUtil.confirm(context, "",
                                (dialog, which) -> {
                                    payOffline();
                                    dialog.dismiss();
                                });
                    });
                    break;
                default:
                    break;
            }
        } else {
            // Unusable rows still load their icon, the unused variant or the bank logo.
            if (TextUtils.isEmpty(payItem.bankLogo)) {
                viewHolder.paymentItemIcon.setImageResource(FaunaCommonUtil.getInstance().getPayIconUnusedRes(
                        payItem.payId));
            } else {
                GlideUtil.getInstance().loadImage(currentActivity, payItem.bankLogo + "!S",
                        viewHolder.paymentItemIcon,
                        FaunaCommonUtil.getInstance().options);
            }
        }
        paymentLayout.addView(view);
    }

    /**
     * The totalFee parameter hides the String field, so the request uses the BigDecimal from the
     * response and not the discounted string. The only caller has already checked isCredit, so the
     * credit popup is the branch normally taken.
     */
    private void loadInstallmentPlan(BigDecimal totalFee, Integer paramProduct) {
        mProgressBar.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getApi(InstallmentApi.class, true).getRepayPhasesInfos(String.valueOf(totalFee), paramProduct),
                new SimpleObserver<Result<InstallmentPlanInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MsgUtil.netErrorDialog(context, getString(R.string.network_error_string));
                        hideProgress();
                    }

                    @Override
                    public void onNext(Result<InstallmentPlanInfo> result) {
                        super.onNext(result);
                        if (result.success) {
                            if (result.data != null) {
                                InstallmentPlanInfo creditPlan = result.data;
                                if (SharedPreferencesManager.getInstance().isCredit()) {
                                    showCreditRepayPopup(creditPlan);
                                } else {
                                    showRepayPlanDialog(creditPlan);
                                }
                            }
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                        hideProgress();
                    }
                });
    }

    /**
     * Unlike loadInstallmentPlan, it sends the totalFee field, the string that a discount may
     * already have reduced. It builds a fixed product 2 and payId "CODVIP" param from the first
     * plan item and opens CashOnDeliveryVIPActivity with the split amount.
     */
    private void openCodVipConfirm(InstallmentAccountInfo installmentAccountInfo, String[] orderAmountArray) {
        mProgressBar.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getApi(InstallmentApi.class, true).getRepayPhasesInfos(String.valueOf(totalFee), 2),
                new SimpleObserver<Result<InstallmentPlanInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MsgUtil.netErrorDialog(context, getString(R.string.network_error_string));
                        hideProgress();
                    }

                    @Override
                    public void onNext(Result<InstallmentPlanInfo> result) {
                        super.onNext(result);
                        if (result.success) {
                            if (result.data != null) {
                                InstallmentPlanInfo installmentPlanInfo = result.data;
                                // get(0) requires the server to return at least one plan item.
                                InstallmentPlanItemInfo installmentPlanItemInfo = installmentPlanInfo.repayPhasesInfoList.get(0);
                                Bundle bundle = new Bundle();

                                InstallmentPayParam installmentPayParam = new InstallmentPayParam();
                                installmentPayParam.orderIdList = payParam.orderList;
                                // frozenFee is set only when the server reported a positive frozen
                                // fee, so this path depends on that value having arrived.
                                installmentPayParam.frozenAmount = frozenFee.toString();
                                installmentPayParam.feeRate = installmentPlanItemInfo.feeRateStr;
                                installmentPayParam.overdueFeeRate = installmentPlanItemInfo.overdueFeeRateStr;
                                installmentPayParam.freeFeeDays = installmentPlanItemInfo.freeFeeDays;
                                installmentPayParam.productId = 2L;
                                installmentPayParam.drawAmount = installmentPlanItemInfo.phasesRepayAmountStr;
                                installmentPayParam.payId = "CODVIP";

                                bundle.putString("loanAccountFee", installmentAccountInfo.curAvailableAmountStr);
                                bundle.putString("totalFrozenFee", NumberUtil.transformMoney(frozenFee));
                                bundle.putSerializable("creditParam", installmentPayParam);
                                bundle.putString("orderAmountIntegerStr", orderAmountArray[0]);
                                bundle.putString("orderAmountDecimalStr", orderAmountArray[1]);
                                pushActivityForResult(CashOnDeliveryVIPActivity.class, bundle, 0);
                            }
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                        hideProgress();
                    }
                });
    }

    /**
     * Sends an empty account param. A success with data goes on to openCodVipConfirm; a success
     * without data does nothing further.
     */
    private void loadInstallmentAccount(String[] orderAmountArray) {
        mProgressBar.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getApi(InstallmentApi.class, true).getLoanAccountInfo(new InstallmentAccountParam()),
                new SimpleObserver<Result<InstallmentAccountInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                        MsgUtil.netErrorDialog(context, networkErrorString);
                    }

                    @Override
                    public void onNext(Result<InstallmentAccountInfo> result) {
                        super.onNext(result);
                        if (result.success) {
                            if (result.data != null) {
                                openCodVipConfirm(result.data, orderAmountArray);
                            }
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                        hideProgress();
                    }
                });
    }

    /**
     * Shown only when at least one plan item exists, and only the first is used for amount, days
     * and rates. The dialog cannot be cancelled; confirming subtracts the discount and opens the
     * installment confirm screen.
     */
    private void showCreditRepayPopup(InstallmentPlanInfo planInfo) {
        if (planInfo.repayPhasesInfoList != null && planInfo.repayPhasesInfoList.size() > 0) {
            final InstallmentPlanItemInfo firstPlan = planInfo.repayPhasesInfoList.get(0);
            View view = View.inflate(context, R.layout.prepare_pay_credit_popup_view, null);
            TextView repayAmountText = (TextView) view.findViewById(R.id.repay_amount_text);
            TextView totalFrozenFee = (TextView) view.findViewById(R.id.repay_freeze_fee);
            TextView repayDateText = (TextView) view.findViewById(R.id.repay_date_text);
            TextView interestRateText = (TextView) view.findViewById(R.id.interest_rate_text);
            TextView overdueRateText = (TextView) view.findViewById(R.id.overdue_rate_text);
            TextView negativeBtn = (TextView) view.findViewById(R.id.cancel_btn);
            TextView positiveBtn = (TextView) view.findViewById(R.id.confirm_btn);

            repayAmountText.setText(getResources().getString(R.string.repay_amount_str,
                    firstPlan.phasesRepayAmountStr));
            totalFrozenFee.setText(getResources().getString(R.string.totle_frezon_fee,
                    FaunaCommonUtil.transformMoney(frozenFee)));
            repayDateText.setText(getResources().getString(R.string.repay_date_str,
                    firstPlan.freeFeeDays));
            // The rate strings are parsed as BigDecimal before formatting, so each must be a plain
            // number.
            interestRateText.setText(getResources().getString(R.string.interest_rate_str,
                    FaunaCommonUtil.transformPercentage(new BigDecimal(firstPlan.feeRateStr))));
            overdueRateText.setText(getResources().getString(R.string.overdue_rate_str,
                    FaunaCommonUtil.transformPercentage(new BigDecimal(firstPlan.overdueFeeRateStr))));

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setView(view);
            AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();

            negativeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            positiveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();

                    InstallmentPayParam param = new InstallmentPayParam();
                    param.orderIdList = payParam.orderList;
                    param.frozenAmount = frozenFee.toString();
                    param.feeRate = firstPlan.feeRateStr;
                    param.overdueFeeRate = firstPlan.overdueFeeRateStr;
                    param.freeFeeDays = firstPlan.freeFeeDays;
                    param.productId = 2L;
                    param.drawAmount = firstPlan.phasesRepayAmountStr;

                    if (discountFee != null) {
                        totalFee = NumberUtil.transformMoney(new BigDecimal(totalFee)
                                .subtract(discountFee));
                    }
                    bundle.putString("totalFee", totalFee);
                    bundle.putString("totalFrozenFee", NumberUtil.transformMoney(frozenFee));
                    bundle.putSerializable("creditParam", param);
                    pushActivityForResult(PreparePayInstallmentConfirmActivity.class, bundle, 0);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Builds the password and SMS popup once the license response arrives. Its height is a quarter
     * of the screen height times three with integer division first, for example 1921 px gives 480
     * times 3, or 1440.
     */
    private void initPassGuard(Map<String, String> paramsMap) {
        String license = paramsMap.get("license");
        String randomValue = paramsMap.get("random_value");
        String rsaPublicContent = paramsMap.get("rsa_public_content");
        String randomKey = paramsMap.get("random_key");
        popupWindow = new MyPopupWindow(this);
        popupWindow.setHeight(Constants.displayMetrics.heightPixels / 4 * 3);

        final View widgetView = View.inflate(this, R.layout.pass_guard_widget_layout, null);
        popViewHolder = new PopViewHolder();
        popViewHolder.widgetContainer = (LinearLayout) widgetView.findViewById(R.id.widget_container);
        popViewHolder.passGuardEdit = (SqPassGuardEdit) widgetView.findViewById(R.id.sq_pass_guard_edit);
        popViewHolder.toolBar = (CommonToolBar) widgetView.findViewById(R.id.widget_tool_bar);
        popViewHolder.failInitText = (TextView) widgetView.findViewById(R.id.fail_init_text);
        popViewHolder.verifyContainer = (LinearLayout) widgetView.findViewById(R.id.verify_container);
        popViewHolder.verifyCodeText = (SqPasswordEditText) widgetView.findViewById(R.id.verify_code_text);
        popViewHolder.popProgress = (LinearLayout) widgetView.findViewById(R.id.pop_progress);
        popViewHolder.forgetPasswordText = (TextView) widgetView.findViewById(R.id.forget_password);
        popViewHolder.sendVerifyCodeAgainText = (TextView)
                widgetView.findViewById(R.id.send_verify_code_again);
        popViewHolder.sendVerifyCodeAgainText.setOnClickListener(v -> resendVerifyCode());
        popViewHolder.forgetPasswordText.setOnClickListener(v->{
            Bundle bundle = new Bundle();
            bundle.putString("pageId","secondclear/paymentPassword/passwordRecovery.weex.js");
            pushView(WeexActivity.class,bundle);
        });

        popViewHolder.toolBar.setLeftLayoutClickListener(v -> {
            popupWindow.dismiss();
        });
        // The license is set statically before the keyboard is configured and initialized.
        PassGuardEdit.setLicense(license);

        popViewHolder.passGuardEdit.setCipherKey(randomValue);
        popViewHolder.passGuardEdit.setPublicKey(rsaPublicContent);
        // The six-character limit matches the watcher below, which verifies at exactly six
        // characters.
        popViewHolder.passGuardEdit.setMaxLength(6);
        popViewHolder.passGuardEdit.setClip(false);
        popViewHolder.passGuardEdit.setButtonPress(false);
        popViewHolder.passGuardEdit.setButtonPressAnim(false);
        popViewHolder.passGuardEdit.setWatchOutside(false);
        popViewHolder.passGuardEdit.useNumberPad(true);
        popViewHolder.passGuardEdit.setInputRegex("[a-zA-Z0-9@_\\.]");
        // Turning focusable-in-touch-mode off, clearing focus and turning it back on drops the
        // initial focus while still letting a tap focus the field later.
        popViewHolder.passGuardEdit.setFocusableInTouchMode(false);
        popViewHolder.passGuardEdit.clearFocus();
        popViewHolder.passGuardEdit.setFocusableInTouchMode(true);

        if (popViewHolder.widgetContainer != null) {
            popViewHolder.passGuardEdit.needScrollView(true);
            popViewHolder.passGuardEdit.setScrollView(popViewHolder.widgetContainer);
        }

        // An init failure is recorded and shown in failInitText, but passGuardReady is still set
        // at the end, so the popup can open in that state.
        try {
            popViewHolder.passGuardEdit.initPassGuardKeyBoard();
        } catch (Exception e) {
            e.printStackTrace();
            initError = e.getMessage();
        }

        // Any dismissal clears both inputs and stops the countdown, so reopening starts empty.
        popupWindow.setOnDismissListener(() -> {
            popViewHolder.passGuardEdit.clear();
            popViewHolder.verifyCodeText.clearText();
            cancelCountDown();
        });

        // An ACTION_UP above the top of pop_container clears the keyboard and dismisses the popup;
        // every touch on this view is consumed by returning true.
        widgetView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = widgetView.findViewById(R.id.pop_container).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        popViewHolder.passGuardEdit.clear();
                        popupWindow.dismiss();
                    }
                }
                return true;
            }
        });

        popViewHolder.failInitText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(initError)) {
            popViewHolder.failInitText.setVisibility(View.VISIBLE);
            popViewHolder.failInitText.setText(initError);
        }

        popViewHolder.passGuardEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // At six characters, and only once a row has set selectedPayItem, focus is locked
                // so no more input arrives while the request is in flight; the failure handlers
                // unlock it.
                if (s.length() == 6) {
                    if (selectedPayItem != null) {
                        popViewHolder.passGuardEdit.setFocusableInTouchMode(false);
                        popViewHolder.passGuardEdit.clearFocus();
                        rsaCiphertext = popViewHolder.passGuardEdit.getRSAAESCiphertext();
                        verifyPayPassword(rsaCiphertext, randomKey);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }
        });

        popViewHolder.verifyCodeText.setOnTextChangeListener(verifyCode -> {
            // A six-digit code triggers verifySmsCode with the token, txnSeqno and amount from
            // payInfo.
            if (verifyCode != null && verifyCode.length() == 6) {
                verifySmsCode(payInfo.token, payInfo.txnSeqno, verifyCode, payInfo.lianLianTotalAmount);
            }
        });
        popupWindow.setContentView(widgetView);
        // Set last, so the popup cannot be requested while it is still being assembled.
        passGuardReady = true;
    }

    /**
     * Sends the keyboard ciphertext and random key with the selected payId; quick pay also sends
     * the linked card number. On success the popup is dismissed, and it is reopened in verifyCode
     * mode when the server asks for an SMS check.
     */
    private void verifyPayPassword(String ciphertext, String randomKey) {
        payParam.payId = selectedPayItem.payId;
        if (TextUtils.equals(payParam.payId, "lianlianQuickPay")) {
            payParam.linkedAcctno = selectedPayItem.lianCardNo;
        }
        payParam.lianPassword = ciphertext;
        payParam.lianRandomKey = randomKey;
        popViewHolder.popProgress.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getApi(PayApi.class, true).pay(payParam),
                new SimpleObserver<Result<PayInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        popViewHolder.passGuardEdit.setFocusableInTouchMode(true);
                        MsgUtil.showLongMessage(context, e.getMessage());
                        popViewHolder.popProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Result<PayInfo> result) {
                        if (result.success) {
                            popupWindow.dismiss();
                            payInfo = result.data;

                            if (payInfo.needSmsVerify) {
                                showPasswordOrVerifyPopup("verifyCode");
                            } else {
                                navigateToPayResult("订单支付成功");
                            }
                        } else {
                            popViewHolder.passGuardEdit.setFocusableInTouchMode(true);

                            // Missing data counts as "N". On "Y" a dialog opens in which one
                            // handler only closes it and the other also clears the keyboard for
                            // another attempt; on "N" the dialog and the popup both close; any
                            // other value shows nothing.
                            String inputType = result.data != null ? result.data.inputType : "N";
                            if (TextUtils.equals(inputType, "Y")) {
                                MsgUtil.pureConfirm(context, result.errorMsg, "忘记密码", "输入密码",
                                        false, null, (dialog, which) -> {
                                    dialog.dismiss();
                                }, (dialog, which) -> {
                                    popViewHolder.passGuardEdit.clear();
                                    dialog.dismiss();
                                });
                            } else if (TextUtils.equals(inputType, "N")) {
                                MsgUtil.confirmWithoutCancel(context, result.errorMsg,
                                        (dialog, which) -> {
                                            dialog.dismiss();
                                            popupWindow.dismiss();
                                        });
                            }
                        }
                        popViewHolder.popProgress.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Success goes to the result page. On failure the dialog's handler closes the popup only for
     * inputType "N", the default when data is null, so other types leave the code field open for
     * another try; a thrown error only hides the spinner.
     */
    private void verifySmsCode(String token, String txnSeqno, String verifyCode,
                               BigDecimal lianlianTotalAmount) {
        ValidationSmsParam validationSmsParam = new ValidationSmsParam();
        validationSmsParam.setTotalAmount(lianlianTotalAmount);
        validationSmsParam.setToken(token);
        validationSmsParam.setTxnSeqno(txnSeqno);
        validationSmsParam.setVerifyCode(verifyCode);
        popViewHolder.popProgress.setVisibility(View.VISIBLE);
        Net.subscribe(Net.getApi(com.galbeto.fauna.kotlin.api.PayApi.class, true).validateSms(validationSmsParam),
                new SimpleObserver<Result<PayInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        popViewHolder.popProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Result<PayInfo> result) {
                        if (result.success) {
                            navigateToPayResult("订单支付成功");
                        } else {
                            String inputType = result.data != null ? result.data.inputType : "N";
                            MsgUtil.confirmWithoutCancel(context, result.errorMsg,
                                    (dialog, which) -> {
                                        dialog.dismiss();
                                        if (TextUtils.equals(inputType, "N")) {
                                            popupWindow.dismiss();
                                        }
                                    });
                        }
                        popViewHolder.popProgress.setVisibility(View.GONE);
                    }
                });
    }


    /**
     * Plain holder filled by findViewById in initPassGuard, not by ButterKnife; every field stays
     * null until that method runs.
     */
    private class PopViewHolder {
        LinearLayout widgetContainer;
        SqPassGuardEdit passGuardEdit;
        CommonToolBar toolBar;
        TextView failInitText;
        LinearLayout verifyContainer;
        SqPasswordEditText verifyCodeText;
        LinearLayout popProgress;
        TextView forgetPasswordText;
        TextView sendVerifyCodeAgainText;
    }

}
