/*
 * Lets the user pick how to pay for an order and carries out the choice. Loading reads a PayParam
 * from the launching intent and asks PayApi for the allowed pay ids. It shows the total and
 * reveals the Alipay or COD row for each listed id. Alipay first fetches a request string from the
 * server, then runs the Alipay PayTask on a new thread, and its result returns through payHandler
 * on the main thread. COD only submits the order, and both paths can open OrderCompleteActivity,
 * whose result codes 7, 8 or 9 are passed up as this screen closes.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.galbeto.fauna.R;
import com.galbeto.fauna.api.PayApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.PayInfo;
import com.galbeto.fauna.api.entity.PayMethodInfo;
import com.galbeto.fauna.api.entity.PayParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.pay.alipay.PayResult;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PreparePayActivity extends BaseActivity {

    @InjectView(R.id.countTxt)
    TextView headerTitle;
    @InjectView(R.id.backTxt)
    TextView headLeftText;

    @InjectView(R.id.orderAmountTotal)
    TextView orderAmountTotal;

    @InjectView(R.id.alipay_layout)
    LinearLayout alipayLayout;

    @InjectView(R.id.delivery_layout)
    LinearLayout deliveryLayout;

    @InjectView(R.id.progress_view)
    LinearLayout progressView;

    @InjectView(R.id.loading_fail_view)
    LinearLayout loadingFailView;

    @InjectView(R.id.loading_error_view)
    LinearLayout loadingErrorView;

    @InjectView(R.id.loading_error_msg)
    TextView loadingErrorMsgText;

    @InjectView(R.id.ll_progress_bar)
    LinearLayout mProgressBar;


    /**
     * Read from the intent extra "payParam" on every loadPayMethods call; both pay methods
     * overwrite its payId and send it again.
     */
    private PayParam payParam;

    /**
     * Message.what tag set by the Alipay worker thread in startAlipay and matched in payHandler.
     */
    private static final int payResultWhat = 1;

    /**
     * Opens OrderCompleteActivity with the given title and isBuyer set to true.
     */
    private void showOrderResult(String titleText) {
        Bundle b = new Bundle();
        b.putString("titleText", titleText);
        b.putBoolean("isBuyer", true);
        launchActivity(OrderCompleteActivity.class, b, 0);
    }

    /**
     * Built on the main thread, so results posted from the Alipay worker thread are handled on
     * that thread, where starting a new screen is allowed.
     */
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case payResultWhat: {
                    // msg.obj is the raw string returned by PayTask.pay, and PayResult gives its
                    // status and info.
                    PayResult payResult = new PayResult((String) msg.obj);

                    String resultInfo = payResult.getResultInfo();

                    ULog.d("resultInfo：" + resultInfo);

                    String resultStatus = payResult.getResultStatus();

                    ULog.d("resultStatus：" + resultStatus);
                    // "9000" opens the completion screen with a payment-succeeded title and "8000"
                    // with an order-processing title. "6001" opens nothing, leaving the user here
                    // to choose again, and any other status, null included, shows a payment-failed
                    // title.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showOrderResult("订单支付成功");
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            showOrderResult("订单正在处理中");
                        } else if (!TextUtils.equals(resultStatus, "6001")) {
                            showOrderResult("订单支付失败");
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Disables the Alipay row and shows the progress bar while the server prepares the Alipay
     * request. Both callbacks undo this, with a null check for the field having been cleared by
     * reset.
     */
    private void payWithAlipay() {
        payParam.payId = "alipay";
        alipayLayout.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);

        Net.getService(PayApi.class).pay(payParam,new Callback() {
            @Override
            public void success(Object o, Response response) {
                // The untyped Callback hands over an Object, which is cast without a check to
                // Result<PayInfo>.
                onPayInfoResult((Result<PayInfo>)o, response);
            }

            public void onPayInfoResult(Result<PayInfo> result, Response response) {
                hideProgress();
                if (alipayLayout != null) {
                    alipayLayout.setEnabled(true);
                }
                // On success data.requestParam becomes the order string passed to PayTask;
                // otherwise the server's errorMsg is shown as a short message.
                if(result.success){
                    startAlipay(result.data.requestParam);
                }else{
                    AppUtil.showShortMessage(mContext, result.errorMsg);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                // A transport or conversion failure logs the error and shows the generic
                // http_failed_msg text.
                hideProgress();
                if (alipayLayout != null) {
                    alipayLayout.setEnabled(true);
                }
                ULog.d(retrofitError.toString());
                AppUtil.showShortMessage(mContext, getResources().getString(R.string.http_failed_msg));
            }
        });
    }

    /**
     * Follows the same steps as payWithAlipay with pay id "COD" and the delivery row, but success
     * opens the completion screen directly with an order-placed title and no payment step on the
     * device.
     */
    private void payWithCod() {
        payParam.payId = "COD";
        deliveryLayout.setEnabled(false);
        mProgressBar.setVisibility(View.VISIBLE);

        Net.getService(PayApi.class).pay(payParam,new Callback() {
            @Override
            public void success(Object o, Response response) {
                onCodResult((Result<PayInfo>) o, response);
            }

            public void onCodResult(Result<PayInfo> result, Response response) {
                hideProgress();
                if (deliveryLayout != null) {
                    deliveryLayout.setEnabled(true);
                }
                if(result.success){
                    showOrderResult("下单成功");
                }else{
                    AppUtil.showShortMessage(mContext, result.errorMsg);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                hideProgress();
                if (deliveryLayout != null) {
                    deliveryLayout.setEnabled(true);
                }
                ULog.d(retrofitError.toString());
                AppUtil.showShortMessage(mContext, getResources().getString(R.string.http_failed_msg));
            }
        });
    }

    /**
     * Re-reads payParam from the intent on every call, so a reload sends the same order data. Both
     * error views are hidden and the loading view shown before the request.
     */
    private void loadPayMethods(){
        payParam = (PayParam)getIntent().getSerializableExtra("payParam");

        progressView.setVisibility(View.VISIBLE);

        loadingErrorView.setVisibility(View.GONE);
        loadingFailView.setVisibility(View.GONE);

        Net.getService(PayApi.class).getPayMethods(payParam,new Callback() {
            @Override
            public void success(Object o, Response response) {
                onPayMethodsResult((Result<PayMethodInfo>) o, response);
            }

            public void onPayMethodsResult(Result<PayMethodInfo> result, Response response) {
                // A success result hides every status view, and a failed result shows the server's
                // errorMsg in the error view. A transport failure, handled below, shows only the
                // fail view.
                if(result.success){
                    progressView.setVisibility(View.GONE);

                    loadingErrorView.setVisibility(View.GONE);
                    loadingFailView.setVisibility(View.GONE);

                    PayMethodInfo info = result.data;

                    // The total is shown as its toString text, with no formatting.
                    orderAmountTotal.setText(info.totalFee.toString());

                    // Rows are only made visible here, never hidden, and a null list reveals none.
                    // For example, a list of ["COD"] shows only the delivery row.
                    if(info.payIdList != null){
                        for (int i=0;i<info.payIdList.size();i++){
                            if("alipay".equals(info.payIdList.get(i))){
                                alipayLayout.setVisibility(View.VISIBLE);
                            }

                            if("COD".equals(info.payIdList.get(i))){
                                deliveryLayout.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }else{
                    progressView.setVisibility(View.GONE);
                    loadingErrorMsgText.setText(result.errorMsg);
                    loadingErrorView.setVisibility(View.VISIBLE);
                    loadingFailView.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(RetrofitError retrofitError) {
                progressView.setVisibility(View.GONE);
                loadingErrorView.setVisibility(View.GONE);
                loadingFailView.setVisibility(View.VISIBLE);
                ULog.d(retrofitError.toString());
            }
        });
    }

    /**
     * Hides the bar only when it is bound and visible; every pay callback calls it.
     */
    final void hideProgress() {
        if (mProgressBar != null) {
            if (mProgressBar.getVisibility() == View.VISIBLE) {
                mProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives every bound click. The two progress overlays are listed only so their taps stop
     * there, and the pay rows also pass FaunaCommonUtil.isFastDoubleClick before sending a
     * request.
     */
    @OnClick({R.id.alipay_layout, R.id.delivery_layout,R.id.backTxt,R.id.reload_Txt,R.id.click_reload,
            R.id.ll_progress_bar,R.id.progress_view})
    void OnClickListener(View view) {
        switch (view.getId()) {
            // The header back sets result 13 before goBack, click_reload only goes back, and
            // reload_Txt repeats the pay-method request.
            case R.id.backTxt:
                setResult(13);
                goBack();
                break;
            case R.id.click_reload:
                goBack();
                break;
            case R.id.reload_Txt:
                loadPayMethods();
                break;
            case R.id.alipay_layout:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    payWithAlipay();
                }
                break;
            case R.id.delivery_layout:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    payWithCod();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_pay;
    }

    /**
     * 支付宝支付业务
     */
    public void startAlipay(final String orderInfo) {
        // PayTask.pay is run off the main thread, and the string it returns is posted to
        // payHandler tagged with payResultWhat.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PreparePayActivity.this);
                String result = alipay.pay(orderInfo);

                Message msg = new Message();
                msg.what = payResultWhat;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected void initViews() {
        // setCompoundDrawables draws a drawable only within bounds already set, so the back arrow
        // is given a 20 dp square first.
        int dp20 = AppUtil.dp2px(20f);
        Drawable returnLeft = getResources().getDrawable(R.drawable.return_left_btn);
        returnLeft.setBounds(0, 0, dp20, dp20);
        headLeftText.setCompoundDrawables(returnLeft, null, null, null);
        headerTitle.setText("选择支付方式");

        loadPayMethods();
    }

    @Override
    protected void loadData() {
        loadPayMethods();
    }

    @Override
    protected void exitPage() {
        this.finish();
    }

    /**
     * Result codes 7, 8 and 9 from a launched screen are passed on unchanged to this activity's
     * caller and close it. Any other code leaves this screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 7) {
            setResult(7);
            this.finish();
        } else if (resultCode == 8) {
            setResult(8);
            this.finish();
        } else if (resultCode == 9) {
            setResult(9);
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key sets result 13 and calls goBack, as the header back control does, then
        // still passes the event to the superclass.
        if (event.getKeyCode() == event.KEYCODE_BACK) {
            setResult(13);
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }
}
