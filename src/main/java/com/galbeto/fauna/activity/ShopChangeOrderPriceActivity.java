/*
 * Loads one order by id, shows it in a list through the adapter and, if the order offers a
 * "modifyPrice" operation, adds a submit button. After the order arrives, a bridge web view loads
 * a price-calculation script from the service. sendCalcRequest passes the proposed increase and
 * reduction to the script's "calcChangePrice" handler, and the new total it returns goes to the
 * adapter. The same amounts are kept in changePriceParam, which submitPriceChange posts to the
 * server. A full loading overlay, a smaller progress bar and an error panel are shown or hidden
 * around each request by static nested callbacks that hold the activity.
 */
package com.galbeto.fauna.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.fauna.annotation.Extra;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galbeto.fauna.R;
import com.galbeto.fauna.adapter.ShopChangeOrderPriceAdapter;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ChangePriceJSParam;
import com.galbeto.fauna.api.entity.ChangePriceParam;
import com.galbeto.fauna.api.entity.OrderOperationObj;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.jsbridge.BridgeWebView;
import com.galbeto.fauna.jsbridge.CallBackFunction;
import com.galbeto.fauna.jsbridge.DefaultHandler;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ULog;

import java.math.BigDecimal;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ShopChangeOrderPriceActivity extends BaseActivity {
    /**
     * Passed to getOrderDetail on every load. The price change itself uses the id from the loaded
     * order instead.
     */
    @Extra
    Long orderId;
    @InjectView(R.id.header_title)
    TextView headerTitle;
    @InjectView(R.id.head_left_text)
    TextView headLeftText;
    @InjectView(R.id.recyclerView)
    RecyclerView recyclerView;
    @InjectView(R.id.detail_bottom_layout)
    LinearLayout detailBottomLayout;
    @InjectView(R.id.btn_layout)
    LinearLayout btnLayout;
    /**
     * Full-screen overlay used while the order loads. The separate progressBar below covers
     * calculation and submit requests.
     */
    @InjectView(R.id.progress_view)
    LinearLayout progressView;
    @InjectView(R.id.progress_bar)
    LinearLayout progressBar;
    @InjectView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @InjectView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @InjectView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @InjectView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @InjectView(R.id.webView)
    BridgeWebView webView;

    private LinearLayoutManager layoutManager;
    /**
     * Null until a load succeeds with data. updateBottomButton dereferences it and is called only
     * after it is set.
     */
    OrderStoreInfo orderInfo;
    ShopChangeOrderPriceAdapter adapter;
    /**
     * Created once and reused. It collects orderId from the loaded order and the latest priceInc
     * and priceRed from sendCalcRequest.
     */
    ChangePriceParam changePriceParam = new ChangePriceParam();

    /**
     * Shows the overlay and requests the order. OrderDetailCallback then fills the list or the
     * error panel and hides the overlay.
     */
    private void loadOrderInfo() {
        showProgress();
        Net.getApi(StoreApi.class).getOrderDetail(orderId, new OrderDetailCallback(this));
    }

    /**
     * The button row is hidden first, so an order without "modifyPrice" ends with no button. On
     * the first match the bottom layout's content is replaced with one inflated button and the
     * loop stops. removeAllViews keeps a reload from adding a second button.
     */
    final void updateBottomButton() {
        btnLayout.setVisibility(View.GONE);
        if (orderInfo.orderOperationList != null && orderInfo.orderOperationList.size() > 0) {
            List<OrderOperationObj> operationList = orderInfo.orderOperationList;
            for (int i = 0; i < operationList.size(); i++) {
                OrderOperationObj operationObj = operationList.get(i);
                if ("modifyPrice".equals(operationObj.operationKey)) {
                    btnLayout.setVisibility(View.VISIBLE);
                    detailBottomLayout.removeAllViews();
                    View view = View.inflate(context, R.layout.vh_detail_bottom_btn, null);
                    TextView textView = (TextView) view.findViewById(R.id.right_btn);
                    textView.setText("提交改价");
                    textView.setOnClickListener(new SubmitPriceClickListener(this));
                    detailBottomLayout.addView(view);
                    break;
                }
            }
        }
    }

    /**
     * Runs after every successful load with data, so a reload loads the script page again.
     */
    final void loadCalcScript() {
        webView.setDefaultHandler(new DefaultHandler());
        webView.loadUrl(FaunaCommonUtil.getServiceAddress() + "/fauna/sOrder/getCalcChangePriceScript");
    }

    /**
     * Null amounts count as zero. compareTo ignores scale, so an amount of 0.00 also counts as
     * unchanged.
     */
    final void submitPriceChange() {
        if (changePriceParam.priceInc == null) {
            changePriceParam.priceInc = new BigDecimal(0);
        }
        if (changePriceParam.priceRed == null) {
            changePriceParam.priceRed = new BigDecimal(0);
        }
        if (changePriceParam.priceInc.compareTo(BigDecimal.ZERO) == 0 && changePriceParam.priceRed.compareTo(BigDecimal.ZERO) == 0) {
            AppUtil.showShortMessage(context, "您还没有更改价格！");
            hideProgress();
        } else {
            // progressBar stays up until ChangePriceCallback hides it, in either branch.
            progressBar.setVisibility(View.VISIBLE);
            Net.getApi(StoreApi.class).changeOrderPrice(changePriceParam, new ChangePriceCallback(this));
        }
    }

    private void showProgress() {
        // The overlay is shown only when progressBar is GONE, so the two indicators do not stack.
        // If progressBar is merely INVISIBLE, no overlay appears.
        if (progressView != null && progressBar.getVisibility() == View.GONE) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears both indicators. Every callback calls this, so whichever indicator a request showed
     * gets reset.
     */
    final void hideProgress() {
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.head_left_text, R.id.loading_error_btn, R.id.progress_bar, R.id.progress_view})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.head_left_text:
                goBack();
                break;
            case R.id.loading_error_btn:
                // The error button's action depends on its current text. The reload text is set
                // after a network failure and triggers a new load. The OK text is set after a
                // server-side error and closes the screen.
                if (getResources().getString(R.string.reload_button).equals(loadingErrorBtn.getText().toString())) {
                    showProgress();
                    loadOrderInfo();
                }
                if (getResources().getString(R.string.ok_button).equals(loadingErrorBtn.getText().toString())) {
                    goBack();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.b_activity_base_list_container;
    }

    /**
     * Null amounts become 0 before anything is sent. They are copied into changePriceParam, so a
     * later submit sends exactly these values. For example, priceInc null and priceRed 5 send
     * priceInc 0 and priceRed 5, and changePriceParam then holds 0 and 5. The whole parameter
     * object is then serialised to JSON for the script.
     */
    public void sendCalcRequest(ChangePriceJSParam changePriceJSParam) {
        progressBar.setVisibility(View.VISIBLE);
        if (changePriceJSParam.priceInc == null) {
            changePriceJSParam.priceInc = new BigDecimal(0);
        }
        if (changePriceJSParam.priceRed == null) {
            changePriceJSParam.priceRed = new BigDecimal(0);
        }
        changePriceParam.priceInc = changePriceJSParam.priceInc;
        changePriceParam.priceRed = changePriceJSParam.priceRed;
        ULog.i("oriOrderAmount: " + changePriceJSParam.oriOrderAmount + "   oriPriceInc: " + changePriceJSParam.oriPriceInc
                + "   oriPriceRed: " + changePriceJSParam.oriPriceRed + "   priceInc: " + changePriceJSParam.priceInc
                + "   priceRed: " + changePriceJSParam.priceRed);
        ULog.i(new Gson().toJson(changePriceJSParam));
        // The script's answer arrives as a string in NewOrderAmountCallBack, which also hides the
        // progress bar shown at the start of this method.
        webView.callHandler("calcChangePrice", new Gson().toJson(changePriceJSParam),
                new NewOrderAmountCallBack(this));
    }

    @Override
    protected void initView() {
        headerTitle.setText("提交改价");
        int drawSize = AppUtil.dp2px(20.0F);
        Drawable left = getResources().getDrawable(R.drawable.ic_back_light);
        // setCompoundDrawables uses the drawable's bounds as they are, so the icon needs explicit
        // 20dp bounds to be drawn.
        left.setBounds(0, 0, drawSize, drawSize);
        headLeftText.setCompoundDrawables(left, null, null, null);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ShopChangeOrderPriceAdapter(this);
        recyclerView.setAdapter(adapter);
        loadOrderInfo();
    }

    @Override
    protected void initListener() {
        // initView also starts a load, so a load is started from each of these two hooks.
        loadOrderInfo();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onDestroy() {
        // The web view's children are removed and the view is destroyed before the base class
        // teardown.
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Raw Callback, so success receives an Object and casts it to Result. A success with null data
     * hides the error panel but leaves the list, the button and changePriceParam.orderId
     * unchanged.
     */
    static class OrderDetailCallback implements Callback {
        final ShopChangeOrderPriceActivity activity;

        OrderDetailCallback(ShopChangeOrderPriceActivity shopChangeOrderPriceActivity) {
            this.activity = shopChangeOrderPriceActivity;
        }

        public void handleOrderResult(Result<OrderStoreInfo> orderInfoResult, Response response) {
            if (orderInfoResult.success) {
                activity.loadingErrorView.setVisibility(View.GONE);
                if (orderInfoResult.data != null) {
                    activity.orderInfo = orderInfoResult.data;
                    activity.adapter.setOrderInfo(activity.orderInfo);
                    activity.adapter.notifyDataSetChanged();
                    activity.updateBottomButton();
                    activity.loadCalcScript();
                    // The price change is keyed by the order id the server returned.
                    activity.changePriceParam.orderId = activity.orderInfo.id;
                }
            } else {
                activity.loadingErrorView.setVisibility(View.VISIBLE);
                activity.loadingErrorMsgText.setText(orderInfoResult.errorMsg);
                activity.loadingErrorImg.setImageResource(R.drawable.ic_default_failed);
                // The OK text makes the error button close the screen instead of reloading.
                activity.loadingErrorBtn.setText(activity.getResources().getString(R.string.ok_button));
            }
            activity.hideProgress();
        }

        @Override
        public void failure(RetrofitError error) {
            activity.hideProgress();
            ULog.d(error.toString());
            activity.loadingErrorView.setVisibility(View.VISIBLE);
            activity.loadingErrorMsgText.setText(activity.getResources().getString(R.string.connection_error));
            activity.loadingErrorImg.setImageResource(R.drawable.ic_default_no_wifi);
            // The reload text makes the error button start a new load.
            activity.loadingErrorBtn.setText(activity.getResources().getString(R.string.reload_button));
        }

        @Override
        public void success(Object obj, Response response) {
            handleOrderResult((Result) obj, response);
        }
    }

    static class SubmitPriceClickListener implements View.OnClickListener {
        final ShopChangeOrderPriceActivity activity;

        SubmitPriceClickListener(ShopChangeOrderPriceActivity shopChangeOrderPriceActivity) {
            this.activity = shopChangeOrderPriceActivity;
        }

        @Override
        public void onClick(View v) {
            activity.submitPriceChange();
        }
    }

    /**
     * Receives the new order total from the script. data must be a decimal string such as "95.50",
     * because new BigDecimal throws NumberFormatException for anything else. A null answer only
     * hides the progress bar.
     */
    static class NewOrderAmountCallBack implements CallBackFunction {
        final ShopChangeOrderPriceActivity activity;

        NewOrderAmountCallBack(ShopChangeOrderPriceActivity shopChangeOrderPriceActivity) {
            this.activity = shopChangeOrderPriceActivity;
        }

        @Override
        public void onCallBack(String data) {
            activity.hideProgress();
            if (data != null) {
                ULog.i("-----------" + data);
                activity.adapter.setNewOrderAmount(new BigDecimal(data));
                activity.adapter.updatePriceInfo();
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * On success it returns result code 7 to the caller, broadcasts "shop_management_action",
     * opens OrderCompleteActivity with isBuyer false and a title text, then finishes. On a
     * server-side failure it shows errorMsg and the screen stays open so the user can submit
     * again.
     */
    static class ChangePriceCallback implements Callback<Result> {
        final ShopChangeOrderPriceActivity activity;

        ChangePriceCallback(ShopChangeOrderPriceActivity shopChangeOrderPriceActivity) {
            this.activity = shopChangeOrderPriceActivity;
        }

        public void handleChangeResult(Result result, Response response) {
            if (result.success) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isBuyer", false);
                bundle.putString("titleText", "订单已改价");
                activity.setResult(7);
                Intent intent = new Intent();
                intent.setAction("shop_management_action");
                activity.sendBroadcast(intent);
                activity.openActivity(OrderCompleteActivity.class, bundle, 0);
                activity.finish();
            } else {
                AppUtil.showShortMessage(activity.context, result.errorMsg);
            }
            activity.hideProgress();
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            // A network failure only hides the progress bar and shows a message. changePriceParam
            // keeps its values, so submitting again resends the same change.
            activity.hideProgress();
            ULog.d(retrofitError.toString());
            AppUtil.showShortMessage(activity.context, activity.getString(R.string.connection_error));
        }

        @Override
        public void success(Result result, Response response) {
            handleChangeResult(result, response);
        }
    }
}
