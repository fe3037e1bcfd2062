/*
 * Shows the fee breakdown of one order and lets the user confirm the amount. On first focus it
 * starts loading the shop fees for orderId and reads a service phone number from online config.
 * The fee response fills five amount fields and, from orderOperationList, picks between the
 * confirm button with its customer-service entry and the confirmed layout. The confirm button
 * submits a "confirmAmount" order action; on success it opens OrderCompleteActivity and closes
 * this page. The generated binding class fills the view fields and wires the clicks, and it nulls
 * those fields again on unbind.
 */
package com.galbeto.fauna.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.onlineconfig.OnlineConfigAgent;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.FlowApi;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.OrderFlowActionInfo;
import com.galbeto.fauna.api.entity.OrderOperationObj;
import com.galbeto.fauna.api.entity.OrderShopFeeInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.api.entity.ShopOrderFeeInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.NumberUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PaymentSearchActivity extends BaseActivity {

    @BindView(R.id.order_amount_total)
    TextView orderAmountTotalText;
    @BindView(R.id.logisticsFee_text)
    TextView channelFeeText;
    @BindView(R.id.techniquefee_text)
    TextView techniquefeeText;
    @BindView(R.id.bank_service_fee_text)
    TextView bankServiceFeeText;
    @BindView(R.id.order_amount_text)
    TextView orderAmountText;

    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.customer_service_layout)
    LinearLayout customerServiceLayout;
    @BindView(R.id.confirmed_layout)
    LinearLayout confirmedLayout;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @BindView(R.id.progress)
    LinearLayout progressLayout;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.progress_view)
    LinearLayout progressView;

    /**
     * Order whose fees are loaded and whose amount is confirmed; both network calls read it.
     */
    @Extra
    Long orderId;
    /**
     * Operations the order offers; only their operationKey values are read, and a null or empty
     * list leaves the confirm and confirmed views as they were.
     */
    @Extra
    ArrayList<OrderOperationObj> orderOperationList;
    @Extra
    String userType;

    private List<ShopOrderFeeInfo> feeInfoList = new ArrayList<>();
    /**
     * Set in onFirstFocus by loadServicePhone and dialled by the customer-service click.
     */
    private String phoneNumber;

    /**
     * Submits the "confirmAmount" action for orderId as the current user, showing progressLayout
     * while the request runs. A success result opens OrderCompleteActivity with the
     * confirmed-payment title and then closes this page. A failed result shows its errorMsg in a
     * dialog, and a thrown error shows the network error text.
     */
    private void initLoginFilter() {

        progressLayout.setVisibility(View.VISIBLE);
        OrderFlowActionInfo info = new OrderFlowActionInfo();
        info.actionName = "confirmAmount";
        info.orderId = orderId;
        // The stored user id is cast to long for the request.
        info.userId = (long) SharedPreferencesManager.getInstance().getUserId();
        // Ensures the action carries an empty map rather than null when no parameters were set.
        if (info.map == null) {
            info.map = new HashMap<>();
        }
        Net.subscribe(Net.createApi(FlowApi.class, true).executeOrderAction(info), new SimpleObserver<Result>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                MsgUtil.netErrorDialog(context, networkErrorString);
                progressLayout.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result modelInfoResult) {
                super.onNext(modelInfoResult);

                if (modelInfoResult.success) {
                    Bundle bundle = new Bundle();
                    bundle.putString("titleText", formatString(R.string.confirmed_payment_str));
                    // The completion page is pushed first, and popView then closes this page.
                    pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                    popView();
                } else {
                    MsgUtil.netErrorDialog(context, modelInfoResult.errorMsg);
                }

                // Runs for both success and failure results, so the overlay is cleared after any
                // response.
                progressLayout.setVisibility(View.GONE);

            }
        });
    }

    /**
     * Loads the shop fees of orderId into the amount fields. The error view is hidden first so a retry
     * from the error button starts without a stale error.
     */
    private void registerLoginReceiver() {

        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);

        Net.subscribe(Net.createApi(OrderApi.class, true).getOrderShopFeeInfoToShow(orderId),
                new SimpleObserver<Result<OrderShopFeeInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A thrown error shows the network icon with the generic network text,
                        // while a failed result below shows the server's message with the error
                        // icon.
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                        loadingErrorMsgText.setText(networkErrorString);
                        progressView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Result<OrderShopFeeInfo> result) {

                        super.onNext(result);
                        // Progress is hidden before branching, so it clears for both success and
                        // failed results.
                        progressView.setVisibility(View.GONE);
                        if (result.success) {
                            // A successful result with null data leaves the previous amounts
                            // untouched.
                            if (result.data != null) {
                                updateFeeViews(result.data);
                            }

                        } else {
                            loadingErrorView.setVisibility(View.VISIBLE);
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorImg.setImageResource(R.drawable.ico_error);
                        }
                    }
                });
    }

    @Override
    protected void onFirstFocus() {
        // Sets the inherited isMainStack flag before starting work. The fee request completes
        // asynchronously, while the phone lookup finishes within this call.
        isMainStack = true;

        registerLoginReceiver();
        loadServicePhone();
    }

    /**
     * Writes each fee string into its text view as a money string, treating a null or empty value
     * as 0. Any other value must parse as a BigDecimal, or the constructor throws
     * NumberFormatException. The total and shop amounts use the rmb_symbol_with_num format, and
     * the three fees use discount_price_text. It then chooses the action views from
     * orderOperationList.
     */
    private void updateFeeViews(OrderShopFeeInfo info) {

        if (TextUtils.isEmpty(info.receiptsAmount)) {
            orderAmountTotalText.setText(formatString(R.string.rmb_symbol_with_num,
                    NumberUtil.transformMoney(new BigDecimal(0))));
        } else {
            orderAmountTotalText.setText(formatString(R.string.rmb_symbol_with_num,
                    NumberUtil.transformMoney(new BigDecimal(info.receiptsAmount))));
        }

        // channelFeeText, bound to logisticsFee_text, shows logisticsFee; bankServiceFeeText
        // further down shows channelFee.
        if (TextUtils.isEmpty(info.logisticsFee)) {
            channelFeeText.setText(formatString(R.string.discount_price_text,
                    NumberUtil.transformMoney(new BigDecimal(0))));
        } else {
            channelFeeText.setText(formatString(R.string.discount_price_text,
                    NumberUtil.transformMoney(new BigDecimal(info.logisticsFee))));
        }

        if (TextUtils.isEmpty(info.techniqueFee)) {
            techniquefeeText.setText(formatString(R.string.discount_price_text,
                    NumberUtil.transformMoney(new BigDecimal(0))));
        } else {
            techniquefeeText.setText(formatString(R.string.discount_price_text,
                    NumberUtil.transformMoney(new BigDecimal(info.techniqueFee))));
        }

        if (TextUtils.isEmpty(info.channelFee)) {
            bankServiceFeeText.setText(formatString(R.string.discount_price_text,
                    NumberUtil.transformMoney(new BigDecimal(0))));
        } else {
            bankServiceFeeText.setText(formatString(R.string.discount_price_text,
                    NumberUtil.transformMoney(new BigDecimal(info.channelFee))));
        }

        if (TextUtils.isEmpty(info.shopAmount)) {
            orderAmountText.setText(formatString(R.string.rmb_symbol_with_num,
                    NumberUtil.transformMoney(new BigDecimal(0))));
        } else {
            orderAmountText.setText(formatString(R.string.rmb_symbol_with_num,
                    NumberUtil.transformMoney(new BigDecimal(info.shopAmount))));
        }

        // With no operations, the confirm, customer-service and confirmed views keep their current
        // visibility.
        if (orderOperationList == null || orderOperationList.size() <= 0) {
            return;
        }

        // show the confirm button only when the order offers the "confirmAmount" operation
        for (int i = 0; i < orderOperationList.size(); i++) {

            // A non-matching entry sets the confirmed state, and a match overrides it and stops
            // the loop, so the outcome depends only on whether any entry matches. For keys [pay,
            // confirmAmount], pay first shows the confirmed layout, then confirmAmount switches to
            // the confirm button.
            if (TextUtils.equals("confirmAmount",
                    orderOperationList.get(i).operationKey)) {

                confirmedLayout.setVisibility(View.GONE);
                confirmBtn.setVisibility(View.VISIBLE);
                customerServiceLayout.setVisibility(View.VISIBLE);

                break;
            } else {
                confirmedLayout.setVisibility(View.VISIBLE);
                confirmBtn.setVisibility(View.GONE);
                customerServiceLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Reads the Payment_search_phone online parameter synchronously, so the number is whatever
     * that parameter holds when onFirstFocus runs.
     */
    private void loadServicePhone() {
        phoneNumber = OnlineConfigAgent.getInstance().getConfigParams(this,
                "Payment_search_phone");

        // fall back to the default service number when no online value is configured
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.equals("0", phoneNumber)) {
            phoneNumber = "13000000000";
        }
    }

    /**
     * Handles all three bound views. The binding already debounces clicks, and confirm and
     * customer service add the isFastDoubleClick check so that a quick second tap neither
     * resubmits the action nor dials twice.
     */
    @OnClick ({R.id.confirm_btn, R.id.customer_service_layout, R.id.loading_error_btn})
    void OnClickListener(View v) {

        switch (v.getId()) {

            case R.id.confirm_btn:
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    return;
                }

                initLoginFilter();
                break;

            case R.id.customer_service_layout:
                if (FaunaCommonUtil.isFastDoubleClick()) {
                    return;
                }

                FaunaCommonUtil.call(this, phoneNumber);
                break;

            case R.id.loading_error_btn:

                // The error button acts on its current label: the reload text retries the fee
                // load, the close-page text closes the page, and any other label does nothing.
                if (TextUtils.equals(loadingAgainString, loadingErrorBtn.getText().toString())) {
                    registerLoginReceiver();
                } else if (TextUtils.equals(closePageString, loadingErrorBtn.getText().toString())) {

                    popView();
                }
                break;

        }
    }

    /**
     * Login success and login cancellation both close this page.
     */
    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.payment_search_activity_layout;
    }

    @Override
    protected String getPageName() {
        // The page name comes from a string resource, so it follows the app's locale.
        return formatString(R.string.payment_search_str);
    }
}
