/*
 * Confirms payment for an order. Tapping the next-step button sends payId and orderId to the
 * payTrade endpoint while a progress view is shown. A successful reply with data opens the
 * order-complete page with the remaining fee, and a failed reply shows the server message in a
 * dialog. Both callbacks hide the progress view on every path.
 */
package com.galbeto.fauna.activity.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.WholeSaleApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PayInfo;
import com.galbeto.fauna.api.entity.PayParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.MsgUtil;

/**
 * 提交订单界面
 */
public class PayInformationActivity extends BaseActivity{

    /**
     * orderId and payId form the payment request; leftFee is passed unchanged to the completion
     * page.
     */
    @Extra
    Long orderId;

    @Extra
    String payId;

    @Extra
    String leftFee;

    @BindView(R.id.progress)
    LinearLayout progressView;

    @Override
    protected int getLayoutId() {
        return R.layout.pay_information_activity_layout;
    }

    @Override
    protected String getPageName() {
        return null;
    }

    /**
     * Sends the payment. A successful result whose data is null only hides the progress view; no
     * page opens and no message is shown.
     */
    private void initLoginFilter(){

        progressView.setVisibility(View.VISIBLE);
        PayParam param = new PayParam();
        param.payId = payId;
        param.tradeOrderId = orderId;
        Net.subscribe(Net.createApi(WholeSaleApi.class, true).payTrade(param), new SimpleObserver<Result<PayInfo>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result<PayInfo> result) {
                super.onNext(result);
                if(result.success){
                    if(result.data != null){
                        Bundle bundle = new Bundle();
                        // The completion page gets a fixed title and the leftFee extra; the
                        // returned PayInfo itself is not forwarded.
                        bundle.putString("titleText", "完成订购");
                        bundle.putString("leftFee", leftFee);
                        pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                    }
                }else{
                    MsgUtil.netErrorDialog(context, result.errorMsg);
                }
                progressView.setVisibility(View.GONE);
            }
        });
    }

    @OnClick(R.id.next_step_btn)
    void OnClickListener(View v){
        if(v.getId() == R.id.next_step_btn){
            initLoginFilter();
        }
    }

    /**
     * After login this page closes itself rather than retrying the payment.
     */
    @Override
    protected void onLoginSuccess() {
        popView();
    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
    }
}
