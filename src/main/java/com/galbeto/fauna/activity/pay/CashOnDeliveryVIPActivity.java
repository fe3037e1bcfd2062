/*
 * Shows a credit-line checkout page. The order amount and available credit come in as extra fields
 * and are displayed when the window first gets focus. The next-step button sends the credit
 * payment parameters through the installment API's frozenByOrder call. On success it broadcasts a
 * cart update and opens the order result page; a failed result or a network error shows a dialog
 * instead. The progress view is hidden again on every response path.
 */
package com.galbeto.fauna.activity.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.OrderPayResultActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.InstallmentApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.InstallmentPayParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;

/**
 * 信用额度提交下单
 * */
public class CashOnDeliveryVIPActivity extends BaseActivity {
    @BindView(R.id.can_use_num)
    TextView canUseMoney;
    @BindView(R.id.progress)
    LinearLayout mProgressBar;
    @BindView(R.id.order_amount_total_integer)
    TextView orderAmountInteger;
    @BindView(R.id.order_amount_total_decimal)
    TextView orderAmountDecimal;
    @Extra
    String orderAmountIntegerStr;
    @Extra
    String orderAmountDecimalStr;
    /**
     * Shown in canUseMoney as the available credit amount, inside a label with a currency suffix.
     */
    @Extra
    String loanAccountFee;

    /**
     * Passed unchanged to frozenByOrder; the submission is skipped when it is null.
     */
    @Extra
    InstallmentPayParam creditParam;

    @Override
    protected int getLayoutId() {
        return R.layout.cash_on_delivery_vip_activity_layout;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.cod_vip);
    }

    @Override
    protected void onFirstFocus() {
        // Each value is applied only when non-empty, which leaves the layout's own text in place
        // otherwise; the decimal part gets a leading dot, so extras "128" and "50" display as 128
        // and .50.
        isMainStack = true;
        if(!TextUtils.isEmpty(orderAmountIntegerStr)){
            orderAmountInteger.setText(orderAmountIntegerStr);
        }
        if(!TextUtils.isEmpty(orderAmountDecimalStr)){
            orderAmountDecimal.setText("."+orderAmountDecimalStr);
        }

        if(!TextUtils.isEmpty(loanAccountFee)){
            canUseMoney.setText("可用额度:" + loanAccountFee + "元");
        }
    }

    @OnClick(R.id.next_step_btn)
    void onClick(View view){
        switch (view.getId()){
            case R.id.next_step_btn:
                // isFastDoubleClick adds a second guard on top of the binding's debounce, so rapid
                // repeat taps do not send the freeze request twice.
                if(!FaunaCommonUtil.isFastDoubleClick()) {
                    initLoginFilter();
                }
                break;
        }
    }

    private void initLoginFilter() {
        mProgressBar.setVisibility(View.VISIBLE);        //信用额度的订单处理

        if(creditParam != null){
            // Results come back through SimpleObserver; both callbacks call the super method first
            // and then update this page.
            Net.subscribe(Net.getApi(InstallmentApi.class, true).frozenByOrder(creditParam),
                    new SimpleObserver<Result>(this) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                            mProgressBar.setVisibility(View.GONE);
                        }

                        @Override
                        public void onNext(Result result) {
                            super.onNext(result);
                            // result.success picks the branch; on failure the server's errorMsg is
                            // shown as-is in the network error dialog.
                            if (result.success) {
                                sendCartBroadcast();
                                Bundle bundle = new Bundle();
                                bundle.putString("titleStr", "下单成功");
                                bundle.putBoolean("isBuyer", true);
                                // The bundle gives the result page its title and marks it as a
                                // buyer view; it is opened with request code 0.
                                pushActivityForResult(OrderPayResultActivity.class, bundle, 0);
                            } else {
                                MsgUtil.netErrorDialog(context, result.errorMsg);
                            }
                            mProgressBar.setVisibility(View.GONE);
                        }
                    });

        }
    }

    /**
     * Login success and login cancellation are handled the same way, both calling popView.
     */
    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

}
