/*
 * Seller-side screen for changing an order's price. On first focus it sets up the list and loads
 * the order detail. A successful load fills the adapter, shows the submit button when
 * "modifyPrice" is among the allowed operations, loads a price-calculation script into the bridge
 * web view and stores the order id in changePriceParam. applyChangePriceParam records the increase
 * and reduction, then asks that script through "calcChangePrice" for the new total, which the
 * adapter displays. Submitting posts changePriceParam. On success it sets result 7, broadcasts
 * "shop_management_action", opens the completion page and finishes. registerLoginReceiver hides
 * the progress views when each request ends.
 */
package com.galbeto.fauna.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.adapter.ShopChangeOrderPriceAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ChangePriceJSParam;
import com.galbeto.fauna.api.entity.ChangePriceParam;
import com.galbeto.fauna.api.entity.OrderOperationObj;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.jsbridge.BridgeWebView;
import com.galbeto.fauna.jsbridge.CallBackFunction;
import com.galbeto.fauna.jsbridge.DefaultHandler;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.ULog;

import java.math.BigDecimal;
import java.util.List;

public class ShopChangeOrderPriceActivity extends BaseActivity {

    /**
     * The order whose detail loadOrderInfo fetches.
     */
    @Extra
    Long orderId;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;
    private ShopChangeOrderPriceAdapter adapter;
    /**
     * Set by a successful detail load. showModifyPriceButton dereferences it, so it must run only
     * after that load.
     */
    private OrderStoreInfo orderInfo;

    @BindView(R.id.detail_bottom_layout)
    LinearLayout detailBottomLayout;

    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;

    /**
     * Full-page loading overlay, shown by showProgressView during detail loads.
     */
    @BindView(R.id.progressView)
    LinearLayout progressView;

    /**
     * Smaller progress shown during submission and script calls. registerLoginReceiver hides it
     * along with progressView.
     */
    @BindView(R.id.progress)
    LinearLayout progressBar;

    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    @BindView(R.id.webView)
    BridgeWebView webView;

    /**
     * One instance reused for every submission: orderId comes from the detail load, priceInc and
     * priceRed from applyChangePriceParam.
     */
    private ChangePriceParam changePriceParam = new ChangePriceParam();

