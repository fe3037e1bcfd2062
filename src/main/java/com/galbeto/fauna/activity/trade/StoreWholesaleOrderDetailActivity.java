/*
 * Shows one wholesale trade order, fetched by its id, and lets the user act on it. onFirstFocus
 * sets the title from statusTag and then calls loadOrderDetail, which requests the order through
 * WholeSaleApi. On success it fills the views and stores the order in tradeOrder, along with the
 * action keys read from operateParamList. The click handlers then use that stored state: confirm
 * either opens order submission or payment, and cancel sends cancelBtnKey to handleOrder after the
 * user agrees. Every load outcome sets loadError and ends in updateLoadingState, which shows or
 * hides the error view whose button either reloads or closes the page.
 */
package com.galbeto.fauna.activity.trade;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.chat.ui.ChatActivity;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.adapter.PhotoAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.WholeSaleApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.OperateParam;
import com.galbeto.fauna.api.entity.PurchaseOrderDetailInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.TradeOrderInfo;
import com.galbeto.fauna.api.entity.TradePicInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.util.ArrayList;

public class StoreWholesaleOrderDetailActivity extends BaseActivity {
    /**
     * Bound through the chat library's R id, and the click switch below matches on that same id,
     * so the two must stay in step.
     */
    @BindView(com.easemob.chat.R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;
    @BindView(R.id.sell_amount)
    TextView sellAmount;
    @BindView(R.id.sell_unit)
    TextView sellUnit;
    @BindView(R.id.sell_price)
    TextView sellPrice;
    @BindView(R.id.pre_percentage_text)
    TextView prePercentageText;
    @BindView(R.id.supply_sn_text)
    TextView supplySnText;
    @BindView(R.id.date_text)
    TextView dateText;
    @BindView(R.id.product_name_text)
    TextView productNameText;
    @BindView(R.id.brief_text)
    TextView briefText;
    @BindView(R.id.tag_category)
    TextView tagCategory;
    @BindView(R.id.tag_brand)
    TextView tagBrand;
    @BindView(R.id.grid_view)
    NoScrollGridView gridView;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Shown only while a cancel request runs; the cancel callbacks and updateLoadingState hide it
     * again.
     */
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout progressBar;
    /**
     * Covers the page while the order detail is loading; updateLoadingState hides it once a
     * response or error arrives.
     */
    @BindView(R.id.progress_view)
    LinearLayout progressView;


    /**
     * Holds the chat entry; the load shows it only when the order has a seller user id and the
     * viewer is not the buyer.
     */
    @BindView(R.id.conversation_container)
    LinearLayout conversationContainer;
    @BindView(R.id.customer_service_layout)
    LinearLayout customerService;
    @BindView(R.id.chat_service_container)
    LinearLayout chatServicContainer;

    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @BindView(R.id.commission_layout)
    LinearLayout commissionLayout;
    @BindView(R.id.commission_text)
    TextView commissionText;

    /**
     * Picks the title in onFirstFocus: "unHandleOrder" or "handleOrder"; any other value leaves
     * the title as it is.
     */
    @Extra
    String statusTag;

    /**
     * Drives confirm routing, commission visibility and the chat entry; it is unboxed directly in
     * those conditions, so it must be non-null before they run.
     */
    @Extra
    Boolean isBuyer;
    /**
     * Stays null until a load succeeds with data; the chat, phone and confirm handlers read it.
     */
    private TradeOrderInfo tradeOrder;
    /**
     * Order id sent to both getOrderDetail and handleOrder.
     */
    @Extra
    Long id;

    /**
     * Action key of the non-cancel button from operateParamList, passed on as "btnKey" when a
     * buyer confirms; an empty key from the server leaves the previous value in place.
     */
    private String confirmBtnKey;
    /**
     * Set only in the two-button case, from the parameter whose btnKey is "cancelOrder";
     * cancelOrder sends it to handleOrder.
     */
    private String cancelBtnKey;

    /**
     * 加载订单详情出错标志
     */
    private boolean loadError = false;

    /**
     * One handler serves all five clickable views and dispatches on the view id.
     */
    @OnClick({R.id.cancel_btn, R.id.chat_service_container, R.id.loading_error_btn, R.id.confirm_btn, R.id.customer_service_layout})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case com.easemob.chat.R.id.cancel_btn:
                cancelOrder();
                break;
            case R.id.chat_service_container:
                // Opens a chat only when the click is not a fast double click and chatPreCheck
                // passes; the chat is opened with the order's imUsername as "userId" and chatType
                // 1.
                if (!FaunaCommonUtil.isFastDoubleClick() && FaunaCommonUtil.getInstance().chatPreCheck(currentActivity)) {
                    if (!TextUtils.isEmpty(tradeOrder.imUsername)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("userId", tradeOrder.imUsername);
                        bundle.putInt("chatType", 1);
                        pushView(ChatActivity.class, bundle);
                    } else {
                        showShortSnackbar("没有找到对应客服账号");
                    }
                }
                break;
            case R.id.confirm_btn:
                goToOrderAction();
                break;
            case R.id.loading_error_btn:
                // The load paths set this button's text, and the text decides the action: after a
                // network failure or unsuccessful result it reads as "load again" and reloads,
                // after a successful result without data it reads as "close page" and pops the
                // page.
                if (getResources().getString(R.string.loading_again_string).equals(loadingErrorBtn.getText().toString())) {
                    loadOrderDetail();
                }
                if (getResources().getString(R.string.close_page_string).equals(loadingErrorBtn.getText().toString())) {
                    popView();
                }
                break;
            case R.id.customer_service_layout:
                // Dials the order's bdMobilePhone after the double-click guard, or shows a
                // snackbar when the number is empty.
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    if (!TextUtils.isEmpty(tradeOrder.bdMobilePhone)) {
                        FaunaCommonUtil.call(this, tradeOrder.bdMobilePhone);
                    } else {
                        showShortSnackbar("没有找到对应客服电话");
                    }
                }
                break;
        }
    }

    /**
     * Asks for confirmation first; only the dialog's positive callback shows progressBar and sends
     * handleOrder(id, cancelBtnKey). Both the error and the result callbacks hide the progress and
     * dismiss the dialog, so neither is left open whatever the outcome.
     */
    private void cancelOrder() {
        MsgUtil.confirm(context, "确定取消订单?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                progressBar.setVisibility(View.VISIBLE);
                WholeSaleApi api = Net.createApi(WholeSaleApi.class, true);
                Net.subscribe(api.handleOrder(id, cancelBtnKey),
                        new SimpleObserver<Result>(StoreWholesaleOrderDetailActivity.this) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                                progressBar.setVisibility(View.GONE);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNext(Result result) {
                                super.onNext(result);
                                if (result.success) {
                                    // Broadcasts a trade count refresh before moving on, then
                                    // opens the completion page for a result with request code 0,
                                    // passing isBuyer false and this page's name as "pageFrom".
                                    FaunaCommonUtil.sendRefreshTradeCountBroadcast(StoreWholesaleOrderDetailActivity.this);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("titleText", "订单取消成功");
                                    bundle.putBoolean("isBuyer", false);
                                    bundle.putString("pageFrom", "StoreWholesaleOrderDetailActivity");
                                    pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                                } else {
                                    // A result with success false shows the server's errorMsg
                                    // instead of leaving the page.
                                    MsgUtil.netErrorDialog(context, result.errorMsg);
                                }
                                progressBar.setVisibility(View.GONE);
                                dialog.dismiss();
                            }
                        });
            }
        });
    }

    /**
     * Buyers go to SubmitOrderActivity with confirmBtnKey and the whole serialized order; everyone
     * else goes to TradePayActivity with a new PurchaseOrderDetailInfo that carries only the order
     * id. Both are started for a result with request code 0.
     */
    private void goToOrderAction() {
        Bundle bundle = new Bundle();
        if (isBuyer) {
            bundle.putString("btnKey", confirmBtnKey);
            bundle.putSerializable("supplyOrderInfo", tradeOrder);
            pushActivityForResult(SubmitOrderActivity.class, bundle, 0);
        } else {
            PurchaseOrderDetailInfo purchaseOrderDetailInfo = new PurchaseOrderDetailInfo();
            purchaseOrderDetailInfo.tradeOrderId = tradeOrder.id;
            bundle.putSerializable("info", purchaseOrderDetailInfo);
            pushActivityForResult(TradePayActivity.class, bundle, 0);
        }
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.store_wholesale_order_detail_activity;
    }

    /**
     * 更新页面加载状态
     */
    private void updateLoadingState() {
        // Hides both loading indicators whichever one is up, then shows the error view exactly
        // when loadError is true; each load outcome ends here.
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        if (loadError) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    private void loadOrderDetail() {
        // Shows the loading cover before the request; it stays up until one of the callbacks calls
        // updateLoadingState.
        progressView.setVisibility(View.VISIBLE);
        WholeSaleApi wholeSaleApi = Net.createApi(WholeSaleApi.class, true);
        Net.subscribe(wholeSaleApi.getOrderDetail(id),
                new SimpleObserver<Result<TradeOrderInfo>>(StoreWholesaleOrderDetailActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        loadError = true;
                        loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                        loadingErrorImg.setImageResource(R.drawable.ico_network);
                        loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                        updateLoadingState();
                    }

                    @Override
                    public void onNext(Result<TradeOrderInfo> result) {
                        super.onNext(result);
                        if (result.success) {
                            loadError = false;
                            if (result.data != null) {
                                tradeOrder = result.data;
                                // The chat entry appears only for a non-buyer viewing an order
                                // that has a seller user id.
                                if (tradeOrder.sellerUserId != null && !isBuyer) {
                                    conversationContainer.setVisibility(View.VISIBLE);
                                } else {
                                    conversationContainer.setVisibility(View.GONE);

                                }
                                if (!TextUtils.isEmpty(tradeOrder.tradeOrderSn)) {
                                    supplySnText.setText(getResources().getString(R.string.trade_order_sn_text, tradeOrder.tradeOrderSn));
                                }
                                if (!TextUtils.isEmpty(tradeOrder.gmtCreateStr)) {
                                    dateText.setText(getResources().getString(R.string.release_date, tradeOrder.gmtCreateStr));
                                }
                                if (!TextUtils.isEmpty(tradeOrder.proName)) {
                                    tagCategory.setText(tradeOrder.proName);
                                }
                                // Goods name, amount, price, prepayment, brief, commission,
                                // pictures and action buttons are all filled inside this brandName
                                // check, so an order with an empty brandName leaves those views
                                // and btnLayout unchanged.
                                if (!TextUtils.isEmpty(tradeOrder.brandName)) {
                                    tagBrand.setText(tradeOrder.brandName);
                                    if (!TextUtils.isEmpty(tradeOrder.goodsName)) {
                                        productNameText.setText(tradeOrder.goodsName);
                                    }
                                    if (!TextUtils.isEmpty(String.valueOf(tradeOrder.goodsNum)) && !TextUtils.isEmpty(tradeOrder.unit)) {
                                        // Amount is the number joined directly to the unit, e.g.
                                        // goodsNum 50 and unit "kg" give "50kg"; the unit is also
                                        // formatted into the sell_range_unit string.
                                        sellAmount.setText(tradeOrder.goodsNum + tradeOrder.unit);
                                        sellUnit.setText(getResources().getString(R.string.sell_range_unit, tradeOrder.unit));
                                    }
                                    if (!TextUtils.isEmpty(String.valueOf(tradeOrder.goodsPrice))) {
                                        sellPrice.setText(FaunaCommonUtil.transformMoney(tradeOrder.goodsPrice));
                                    }
                                    if (!TextUtils.isEmpty(String.valueOf(tradeOrder.prePay))) {
                                        prePercentageText.setText(getResources().getString(R.string.prepayment_percentage_without_label, FaunaCommonUtil.transformPercent(tradeOrder.prePay)));
                                    }
                                    if (!TextUtils.isEmpty(tradeOrder.brief)) {
                                        briefText.setVisibility(View.VISIBLE);
                                        briefText.setText(tradeOrder.brief);
                                    } else {
                                        briefText.setVisibility(View.GONE);
                                    }
                                    // Commission is shown only to a buyer when orderRate is
                                    // present, and the value displayed is counterFee, not
                                    // orderRate.
                                    if (tradeOrder.orderRate != null && isBuyer) {
                                        commissionLayout.setVisibility(View.VISIBLE);
                                        commissionText.setText(FaunaCommonUtil.transformMoney(tradeOrder.counterFee));
                                    } else {
                                        commissionLayout.setVisibility(View.GONE);
                                    }
                                    // Collects each picture's imgUrl into a new list for
                                    // PhotoAdapter; the grid's adapter is replaced only when the
                                    // list has at least one picture.
                                    if (tradeOrder.tradePicList != null && tradeOrder.tradePicList.size() > 0) {
                                        ArrayList<String> imgList = new ArrayList<String>();
                                        for (TradePicInfo supplyPicInfo : tradeOrder.tradePicList) {
                                            imgList.add(supplyPicInfo.imgUrl);
                                        }

                                        PhotoAdapter photoAdapter = new PhotoAdapter(imgList, currentActivity);
                                        gridView.setAdapter(photoAdapter);
                                    }
                                    // The server's operate parameters decide the buttons: with
                                    // none, the whole button row is hidden.
                                    if (tradeOrder.operateParamList != null && tradeOrder.operateParamList.size() > 0) {
                                        btnLayout.setVisibility(View.VISIBLE);
                                        // With one parameter the cancel button is hidden and
                                        // confirm takes that parameter's text, enabled state and
                                        // key, e.g. a single "pay" entry yields one confirm button
                                        // keyed "pay".
                                        if (tradeOrder.operateParamList.size() == 1) {
                                            OperateParam operateParam = tradeOrder.operateParamList.get(0);
                                            cancelBtn.setVisibility(View.GONE);
                                            confirmBtn.setText(operateParam.btnContent);
                                            confirmBtn.setEnabled(operateParam.btnValid);

                                            if (!TextUtils.isEmpty(operateParam.btnKey)) {
                                                confirmBtnKey = operateParam.btnKey;
                                            }
                                        } else if (tradeOrder.operateParamList.size() == 2) {
                                            for (OperateParam operateParam : tradeOrder.operateParamList) {
                                                if (TextUtils.equals("cancelOrder", operateParam.btnKey)) {
                                                    cancelBtn.setVisibility(View.VISIBLE);
                                                    cancelBtn.setText(operateParam.btnContent);
                                                    cancelBtn.setEnabled(operateParam.btnValid);
                                                    if (!TextUtils.isEmpty(operateParam.btnKey)) {
                                                        cancelBtnKey = operateParam.btnKey;
                                                    }
                                                } else {
                                                    confirmBtn.setVisibility(View.VISIBLE);
                                                    confirmBtn.setText(operateParam.btnContent);
                                                    confirmBtn.setEnabled(operateParam.btnValid);
                                                    if (!TextUtils.isEmpty(operateParam.btnKey)) {
                                                        confirmBtnKey = operateParam.btnKey;
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        btnLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // A successful result with no data is treated as a load error
                                // whose button closes the page rather than retrying.
                                loadError = true;
                                loadingErrorMsgText.setText(result.errorMsg);
                                loadingErrorImg.setImageResource(R.drawable.ico_network);
                                loadingErrorBtn.setText(getResources().getString(R.string.close_page_string));
                            }
                            // Runs for both branches of a successful result, so the loading cover
                            // is removed whether or not data came back.
                            updateLoadingState();
                        } else {
                            // An unsuccessful result is handled like a network failure, with a
                            // retry button.
                            loadError = true;
                            loadingErrorMsgText.setText(getResources().getString(R.string.network_error_string));
                            loadingErrorImg.setImageResource(R.drawable.ico_network);
                            loadingErrorBtn.setText(getResources().getString(R.string.loading_again_string));
                            updateLoadingState();
                        }
                    }
                });
        // Runs right after the request is sent, not after it completes, so the page scrolls to the
        // top on every load or reload.
        scrollView.smoothScrollTo(0, 0);
    }

    @Override
    protected void onLoginSuccess() {
        // A login that succeeds from this page closes it instead of reloading it.
        popView();
    }

    @Override
    protected void onFirstFocus() {
        // Set before the title and load so the inherited flag is in place for the first load.
        isMainStack = true;
        if (TextUtils.equals("unHandleOrder", statusTag)) {
            titleBar.setTitle("待处理订单详情");
            commissionLayout.setVisibility(View.GONE);
        } else if (TextUtils.equals("handleOrder", statusTag)) {
            titleBar.setTitle("已处理订单详情");
            // For handled orders a buyer sees the commission row at once; the load later shows or
            // hides it again depending on orderRate.
            if (isBuyer)
                commissionLayout.setVisibility(View.VISIBLE);
        }
        // The first load happens on first focus, after the title and commission row are set.
        loadOrderDetail();
    }

    @Override
    protected void onLoginCancelled() {
        // A cancelled login also closes the page.
        popView();
    }


    /**
     * Looks up the sales phone for the given user id and dials result.data as a string. An error
     * or a result with success false shows a snackbar, while success with null data does nothing.
     */
    private void dialSellerPhone(Long userId) {
        WholeSaleApi api = Net.createApi(WholeSaleApi.class, true);
        Net.subscribe(api.queryBdMobile(userId),
                new SimpleObserver<Result>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showShortSnackbar("没有找到对应销售，请联系示例客服！");
                    }

                    @Override
                    public void onNext(Result result) {
                        super.onNext(result);
                        if (result.success) {
                            if (result.data != null) {
                                FaunaCommonUtil.call(StoreWholesaleOrderDetailActivity.this, result.data.toString());
                            }
                        } else {
                            showShortSnackbar("没有找到对应销售，请联系示例客服！");
                        }
                    }
                });
    }
}
