/*
 * Shows one order's details to either a buyer or a seller, and turns the server's list of allowed
 * operations into action buttons along the bottom. When the screen first gets focus it builds the
 * list and the button sizes, then initLoginFilter picks the buyer or seller detail request. A
 * successful load stores orderInfo, hands it to OrderDetailAdapter, starts the logistics lookup
 * and rebuilds the buttons through refreshOperationButtons. Each button either opens another
 * screen, mostly for a result with request code 0, or confirms, calls an order endpoint and then
 * opens a result screen. Result codes 7 and 9 coming back are passed to this screen's caller and
 * close it.
 */
package com.galbeto.fauna.activity.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.TransferCartActivity;
import com.galbeto.fauna.activity.address.AddressCreateActivity;
import com.galbeto.fauna.activity.evaluate.BuyerCreateEvaluateActivity;
import com.galbeto.fauna.activity.evaluate.StoreCreateEvaluateActivity;
import com.galbeto.fauna.activity.invoice.InvoiceActivity;
import com.galbeto.fauna.activity.pay.PreparePayActivity;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.activity.resultUi.OrderReceiveSuccActivity;
import com.galbeto.fauna.adapter.OrderDetailAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.LogisticsApi;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.ExpressJsonParam;
import com.galbeto.fauna.api.entity.FlowActionParam;
import com.galbeto.fauna.api.entity.LogisticTimeInfo;
import com.galbeto.fauna.api.entity.LogisticsInfo;
import com.galbeto.fauna.api.entity.LogisticsQueryInfo;
import com.galbeto.fauna.api.entity.OrderOperationObj;
import com.galbeto.fauna.api.entity.OrderShopFeeInfo;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.PayParam;
import com.galbeto.fauna.api.entity.RequestExpressInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.kotlin.activity.returnOrder.ReturnOrderDetailActivityV3;
import com.galbeto.fauna.kotlin.api.SOrderApi;
import com.galbeto.fauna.kotlin.weex.WeexActivity;
import com.galbeto.fauna.pickerview.OptionsPickerView;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.CallbackDialogUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.ULog;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Members used here but not declared in this class, such as context, screenWidth, titleBar,
 * pushView, popView, pushActivityForResult and the shared error strings, are inherited.
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Layout manager for the single vertical list that holds the whole order detail; it is created
     * in onFirstFocus.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Renders the order sections and, once logistics arrive, the tracking section. It gets
     * orderInfo after each successful load and the express info from either logistics path.
     */
    private OrderDetailAdapter adapter;

    /**
     * Holds the dynamically inflated operation buttons; refreshOperationButtons empties it and
     * refills it from the operation list each time it runs.
     */
    @BindView(R.id.detail_bottom_layout)
    LinearLayout detailBottomLayout;
    /**
     * A fixed button outside detailBottomLayout; the returnGoods and applyCustSer operations
     * reveal it instead of inflating a new one.
     */
    @BindView(R.id.return_goods_btn)
    TextView returnGoodsBtn;
    /**
     * The whole bottom bar. It is hidden when the order has no operations, or when none of the
     * four button sources ended up visible.
     */
    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;
    /**
     * The latest order loaded from the server. It stays null until the first successful load, so
     * refreshOperationButtons and every button handler assume a load has completed.
     */
    OrderStoreInfo orderInfo;
    /**
     * Copy of the tracking entries from the latest logistics answer, cleared and refilled on each
     * answer. onFirstFocus creates it before any request can write to it.
     */
    private List<LogisticTimeInfo> logisticsList;
    /**
     * Fixed button for the sqProxSendAction operation; refreshOperationButtons sizes it and sets
     * its listener.
     */
    @BindView(R.id.send_to_sqmall)
    TextView sendToSqmall;
    /**
     * Layout params shared by most inflated buttons: buttonWidth by buttonHeight, with a 9dp right
     * margin, centred.
     */
    private LinearLayout.LayoutParams buttonLayoutParams;
    /**
     * A quarter of the screen width after 45dp is taken off, so four buttons and their margins fit
     * in one row; set in onFirstFocus.
     */
    private int buttonWidth;
    /**
     * Fixed button height of 32dp, converted to pixels.
     */
    private int buttonHeight;
    /**
     * Fixed button for the selectAmount operation.
     */
    @BindView(R.id.payment_search_text)
    TextView paymentSearchText;
    /**
     * Day picker for the seller's receive-time extension. It is built the first time it is needed
     * and reused after that.
     */
    private OptionsPickerView optionsPicker;
    /**
     * Chooses the buyer or seller request, the adapter's mode and the userType codes sent to other
     * screens. It is a boxed Boolean that is unboxed wherever it is tested.
     */
    @Extra
    Boolean isBuyer;
    /**
     * Selects the "RS" seller type instead of "S" for the seller detail request and the payment
     * search screen. loadSellerOrder also sets it to true when the loaded order carries a
     * rayStoreId.
     */
    @Extra
    boolean isRayOrder;
    /**
     * Id of the order to show. The detail and logistics requests use it, and several handlers use
     * it in place of orderInfo.id.
     */
    @Extra
    Long orderId;
    /**
     * Small progress indicator shown during button requests, separate from the full-screen
     * progressView.
     */
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout progressBar;
    /**
     * Full-screen loading view shown while the detail request runs. While it is visible, the back
     * key and the title bar do nothing.
     */
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    /**
     * Error panel that updateLoadingViews shows when loadFailed is true.
     */
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.progress_error_msg)
    TextView loadingErrorMsgText;
    @BindView(R.id.progress_error_img)
    ImageView loadingErrorImg;
    /**
     * Its text also selects what OnClickListener does: the retry string after a network error, the
     * close string after the server answered with a failure.
     */
    @BindView(R.id.progress_error_btn)
    Button loadingErrorBtn;
    /**
     * Outcome of the last detail request. Only updateLoadingViews reads it, to show or hide the
     * error panel.
     */
    private boolean loadFailed = false;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Handles the error button by comparing its current text with the retry and close strings, so
     * whichever code sets loadingErrorBtn's text also chooses the action.
     */
    @OnClick({R.id.progress_error_btn, R.id.return_goods_btn})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.progress_error_btn:
                if (TextUtils.equals(loadingErrorBtn.getText().toString(), loadingAgainString)) {
                    // Retry shows the full-screen loader again and reruns the buyer or seller load
                    // from the start.
                    showProgressView();
                    initLoginFilter();
                } else if (TextUtils.equals(loadingErrorBtn.getText().toString(), closePageString)) {
                    // Close ends the screen. This text is set only when the server answered the
                    // detail request with success false.
                    popView();
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_detail_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The switch tests only the result code, whatever the request code. Any child screen that
        // returns 7 or 9 makes this screen return the same code to its own caller and close; other
        // codes leave it open.
        switch (resultCode) {
            case 7:
                setResult(7);
                finish();
                break;
            case 9:
                setResult(9);
                finish();
                break;
            default:
                break;
        }
        // The base handler still runs for every result, including after finish() has been called
        // above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is always consumed. It closes the screen only when the full-screen
                // loader is hidden, so back is ignored while the detail request runs.
                if (progressView.getVisibility() != View.VISIBLE) {
                    popView();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Hides the full-screen loader, then shows the error panel only when loadFailed is true. Both
     * load methods call it once their request ends.
     */
    private void updateLoadingViews(){
        if (progressView.getVisibility() == View.VISIBLE){
            progressView.setVisibility(View.GONE);
        }
        if (loadFailed){
            loadingErrorView.setVisibility(View.VISIBLE);
        }else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the small progress bar; calling it when the bar is already hidden changes nothing.
     */
    final void hideProgressBar() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches tracking data for orderId. When the server already holds express info, that info is
     * shown directly. Otherwise the server's list of query infos is handed to queryLogisticsInfo,
     * or null is handed over on a network error; queryLogisticsInfo finishes the lookup and
     * reports back through a callback.
     */
    private void loadLogistics() {
        Net.request(Net.getApi(LogisticsApi.class, true).getExpressUrlByOrderId(orderId),
                new SimpleObserver<Result<RequestExpressInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // A failed request still falls back to queryLogisticsInfo with a null
                        // list, which takes the sendLogisticJsonToServer path, so the tracking
                        // section can still fill in.
                        ULog.e(e.getMessage());
                        queryLogisticsInfo(null);
                    }

                    @Override
                    public void onNext(Result<RequestExpressInfo> result) {
                        if (result.success){
                            RequestExpressInfo info = result.data;
                            if (info != null) {
                                // Express info from the server is used first: the adapter gets it
                                // and shows the tracking section, and the list scrolls to the top
                                // so the new section is in view.
                                if (info.expressInfo != null) {
                                    if (info.expressInfo.expressDataList != null) {
                                        // logisticsList is replaced rather than appended to, so
                                        // repeated loads after a retry or a login never double the
                                        // entries.
                                        if (logisticsList.size() > 0) {
                                            logisticsList.clear();
                                        }
                                        logisticsList.addAll(info.expressInfo.expressDataList);
                                    }
                                    adapter.setLogisticsInfo(info.expressInfo);
                                    adapter.showLogistics = true;
                                    adapter.notifyDataSetChanged();
                                    recyclerView.smoothScrollToPosition(0);
                                } else {
                                    // Without express info, the query infos drive the second path.
                                    // A null or empty list leaves the tracking section as it was.
                                    List<LogisticsQueryInfo> logisticsQueryInfos = info.logisticsQueryInfos;
                                    if (FaunaCommonUtil.getInstance().listIsNotNull(logisticsQueryInfos)) {
                                        // Only the last entry is flagged with sendToServer "Y"
                                        // before the list is passed on; the earlier entries keep
                                        // whatever flag they came with.
                                        logisticsQueryInfos.get(logisticsQueryInfos.size() - 1).sendToServer = "Y";
                                        queryLogisticsInfo(logisticsQueryInfos);
                                    }
                                }
                            }
                        }else {
                            // A failure reported by the server is only logged, and the tracking
                            // section stays as it was.
                            ULog.e(result.errorMsg);
                        }
                    }

                });
    }

    /**
     * Rebuilds the bottom bar from orderInfo.orderOperationList, with one case per operationKey,
     * and must run only after orderInfo is set. Most keys inflate a red or gray button into
     * detailBottomLayout. The keys selectAmount, sqProxSendAction, returnGoods and applyCustSer
     * instead reveal one of the fixed views. Keys with no case are ignored. Each listener captures
     * obj and its own view, so it acts on the operation that was listed when the bar was built.
     */
    private void refreshOperationButtons() {
        // Clearing and hiding first lets the method run again after a reload: the old buttons are
        // replaced rather than new ones being stacked beside them.
        detailBottomLayout.removeAllViews();
        returnGoodsBtn.setVisibility(View.GONE);
        sendToSqmall.setVisibility(View.GONE);
        paymentSearchText.setVisibility(View.GONE);
        List<OrderOperationObj> list = orderInfo.orderOperationList;
        // A null or empty list hides the bar at once, and the loop never runs.
        if (list != null && list.size() > 0) {
            btnLayout.setVisibility(View.VISIBLE);
            for (OrderOperationObj obj : orderInfo.orderOperationList) {
                // The label falls back to the raw key when the server sent no display name. For
                // example, an operation with key "goPay" and no name shows "goPay".
                String btnName = obj.operationName != null ? obj.operationName : obj.operationKey;
                // operationKey must be non-null here, since a switch on a null String throws
                // NullPointerException. Keys are matched exactly, including case.
                switch (obj.operationKey) {
                    case "returnProgress":
                        View view1 = View.inflate(context, R.layout.order_operate_common_gray_btn, null);
                        TextView textView11 = view1.findViewById(R.id.gray_text_btn);
                        textView11.setLayoutParams(buttonLayoutParams);
                        textView11.setText(btnName);

                        // The return number is added only when it is present. The user type is "B"
                        // for a buyer and "S" otherwise; there is no "RS" variant here, unlike
                        // selectAmount.
                        Bundle returnBundle = new Bundle();
                        if (!TextUtils.isEmpty(orderInfo.returnSn)) {
                            returnBundle.putString("returnSn", orderInfo.returnSn);
                        }
                        returnBundle.putString("userType", isBuyer ? "B" : "S");
                        textView11.setOnClickListener(v -> pushView(ReturnOrderDetailActivityV3.class, returnBundle));
                        detailBottomLayout.addView(view1);
                        break;
                    case "selectExpress":
                        // Opens the logistics detail screen with the image of each goods entry
                        // that has one, the goods count and the order id.
                        View view2 = View.inflate(this, R.layout.order_operate_common_red_btn, null);
                        TextView textView2 = view2.findViewById(R.id.red_text_btn);
                        view2.setLayoutParams(buttonLayoutParams);
                        textView2.setText(btnName);
                        textView2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                ArrayList<String> list = new ArrayList<>();
                                // goodsCount counts every goods entry, including those without an
                                // image, so it can exceed the picture list's size: three goods
                                // with one image missing give goodsCount 3 and two pictures. If
                                // goodsViewList is null, goodsCount is not put and goodsPicList is
                                // sent empty.
                                if (orderInfo.goodsViewList != null) {
                                    int size = orderInfo.goodsViewList.size();
                                    for (int i = 0; i < size; i++) {
                                        if (orderInfo.goodsViewList.get(i).goodsImg != null) {
                                            list.add(orderInfo.goodsViewList.get(i).goodsImg);
                                        }
                                    }
                                    bundle.putInt("goodsCount", orderInfo.goodsViewList.size());
                                }
                                bundle.putSerializable("goodsPicList", list);
                                bundle.putLong("orderId", orderInfo.id);
                                pushView(LogisticsDetailActivity.class, bundle);
                            }
                        });
                        detailBottomLayout.addView(view2);
                        break;
                    case "createExpress":
                        // createExpress and updateExpress open the same logistics data screen with
                        // the order status. Only the type differs: "fill" for createExpress,
                        // "modify" for updateExpress.
                        View view20 = View.inflate(this, R.layout.order_operate_common_red_btn, null);
                        TextView textView20 = view20.findViewById(R.id.red_text_btn);
                        textView20.setLayoutParams(buttonLayoutParams);
                        textView20.setText(btnName);
                        textView20.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("orderId", orderInfo.id);
                                bundle.putString("type","fill");
                                bundle.putString("orderStatus",orderInfo.orderStatus);
                                pushView(LogisticsDataActivity.class,bundle);
                            }
                        });
                        detailBottomLayout.addView(view20);
                        break;
                    case "updateExpress":
                        View view21 = View.inflate(this, R.layout.order_operate_common_red_btn, null);
                        TextView textView21 = view21.findViewById(R.id.red_text_btn);
                        textView21.setLayoutParams(buttonLayoutParams);
                        textView21.setText(btnName);
                        textView21.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("orderId",orderInfo.id);
                                bundle.putString("type","modify");
                                bundle.putString("orderStatus",orderInfo.orderStatus);
                                pushView(LogisticsDataActivity.class,bundle);
                            }
                        });
                        detailBottomLayout.addView(view21);
                        break;
                    case "selectAmount":
                        // The payment search view gets its own params, with 9dp margins on both
                        // sides; the shared params have only a right margin.
                        LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(
                                buttonWidth, buttonHeight);
                        searchParams.rightMargin = AppUtil.dp2px(9);
                        searchParams.leftMargin = AppUtil.dp2px(9);
                        searchParams.gravity = Gravity.CENTER;
                        paymentSearchText.setLayoutParams(searchParams);
                        paymentSearchText.setVisibility(View.VISIBLE);
                        paymentSearchText.setText(btnName);
                        paymentSearchText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                // userType has three values here: "B" for a buyer, "RS" for a
                                // seller when isRayOrder is set, and "S" for any other seller.
                                bundle.putString("userType", isBuyer ? "B" : (isRayOrder ? "RS" : "S"));
                                bundle.putLong("orderId", orderInfo.id);
                                // The whole operation list is passed on as a Serializable, so the
                                // list object the server data arrived in must implement
                                // Serializable, or the cast throws ClassCastException.
                                bundle.putSerializable("orderOperationList", (Serializable) orderInfo.orderOperationList);
                                ((BaseActivity) context).pushActivityForResult(PaymentSearchActivity.class, bundle, 0);
                            }
                        });
                        break;
                    case "cancelOrder":
                        //取消订单
                        View view3 = View.inflate(context, R.layout.order_operate_common_gray_btn, null);
                        TextView textView3 = view3.findViewById(R.id.gray_text_btn);
                        textView3.setLayoutParams(buttonLayoutParams);
                        textView3.setText(btnName);
                        textView3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MsgUtil.confirm(context, "确认取消订单吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The fast-double-click guard drops a second confirm tap
                                        // that arrives too soon, so only one cancel request goes
                                        // out per confirmation.
                                        if (FaunaCommonUtil.isFastDoubleClick()) {
                                            return;
                                        }
                                        // The button is disabled before the request and re-enabled
                                        // in both callbacks, so it cannot be pressed again while
                                        // the request is pending.
                                        textView3.setEnabled(false);
                                        showProgressBar();
                                        dialog.dismiss();
                                        Net.request(Net.getApi(OrderApi.class, true).cancelOrder(orderInfo.id),
                                                new SimpleObserver<Result>(OrderDetailActivity.this) {
                                                    @Override
                                                    public void onError(Throwable e) {
                                                        super.onError(e);
                                                        // A network error shows the generic error dialog; a
                                                        // failure reported by the server shows the server's
                                                        // own message instead.
                                                        MsgUtil.netErrorDialog(context, context.getResources().getString(R.string.network_error_string));
                                                        hideProgressBar();
                                                        textView3.setEnabled(true);
                                                    }

                                                    @Override
                                                    public void onNext(Result result) {
                                                        super.onNext(result);
                                                        if (result.success) {
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("titleText", "订单取消成功");
                                                            bundle.putBoolean("isBuyer", isBuyer);
                                                            // Success opens the shared completion screen for a
                                                            // result with request code 0; onActivityResult
                                                            // handles whatever code it returns.
                                                            pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                                                        } else {
                                                            MsgUtil.netErrorDialog(context, result.errorMsg);
                                                        }
                                                        hideProgressBar();
                                                        textView3.setEnabled(true);
                                                    }
                                                });

                                    }
                                });
                            }
                        });
                        detailBottomLayout.addView(view3);
                        break;
                    case "goPay":
                        View view4 = View.inflate(context, R.layout.order_operate_common_red_btn, null);
                        TextView textView4 = view4.findViewById(R.id.red_text_btn);
                        textView4.setLayoutParams(buttonLayoutParams);
                        textView4.setText(btnName);
                        textView4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Payment is prepared for a list that holds only this order's id;
                                // PreparePayActivity receives it under "payParam".
                                List<Long> orderList = new ArrayList<>();
                                orderList.add(orderInfo.id);
                                PayParam payParams = new PayParam();
                                payParams.orderList = orderList;
                                Bundle bundle = new Bundle();

                                bundle.putSerializable("payParam", payParams);
                                ((OrderDetailActivity) context).pushActivityForResult(PreparePayActivity.class, bundle, 0);
                            }
                        });
                        detailBottomLayout.addView(view4);
                        break;
                    case "invoiceApply":
                        //开票申请
                        View view5 = View.inflate(context, R.layout.order_operate_common_red_btn, null);
                        TextView textView5 = view5.findViewById(R.id.red_text_btn);
                        textView5.setLayoutParams(buttonLayoutParams);
                        textView5.setText(btnName);
                        textView5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                // Without a Weex page name, the native invoice screen opens with
                                // the order id as a string. With one, WeexActivity opens that
                                // page, and it gets initParams only when the operation carries a
                                // non-empty param.
                                if (TextUtils.isEmpty(obj.operationWeexName)) {
                                    bundle.putString("orderId", orderInfo.id.toString());
                                    ((OrderDetailActivity) context).pushActivityForResult(InvoiceActivity.class, bundle, 0);
                                } else {
                                    bundle.putString("pageId", obj.operationWeexName);
                                    if (!TextUtils.isEmpty(obj.operationWeexParam)) {
                                        bundle.putString("initParams", obj.operationWeexParam);
                                    }
                                    ((OrderDetailActivity) context).pushActivityForResult(WeexActivity.class, bundle, 0);
                                }
                            }
                        });
                        detailBottomLayout.addView(view5);
                        break;
                    case "invoiceUpdate":
                        //修改发票
                        View view6 = View.inflate(context, R.layout.order_operate_common_red_btn, null);
                        TextView textView6 = view6.findViewById(R.id.red_text_btn);
                        textView6.setLayoutParams(buttonLayoutParams);
                        // These params replace the shared params set just above: a fixed 100dp by
                        // 32dp box with a 9dp right margin, so this button's size does not follow
                        // the screen width.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                AppUtil.dp2px(100), AppUtil.dp2px(32));
                        params.rightMargin = AppUtil.dp2px(9);
                        textView6.setLayoutParams(params);
                        textView6.setText(btnName);
                        textView6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                if (TextUtils.isEmpty(obj.operationWeexName)) {
                                    // The native path sends both ids as strings, and
                                    // invoiceApplyId on orderInfo must be non-null because
                                    // toString() is called on it.
                                    Long invoiceApplyId = orderInfo.invoiceApplyId;
                                    bundle.putString("orderId", orderInfo.id.toString());
                                    bundle.putString("invoiceApplyId", invoiceApplyId.toString());
                                    ((OrderDetailActivity) context).pushActivityForResult(InvoiceActivity.class, bundle, 0);
                                } else {
                                    bundle.putString("pageId", obj.operationWeexName);
                                    if (!TextUtils.isEmpty(obj.operationWeexParam)) {
                                        bundle.putString("initParams", obj.operationWeexParam);
                                    }
                                    ((OrderDetailActivity) context).pushActivityForResult(WeexActivity.class, bundle, 0);
                                }
                            }
                        });
                        detailBottomLayout.addView(view6);
                        break;
                    case "send":
                        //添加物流数据，送去入驻时候的退货地址
                        View view7 = View.inflate(context, R.layout.order_operate_common_red_btn, null);
                        TextView textView7 = view7.findViewById(R.id.red_text_btn);
                        textView7.setLayoutParams(buttonLayoutParams);
                        textView7.setText(btnName);
                        textView7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Before shipping data is filled in, the seller's return address
                                // is checked. A passing check or a network error both open the
                                // logistics data screen in "fill" mode. A failed check shows the
                                // server's message, then opens address creation for a return
                                // address with request code 2.
                                Net.request(Net.getApi(SOrderApi.class, true).getCheckReturnAddress(),
                                        new SimpleObserver<Result<String>>(OrderDetailActivity.this) {
                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                ULog.i(e.getMessage());
                                                Bundle bundle = new Bundle();
                                                // This branch uses orderId from the launch extras
                                                // rather than orderInfo.id.
                                                bundle.putLong("orderId",orderId);
                                                bundle.putString("type","fill");
                                                pushView(LogisticsDataActivity.class, bundle);
                                            }

                                            @Override
                                            public void onNext(Result<String> result) {
                                                super.onNext(result);
                                                if (result.success) {
                                                    Bundle bundle = new Bundle();
                                                    bundle.putLong("orderId",orderId);
                                                    bundle.putString("type","fill");
                                                    pushView(LogisticsDataActivity.class, bundle);
                                                } else {
                                                    MsgUtil.confirmWithoutCancel(context, "提示", result.errorMsg, (dialogInterface, i) -> {
                                                                dialogInterface.dismiss();
                                                                Bundle bundle = new Bundle();
                                                                bundle.putString("type", "add");
                                                                bundle.putString("addressType", "returnAddress");
                                                                // Request code 2 makes no difference on return,
                                                                // because onActivityResult examines only the result
                                                                // code.
                                                                pushActivityForResult(AddressCreateActivity.class, bundle, 2);
                                                            });
                                                }
                                            }
                                        });
                            }
                        });
                        detailBottomLayout.addView(view7);
                        break;
                    case "receive":
                        //签收
                        View view9 = View.inflate(context, R.layout.order_operate_common_red_btn, null);
                        TextView textView9 = view9.findViewById(R.id.red_text_btn);
                        textView9.setLayoutParams(buttonLayoutParams);
                        textView9.setText(btnName);
                        textView9.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MsgUtil.confirm(context, "确认收货吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (FaunaCommonUtil.isFastDoubleClick()) {
                                            return;
                                        }
                                        showProgressBar();
                                        textView9.setEnabled(false);
                                        OrderApi api = Net.getApi(OrderApi.class, true);
                                        // The operation key is sent as the action name, so the
                                        // same executeOrder endpoint serves receive, expedite and
                                        // buyAgain.
                                        Net.request(api.executeOrder(obj.operationKey, orderInfo.id),
                                                new SimpleObserver<Result>(OrderDetailActivity.this) {
                                                    @Override
                                                    public void onError(Throwable e) {
                                                        super.onError(e);
                                                        hideProgressBar();
                                                        textView9.setEnabled(true);
                                                    }

                                                    @Override
                                                    public void onNext(Result result) {
                                                        super.onNext(result);
                                                        if (result.success) {
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("titleText", "交易成功");
                                                            bundle.putBoolean("isBuyer", true);
                                                            bundle.putLong("orderId", orderInfo.id);
                                                            // On success the success screen is pushed and
                                                            // popView is called straight after, so this order
                                                            // screen does not stay behind it.
                                                            pushActivityForResult(OrderReceiveSuccActivity.class, bundle, 0);
                                                            popView();
                                                        } else {
                                                            MsgUtil.netErrorDialog(context, result.errorMsg);
                                                        }
                                                        hideProgressBar();
                                                        textView9.setEnabled(true);
                                                    }
                                                });
                                        // The dialog is dismissed as soon as the request is
                                        // started, not when it finishes; the small progress bar
                                        // shows that the request is pending.
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                        detailBottomLayout.addView(view9);
                        break;
                    case "cancel":
                        View view10 = View.inflate(context, R.layout.order_operate_common_gray_btn, null);
                        TextView textView10 = view10.findViewById(R.id.gray_text_btn);
                        textView10.setLayoutParams(buttonLayoutParams);
                        textView10.setText(btnName);
                        textView10.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancelling with a reason goes through ReturnOrderReasonActivity.
                                // isCancel marks the cancel mode, and the flow param carries the
                                // order id with the action name taken from the operation key.
                                Bundle bundle = new Bundle();
                                bundle.putString("payStatus", orderInfo.payStatus);
                                FlowActionParam param = new FlowActionParam();
                                param.orderId = orderInfo.id;
                                param.actionName = obj.operationKey;
                                bundle.putSerializable("param", param);
                                // The order amount is sent already formatted for display.
                                bundle.putString("orderAmount", FaunaCommonUtil.transformMoney(orderInfo.orderAmount));
                                bundle.putBoolean("isCancel", true);
                                bundle.putBoolean("isBuyer", isBuyer);
                                pushActivityForResult(ReturnOrderReasonActivity.class, bundle, 0);
                            }
                        });
                        detailBottomLayout.addView(view10);
                        break;
                    case "returnGoods":
                    case "applyCustSer":
                        // Both keys drive the single fixed return button, so if both are listed,
                        // the later one's label wins. A click opens the first return step with the
                        // order id and the formatted amount.
                        returnGoodsBtn.setVisibility(View.VISIBLE);
                        returnGoodsBtn.setText(btnName);
                        returnGoodsBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putLong("orderId", orderId);
                                bundle.putString("orderAmount", FaunaCommonUtil.transformMoney(orderInfo.orderAmount));
                                ((OrderDetailActivity) context).pushActivityForResult(ReturnStepOneActivity.class, bundle, 0);
                            }
                        });
                        break;
                    case "modifyPrice":
                        //修改订单金额
                        View view11 = View.inflate(context, R.layout.order_operate_common_red_btn, null);
                        TextView textView12 = view11.findViewById(R.id.red_text_btn);
                        textView12.setLayoutParams(buttonLayoutParams);
                        textView12.setText(btnName);
                        textView12.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                // Price changes are made on ShopChangeOrderPriceActivity, which
                                // gets only the order id.
                                bundle.putLong("orderId", orderId);
                                ((OrderDetailActivity) context).pushActivityForResult(ShopChangeOrderPriceActivity.class, bundle, 0);
                            }
                        });
                        detailBottomLayout.addView(view11);
                        break;
                    case "sqProxSendAction"://发货到商城
                        // Sending through sqProxSendAction takes two requests: the fee breakdown
                        // is fetched and shown in a dialog, and only confirming that dialog runs
                        // the action.
                        sendToSqmall.setVisibility(View.VISIBLE);
                        // The same sizing as buttonWidth. For example, a 1080px screen on which
                        // 45dp is 135px gives (1080 - 135) / 4 = 236px, because integer division
                        // drops the .25.
                        int width = (screenWidth - AppUtil.dp2px(45)) / 4;
                        int height = AppUtil.dp2px(32);
                        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                                width, height);
                        params1.rightMargin = AppUtil.dp2px(9);
                        params1.leftMargin = AppUtil.dp2px(9);
                        params1.gravity = Gravity.CENTER;
                        sendToSqmall.setLayoutParams(params1);
                        sendToSqmall.setText(btnName);

                        // This Bundle is made once per rebuild and shared by every press of the
                        // button, so keys put during an earlier attempt are still present on a
                        // later one until the bar is rebuilt.
                        Bundle bundle = new Bundle();
                        sendToSqmall.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (FaunaCommonUtil.isFastDoubleClick()) {
                                    return;
                                }
                                showProgressBar();
                                sendToSqmall.setEnabled(false);
                                OrderApi api = Net.getApi(OrderApi.class, true);
                                Net.request(api.getOrderShopFeeInfoToShow(orderId),
                                        new SimpleObserver<Result<OrderShopFeeInfo>>(OrderDetailActivity.this) {
                                            @Override
                                            public void onError(Throwable e) {
                                                super.onError(e);
                                                hideProgressBar();
                                                sendToSqmall.setEnabled(true);
                                            }

                                            @Override
                                            public void onNext(Result<OrderShopFeeInfo> result) {
                                                super.onNext(result);
                                                hideProgressBar();
                                                if (result.success) {
                                                    OrderShopFeeInfo info = result.data;
                                                    if (info != null) {
                                                        StringBuilder s = new StringBuilder();
                                                        String totalFee = "";
                                                        // totalFee stays empty when the server sends none,
                                                        // and the dialog title then has no number between
                                                        // its label and its unit.
                                                        if (!TextUtils.isEmpty(info.totalFee)) {
                                                            totalFee = FaunaCommonUtil.transformMoney(new BigDecimal(info.totalFee));
                                                        }

                                                        if (!TextUtils.isEmpty(info.logisticsFee)) {
                                                            // Segments are appended in the order logistics,
                                                            // technique, channel. Each segment closes its own
                                                            // amount with 元, and segments after the first are
                                                            // separated by a comma.
                                                            s.append("物流费").append(FaunaCommonUtil.transformAmount(new BigDecimal(info.logisticsFee))).append("元");
                                                        }
                                                        if (!TextUtils.isEmpty(info.techniqueFee)) {
                                                            if (s.length() > 0) {
                                                                s.append(",");
                                                            }
                                                            s.append("技术服务费").append(FaunaCommonUtil.transformAmount(new BigDecimal(info.techniqueFee))).append("元");
                                                        }
                                                        if (!TextUtils.isEmpty(info.channelFee)) {
                                                            if (s.length() > 0) {
                                                                s.append(",");
                                                            }
                                                            // Unlike the other two segments, the channel fee is
                                                            // formatted with transformMoney rather than
                                                            // transformAmount.
                                                            s.append("通道费").append(FaunaCommonUtil.transformMoney(new BigDecimal(info.channelFee))).append("元");
                                                        }
                                                        // The breakdown is wrapped only when at least one
                                                        // fee was present. Logistics and channel fees
                                                        // without a technique fee give "(包含：物流费…元,通道费…元)";
                                                        // no fees at all give an empty body.
                                                        String showBody = "";
                                                        if (!TextUtils.isEmpty(s.toString())) {
                                                            showBody = "(包含：" + s.toString() + ")";
                                                        }
                                                        CallbackDialogUtil.sendToSqmallDialog(context, "预计佣金" + totalFee + "元", showBody, new MyCallBack.CustomDialogCallback() {
                                                            @Override
                                                            public void onConfirmBtnClickEvent(Dialog dialog) {
                                                                // The confirm button has its own fast-double-click
                                                                // guard, separate from the one on the fee request.
                                                                if (FaunaCommonUtil.isFastDoubleClick()) {
                                                                    return;
                                                                }
                                                                showProgressBar();
                                                                sendToSqmall.setEnabled(false);
                                                                // The action goes through the store endpoint with
                                                                // the fixed name "sqProxSendAction" rather than
                                                                // obj.operationKey.
                                                                FlowActionParam param = new FlowActionParam();
                                                                param.orderId = orderId;
                                                                param.actionName = "sqProxSendAction";
                                                                Net.request(Net.getApi(StoreApi.class, true).executeOrderAction(param),
                                                                        new SimpleObserver<Result>(OrderDetailActivity.this) {
                                                                            @Override
                                                                            public void onError(Throwable e) {
                                                                                super.onError(e);
                                                                                // A network error records a failure title in the
                                                                                // shared bundle but opens no screen; the dialog
                                                                                // closes and the button is enabled again.
                                                                                bundle.putString("titleText", "发到禾木失败");
                                                                                dialog.dismiss();
                                                                                hideProgressBar();
                                                                                sendToSqmall.setEnabled(true);
                                                                            }

                                                                            @Override
                                                                            public void onNext(Result result) {
                                                                                super.onNext(result);
                                                                                if (result.success) {
                                                                                    bundle.putString("titleText", "发货成功");
                                                                                    bundle.putBoolean("isBuyer", false);
                                                                                    // On success a broadcast with action
                                                                                    // "shop_management_action" goes out before the
                                                                                    // completion screen opens. A failure reported by the
                                                                                    // server opens the same screen, with the failure
                                                                                    // title and the server's message.
                                                                                    registerLoginReceiver();
                                                                                    pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                                                                                } else {
                                                                                    bundle.putString("msgContent", result.errorMsg);
                                                                                    bundle.putString("titleText", "发到禾木失败");
                                                                                    pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                                                                                }
                                                                                sendToSqmall.setEnabled(true);
                                                                                dialog.dismiss();
                                                                                hideProgressBar();
                                                                            }
                                                                        });
                                                            }
                                                        });
                                                    } else {
                                                        // A successful answer that carries no data is
                                                        // reported to the user as a fee lookup failure.
                                                        MsgUtil.netErrorDialog(context, "获取订单服务费失败，请联系禾木客服！");
                                                    }
                                                } else {
                                                    MsgUtil.netErrorDialog(context, result.errorMsg);
                                                }
                                            }
                                        });
                            }
                        });
                        break;
                    case "expedite":
                        //提醒发货
                        View view12 = View.inflate(context, R.layout.order_operate_common_red_btn, null);
                        TextView textView14 = view12.findViewById(R.id.red_text_btn);
                        textView14.setLayoutParams(buttonLayoutParams);
                        textView14.setText(btnName);
                        textView14.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reminding the seller to ship follows the same pattern as
                                // receive: confirm, guard against a fast second tap, disable the
                                // button, then call executeOrder with the operation key.
                                MsgUtil.confirm(context, "确认提醒发货吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (FaunaCommonUtil.isFastDoubleClick()) {
                                            return;
                                        }
                                        showProgressBar();
                                        textView14.setEnabled(false);
                                        OrderApi api = Net.getApi(OrderApi.class, true);
                                        Net.request(api.executeOrder(obj.operationKey, orderInfo.id),
                                                new SimpleObserver<Result>(OrderDetailActivity.this) {
                                                    @Override
                                                    public void onError(Throwable e) {
                                                        super.onError(e);
                                                        hideProgressBar();
                                                        textView14.setEnabled(true);
                                                    }

                                                    @Override
                                                    public void onNext(Result result) {
                                                        super.onNext(result);
                                                        // The button is re-enabled before the result is
                                                        // checked, so it is usable again whether or not the
                                                        // reminder succeeded.
                                                        textView14.setEnabled(true);
                                                        if (result.success) {
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("titleText", "提醒发货成功");
                                                            bundle.putBoolean("isBuyer", true);
                                                            ((OrderDetailActivity) context).pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                                                        } else {
                                                            MsgUtil.netErrorDialog(context, result.errorMsg);
                                                        }
                                                        hideProgressBar();
                                                    }
                                                });
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                        detailBottomLayout.addView(view12);
                        break;
                    case "buyerDelayReceiveTime":
                        //delayReceiveTerm
                        View view13 = View.inflate(context, R.layout.order_operate_common_gray_btn, null);
                        TextView textView13 = view13.findViewById(R.id.gray_text_btn);
                        textView13.setLayoutParams(buttonLayoutParams);
                        textView13.setText(btnName);
                        textView13.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The confirm message names the order by orderSn on its first
                                // line.
                                MsgUtil.confirm(context, "订单" + orderInfo.orderSn + "\n确认延长收货吗？", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (FaunaCommonUtil.isFastDoubleClick()) {
                                            return;
                                        }
                                        showProgressBar();
                                        textView13.setEnabled(false);
                                        FlowActionParam param = new FlowActionParam();
                                        param.actionName = obj.operationKey;
                                        param.orderId = orderId;
                                        // The buyer's extension sends the operation key as the
                                        // action name and no day count. The server answers with
                                        // the number of days added, which is passed on as
                                        // delayDays.
                                        Net.request(Net.getApi(OrderApi.class, true).delayReceiveTermTime(param),
                                                new SimpleObserver<Result<Integer>>(OrderDetailActivity.this) {
                                                    @Override
                                                    public void onError(Throwable e) {
                                                        super.onError(e);
                                                        hideProgressBar();
                                                        textView13.setEnabled(true);
                                                    }

                                                    @Override
                                                    public void onNext(Result<Integer> result) {
                                                        super.onNext(result);
                                                        textView13.setEnabled(true);
                                                        if (result.success) {
                                                            Bundle bundle = new Bundle();
                                                            bundle.putString("titleText", "延长收货成功");
                                                            bundle.putBoolean("isBuyer", true);
                                                            bundle.putInt("delayDays", result.data);
                                                            ((OrderDetailActivity) context).pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                                                        } else {
                                                            MsgUtil.netErrorDialog(context, result.errorMsg);
                                                        }
                                                        hideProgressBar();
                                                    }
                                                });
                                        dialog.dismiss();
                                    }
                                });
                            }
                        });
                        detailBottomLayout.addView(view13);
                        break;
                    case "confirm":
                        //确认收款
                        View view14 = View.inflate(context, R.layout.order_operate_common_red_btn, null);
                        TextView textView15 = view14.findViewById(R.id.red_text_btn);
                        textView15.setLayoutParams(buttonLayoutParams);
                        textView15.setText(btnName);

                        // bundle1 is created once per rebuild and shared by every confirm attempt,
                        // like the bundle for sqProxSendAction.
                        Bundle bundle1 = new Bundle();
                        textView15.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                MsgUtil.confirm(context, "确认收款?", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (FaunaCommonUtil.isFastDoubleClick()) {
                                            return;
                                        }
                                        showProgressBar();
                                        textView15.setEnabled(false);
                                        dialog.dismiss();
                                        FlowActionParam param = new FlowActionParam();
                                        param.orderId = orderId;
                                        // The action name is fixed as "confirm", which is also
                                        // this case's key.
                                        param.actionName = "confirm";
                                        Net.request(Net.getApi(StoreApi.class, true).executeOrderAction(param),
                                                new SimpleObserver<Result>(OrderDetailActivity.this) {
                                                    @Override
                                                    public void onError(Throwable e) {
                                                        super.onError(e);
                                                        // A network error only records a failure title; no
                                                        // screen opens and the button is re-enabled.
                                                        bundle1.putString("titleText", "确认收款失败");
                                                        hideProgressBar();
                                                        textView15.setEnabled(true);
                                                    }

                                                    @Override
                                                    public void onNext(Result result) {
                                                        super.onNext(result);
                                                        textView15.setEnabled(true);
                                                        if (result.success) {
                                                            bundle1.putString("titleText", "确认收款成功");
                                                            bundle1.putBoolean("isBuyer", false);
                                                            // Success sends the "shop_management_action"
                                                            // broadcast before opening the completion screen. A
                                                            // failure reported by the server opens the same
                                                            // screen with a failure title.
                                                            registerLoginReceiver();
                                                            pushActivityForResult(OrderCompleteActivity.class, bundle1, 0);
                                                        } else {
                                                            bundle1.putString("titleText", "确认收款失败");
                                                            pushActivityForResult(OrderCompleteActivity.class, bundle1, 0);
                                                        }
                                                        hideProgressBar();
                                                    }
                                                });

                                    }
                                });

                            }
                        });
                        detailBottomLayout.addView(view14);
                        break;
                    case "delaySendTime":
                        //延长发货时间
                        View view15 = View.inflate(context, R.layout.order_operate_common_gray_btn, null);
                        TextView textView16 = view15.findViewById(R.id.gray_text_btn);
                        textView16.setLayoutParams(buttonLayoutParams);
                        textView16.setText(btnName);
                        textView16.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The delay itself is chosen on OrderDelaySendActivity, which
                                // receives this prepared flow param with the fixed action name.
                                FlowActionParam param = new FlowActionParam();
                                param.actionName = "delaySendTime";
                                param.orderId = orderId;
                                Bundle bundle1 = new Bundle();
                                bundle1.putSerializable("param", param);
                                pushActivityForResult(OrderDelaySendActivity.class, bundle1, 0);
                            }
                        });
                        detailBottomLayout.addView(view15);
                        break;
                    case "buyerEvaluate":
                        //buyerEvaluate
                        View view16 = View.inflate(this, R.layout.order_operate_common_red_btn, null);
                        TextView textView17 = view16.findViewById(R.id.red_text_btn);
                        textView17.setText(btnName);
                        textView17.setLayoutParams(buttonLayoutParams);
                        textView17.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The evaluation screens receive only the order id. The seller
                                // variant also sends the broadcast first.
                                Bundle bundle1 = new Bundle();
                                bundle1.putLong("orderId", orderId);
                                pushView(BuyerCreateEvaluateActivity.class, bundle1);
                            }
                        });
                        detailBottomLayout.addView(view16);
                        break;
                    case "sellerEvaluate":
                        //sellerEvaluate
                        View view17 = View.inflate(this, R.layout.order_operate_common_red_btn, null);
                        TextView textView18 = view17.findViewById(R.id.red_text_btn);
                        textView18.setText(btnName);
                        textView18.setLayoutParams(buttonLayoutParams);
                        textView18.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putLong("orderId", orderId);
                                // The broadcast goes out as soon as the button is pressed, before
                                // the evaluation screen opens.
                                registerLoginReceiver();
                                pushView(StoreCreateEvaluateActivity.class, bundle1);
                            }
                        });
                        detailBottomLayout.addView(view17);
                        break;

                    case "sellerDelayReceiveTime":
                        //sellerDelayReceiveTerm
                        View view19 = View.inflate(context, R.layout.order_operate_common_gray_btn, null);
                        TextView textView19 = view19.findViewById(R.id.gray_text_btn);
                        textView19.setLayoutParams(buttonLayoutParams);
                        textView19.setText(btnName);
                        // The click opens the day picker with this operation's key and this
                        // button; the button is disabled while the extension request runs.
                        textView19.setOnClickListener((v) -> showDelayDaysPicker(obj.operationKey, textView19));
                        detailBottomLayout.addView(view19);
                        break;
                    case "buyAgain":
                        //再次购买
                        View view22 = View.inflate(context, R.layout.order_operate_common_red_btn, null);
                        TextView textView22 = view22.findViewById(R.id.red_text_btn);
                        textView22.setText(btnName);
                        textView22.setLayoutParams(buttonLayoutParams);
                        // Buy-again has no confirmation dialog and does not disable its button, so
                        // the fast-double-click guard is the only check against repeated requests.
                        textView22.setOnClickListener((v) -> {
                            if (FaunaCommonUtil.isFastDoubleClick()) {
                                return;
                            }
                            showProgressBar();
                            OrderApi orderApi = Net.getApi(OrderApi.class, true);
                            Net.request(orderApi.executeOrder(obj.operationKey, orderInfo.id),
                                    new SimpleObserver<Result>(this) {
                                        @Override
                                        public void onError(Throwable e) {
                                            super.onError(e);
                                            showShortSnackbar(formatString(R.string.network_error_string));
                                            hideProgressBar();
                                        }

                                        @Override
                                        public void onNext(Result result) {
                                            // Success opens the transfer cart screen with no
                                            // extras. A failure shows the server's message, or
                                            // "请求失败" when that message is empty.
                                            if (result.success) {
                                                pushView(TransferCartActivity.class,null);
                                            }else {
                                                showShortSnackbar(TextUtils.isEmpty(result.errorMsg)?"请求失败":result.errorMsg);
                                            }
                                            hideProgressBar();
                                        }
                                    });
                        });
                        detailBottomLayout.addView(view22);
                        break;
                    default:
                        break;
                }
            }
        } else {
            btnLayout.setVisibility(View.GONE);
        }
        // The bar is hidden when nothing ended up visible. For example, an order whose only
        // operations have unknown keys leaves detailBottomLayout empty and all three fixed views
        // hidden.
        if (detailBottomLayout.getChildCount() == 0 &&
                sendToSqmall.getVisibility() == View.GONE &&
                paymentSearchText.getVisibility() == View.GONE &&
                returnGoodsBtn.getVisibility() == View.GONE) {
            btnLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the order for a buyer while the full-screen loader is up. Success with data stores
     * orderInfo, starts the logistics lookup, refreshes the adapter and rebuilds the buttons.
     * Every outcome ends in updateLoadingViews.
     */
    private void loadBuyerOrder() {
        showProgressView();
        Net.request(Net.getApi(OrderApi.class, true).getOrderDetail(orderId),
                new SimpleObserver<Result<OrderStoreInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // loadFailed is set before updateLoadingViews so the error panel shows.
                        // The retry text put on the button then makes OnClickListener rerun the
                        // load.
                        loadFailed = true;
                        updateLoadingViews();
                        loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                        loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                    }

                    @Override
                    public void onNext(Result<OrderStoreInfo> result) {
                        super.onNext(result);
                        if (result.success){
                            // Success with null data changes nothing, but the loader is still
                            // hidden by the updateLoadingViews call below, and loadFailed keeps
                            // its old value.
                            if (result.data != null) {
                                loadFailed = false;
                                orderInfo = result.data;
                                //请求快递物流
                                loadLogistics();
                                adapter.setOrderStoreInfo(orderInfo);
                                adapter.notifyDataSetChanged();
                                // The buttons are rebuilt only after orderInfo is set, which
                                // refreshOperationButtons needs.
                                refreshOperationButtons();
                                recyclerView.smoothScrollToPosition(0);
                            }
                        }else {
                            // A failure reported by the server shows the server's message and
                            // turns the error button into a close button.
                            loadFailed = true;
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorImg.setImageResource(R.drawable.ico_error);
                            loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                        }
                        updateLoadingViews();
                    }
                });
    }

    /**
     * Follows the same flow as loadBuyerOrder, but through the store endpoint with seller type
     * "RS" or "S".
     */
    private void loadSellerOrder() {
        showProgressView();
        // This observer only forwards onChanged to its parent, and a new one is registered on
        // every call, including retries.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
            }
        });
        // The seller type comes from isRayOrder at request time. An order that carries a
        // rayStoreId sets isRayOrder only once the answer arrives.
        Net.request(Net.getApi(StoreApi.class, true).getOrderDetailWithSellerType(orderId, isRayOrder ? "RS" : "S"),
                new SimpleObserver<Result<OrderStoreInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadFailed = true;
                        updateLoadingViews();
                        loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                        loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                    }

                    @Override
                    public void onNext(Result<OrderStoreInfo> result) {
                        super.onNext(result);
                        if (result.success){
                            if (result.data != null) {
                                loadFailed = false;
                                orderInfo = result.data;
                                // A non-null rayStoreId puts an icon on the title bar and sets
                                // isRayOrder. From then on selectAmount sends "RS", and later
                                // seller loads ask for "RS".
                                if (orderInfo.rayStoreId != null) {
                                    titleBar.setTitleLeftIcon(R.drawable.ico_yijiandaifa_s);
                                    isRayOrder = true;
                                }
                                //请求快递物流
                                loadLogistics();
                                adapter.setOrderStoreInfo(orderInfo);
                                adapter.notifyDataSetChanged();
                                refreshOperationButtons();
                                recyclerView.smoothScrollToPosition(0);
                            }
                        }else {
                            loadFailed = true;
                            loadingErrorMsgText.setText(result.errorMsg);
                            loadingErrorImg.setImageResource(R.drawable.ico_error);
                            loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                        }
                        updateLoadingViews();
                    }
                });
    }

    private void sendGoods() {
        Net.request(Net.getApi(OrderApi.class, true).executeOrder("send", orderInfo.id),
                new SimpleObserver<Result>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgressBar();
                    }

                    @Override
                    public void onNext(Result result) {
                        super.onNext(result);
                        if (result.success) {
                            Bundle bundle = new Bundle();
                            bundle.putString("titleText", "订单发货成功");
                            bundle.putBoolean("isBuyer", isBuyer);
                            bundle.putLong("orderId", orderInfo.id);
                            registerLoginReceiver();
                            pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                        hideProgressBar();
                    }
                });
    }

    /**
     * Only turns the full-screen loader on; updateLoadingViews turns it off.
     */
    private void showProgressView() {
        if (progressView.getVisibility() == View.GONE) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the small progress bar, and skips the call when the view is not bound.
     */
    final void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One-time setup that must finish before any load: the adapter and the list, the shared button
     * size, and logisticsList, which the logistics callbacks write to. The first load starts at
     * the end of this method.
     */
    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        titleBar.setTitle("订单详情");
        layoutManager = new LinearLayoutManager(context);
        // The adapter's buyer or seller mode is fixed here for the screen's lifetime.
        adapter = new OrderDetailAdapter(this, isBuyer);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Example: with a screenWidth of 1080px and 45dp equal to 135px, each button is (1080 -
        // 135) / 4 = 236px wide, and 32dp at the same density is 96px.
        buttonWidth = (screenWidth - AppUtil.dp2px(45)) / 4;
        buttonHeight = AppUtil.dp2px(32);
        buttonLayoutParams = new LinearLayout.LayoutParams(
                buttonWidth, buttonHeight);
        buttonLayoutParams.rightMargin = AppUtil.dp2px(9);
        buttonLayoutParams.gravity = Gravity.CENTER;

        // Created before initLoginFilter runs, because loadLogistics and queryLogisticsInfo clear
        // and fill it.
        logisticsList = new ArrayList<>();

        initLoginFilter();

        // Tapping the title bar closes the screen, with the same guard as the back key: nothing
        // happens while the full-screen loader is visible.
        titleBar.setOnClickListener(view -> {
            if (progressView.getVisibility() != View.VISIBLE) {
                popView();
            }
        });
    }

    @Override
    protected void onLoginCancelled() {
        // Leaving login without signing in closes the order screen.
        popView();
    }

    @Override
    protected void onLoginSuccess() {
        // A successful login reruns the buyer or seller load.
        initLoginFilter();
    }

    /**
     * Picks the buyer or seller load from isBuyer. The retry button and a successful login call it
     * too.
     */
    public void initLoginFilter() {
        if (isBuyer) {
            loadBuyerOrder();
        } else {
            loadSellerOrder();
        }
    }

    /**
     * Sends a broadcast with action "shop_management_action" and no extras. Several seller-side
     * actions call it right before opening their result screen.
     */
    public void registerLoginReceiver() {
        Intent intent = new Intent();
        intent.setAction("shop_management_action");
        sendBroadcast(intent);
    }

    /**
     * Finishes a logistics lookup that the server's express info did not cover. The result
     * callback is set on the shared CallBackManager before the lookup starts, and the answer
     * arrives through onSendResult. A non-empty list goes to handleLogisticsQuery starting at
     * index 0; a null or empty one makes sendLogisticJsonToServer run with no query data. Both
     * paths get the order id in ExpressJsonParam.
     */
    private void queryLogisticsInfo(List<LogisticsQueryInfo> info) {
        CallBackManager.getIns().setLogisticsJsonSendToServerListener(new MyCallBack.LogisticsJsonSendToServerListener() {
            @Override
            public void onSendResult(Result<LogisticsInfo> result) {
                // The answer can arrive after the screen has started finishing; it is dropped
                // then, so the views of a closing screen are not touched.
                if (isFinishing()) {
                    return;
                }
                if (result.success) {
                    LogisticsInfo data = result.data;
                    if (data != null) {
                        // Unlike loadLogistics, the old entries are cleared even when the new
                        // answer carries no list.
                        if (logisticsList.size() > 0) {
                            logisticsList.clear();
                        }
                        if (data.expressDataList != null) {
                            logisticsList.addAll(data.expressDataList);
                        }
                        adapter.setLogisticsInfo(data);
                        adapter.showLogistics = true;
                        adapter.notifyDataSetChanged();
                        recyclerView.smoothScrollToPosition(0);
                    }
                }
            }

            // Errors are ignored here, leaving the tracking section as it was.
            @Override
            public void onError(Throwable e) {

            }
        });
        ExpressJsonParam json = new ExpressJsonParam();
        json.orderId = orderId;
        // listIsNotNull decides the path, so an empty list is treated the same as null.
        if (FaunaCommonUtil.getInstance().listIsNotNull(info)) {
            FaunaCommonUtil.getInstance().handleLogisticsQuery(currentActivity, info, 0, json, false);
        } else {
            FaunaCommonUtil.getInstance().sendLogisticJsonToServer(currentActivity, null, json, false);
        }
    }

    @Override
    protected String getPageName() {
        return "订单详情";
    }

    /**
     * Shows a picker of 1 to 10 days, and choosing one sends the seller's receive-time extension
     * with that count. The picker and its listener are created on the first call only, so every
     * later selection uses the actionName and dayView from that first call.
     */
    private void showDelayDaysPicker(String actionName, TextView dayView) {
        if (optionsPicker == null){
            optionsPicker = new OptionsPickerView<>(context);
            List<String> options = new ArrayList<>();
            // Index i holds the string of i + 1, so option index 0 means 1 day and index 9 means
            // 10 days.
            for (int i = 0; i < 10; i++) {
                options.add(String.valueOf(i+1));
            }
            optionsPicker.setPicker(options);
            optionsPicker.setCyclic(false);
            optionsPicker.setOnOptionsSelectListener((int option1, int option2, int option3) -> {
                // option1 is the index in the only column; option2 and option3 are not used for a
                // single list.
                String day = options.get(option1);
                FlowActionParam param = new FlowActionParam();
                param.actionName = actionName;
                param.orderId = orderId;
                Map<String,Object> map = new HashMap<>();
                // The count goes to the server in the param map under "sellerReceiveDelayDays";
                // for example, picking "3" sends the integer 3.
                map.put("sellerReceiveDelayDays",Integer.valueOf(day));
                param.map = map;
                // The small bar is shown directly here, and the chosen button stays disabled until
                // one of the callbacks below runs.
                progressBar.setVisibility(View.VISIBLE);
                dayView.setEnabled(false);
                Net.request(Net.getApi(OrderApi.class, true).delayReceiveTermTime(param),
                        new SimpleObserver<Result<Integer>>(OrderDetailActivity.this) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                progressBar.setVisibility(View.GONE);
                                dayView.setEnabled(true);
                                // A network error re-enables the button and shows the generic
                                // network error dialog.
                                MsgUtil.netErrorDialog(context, networkErrorString);
                            }

                            @Override
                            public void onNext(Result<Integer> result) {
                                super.onNext(result);
                                // The bar and the button are reset before the result is checked.
                                // On success, the server's day count goes to the completion screen
                                // as delayDays, with isBuyer set to false.
                                progressBar.setVisibility(View.GONE);
                                dayView.setEnabled(true);
                                if (result.success) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("titleText", "延长收货成功");
                                    bundle.putBoolean("isBuyer", false);
                                    bundle.putInt("delayDays", result.data);
                                    pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                                } else {
                                    MsgUtil.netErrorDialog(context, result.errorMsg);
                                }
                            }
                        });

            });

        }
        // Every call shows the same picker instance, built on the first call.
        optionsPicker.show();
    }
}