    /**
     * 提交改价
     */
    private void initLoginFilter() {

        // Null amounts become zero so the comparison below cannot fail and the server never
        // receives null.
        if (changePriceParam.priceInc == null) {
            changePriceParam.priceInc = new BigDecimal(0);
        }
        if (changePriceParam.priceRed == null) {
            changePriceParam.priceRed = new BigDecimal(0);
        }

        // compareTo ignores scale, so an amount of 0.00 also counts as zero here.
        if (changePriceParam.priceInc.compareTo(BigDecimal.ZERO) == 0 && changePriceParam.priceRed.compareTo(BigDecimal.ZERO) == 0) {
            // Example: priceInc 0 and priceRed 0.00 both compare equal to zero, so nothing is sent
            // and only this message appears.
            showShortSnackbar("您还没有更改价格！");
            registerLoginReceiver();
        } else {
            // Hidden again by registerLoginReceiver in both onError and onNext.
            progressBar.setVisibility(View.VISIBLE);

            Net.subscribe(Net.getApi(StoreApi.class, true).changePrice(changePriceParam),
                    new SimpleObserver<Result>(this) {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            registerLoginReceiver();
                            MsgUtil.netErrorDialog(context, getString(R.string.network_error_string));
                        }

                        @Override
                        public void onNext(Result result) {
                            super.onNext(result);
                            if (result.success) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isBuyer", false);
                                bundle.putString("titleText", "订单已改价");
                                // Result code 7 is set before finish so the calling page receives
                                // it.
                                setResult(7);
                                Intent _intent = new Intent();
                                _intent.setAction("shop_management_action");
                                // Notifies any receiver registered for this action that the order
                                // changed.
                                sendBroadcast(_intent);
                                // The completion page is opened and this page finished, so Back
                                // does not return to the edited price.
                                pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                                finish();
                            } else {
                                // On failure the page stays open with the entered amounts, so the
                                // seller can submit again.
                                MsgUtil.netErrorDialog(context, result.errorMsg);
                            }

                            // Runs on both branches, so progress never stays visible after a
                            // response.
                            registerLoginReceiver();

                        }
                    });
        }
    }

    /**
     * 隐藏加载进度视图
     */
    private void registerLoginReceiver() {

        // The null checks cover views already cleared by unbind when a late response arrives.
        if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    private void showModifyPriceButton() {
        // Hidden unless the operation list contains "modifyPrice".
        btnLayout.setVisibility(View.GONE);
        if (null != orderInfo.orderOperationList && orderInfo.orderOperationList.size() > 0) {
            List<OrderOperationObj> orderOperationObjs = orderInfo.orderOperationList;
            for (int i = 0; i < orderOperationObjs.size(); i++) {
                if ("modifyPrice".equals(orderOperationObjs.get(i).operationKey)) {
                    btnLayout.setVisibility(View.VISIBLE);
                    // Clearing first keeps a reload from stacking a second submit button. The loop
                    // also stops at the first match.
                    detailBottomLayout.removeAllViews();
                    View operationButton = View.inflate(context, R.layout.order_operate_common_red_btn, null);

                    TextView redButton = operationButton.findViewById(R.id.red_text_btn);
                    redButton.setText("提交改价");
                    redButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initLoginFilter();
                        }
                    });
                    detailBottomLayout.addView(operationButton);
                    break;
                }
            }

        }
    }

    private void loadOrderInfo() {
        showProgressView();

        // The detail request is made with the fixed argument "S".
        Net.subscribe(Net.getApi(StoreApi.class, true).getOrderDetailWithSellerType(orderId, "S"),
                new SimpleObserver<Result<OrderStoreInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        registerLoginReceiver();
                        // The button text set here is what OnClickListener compares to choose
                        // reload over close.
                        loadingErrorView.setVisibility(View.VISIBLE);
                        loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                        loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                    }

                    @Override
                    public void onNext(Result<OrderStoreInfo> result) {
                        super.onNext(result);
                        if (result.success) {
                            loadingErrorView.setVisibility(View.GONE);
                            // Null data leaves the page as it was, but progress is still hidden
                            // below.
                            if (null != result.data) {
                                // orderInfo must be assigned before showModifyPriceButton, which
                                // reads it.
                                orderInfo = result.data;

                                if (orderInfo.rayStoreId != null) {
                                    titleBar.setTitleLeftIcon(R.drawable.ico_yijiandaifa_s);
                                }

                                adapter.updateOrderInfo(orderInfo);
                                adapter.notifyDataSetChanged();
                                showModifyPriceButton();

                                // The script page is reloaded on every successful detail load.
                                loadCalcPriceScript();

                                // Submissions use the id returned by the server, not the orderId
                                // extra.
                                changePriceParam.orderId = orderInfo.id;

                                recyclerView.smoothScrollToPosition(0);
                            }

                        } else {
                            // The close-page text makes the error button pop the page instead of
                            // retrying.
                            loadingErrorView.setVisibility(View.VISIBLE);
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorImg.setImageResource(R.drawable.ico_error);
                            loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                        }
                        registerLoginReceiver();

                    }
                });
    }

    private void loadCalcPriceScript() {
        webView.setDefaultHandler(new DefaultHandler());
        // The address is the service root plus a fixed path. applyChangePriceParam later calls
        // this page's "calcChangePrice" handler.
        webView.loadUrl(FaunaCommonUtil.getServiceAddress() + "fauna/sOrder/getCalcChangePriceScript");
    }

    private void showProgressView() {
        // Shows the full-page overlay only while progressBar is gone, so the two progress views
        // never appear together.
        if (progressView != null && progressBar.getVisibility() == View.GONE) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binding clicks on the two progress overlays makes them clickable, so taps on them end in the
     * default case and stop there instead of reaching views beneath.
     */
    @OnClick({R.id.progressView, R.id.progress, R.id.loading_error_btn})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.loading_error_btn:
                //重新加载数据
                if (getResources().getString(R.string.loading_again_string).equals(loadingErrorBtn.getText().toString())) {
                    showProgressView();
                    loadOrderInfo();
                }
                if (getResources().getString(R.string.close_page_string).equals(loadingErrorBtn.getText().toString())) {
                    popView();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if(webView!=null){
            // The web view is detached from its parent before it is destroyed. Both steps run only
            // while it still has a parent.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
                webView.removeAllViews();
                webView.destroy();
            }
        }


        super.onDestroy();
    }

    @Override
    protected void onFirstFocus() {
        isMainStack=true;
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new ShopChangeOrderPriceAdapter(this);
        recyclerView.setAdapter(adapter);

        // First detail load. onLoginSuccess repeats it, and a cancelled login closes the page.
        loadOrderInfo();
    }

    @Override
    protected void onLoginSuccess() {
        loadOrderInfo();
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    /**
     * Defaults null amounts to zero, copies them into changePriceParam, then sends the whole param
     * as JSON to the script. Example: if the script replies "98.50", the adapter total becomes
     * 98.50. The reply must be a plain decimal string, because new BigDecimal rejects anything
     * else with NumberFormatException.
     */
    public void applyChangePriceParam(ChangePriceJSParam param) {

        progressBar.setVisibility(View.VISIBLE);

        if (param.priceInc == null) {
            param.priceInc = new BigDecimal(0);
        }
        if (param.priceRed == null) {
            param.priceRed = new BigDecimal(0);
        }
        // The amounts are stored before the script replies, so a submit right away sends them even
        // if the displayed total is still old.
        changePriceParam.priceInc = param.priceInc;
        changePriceParam.priceRed = param.priceRed;

        ULog.i("oriOrderAmount: " + param.oriOrderAmount + "   oriPriceInc: " + param.oriPriceInc + "   oriPriceRed: " + param.oriPriceRed + "   priceInc: " + param.priceInc + "   priceRed: " + param.priceRed);
        ULog.i(new Gson().toJson(param));

        webView.callHandler("calcChangePrice", new Gson().toJson(param), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                // Progress is hidden even when the reply is null, in which case the total is left
                // unchanged.
                registerLoginReceiver();
                if (data != null) {
                    ULog.i("-----------" + data);
                    adapter.setTotalAmount(new BigDecimal(data));
                    adapter.updatePriceText();

                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.change_order_price_activity;
    }

    @Override
    protected String getPageName() {
        return formatString(R.string.submit_change_price);
    }
}
