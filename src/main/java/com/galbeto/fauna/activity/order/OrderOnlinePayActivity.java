/*
 * Lets a buyer pay online with a saved bank card or a new card, and chooses its payment API,
 * intent extras and result routing by the `pageFrom` string. `onFirstFocus` reads the extras for
 * the current `pageFrom`, builds the adapter, and then either loads the bank list or shows the
 * no-card state. `loadBankList` feeds `handleBankList`, which fills the adapter. `initLoginFilter`
 * and `submitCreditApply` request a payment URL and open it in `WebPageActivity` under request
 * code 34 or 41, which `onActivityResult` turns into this screen's own result. `messageHandler`
 * reads a JSON pay result and opens the matching success or pending page. The `hasError` and
 * `isFirstLoad` flags are shared by every callback and decide what `updateLoadingState` and
 * `showLoading` show.
 */
package com.galbeto.fauna.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.installment.InstallmentApplyStepThreeActivity;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.activity.resultUi.OrderPayResultActivity;
import com.galbeto.fauna.activity.resultUi.WalletTopUpSuccessActivity;
import com.galbeto.fauna.adapter.OrderOnlinePayAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.InstallmentApi;
import com.galbeto.fauna.api.PartsApi;
import com.galbeto.fauna.api.PayApi;
import com.galbeto.fauna.api.WalletApi;
import com.galbeto.fauna.api.WholeSaleApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.BankInfo;
import com.galbeto.fauna.api.entity.CreditAccountApplyInfo;
import com.galbeto.fauna.api.entity.InstallmentApplyInfo;
import com.galbeto.fauna.api.entity.InstallmentRepayParam;
import com.galbeto.fauna.api.entity.PayInfo;
import com.galbeto.fauna.api.entity.PayParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.WalletTopUpParam;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderOnlinePayActivity extends BaseActivity {

    @BindView(R.id.use_new_card_layout)
    RelativeLayout useNewCardLayout;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(R.id.progress)
    LinearLayout progressBar;
    @BindView(R.id.lv)
    ListView listView;
    private OrderOnlinePayAdapter adapter;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.icon_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.msg_char)
    TextView loadingErrorMsgText;
    @BindView(R.id.action_btn)
    Button loadingErrorBtn;
    /*是否第一次加载*/
    private boolean isFirstLoad = true;
    /**
     * `updateLoadingState` reads this flag to show or hide `loadingErrorView`, so it must be set
     * before that call; `handleBankList` and `onPaySuccess` clear it.
     */
    private boolean hasError = false;
    @Extra
    public Boolean isInsure;
    @Extra
    public String totalFee;
    @Extra
    public String storeName;
    @Extra
    private ArrayList<Long> orderList;

    /**
     * Read from the intent only in the `YeePayActivity` branch of `onFirstFocus`; when true, a
     * successful pay closes this screen with result code 36 instead of `RESULT_OK`.
     */
    private boolean coinTopUp;
    /**
     * Set only from a successful `TradePayActivity` payment, formatted by `transformMoney`, and
     * forwarded to the result pages only when `pageFrom` is `TradePayActivity`.
     */
    private String leftFee;
    @Extra
    public String pageFrom;
    /**
     * Filled from the `param` extra for `InstallmentRecordActivity`; it is sent to
     * `getPhasesRepayStr` and forwarded under the same key when the user picks a new card.
     */
    public InstallmentRepayParam installmentRepayParam;
    /**
     * Starts as an empty instance but is replaced by the `PayParam` extra for `TradePayActivity`
     * and `PreparePayActivity`, the only branches that send it.
     */
    public PayParam payParam = new PayParam();
    /**
     * Only used for wallet top-up; `onFirstFocus` sets its amount from `totalFee` and fixes its
     * pay type to `yeepay`.
     */
    public WalletTopUpParam walletTopUpParam = new WalletTopUpParam();
    /**
     * True only in the copy of this screen launched by the use-new-card click, which skips the
     * bank list and goes straight to the no-card state.
     */
    @Extra
    boolean useNewCardPay;
    /**
     * Replaced by the `PayParam` extra when `pageFrom` is `YeePayActivity`; it goes to `payParts`
     * or `pay` depending on `isParts`.
     */
    public PayParam yeePayParam = new PayParam();
    public InstallmentApplyInfo installmentApplyInfo;
    /**
     * Filled asynchronously by `loadInstallmentCode` with the string form of the server's data; it
     * stays null on failure.
     */
    public String installmentCode;
    /**
     * Decides whether the `YeePayActivity` flow pays through `PartsApi` or `PayApi`.
     */
    private boolean isParts = false;

    /**
     * Puts the network-error text and the retry label on the error view; `OnClickListener` later
     * compares the button label with the retry string, so that label is what makes the button
     * reload the bank list. The message is only logged.
     */
    private void showNetworkError(String msg) {
        hasError = true;
        loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
        loadingErrorImg.setImageResource(R.drawable.ico_network);
        loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
        ULog.d(msg);
        updateLoadingState();
    }

    /**
     * The left fee and the source page are passed only when this screen came from
     * `TradePayActivity`. Request code 0 is not handled in `onActivityResult`, so returning from
     * the complete page leaves this screen open.
     */
    private void openOrderComplete(String titleText) {
        updateLoadingState();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(pageFrom) && TextUtils.equals("TradePayActivity", pageFrom)) {
            if (null != leftFee) {
                bundle.putString("leftFee", leftFee);
            }
            bundle.putString("pageFrom", "OrderOnlinePayActivity");
        }
        bundle.putString("titleText", titleText);
        bundle.putBoolean("isBuyer", true);
        pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
    }

    /**
     * Builds the same bundle as `openOrderComplete` but under `titleStr`, and attaches the order
     * ids when the utility's `listIsNotNull` check accepts them.
     */
    private void openPayResult(String titleStr) {
        updateLoadingState();
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(pageFrom) && TextUtils.equals("TradePayActivity", pageFrom)) {
            if (null != leftFee) {
                bundle.putString("leftFee", leftFee);
            }
            bundle.putString("pageFrom", "OrderOnlinePayActivity");
        }
        bundle.putString("titleStr", titleStr);
        bundle.putBoolean("isBuyer", true);
        if (FaunaCommonUtil.getInstance().listIsNotNull(orderList)) {
            bundle.putSerializable("orderList", orderList);
        }
        pushActivityForResult(OrderPayResultActivity.class, bundle, 0);
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.unionpay_string);
    }

    /**
     * Same error-view setup as `showNetworkError` but without logging; the bank-list observers
     * call it on failure, so its retry label lets the error button run `loadBankList` again.
     */
    private void registerLoginReceiver() {
        hasError = true;
        loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
        loadingErrorImg.setImageResource(R.drawable.ico_network);
        loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
        updateLoadingState();
    }

    /**
     * Always hides whichever progress indicator is visible, then shows the error view exactly when
     * `hasError` is set. It only affects views that are currently `VISIBLE`, so calling it twice
     * is harmless.
     */
    private void updateLoadingState() {
        if (null != progressView && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (null != progressBar && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        if (hasError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches a loan contract number without touching the loading indicators; a failed result is
     * only logged and `installmentCode` stays unchanged.
     */
    private void loadInstallmentCode() {
        Net.subscribe(Net.getApi(InstallmentApi.class, true).genLoanContractSn(), new SimpleObserver<Result>(this) {
            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (result.success) {
                    if (null != result.data) {
                        installmentCode = result.data.toString();
                    }
                } else {
                    ULog.d(result.errorMsg);
                }
            }
        });
    }

    /**
     * A non-empty `storeName` from the intent is kept, while the adapter always shows the server's
     * name. When the server returns success with null data, both fall back to a fixed placeholder
     * name. `onError` and `onNext` both end by hiding the progress view.
     */
    private void loadStoreName() {
        showLoading();
        Net.subscribe(Net.getApi(InstallmentApi.class, true).getReceiveAccountName(), new SimpleObserver<Result>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                updateLoadingState();
            }

            @Override
            public void onNext(Result result) {
                super.onNext(result);
                if (result.success) {
                    if (null != result.data) {
                        if (TextUtils.isEmpty(storeName)) {
                            storeName = ((String) result.data);
                        }
                        adapter.storeName = (String) result.data;
                        adapter.notifyDataSetChanged();
                    } else {
                        if (TextUtils.isEmpty(storeName)) {
                            storeName = "示例商城";
                        }
                        adapter.storeName = "示例商城";
                    }
                }
                updateLoadingState();
            }
        });
    }

    /**
     * Wallet top-up and installment repayment list the user's own cards through `WalletApi`:
     * `cardType` is `deposit` for top-up and null for repayment, and `N` is passed as given. All
     * other pages list banks through `PayApi`, using the `yeepayBankList` type for
     * `YeePayActivity` and `bankList` otherwise.
     */
    private void loadBankList() {
        showLoading();
        if (TextUtils.equals(pageFrom, "WalletTopUpActivity") || TextUtils.equals(pageFrom, "InstallmentRecordActivity")) {
            String cardType = null;
            if (TextUtils.equals(pageFrom, "WalletTopUpActivity")) {
                cardType = "deposit";
            }
            Net.subscribe(Net.getApi(WalletApi.class, true).getBankCardList(cardType, "N"), new SimpleObserver<Result<List<BankInfo>>>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    registerLoginReceiver();
                }

                @Override
                public void onNext(Result<List<BankInfo>> result) {
                    super.onNext(result);
                    // For wallet top-up the list is filtered in place to cards whose `sqCardType`
                    // is `deposit`, so `handleBankList` sees only those. For example, cards typed
                    // deposit, credit, deposit leave two; if none match, the empty list leads to
                    // the no-card state.
                    if (TextUtils.equals(pageFrom, "WalletTopUpActivity")) {
                        List<BankInfo> bankInfos = new ArrayList<>();
                        if (result.success && FaunaCommonUtil.getInstance().listIsNotNull(result.data)) {
                            for (BankInfo bankInfo : result.data) {
                                if (!TextUtils.isEmpty(bankInfo.sqCardType) && TextUtils.equals(bankInfo.sqCardType, "deposit")) {
                                    bankInfos.add(bankInfo);
                                }
                            }
                            result.data.clear();
                            result.data.addAll(bankInfos);
                        }
                    }
                    handleBankList(result);
                }
            });
        } else {
            String bankListType;
            if (TextUtils.equals(pageFrom, "YeePayActivity")) {
                bankListType = "yeepayBankList";
            } else {
                bankListType = "bankList";
            }
            Net.subscribe(Net.getApi(PayApi.class, true).listBanksByType(bankListType, null, null), new SimpleObserver<Result<List<BankInfo>>>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    registerLoginReceiver();
                }

                @Override
                public void onNext(Result<List<BankInfo>> result) {
                    super.onNext(result);
                    handleBankList(result);
                }
            });
        }
    }

    /**
     * Before the first successful bank list the full-screen `progressView` is used, and after it
     * the smaller `progressBar`; each is made visible only if it is currently `GONE`.
     */
    private void showLoading() {
        if (isFirstLoad) {
            if (null != progressView && progressView.getVisibility() == View.GONE) {
                progressView.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != progressBar && progressBar.getVisibility() == View.GONE) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The error button's action depends on its current label: the retry label (set by network
     * errors) reloads the bank list, and the close label (set by server errors) closes the page.
     * The two progress views are listed with empty cases.
     */
    @OnClick({R.id.loading_error_btn, R.id.progress, R.id.use_new_card_layout, R.id.progress_view})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.loading_error_btn:
                if ((getResources().getString(R.string.loading_again_string)).equals(loadingErrorBtn.getText().toString())) {
                    showLoading();
                    loadBankList();
                }
                if ((getResources().getString(R.string.close_page_string)).equals(loadingErrorBtn.getText().toString())) {
                    popView();
                }
                break;
            case R.id.progress:
                break;
            // Relaunches this activity in new-card mode. The parameter that matches `pageFrom` is
            // passed under the key `onFirstFocus` reads for that page: `param` for installment
            // repayment, `PayParam` otherwise. Request code 0 leaves the result unhandled here.
            case R.id.use_new_card_layout:
                Bundle bundle = new Bundle();
                bundle.putString("totalFee", totalFee);
                bundle.putBoolean("useNewCardPay", true);
                if (TextUtils.equals(pageFrom, "InstallmentRecordActivity")) {
                    bundle.putSerializable("param", installmentRepayParam);
                } else if (TextUtils.equals(pageFrom, "YeePayActivity")) {
                    bundle.putSerializable("PayParam", yeePayParam);
                } else {
                    bundle.putSerializable("PayParam", payParam);
                }
                bundle.putString("pageFrom", pageFrom);
                bundle.putString("storeName", storeName);
                bundle.putBoolean("isParts", isParts);
                bundle.putBoolean("coinTopUp", coinTopUp);
                pushActivityForResult(OrderOnlinePayActivity.class, bundle, 0);
                break;
            case R.id.progress_view:
                break;
        }
    }

    /**
     * Accepts both the numeric and the named form of a card type: `2` or `DEBIT` gives the
     * debit-card label, `3` or `CREDIT` gives the credit-card label, and anything else, including
     * null, gives null.
     */
    public String getCardTypeName(String cardType) {
        if ("2".equals(cardType) || "DEBIT".equals(cardType)) {
            return "储蓄卡";
        } else if ("3".equals(cardType) || "CREDIT".equals(cardType)) {
            return "信用卡";
        }
        return null;
    }

    /**
     * After a login succeeds the bank list is fetched again, since the earlier request may have
     * failed.
     */
    @Override
    protected void onLoginSuccess() {
        loadBankList();
    }

    /**
     * Code 34 with `RESULT_OK` closes this screen with 36 for coin top-up, 203 for insured orders,
     * or `RESULT_OK` otherwise. Code 41 with OK always closes with `RESULT_OK`. A cancel on 41 or
     * 42 closes with `RESULT_CANCELED`. Any other combination, such as request 0 from the result
     * pages, keeps this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 34) {
                if (coinTopUp) {
                    setResult(36);
                } else if (isInsure) {
                    setResult(203);
                } else {
                    setResult(RESULT_OK);
                }
                popView();
            } else if (requestCode == 41) {
                setResult(RESULT_OK);
                popView();
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == 41 || requestCode == 42) {
                setResult(RESULT_CANCELED);
                popView();
            }
        }
    }

    /**
     * Submits the payment for the current `pageFrom`. Trade and prepare payments finish on the
     * server and only clear the error state. Wallet top-up, installment repayment and
     * `YeePayActivity` open the returned `payUrl` in `WebPageActivity`. Any other `pageFrom` only
     * shows the loading indicator.
     */
    public void initLoginFilter() {
        showLoading();
        if (pageFrom.equals("TradePayActivity")) {
            Net.subscribe(Net.getApi(WholeSaleApi.class, true).payTrade(payParam), new SimpleObserver<Result<PayInfo>>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showNetworkError(e.getMessage());
                }

                @Override
                public void onNext(Result<PayInfo> result) {
                    super.onNext(result);
                    if (result.success) {
                        onPaySuccess(result);
                        // `leftFee` is stored after `onPaySuccess`, so only later result pages
                        // carry it; a null `data` or `leftFee` keeps the previous value.
                        if (null != result.data && null != result.data.leftFee) {
                            leftFee = FaunaCommonUtil.transformMoney(result.data.leftFee);
                        }
                    } else {
                        showPayError(result.errorMsg);
                    }
                    updateLoadingState();
                }
            });
        } else if (pageFrom.equals("WalletTopUpActivity")) {
            //电子钱包充值
            Net.subscribe(Net.getApi(WalletApi.class, true).preDepositAlt(walletTopUpParam), new SimpleObserver<Result<PayInfo>>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showNetworkError(e.getMessage());
                }

                @Override
                public void onNext(Result<PayInfo> result) {
                    super.onNext(result);
                    if (result.success) {
                        if (null != result.data) {
                            Bundle bundle = new Bundle();
                            bundle.putString("webUrl", result.data.payUrl);
                            bundle.putString("titleStr", "银联支付");
                            bundle.putString("from", "PreparePayActivity");
                            bundle.putBoolean("showRefresh", false);
                            // Request code 34 routes the web page's OK result through the
                            // coin-top-up, insured and plain branches of `onActivityResult`.
                            pushActivityForResult(WebPageActivity.class, bundle, 34);
                        }
                    } else {
                        showPayError(result.errorMsg);
                    }
                    updateLoadingState();
                }
            });
        } else if (pageFrom.equals("InstallmentRecordActivity")) {
            Net.subscribe(Net.getApi(InstallmentApi.class, true).getPhasesRepayStr(installmentRepayParam), new SimpleObserver<Result<PayInfo>>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showNetworkError(e.getMessage());
                }

                @Override
                public void onNext(Result<PayInfo> result) {
                    super.onNext(result);
                    if (result.success) {
                        if (null != result.data) {
                            Bundle bundle = new Bundle();
                            bundle.putString("webUrl", result.data.payUrl);
                            bundle.putString("titleStr", "银联支付");
                            bundle.putString("from", "PreparePayActivity");
                            bundle.putBoolean("showRefresh", false);
                            pushActivityForResult(WebPageActivity.class, bundle, 34);
                        }
                    } else {
                        showPayError(result.errorMsg);
                    }
                    updateLoadingState();
                }
            });
        } else if (pageFrom.equals("PreparePayActivity")) {
            Net.subscribe(Net.getApi(PayApi.class, true).pay(payParam), new SimpleObserver<Result<PayInfo>>(this) {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    showNetworkError(e.getMessage());
                }

                @Override
                public void onNext(Result<PayInfo> result) {
                    super.onNext(result);
                    if (result.success) {
                        onPaySuccess(result);
                    } else {
                        showPayError(result.errorMsg);
                    }
                    updateLoadingState();
                }
            });
        } else if (pageFrom.equals("YeePayActivity")) {
            if (isParts) {
                // These two overrides do not call the `SimpleObserver` super methods, unlike the
                // other observers in this class, so whatever the base class does there is skipped
                // for parts payments.
                Net.subscribe(Net.getApi(PartsApi.class, true).payParts(yeePayParam), new SimpleObserver<Result<PayInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        showNetworkError(e.getMessage());
                    }

                    @Override
                    public void onNext(Result<PayInfo> result) {
                        if (result.success) {
                            if (null != result.data) {
                                Bundle bundle = new Bundle();
                                bundle.putString("webUrl", result.data.payUrl);
                                bundle.putString("titleStr", "银联支付");
                                bundle.putString("from", "PreparePayActivity");
                                Long partsOrderId = yeePayParam.partsOrderId;
                                // `putLong` takes a primitive, so the boxed id is attached only
                                // when non-null; unboxing a null would throw.
                                if (partsOrderId != null) {
                                    bundle.putLong("partsOrderId", partsOrderId);
                                }
                                bundle.putBoolean("showRefresh", false);
                                pushActivityForResult(WebPageActivity.class, bundle, 34);
                            }
                        } else {
                            showPayError(result.errorMsg);
                        }
                        updateLoadingState();
                    }
                });
            } else {
                Net.subscribe(Net.getApi(PayApi.class, true).pay(yeePayParam), new SimpleObserver<Result<PayInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showNetworkError(e.getMessage());
                    }

                    @Override
                    public void onNext(Result<PayInfo> result) {
                        super.onNext(result);
                        if (result.success) {
                            if (null != result.data) {
                                Bundle bundle = new Bundle();
                                bundle.putString("webUrl", result.data.payUrl);
                                bundle.putString("titleStr", "银联支付");
                                // Insured orders tell the web page they came from the order list
                                // and pass the first order id when `yeePayParam` has any. All
                                // cases use request code 41, so returning OK closes this screen
                                // with `RESULT_OK` whatever `coinTopUp` is.
                                if (isInsure) {
                                    bundle.putString("from", "ShopOrderListActivity");
                                    bundle.putBoolean("isInsure", true);
                                    if (null != yeePayParam && null != yeePayParam.orderList && yeePayParam.orderList.size() > 0) {
                                        bundle.putLong("orderId", yeePayParam.orderList.get(0));
                                    }
                                } else {
                                    bundle.putString("from", "PreparePayActivity");
                                }
                                bundle.putBoolean("showRefresh", false);
                                bundle.putBoolean("coinTopUp", coinTopUp);
                                pushActivityForResult(WebPageActivity.class, bundle, 41);
                            }
                        } else {
                            showPayError(result.errorMsg);
                        }
                        updateLoadingState();
                    }
                });
            }
        }
    }

    /**
     * Puts the server message and the close label on the error view, so the error button then
     * closes the page. It does not refresh visibility itself; each caller runs
     * `updateLoadingState` afterwards.
     */
    private void showPayError(String msg) {
        hasError = true;
        loadingErrorMsgText.setText(msg);
        loadingErrorImg.setImageResource(R.drawable.ico_error);
        loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_online_pay_activity;
    }

    /**
     * Runs the setup for the current `pageFrom` before creating the adapter. The `loadStoreName`
     * callbacks arrive later and expect the adapter to exist by then. A `pageFrom` not listed here
     * skips the extra reads and only builds the list.
     */
    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        switch (pageFrom) {
            case "InstallmentApplyStepOneActivity":
                loadInstallmentCode();
                installmentApplyInfo = (InstallmentApplyInfo) getIntent().getSerializableExtra("applyInfo");
                break;
            case "YeePayActivity":
                yeePayParam = (PayParam) getIntent().getSerializableExtra("PayParam");
                coinTopUp = getIntent().getBooleanExtra("coinTopUp", false);
                Bundle bundle = getIntent().getExtras();
                if (null != bundle) {
                    isParts = bundle.getBoolean("isParts", false);
                }
                break;
            case "InstallmentRecordActivity":
                loadStoreName();
                installmentRepayParam = (InstallmentRepayParam) getIntent().getSerializableExtra("param");
                break;
            case "TradePayActivity":
            case "PreparePayActivity":
                payParam = (PayParam) getIntent().getSerializableExtra("PayParam");
                break;
            case "WalletTopUpActivity":
                loadStoreName();
                // The top-up amount is the `totalFee` string as received, with no conversion.
                walletTopUpParam.amount = totalFee;
                walletTopUpParam.payType = "yeepay";
                break;
        }

        adapter = new OrderOnlinePayAdapter(this);
        listView.setAdapter(adapter);
        if (useNewCardPay) {
            useNewCardLayout.setVisibility(View.GONE);
            adapter.noBankCards = true;
            adapter.notifyDataSetChanged();
        } else {
            loadBankList();
        }
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    /**
     * Only clears `hasError`, so that the `updateLoadingState` call following it hides the error
     * view.
     */
    private void onPaySuccess(Result<PayInfo> result) {
        hasError = false;
    }

    /**
     * Sends the credit application for validation and opens the returned URL with request code 34,
     * so its outcome follows the same result routing as the other web payments.
     */
    public void submitCreditApply(CreditAccountApplyInfo applyInfo) {
        showLoading();
        Net.subscribe(Net.getApi(InstallmentApi.class, true).getValidateStr(applyInfo), new SimpleObserver<Result<PayInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showNetworkError(e.getMessage());
            }

            @Override
            public void onNext(Result<PayInfo> result) {
                super.onNext(result);
                if (result.success) {
                    if (null != result.data) {
                        Bundle bundle = new Bundle();
                        bundle.putString("webUrl", result.data.payUrl);
                        bundle.putString("titleStr", "银联支付");
                        bundle.putString("from", "PreparePayActivity");
                        bundle.putBoolean("showRefresh", false);
                        pushActivityForResult(WebPageActivity.class, bundle, 34);
                    }
                } else {
                    showPayError(result.errorMsg);
                }
                updateLoadingState();
            }
        });
    }

    /**
     * On success it marks the first load as done, which switches later loading to the small
     * `progressBar`. It then replaces the adapter's cards and shows the new-card row, or with an
     * empty or null list hides that row and flags the no-card state. On failure it shows the
     * server message with the close label.
     */
    private void handleBankList(Result<List<BankInfo>> result) {
        if (result.success) {
            hasError = false;
            isFirstLoad = false;
            if (null != result.data && result.data.size() > 0) {
                adapter.noBankCards = false;
                // Clearing before `addAll` keeps a retry or a post-login reload from appending
                // duplicate cards.
                if (null != adapter.getBankInfos() && adapter.getBankInfos().size() > 0) {
                    adapter.getBankInfos().clear();
                }
                adapter.getBankInfos().addAll(result.data);
                adapter.notifyDataSetChanged();
                useNewCardLayout.setVisibility(View.VISIBLE);
            } else {
                useNewCardLayout.setVisibility(View.GONE);
                adapter.noBankCards = true;
                adapter.notifyDataSetChanged();
            }
        } else {
            hasError = true;
            loadingErrorMsgText.setText(result.errorMsg);
            loadingErrorImg.setImageResource(R.drawable.ico_error);
            loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
        }
        updateLoadingState();
    }

    /**
     * These codes are compared as strings against the `ret_code` and `result_pay` fields of the
     * pay result JSON parsed in `messageHandler`.
     */
    private static final String RET_CODE_PROCESSING = "2008";
    private static final String STATUS_PROCESSING = "PROCESSING";
    private static final String RET_CODE_SUCCESS = "0000";
    private static final int MSG_PAY_RESULT = 1;
    /**
     * The no-argument `Handler` binds to the looper of the thread that creates it, here the one
     * creating the activity. It expects messages with `what == MSG_PAY_RESULT` and a JSON string
     * in `obj`.
     */
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String payResult = (String) msg.obj;
            if (msg.what == MSG_PAY_RESULT) {
                //解析JSON格式的字符串
                JSONObject jsonObject = AppUtil.getJSONObject(payResult);
                String retCode = jsonObject.optString("ret_code");
                String retMsg = jsonObject.optString("ret_msg");
                // On success the next screen depends on `pageFrom`; a `pageFrom` not listed, such
                // as `YeePayActivity`, does nothing.
                if (RET_CODE_SUCCESS.equals(retCode)) {
                    switch (pageFrom) {
                        case "InstallmentApplyStepOneActivity":
                            // Request code 34 means an OK result from step three closes this
                            // screen through `onActivityResult`.
                            pushActivityForResult(InstallmentApplyStepThreeActivity.class, null, 34);
                            break;
                        case "InstallmentRecordActivity":
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("isBuyer", true);
                            bundle.putString("titleText", "还款成功");
                            pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                            break;
                        case "PreparePayActivity":
                            if (coinTopUp) {
                                setResult(36);
                                popView();
                            } else if (isInsure) {
                                setResult(203);
                                popView();
                            } else {
                                openPayResult("订单支付成功");
                            }
                            break;
                        case "TradePayActivity":
                            openOrderComplete("完成订购");
                            break;
                        case "WalletTopUpActivity":
                            pushActivityForResult(WalletTopUpSuccessActivity.class, null, 0);
                            break;
                    }
                } else if (RET_CODE_PROCESSING.equals(retCode)) {
                    String resultPay = jsonObject.optString("result_pay");
                    if (STATUS_PROCESSING.equalsIgnoreCase(resultPay)) {
                        ULog.i(retMsg + "交易状态码：" + retCode);
                        openPayResult("订单正在处理中");
                    }
                } else {
                    ULog.i(retMsg + "，交易状态码:" + retCode);
                    MsgUtil.confirmWithoutCancel(context, "错误信息", retMsg, null);
                }
            }
            super.handleMessage(msg);
        }
    };
}
