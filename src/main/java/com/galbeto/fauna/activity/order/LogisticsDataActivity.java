package com.galbeto.fauna.activity.order;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.passguard.PassGuardEdit;

import com.easemob.easeui.widget.ToggleButton;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.pay.PreparePayActivity;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.activity.store.StoreMapActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.LogisticsApi;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CreditAccountInfo;
import com.galbeto.fauna.api.entity.ExpressCompanyInfo;
import com.galbeto.fauna.api.entity.ExpressJsonParam;
import com.galbeto.fauna.api.entity.InsurancePayParam;
import com.galbeto.fauna.api.entity.InsureInfo;
import com.galbeto.fauna.api.entity.LogisticsInfo;
import com.galbeto.fauna.api.entity.LogisticsQueryInfo;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.PayInfo;
import com.galbeto.fauna.api.entity.PayMethodInfo;
import com.galbeto.fauna.api.entity.PayMethodItem;
import com.galbeto.fauna.api.entity.PayParam;
import com.galbeto.fauna.api.entity.RequestExpressInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.entity.StoreInfo;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.BuildInfo;
import com.galbeto.fauna.config.Constants;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.databinding.SkuViewItemLayoutBinding;
import com.galbeto.fauna.kotlin.api.PayApi;
import com.galbeto.fauna.kotlin.api.entity.ValidationSmsParam;
import com.galbeto.fauna.kotlin.utils.alipay.AlipayHelper;
import com.galbeto.fauna.kotlin.weex.WeexActivity;
import com.galbeto.fauna.kotlin.widget.SqPassGuardEdit;
import com.galbeto.fauna.kotlin.widget.SqPasswordEditText;
import com.galbeto.fauna.scanner.CaptureActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.Base64Util;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.util.SimpleTextWatcher;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.CommonToolBar;
import com.galbeto.fauna.widget.MyPopupWindow;
import com.galbeto.flora.library.wechat.WeChatHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 物流资料界面
 */

public class LogisticsDataActivity extends BaseActivity {


    /**
     * Typed company name for the "QT" code. Its text becomes customExpressName or the refund
     * company name, and it is cleared whenever a non-"QT" company is picked from the list.
     */
    @BindView(R.id.logistics_name_text)
    EditText logisticsNameEt;

    /**
     * Wraps the company and tracking inputs. It is hidden when sendType becomes 1 and shown again
     * when needShipButton turns on.
     */
    @BindView(R.id.logistics_info_container)
    LinearLayout logisticsInfoContainer;

    @BindView(R.id.send_type_container)
    LinearLayout sendTypeContainer;

    @BindView(R.id.send_type_divider)
    View sendTypeDivider;

    @BindView(R.id.send_type_name_text)
    TextView sendTypeNameText;

    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;

    @BindView(R.id.phone_num_text)
    TextView phoneNumText;

    @BindView(R.id.insure_container)
    LinearLayout insureLayout;

    @BindView(R.id.insure_divider)
    View insureDivider;

    /**
     * Its on state decides what follows a successful insurance payment: submitLogistics when on,
     * finishShipping when off. In "fill" mode submitForm does nothing unless it is on.
     */
    @BindView(R.id.need_ship_button)
    ToggleButton needShipButton;

    /**
     * Insurance switch. When on, validateLogisticsInput requires a chosen amount and submitForm
     * pays the insurance before saving logistics; in "fill" mode its listener shows or hides
     * insuranceContainer.
     */
    @BindView(R.id.toggle_button)
    ToggleButton toggleButton;

    @BindView(R.id.tip_text)
    TextView tipText;

    /**
     * Receives one TextView tag per insurance option from renderInsureOptions.
     */
    @BindView(R.id.tag_container)
    LinearLayout tagContainer;

    @BindView(R.id.pay_type_container)
    LinearLayout payTypeContainer;

    @BindView(R.id.pay_type_name)
    TextView payTypeName;

    @BindView(R.id.logitics_num)
    EditText logiticsNumEt;

    @BindView(R.id.insurance_container)
    LinearLayout insuranceContainer;

    /**
     * validateLogisticsInput checks this container's visibility, not the selected code, before it
     * requires a typed company name.
     */
    @BindView(R.id.custom_logistic_container)
    LinearLayout customLogisticContainer;

    /**
     * Anchor view used when the password popup is shown at the bottom of the screen.
     */
    @BindView(R.id.container)
    LinearLayout container;

    @BindView(R.id.phone_num_ext_text)
    TextView mobilePhoneExtText;

    @BindView(R.id.phone_num_ext_layout)
    LinearLayout phoneNumExtLayout;

    @BindView(R.id.mobile_phone_desc)
    TextView mobilePhoneDesc;

    @BindView(R.id.goods_container)
    LinearLayout goodsContainer;

    @BindView(R.id.order_info_container)
    LinearLayout orderInfoContainer;

    /**
     * One click handler for every listed view id. The shared bundle is filled only by the branches
     * that open another screen.
     */
    @OnClick({R.id.logitics_company_container, R.id.pay_type_container, R.id.scan_logitics_text, R.id.phone_layout,
            R.id.not_found_logistics_text, R.id.set_default_logitics_layout, R.id.rule_container, R.id.order_address_layout,
            R.id.loading_error_btn, R.id.loading_error_view})
    void OnClickListener(View v) {
        final Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.loading_error_btn:
                // The button text records which failure loadOrderStoreInfo hit. A network error
                // sets the retry text, so a tap reloads; a failed or empty result sets the close
                // text, so a tap leaves the page.
                if (TextUtils.equals(loadingErrorBtn.getText().toString(), closePageString)) {
                    popView();
                } else if (TextUtils.equals(loadingErrorBtn.getText().toString(), loadingAgainString)) {
                    loadOrderStoreInfo();
                }
                break;
            case R.id.order_address_layout:
                // Needs the order detail to be loaded. The buyer location is copied into a
                // StoreInfo and shown on the map only when both latitude and longitude are
                // present.
                if (!FaunaCommonUtil.isFastDoubleClick() && orderStoreInfo != null) {
                    if (orderStoreInfo.storeLat != null && orderStoreInfo.storeLon != null) {
                        StoreInfo storeInfo = new StoreInfo();
                        storeInfo.storeCityName = orderStoreInfo.cityName;
                        storeInfo.storeDistrictName = orderStoreInfo.districtName;
                        storeInfo.storeStreetName = orderStoreInfo.streetName;
                        storeInfo.storeAddress = orderStoreInfo.address;
                        storeInfo.storeName = orderStoreInfo.companyName;
                        storeInfo.storeLat = orderStoreInfo.storeLat;
                        storeInfo.storeLon = orderStoreInfo.storeLon;
                        bundle.putSerializable("store_info", storeInfo);

                        pushActivityForResult(StoreMapActivity.class, bundle, 0);
                    } else {
                        showShortSnackbar("该买家暂无地理位置信息~");
                    }

                }
                break;
            case R.id.phone_layout:
                if (!FaunaCommonUtil.isFastDoubleClick() && orderStoreInfo != null && !TextUtils.isEmpty(orderStoreInfo.mobilePhone)) {
                    FaunaCommonUtil.call(this, orderStoreInfo.mobilePhone);
                }
                break;
            case R.id.logitics_company_container:
                // The picked company comes back through onActivityResult under requestCodeExpress.
                pushActivityForResult(ExpressListActivity.class, null, requestCodeExpress);
                break;
            case R.id.scan_logitics_text:
                // Asks the scanner to hand its result back. The code arrives as the "scanResult"
                // extra under requestCodeScan.
                bundle.putString("resultEvent", "returnResult");
                pushActivityForResult(CaptureActivity.class, bundle, requestCodeScan);
                break;
            case R.id.not_found_logistics_text:
                bundle.clear();
                bundle.putString("from", "LogisticsDataActivity");
                // Opens the self-defined logistics web page on the service address that
                // FaunaCommonUtil supplies.
                bundle.putString("webUrl", FaunaCommonUtil.getServiceAddress() + "fauna/express/logisticSelfDefined");
                pushView(WebPageActivity.class, bundle);
                break;
            case R.id.set_default_logitics_layout:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    setDefaultLogistics();
                }
                break;
            case R.id.rule_container:
                // Falls back to built-in rule text when loadShippingFeePrompt has not filled
                // insuranceRuleText yet or got nothing back.
                if (TextUtils.isEmpty(insuranceRuleText)) {
                    insuranceRuleText = "运费险是示例商城为您提供的退货保险，当这个订单发生退货的时候，我们会按照您投保金额1：10的价格补偿您的运费，为您免去退货时的烦恼。";
                }
                MsgUtil.confirmSelfDefined(context, "确定", insuranceRuleText, null);
                break;
            case R.id.pay_type_container:
                // payMethodInfo is set only after an insurance amount is tapped, so this does
                // nothing before then. The chosen method comes back with resultCode 202.
                if (payMethodInfo != null) {
                    bundle.clear();
                    bundle.putSerializable("payMethodInfo", payMethodInfo);
                    bundle.putBoolean("isFreight", true);
                    pushActivityForResult(PreparePayActivity.class, bundle, 202);
                }
                break;
            default:
                break;
        }
    }

    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;

    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;

    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;

    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;

    @BindView(R.id.logitics_company_name)
    TextView logiticsCompanyName;

    @BindView(R.id.progress_view)
    LinearLayout progressView;

    @BindView(R.id.progress)
    LinearLayout progressBar;

    @BindView(R.id.order_address_text)
    TextView orderAddressText;

    @BindView(R.id.order_status_text)
    TextView orderStatusText;

    @BindView(R.id.order_num)
    TextView orderNum;

    @BindView(R.id.buyer_store_name)
    TextView buyerStoreName;

    @BindView(R.id.contact_name)
    TextView contactName;

    @BindView(R.id.divider)
    View divider;

    /**
     * Order id sent with the save, delete, express-query, insurance and pay-method requests. The
     * order detail is fetched only when it is non-null and positive.
     */
    @Extra
    Long orderId;

    /**
     * Screen mode, compared against "fill" and "modify". "fill" enables shipping, insurance
     * payment and the payment broadcast receivers.
     */
    @Extra
    String type;

    /**
     * Compared with "YFH" and "return" in onFirstFocus to pick the right-button text and whether
     * insurance is shown.
     */
    @Extra
    String orderStatus;

    /**
     * When true, submitForm routes to submitReturnLogistics, and the shipping, insurance and order
     * sections are hidden.
     */
    @Extra
    Boolean isReturnOrder;

    /**
     * Refund identifier that submitReturnLogistics sends with the tracking data.
     */
    @Extra
    String returnSn;

    private final int requestCodeScan = 1000;

    private final int requestCodeExpress = 1001;

    private final int requestCodeSendType = 1002;

    private OrderStoreInfo orderStoreInfo;

    private LinearLayout.LayoutParams tagLayoutParams;

    /**
     * A value of 1 hides the logistics inputs and shows the no-logistics label. It is set by the
     * send-type result, or by loadExpressInfo in "modify" mode when no express data exists.
     */
    private int sendType;

    private List<InsureInfo> insureInfoList = new ArrayList<>();

    /**
     * Every rendered insurance tag, kept so that a tap can reset all of them before highlighting
     * one.
     */
    private List<TextView> insureTextViews = new ArrayList<>();

    private PayMethodInfo payMethodInfo;

    /**
     * Payment method for the insurance. It is set from the server default in requestPayMethod or
     * from the picker result, and read by submitForm and payWithPassword.
     */
    private PayMethodItem selectedPayMethodItem;

    /**
     * Company used for saving. It is filled from the list result, the saved default or existing
     * express info; only companyCode and companyName are read here.
     */
    private ExpressCompanyInfo selectedExpressCompany;

    /**
     * Insurance option from the last tapped tag. Its insureAmount becomes the payment amount.
     */
    private InsureInfo selectedInsureInfo;

    /**
     * Reset to empty on each validation and set only while the custom-name field is visible.
     * submitLogistics then sends it.
     */
    private String customExpressName = "";

    private String insuranceRuleText;

    /**
     * One timer reused for the SMS resend countdown. startCountDown starts it; the popup dismiss
     * listener and releasePopup cancel it.
     */
    private CountDownTimer countDownTimer;

    private PopViewHolder popViewHolder;

    private MyPopupWindow passwordPopupWindow;

    /**
     * Latest server reply for the insurance payment. resendVerifyCode reuses its txnSeqno, and
     * verifySms uses its token, txnSeqno and amount.
     */
    private PayInfo payInfo;

    private String rsaCiphertext;

    /**
     * 密码控件初始化的错误信息
     */
    private String initErrorMessage;

    /**
     * Parameters of an insurance payment that needs the password widget. payInsurance stores them
     * so the password, card-number and resend steps can fill in and send the same object.
     */
    private InsurancePayParam insurancePayParam;

    private SharedPreferences orderLogisticsHistory;//最近使用的物流公司记录


    /**
     * 支付宝支付返回结果广播
     */
    private BroadcastReceiver alipayResultReceiver = new BroadcastReceiver() {
        // Maps the string extra to 0, 1 or 2; any other value gives -1 and is ignored. 0 continues
        // the flow, while 1 and 2 stop the progress and show a dialog.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String alipayResult = intent.getStringExtra("alipayResult");
                if (!TextUtils.isEmpty(alipayResult)) {
                    int typeInt = -1;
                    switch (alipayResult) {
                        case "0":
                            typeInt = 0;
                            break;
                        case "1":
                            typeInt = 1;
                            break;
                        case "2":
                            typeInt = 2;
                            break;
                        default:
                            break;
                    }
                    switch (typeInt) {
                        case 0:
                            showShortSnackbar("支付成功");
                            // With shipping on, the logistics are saved after payment and
                            // submitLogistics handles the exit. With it off, the order lists are
                            // told to refresh and the completion screen opens.
                            if (needShipButton.isToggleOn()) {
                                if (orderStoreInfo != null) {
                                    submitLogistics();
                                }
                            } else {
                                sendRefreshBroadcast();
                                finishShipping();
                            }
                            break;
                        case 1:
                            hideProgress();
                            MsgUtil.netErrorDialog(LogisticsDataActivity.this.context, "正在处理中");
                            break;
                        case 2:
                            hideProgress();
                            MsgUtil.netErrorDialog(LogisticsDataActivity.this.context, "支付失败");
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * 微信支付返回结果广播
     */
    private BroadcastReceiver wechatResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // -100 is the default when the extra is missing, so such broadcasts are ignored.
                int resultCode = intent.getIntExtra("wechatResult", -100);
                if (resultCode != -100) {
                    // 0 continues the same way as the other receiver's success. -1 shows a cancel
                    // message, -2 only hides the progress, and any other code does nothing.
                    switch (resultCode) {
                        case 0:
                            showShortSnackbar("支付成功");
                            if (needShipButton.isToggleOn()) {
                                if (orderStoreInfo != null) {
                                    submitLogistics();
                                }
                            } else {
                                sendRefreshBroadcast();
                                finishShipping();
                            }
                            break;
                        case -1:
                            showShortSnackbar("用户取消支付");
                            hideProgress();
                            break;
                        case -2:
                            hideProgress();
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * Results with RESULT_OK are dispatched by request code. The payment method picker is matched
     * on its resultCode 202 in the other branch instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCodeScan:
                    if (data != null) {
                        String logiticsNum = data.getStringExtra("scanResult");
                        logiticsNumEt.setText(logiticsNum);
                    }
                    break;
                case requestCodeExpress:
                    if (data != null) {
                        selectedExpressCompany = (ExpressCompanyInfo) data.getSerializableExtra("selectExpressCom");
                        if (selectedExpressCompany != null) {
                            // "QT" reveals the custom-name field. Any other code hides it and
                            // clears the typed name, so an old custom name can be neither
                            // validated nor sent.
                            if (TextUtils.equals(selectedExpressCompany.companyCode, "QT")) {
                                customLogisticContainer.setVisibility(View.VISIBLE);
                                divider.setVisibility(View.VISIBLE);
                            } else {
                                divider.setVisibility(View.GONE);
                                customLogisticContainer.setVisibility(View.GONE);
                                logisticsNameEt.setText("");
                            }
                            logiticsCompanyName.setText(selectedExpressCompany.companyName);
                            // Each pick is moved to the front of the per-user recent list.
                            saveRecentExpress(selectedExpressCompany);
                        }

                    }
                    break;
                case requestCodeSendType:
                    if (data != null) {
                        // A missing extra yields 0, which shows the express inputs.
                        sendType = data.getIntExtra("sendType", 0);
                        if (sendType == 1) {
                            logisticsInfoContainer.setVisibility(View.GONE);
                            sendTypeNameText.setText("无需物流");
                            sendTypeDivider.setVisibility(View.GONE);
                        } else {
                            logisticsInfoContainer.setVisibility(View.VISIBLE);
                            sendTypeNameText.setText("快递物流");
                            sendTypeDivider.setVisibility(View.VISIBLE);

                        }
                    }
                default:
                    break;
            }
        } else {
            switch (resultCode) {
                case 202:
                    // Updates only when an item came back. The shown name follows
                    // selectedPayMethodItem.
                    if (data != null && data.getSerializableExtra("payMethodItem") != null) {
                        selectedPayMethodItem = (PayMethodItem) data.getSerializableExtra("payMethodItem");
                        payTypeName.setText(selectedPayMethodItem.payName);
                    }
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receivers are registered only in "fill" mode, so they are unregistered under the
        // same test.
        if (TextUtils.equals("fill", type)) {
            unregisterLocalReceiver(alipayResultReceiver);
            unregisterLocalReceiver(wechatResultReceiver);
        }

        // Dismisses the popup, destroys the password widget, stops the countdown and hides the
        // progress view.
        releasePopup();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key asks for confirmation instead of closing. The message depends on type and
        // falls back to the fill wording; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String message = "";
            if (TextUtils.equals("fill", type)) {
                message = "确认退出物流填写吗？";
            } else if (TextUtils.equals("modify", type)) {
                message = "确认退出物流修改吗？";
            }
            if (TextUtils.isEmpty(message)) {
                message = "确认退出物流填写吗？";
            }
            MsgUtil.confirm(currentActivity, message, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    popView();
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void startCountDown() {
        // Any running countdown is cancelled first so two never overlap. The timer object is
        // created once and restarted on later calls.
        cancelCountDown();
        if (countDownTimer == null) {
            // Runs 60000 ms with 1000 ms ticks. onTick shows whole seconds left by integer
            // division, so 42500 ms shows 42. Only onFinish re-enables the resend text that
            // resendVerifyCode disables.
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onFinish() {
                    // The holder stays null until initPassGuard runs, so the timer callbacks do
                    // nothing before then.
                    if (null == popViewHolder) {
                        return;
                    }
                    popViewHolder.sendVerifyCodeAgainText.setEnabled(true);
                    popViewHolder.sendVerifyCodeAgainText.setText(formatString(R.string.send_verify_code_again));
                    popViewHolder.sendVerifyCodeAgainText.setTextColor(getResources().getColor(R.color.blue_2));
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (null == popViewHolder) {
                        return;
                    }
                    popViewHolder.sendVerifyCodeAgainText.setText(formatString(R.string.send_verify_code_after_seconds, millisUntilFinished / 1000 + ""));
                    popViewHolder.sendVerifyCodeAgainText.setTextColor(getResources().getColor(R.color.black_5));
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * 加载订单信息
     */
    private void loadOrderStoreInfo() {
        // Full-page progress, hidden again at the end of both callbacks.
        if (progressView.getVisibility() != View.VISIBLE) {
            progressView.setVisibility(View.VISIBLE);
        }

        Net.subscribe(
                Net.getApi(StoreApi.class, true).getOrderDetailWithSellerType(orderId, "S"),
                new SimpleObserver<Result<OrderStoreInfo>>(currentActivity) {
                    @Override
                    public void onError(Throwable e) {
                        // A network failure offers a retry: the button gets loadingAgainString,
                        // which the click handler maps back to loadOrderStoreInfo.
                        super.onError(e);
                        loadingErrorBtn.setText(loadingAgainString);
                        loadingErrorImg.setImageBitmap(errorImgBitmap);
                        loadingErrorMsgText.setText(networkErrorString);
                        loadingErrorView.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Result<OrderStoreInfo> orderStoreInfoResult) {
                        super.onNext(orderStoreInfoResult);
                        if (orderStoreInfoResult.success) {
                            if (orderStoreInfoResult.data != null) {
                                // The field is assigned before binding because bindOrderStoreInfo
                                // reads some values through this.orderStoreInfo rather than
                                // through its parameter.
                                orderStoreInfo = orderStoreInfoResult.data;
                                bindOrderStoreInfo(orderStoreInfoResult.data);
                            } else {
                                // A success with no data, like a failed result below, offers only
                                // closing the page.
                                loadingErrorBtn.setText(closePageString);
                                loadingErrorImg.setImageBitmap(errorImgBitmap);
                                loadingErrorMsgText.setText(networkErrorString);
                                loadingErrorView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            loadingErrorBtn.setText(closePageString);
                            loadingErrorImg.setImageBitmap(errorImgBitmap);
                            loadingErrorMsgText.setText(orderStoreInfoResult.errorMsg);
                            loadingErrorView.setVisibility(View.VISIBLE);
                        }
                        progressView.setVisibility(View.GONE);
                    }
                }
        );
    }

    private void loadPayConfig() {
        // Identifiers sent with the random-value request. Debug builds whose stored pay
        // environment is "debug" send "test" for both.
        String lianAppId = formatString(R.string.app_name);
        String lianApp = BuildInfo.APPLICATION_ID;
        if (BuildInfo.DEBUG && TextUtils.equals(SharedPreferencesManager.getInstance().getLianlianEnv(), "debug")) {
            lianAppId = "test";
            lianApp = "test";
        }

        Net.subscribe(
                Net.getApi(PayApi.class, true).getLianlianRandom("ANDROID", lianAppId, lianApp),
                new SimpleObserver<Result<Map<String, String>>>(this) {
                    @Override
                    public void onNext(Result<Map<String, String>> mapResult) {
                        // Only a successful reply with data builds the password popup. Otherwise
                        // popViewReady stays false and showPasswordPopup refuses to open.
                        if (mapResult.success && mapResult.data != null) {
                            initPassGuard(mapResult.data);
                        }
                    }
                }
        );
    }

    /**
     * Reads orderStoreInfo.id, so it works only after the order detail has loaded. It broadcasts
     * "shop_management_action", opens the completion screen with the order id, then pops this
     * page.
     */
    private void finishShipping() {
        hideProgress();
        Bundle bundle = new Bundle();
        bundle.putString("titleText", "订单发货成功");
        bundle.putBoolean("isBuyer", false);
        bundle.putLong("orderId", orderStoreInfo.id);
        Intent intent = new Intent();
        intent.setAction("shop_management_action");
        sendBroadcast(intent);
        pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
        popView();
    }

    private void loadShippingFeePrompt() {
        //获取运费险说明
        Net.subscribe(
                Net.getApi(LogisticsApi.class, true).queryConfigValue("shippingFeeInsurePrompt"),
                new SimpleObserver<Result<String>>(this) {
                    @Override
                    public void onNext(Result<String> stringResult) {
                        // Only a non-null success replaces insuranceRuleText; otherwise the click
                        // handler uses its fallback text.
                        if (stringResult.success && stringResult.data != null) {
                            insuranceRuleText = stringResult.data;
                        }
                    }
                }
        );
    }

    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // Opens the private preferences file that saveRecentExpress reads and writes. It must be
        // set here, before any company pick saves history.
        orderLogisticsHistory = this.getSharedPreferences("orderLogiticsHistoryKey", Context.MODE_PRIVATE);
        //控件
        titleBar.setRightTextColor(getResources().getColor(R.color.blue_2));
        // The back arrow asks the same confirmation as the back key, but always with the fill
        // wording.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgUtil.confirm(currentActivity, "确认退出物流填写吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        popView();
                    }
                });
            }
        });
        // The right button is the only entry to submitForm. The text set on it below also steers
        // what submitLogistics does after a save.
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitForm();
            }
        });
        titleBar.setTitle("物流资料");

        // isReturnOrder is a boxed extra that gets unboxed here, so it must be passed in the intent.
        if (isReturnOrder) {
            sendTypeContainer.setVisibility(View.GONE);
            sendTypeDivider.setVisibility(View.GONE);
            insureLayout.setVisibility(View.GONE);
            orderInfoContainer.setVisibility(View.GONE);
            isReturnOrder = true;
            // Return mode has no insurance or order sections, and submitForm checks isReturnOrder
            // before anything else.
            titleBar.setRightText("提交");
        } else {
            sendTypeContainer.setVisibility(View.GONE);
            // "YFH" opens in save mode with insurance off and hidden. "return" opens in submit
            // mode with the insurance toggle off and hidden. Any other status offers shipping with
            // the insurance section shown and loads its rule text.
            if (TextUtils.equals(orderStatus, "YFH")) {
                titleBar.setRightText("保存");
                toggleButton.toggleOff();
                insureLayout.setVisibility(View.GONE);
            } else if (TextUtils.equals(orderStatus, "return")) {
                titleBar.setRightText("提交");
                insureLayout.setVisibility(View.GONE);
                toggleButton.toggleOff();
            } else {
                loadShippingFeePrompt();
                toggleButton.toggleOff();
                // submitLogistics compares against this exact text. A successful save leads to
                // finishShipping only when the button reads it and type is "fill"; with other
                // texts the page is popped.
                titleBar.setRightText("发货");
                insureLayout.setVisibility(View.VISIBLE);
            }
            // Fill mode turns shipping on, registers both payment receivers, loads the insurance
            // options, sizes the tags and then applies the saved default company.
            if (TextUtils.equals(type, "fill")) {
                needShipButton.toggleOn();
                IntentFilter alipayResultFilter = new IntentFilter();
                // Listens for the action name that AlipayHelper reports. The WeChat receiver
                // listens on "wechat_pay_result".
                alipayResultFilter.addAction(AlipayHelper.Companion.getInstance().getResultAction());
                registerLocalReceiver(alipayResultReceiver, alipayResultFilter);
                IntentFilter wechatResultFilter = new IntentFilter();
                wechatResultFilter.addAction("wechat_pay_result");
                registerLocalReceiver(wechatResultReceiver, wechatResultFilter);
                loadInsureOptions();
                if (null != insuranceContainer) {
                    if (toggleButton.isToggleOn()) {
                        insuranceContainer.setVisibility(View.VISIBLE);
                    } else {
                        insuranceContainer.setVisibility(View.GONE);
                    }
                }
                toggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                    @Override
                    public void onToggle(boolean on) {
                        if (null != insuranceContainer) {
                            if (on) {
                                insuranceContainer.setVisibility(View.VISIBLE);
                            } else {
                                insuranceContainer.setVisibility(View.GONE);
                            }
                        }
                    }
                });

                // Four tags per row: the screen width minus 55 dp is split four ways. If dp2px(55)
                // is 165 on a 1080-pixel screen, each tag is (1080 - 165) / 4 = 228 pixels wide
                // and 34 dp tall. renderInsureOptions adds its tags with these params.
                int nodeWidth = (Constants.displayMetrics.widthPixels - AppUtil.dp2px(55)) / 4;
                tagLayoutParams = new LinearLayout.LayoutParams(nodeWidth, AppUtil.dp2px(34));
                tagLayoutParams.leftMargin = AppUtil.dp2px(11);

                // Applies the saved default company, if there is one, to selectedExpressCompany
                // and the fields.
                loadDefaultExpress();

            } else {
                // Other modes prefill from the order's existing express data and keep insurance
                // hidden.
                loadExpressInfo();
                insureLayout.setVisibility(View.GONE);
            }
        }
        if (orderId != null && orderId > 0) {
            loadOrderStoreInfo();
        }


        // Only turning it on changes the layout, restoring the express inputs that sendType 1
        // hides. Turning it off leaves them as they are.
        needShipButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    logisticsInfoContainer.setVisibility(View.VISIBLE);
                    sendTypeNameText.setText("快递物流");
                    sendTypeDivider.setVisibility(View.VISIBLE);
                }
            }
        });

        // Runs in every mode. Its reply builds the password popup that the two password-based pay
        // types need.
        loadPayConfig();
    }


    /**
     * Validation runs before any request. In "fill" mode nothing happens while needShipButton is
     * off. With insurance on, the payment goes first and its success path saves the logistics;
     * with insurance off, shipOrder(true) ships and then saves. Other modes only save logistics.
     */
    private void submitForm() {
        if (isReturnOrder) {
            submitReturnLogistics();
        } else if (TextUtils.equals(type, "fill")) {
            if (needShipButton.isToggleOn() && validateLogisticsInput()) {
                if (toggleButton.isToggleOn()) {
                    if (selectedPayMethodItem != null) {
                        InsurancePayParam payParam = new InsurancePayParam();
                        payParam.depositConsume = "shipInsurance";
                        // validateLogisticsInput has already rejected insurance that is switched
                        // on without an option, so selectedInsureInfo is set here. The amount is
                        // sent as its decimal string.
                        payParam.amount = selectedInsureInfo.insureAmount.toString();
                        payParam.orderIdList = new ArrayList<>();
                        payParam.orderIdList.add(orderId);
                        payParam.payType = selectedPayMethodItem.payId;
                        payInsurance(payParam);
                    } else {
                        showShortSnackbar("请选择运费险金额");
                    }
                } else {
                    if (orderStoreInfo != null) {
                        // Passing true makes shipOrder save the logistics once the order has
                        // shipped.
                        shipOrder(true);
                    }
                }
            }
        } else {
            if (validateLogisticsInput()) {
                if (orderStoreInfo != null) {
                    submitLogistics();
                }
            }
        }
    }

    /**
     * 发送刷新数据广播
     */
    private void sendRefreshBroadcast() {
        // Action name that other screens listen on to refresh their order lists.
        Intent intent = new Intent();
        intent.setAction("refres_order_list_action_after_logitics");
        sendBroadcast(intent);

    }

    private void resendVerifyCode() {
        // The previous transaction number is copied in so the server resends a code for the same
        // payment. The resend text stays disabled until the next countdown finishes.
        insurancePayParam.txnSeqno = payInfo.txnSeqno;
        popViewHolder.popProgress.setVisibility(View.VISIBLE);
        popViewHolder.sendVerifyCodeAgainText.setEnabled(false);
        //重新发送验证码
        Net.subscribe(
                Net.getApi(com.galbeto.fauna.api.PayApi.class, true).payInsurance(insurancePayParam),
                new SimpleObserver<Result<PayInfo>>(LogisticsDataActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MsgUtil.showLongMessage(context, e.getMessage());
                        popViewHolder.popProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Result<PayInfo> payInfoResult) {
                        if (payInfoResult.success) {
                            payInfo = payInfoResult.data;
                            // A fresh countdown starts only after a successful resend; after a
                            // failure the text stays disabled.
                            startCountDown();
                        } else {
                            MsgUtil.showLongMessage(context, payInfoResult.errorMsg);
                        }
                        popViewHolder.popProgress.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * 设置默认物流
     */
    private void setDefaultLogistics() {
        //公司名称及编码
        String expressCompanyCode = selectedExpressCompany != null ? selectedExpressCompany.companyCode : "";
        // A "QT" code takes the typed custom name. Other codes take the selected company's name,
        // or empty when nothing is chosen.
        String expressCompanyName = TextUtils.equals("QT", expressCompanyCode) ? logisticsNameEt.getText().toString() : selectedExpressCompany != null ? selectedExpressCompany.companyName : "";
        // && binds tighter than ||. The request is rejected when no company is chosen, or when the
        // code is QT and the custom name is empty. For other companies, the name sent is the
        // selected company's name.
        if (TextUtils.isEmpty(expressCompanyCode) || TextUtils.equals("QT", expressCompanyCode) && TextUtils.isEmpty(expressCompanyName)) {
            showShortSnackbar("请选择物流！");
            return;
        }

        //修改
        Net.subscribe(
                Net.getApi(LogisticsApi.class, true).updateDefaultExpressCom(expressCompanyName, expressCompanyCode),
                new SimpleObserver<Result>(this) {
                    @Override
                    public void onError(Throwable e) {
                        MsgUtil.netErrorDialog(context, networkErrorString);
                    }

                    @Override
                    public void onNext(Result result) {
                        if (result.success) {
                            showShortSnackbar("设为默认物流成功！");
                            // The new default is also written into the cached account info, which
                            // loadDefaultExpress reads on later visits.
                            CreditAccountInfo creditAccountInfo = SharedPreferencesManager.getInstance().getCreditAccountInfo();
                            if (creditAccountInfo != null) {
                                creditAccountInfo.defaultExpressComName = expressCompanyName;
                                creditAccountInfo.defaultExpressComCode = expressCompanyCode;
                                SharedPreferencesManager.getInstance().saveCreditAccountInfo(creditAccountInfo);
                            }
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                    }
                }
        );
    }

    private void showPasswordPopup(String type) {
        // initPassGuard sets this flag as its last step, so the popup is blocked while the pay
        // config is loading and after it fails.
        if (!popViewReady) {
            showLongSnackbar("控件正在初始化，请稍候重试");
            return;
        }
        if (null != popViewHolder) {
            // "password" shows the password widget rising from the bottom. "verifyCode" shows the
            // SMS code input, restarts the countdown and slides in from the right. Any other value
            // shows nothing.
            if (TextUtils.equals(type, "password")) {
                popViewHolder.toolBar.setTitle(formatString(R.string.please_input_password));
                popViewHolder.verifyContainer.setVisibility(View.GONE);
                popViewHolder.widgetContainer.setVisibility(View.VISIBLE);
                passwordPopupWindow.setWindowAlpha(0.5f);
                passwordPopupWindow.setAnimationStyle(R.style.AnimBottom);
                passwordPopupWindow.showAtLocation(container, Gravity.BOTTOM, 0, 0);
            } else if (TextUtils.equals(type, "verifyCode")) {
                popViewHolder.toolBar.setTitle(formatString(R.string.please_input_validation_sms));
                popViewHolder.verifyContainer.setVisibility(View.VISIBLE);
                popViewHolder.widgetContainer.setVisibility(View.GONE);
                startCountDown();
                passwordPopupWindow.setWindowAlpha(0.5f);
                passwordPopupWindow.setAnimationStyle(R.style.AnimRight);
                passwordPopupWindow.showAtLocation(container, Gravity.BOTTOM, 0, 0);
            }
        }
    }

    /**
     * False until initPassGuard has fully built the popup.
     */
    private boolean popViewReady = false;

    @Override
    protected int getLayoutId() {
        return R.layout.logitics_data_activity;
    }


    @Override
    protected String getPageName() {
        return formatString(R.string.logistic_data_str);
    }

    @Override
    protected void onLoginCancelled() {
        popView();
    }

    @Override
    protected void onLoginSuccess() {
        // After a login the order detail is fetched again.
        loadOrderStoreInfo();
    }

    private void cancelCountDown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    /**
     * Checks run in order and stop at the first failure with a message: company chosen, tracking
     * number present, custom name present when its field is visible, and an insurance option when
     * insurance is on. customExpressName is recomputed on every call, so a later submitLogistics
     * sends the name from the last successful check.
     */
    private boolean validateLogisticsInput() {
        if (selectedExpressCompany == null) {
            showShortSnackbar("请选择快递公司！");
            return false;
        }
        if (TextUtils.isEmpty(logiticsNumEt.getText().toString())) {
            showShortSnackbar("请填写运单号！");
            return false;
        }
        customExpressName = "";
        if (customLogisticContainer.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(logisticsNameEt.getText().toString())) {
                showShortSnackbar("请输入物流公司名称");
                return false;
            }
            customExpressName = logisticsNameEt.getText().toString();
        }
        if (toggleButton.isToggleOn() && selectedInsureInfo == null) {
            showShortSnackbar("请选择运费险金额！");
            return false;
        }
        return true;
    }

    /**
     * 提交物流信息
     */
    private void submitLogistics() {
        // Shows the overlay progress, which every outcome of the save hides again.
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }


        // Sends the company code, tracking number, custom name and order id. customExpressName
        // comes from the validateLogisticsInput run before this call, including the run in
        // submitForm before a payment.
        Net.subscribe(
                Net.getApi(LogisticsApi.class, true).saveExpress(selectedExpressCompany.companyCode, logiticsNumEt.getText().toString(), customExpressName, orderId),
                new SimpleObserver<Result>(this) {

                    @Override
                    public void onError(Throwable e) {
                        MsgUtil.netErrorDialog(context, networkErrorString);
                        hideProgress();
                    }

                    @Override
                    public void onNext(Result result) {
                        if (result.success) {
                            showShortSnackbar("保存成功！");
                            // The right-button text set in onFirstFocus decides the exit. "发货"
                            // with type "fill" goes to the completion screen; "发货" in other modes
                            // stays on the page; any other text pops the page.
                            if (TextUtils.equals(titleBar.getRightText(), "发货")) {
                                //填写物流信息
                                if (TextUtils.equals(type, "fill")) {
                                    finishShipping();
                                }
                            } else {
                                popView();
                            }
                            // On every successful save the history update and the refresh
                            // broadcast follow the navigation calls.
                            saveRecentExpress(selectedExpressCompany);
                            sendRefreshBroadcast();
                        } else {
                            showShortSnackbar(result.errorMsg);
                        }
                        progressBar.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * 提交退货发货物流信息
     */
    private void submitReturnLogistics() {

        // Each early exit below hides this progress again before returning.
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        //公司名称及编码
        String expressCompanyName = "";
        String expressCompanyCode = selectedExpressCompany != null ? selectedExpressCompany.companyCode : "";
        // The name is whatever is typed in the custom field, whether or not the company is "QT",
        // and empty otherwise.
        expressCompanyName = !TextUtils.isEmpty(logisticsNameEt.getText()) ? logisticsNameEt.getText().toString() : expressCompanyName;
        if (TextUtils.isEmpty(expressCompanyCode) || TextUtils.equals("QT", expressCompanyCode) && TextUtils.isEmpty(expressCompanyName)) {
            showShortSnackbar("请选择物流！");
            hideProgress();
            return;

        }
        //单号
        if (TextUtils.isEmpty(logiticsNumEt.getText())) {
            showShortSnackbar("请填写运单号");
            hideProgress();
            return;
        }
        // The company name sent is the custom name for QT, otherwise the selected company's name.
        String companyName = TextUtils.equals("QT", expressCompanyCode) ? expressCompanyName : selectedExpressCompany.companyName;
        String trackingNumber = logiticsNumEt.getText().toString();


        // Sends the code, tracking number, chosen name and returnSn. Both callbacks hide the
        // progress.
        Net.subscribe(
                Net.getApi(LogisticsApi.class, true).saveRefundExpress(expressCompanyCode, trackingNumber, companyName, returnSn),
                new SimpleObserver<Result>(LogisticsDataActivity.this) {

                    @Override
                    public void onError(Throwable e) {
                        showShortSnackbar(networkErrorString);
                        hideProgress();
                    }

                    @Override
                    public void onNext(Result result) {
                        if (result.success) {
                            showShortSnackbar("提交成功！");
                            // 2399 is the result code handed back to the caller on success.
                            setResult(2399);
                            popView();
                        } else {
                            MsgUtil.netErrorDialog(currentActivity, result.errorMsg);
                        }
                        hideProgress();
                    }
                }
        );
    }

    /**
     * 删除物流信息
     */
    private void deleteLogistics() {
        //删除
        Net.subscribe(
                Net.getApi(LogisticsApi.class, true).deleteExpress(orderId),
                new SimpleObserver<Result>(this) {
                    @Override
                    public void onError(Throwable e) {
                        MsgUtil.netErrorDialog(context, networkErrorString);
                    }

                    @Override
                    public void onNext(Result result) {
                        // Deletes the order's express record and pops the page on success; a
                        // failure only shows a dialog.
                        if (result.success) {
                            showShortSnackbar("保存成功！");
                            popView();
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                    }
                }
        );
    }

    /**
     * Called from onDestroy. Each part is null-checked because the popup and holder exist only
     * after loadPayConfig has succeeded.
     */
    private void releasePopup() {
        if (null != passwordPopupWindow) {
            passwordPopupWindow.dismiss();
        }
        if (null != popViewHolder) {
            if (null != popViewHolder.passGuardEdit) {
                popViewHolder.passGuardEdit.destory();
            }
        }
        cancelCountDown();
        hideProgress();
    }

    /**
     * Tolerates a null progress view.
     */
    private void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Views of the password popup, looked up once in initPassGuard. The other methods reach the
     * popup only through this holder.
     */
    private class PopViewHolder {
        LinearLayout widgetContainer;
        CommonToolBar toolBar;
        TextView failInitText;
        SqPassGuardEdit passGuardEdit;
        LinearLayout verifyContainer;
        SqPasswordEditText verifyCodeText;
        LinearLayout popProgress;
        TextView forgetPasswordText;
        TextView sendVerifyCodeAgainText;
    }

    private void loadDefaultExpress() {
        // A stale credit snapshot only triggers a refresh broadcast. The cached value read next is
        // still used for this pass.
        if (!FaunaCommonUtil.getInstance().isCreditInfoValidate()) {
            sendCreditRefreshBroadcast();
        }
        CreditAccountInfo creditAccountInfo = SharedPreferencesManager.getInstance().getCreditAccountInfo();
        if (creditAccountInfo == null) {
            ULog.e("credit account info is null");
            return;
        }
        // Nothing is prefilled when no default name is saved. For "QT" the saved name goes into
        // the custom field and the label shows the generic other text; for other codes the saved
        // name becomes the label.
        if (!TextUtils.isEmpty(creditAccountInfo.defaultExpressComName)) {
            if (TextUtils.equals("QT", creditAccountInfo.defaultExpressComCode)) {
                customLogisticContainer.setVisibility(View.VISIBLE);
                logiticsCompanyName.setText("其他");
                logisticsNameEt.setText(creditAccountInfo.defaultExpressComName);
                divider.setVisibility(View.VISIBLE);
            } else {
                logiticsCompanyName.setText(creditAccountInfo.defaultExpressComName);
                customLogisticContainer.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
            // Reuses an existing object when there is one, overwriting its name and code.
            if (selectedExpressCompany == null) {
                selectedExpressCompany = new ExpressCompanyInfo();
            }
            selectedExpressCompany.companyName = creditAccountInfo.defaultExpressComName;
            selectedExpressCompany.companyCode = creditAccountInfo.defaultExpressComCode;
        }
    }

    /**
     * Shows progress until the options arrive or the request fails.
     */
    private void loadInsureOptions() {
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        //保险选项
        Net.subscribe(
                Net.getApi(OrderApi.class, true).getShippingFeeInsureList(),
                new SimpleObserver<Result<List<InsureInfo>>>(LogisticsDataActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        showShortSnackbar("获取运费险金额失败" + e.getMessage());
                        hideProgress();
                    }

                    @Override
                    public void onNext(Result<List<InsureInfo>> listResult) {
                        if (listResult.success) {
                            // The list replaces insureInfoList and is rendered as tags; the
                            // progress hides after both outcomes.
                            insureInfoList = listResult.data;
                            renderInsureOptions(insureInfoList);
                        } else {
                            showShortSnackbar(listResult.errorMsg);
                        }
                        hideProgress();
                    }
                }
        );
    }

    /**
     * Prefill order: existing express info wins. Without it, the last stored query entry is marked
     * with sendToServer "Y" and the queries are uploaded. With no data at all, "modify" mode
     * switches to sendType 1. A failed request still uploads with a null list.
     */
    private void loadExpressInfo() {
        Net.subscribe(
                Net.getApi(LogisticsApi.class, true).getExpressUrlByOrderId(orderId),
                new SimpleObserver<Result<RequestExpressInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        uploadLogisticsQueries(null);
                    }

                    @Override
                    public void onNext(Result<RequestExpressInfo> expressInfoResult) {
                        if (expressInfoResult.success) {
                            if (null != expressInfoResult.data) {
                                RequestExpressInfo requestExpressInfo = expressInfoResult.data;
                                LogisticsInfo expressInfo = requestExpressInfo.expressInfo;
                                if (expressInfo != null) {
                                    if (TextUtils.equals(expressInfo.expressComCode, "QT")) {
                                        // needShipButton ends up off only for a non-"QT" code with
                                        // an empty name and tracking number, because the checks
                                        // below turn it back on when either is present.
                                        needShipButton.toggleOn();
                                        customLogisticContainer.setVisibility(View.VISIBLE);
                                        divider.setVisibility(View.VISIBLE);
                                        logisticsNameEt.setText(expressInfo.expressComName);
                                        logiticsCompanyName.setText("其他");
                                    } else {
                                        needShipButton.toggleOff();
                                        divider.setVisibility(View.GONE);
                                        customLogisticContainer.setVisibility(View.GONE);
                                        logiticsCompanyName.setText(expressInfo.expressComName);
                                    }

                                    if (selectedExpressCompany == null) {
                                        selectedExpressCompany = new ExpressCompanyInfo();
                                    }
                                    //公司
                                    if (!TextUtils.isEmpty(expressInfo.expressComName)) {
                                        logiticsCompanyName.setText(expressInfo.expressComName);
                                        selectedExpressCompany.companyName = expressInfo.expressComName;
                                        selectedExpressCompany.companyCode = expressInfo.expressComCode;
                                        needShipButton.toggleOn();
                                    }
                                    //运单号
                                    if (!TextUtils.isEmpty(expressInfo.expressSn)) {
                                        needShipButton.toggleOn();
                                        logiticsNumEt.setText(expressInfo.expressSn);
                                    }

                                } else {
                                    //查询
                                    List<LogisticsQueryInfo> logisticsQueryInfos = requestExpressInfo.logisticsQueryInfos;
                                    if (FaunaCommonUtil.getInstance().listIsNotNull(logisticsQueryInfos)) {
                                        // The last entry is at size - 1, so with three entries
                                        // index 2 is marked.
                                        LogisticsQueryInfo logisticsQueryInfo = logisticsQueryInfos.get(logisticsQueryInfos.size() - 1);
                                        logisticsQueryInfo.sendToServer = "Y";
                                        uploadLogisticsQueries(logisticsQueryInfos);
                                    }
                                }
                            } else if (TextUtils.equals(type, "modify")) {
                                sendType = 1;
                                logisticsInfoContainer.setVisibility(View.GONE);
                                sendTypeNameText.setText("无需物流");
                            }
                        } else {
                            ULog.e(expressInfoResult.errorMsg);
                        }
                    }
                }
        );
    }

    private void uploadLogisticsQueries(List<LogisticsQueryInfo> logisticsQueryInfos) {
        // The listener is registered before the send below so its result reaches this page. Its
        // prefill logic mirrors loadExpressInfo, and a success with no data falls back to the
        // saved default company.
        CallBackManager.getIns().setLogisticsJsonSendToServerListener(new MyCallBack.LogisticsJsonSendToServerListener() {

            @Override
            public void onSendResult(Result<LogisticsInfo> result) {
                if (result.success) {
                    if (result.data != null) {
                        LogisticsInfo expressInfo = result.data;
                        if (selectedExpressCompany == null) {
                            selectedExpressCompany = new ExpressCompanyInfo();
                        }
                        if (TextUtils.equals(expressInfo.expressComCode, "QT")) {
                            needShipButton.toggleOn();
                            logiticsCompanyName.setText("其他");
                            customLogisticContainer.setVisibility(View.VISIBLE);
                            divider.setVisibility(View.VISIBLE);
                            logisticsNameEt.setText(expressInfo.expressComName);
                        } else {
                            needShipButton.toggleOff();
                            divider.setVisibility(View.GONE);
                            customLogisticContainer.setVisibility(View.GONE);
                        }
                        //公司
                        if (!TextUtils.isEmpty(expressInfo.expressComName)) {
                            logiticsCompanyName.setText(expressInfo.expressComName);
                            selectedExpressCompany.companyName = expressInfo.expressComName;
                            selectedExpressCompany.companyCode = expressInfo.expressComCode;
                            needShipButton.toggleOn();
                        }
                        //运单号
                        if (!TextUtils.isEmpty(expressInfo.expressSn)) {
                            logiticsNumEt.setText(expressInfo.expressSn);
                            needShipButton.toggleOn();
                        }
                    } else {
                        loadDefaultExpress();
                    }
                } else {
                    ULog.e(result.errorMsg);
                }
            }

            // Upload errors are ignored, and the fields stay as they were.
            @Override
            public void onError(Throwable e) {

            }
        });

        ExpressJsonParam param = new ExpressJsonParam();
        param.orderId = orderId;
        // A non-empty list goes to handleLogisticsQuery starting at index 0; otherwise only the
        // order id is sent.
        if (FaunaCommonUtil.getInstance().listIsNotNull(logisticsQueryInfos)) {
            FaunaCommonUtil.getInstance().handleLogisticsQuery(currentActivity, logisticsQueryInfos, 0, param, false);
        } else {
            FaunaCommonUtil.getInstance().sendLogisticJsonToServer(currentActivity, null, param, false);
        }
    }

    /**
     * 订单发货
     *
     * @param needLogistics 发货后是否提交物流信息
     */
    private void shipOrder(boolean needLogistics) {
        // Runs the "send" action on the loaded order, so orderStoreInfo must be set. On success,
        // needLogistics chooses between saving the logistics, whose reply decides the exit, and
        // going straight to the completion screen.
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        Net.subscribe(
                Net.getApi(OrderApi.class, true).executeOrder("send", orderStoreInfo.id),
                new SimpleObserver<Result>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideProgress();
                    }

                    @Override
                    public void onNext(Result result) {
                        if (result.success) {
                            if (needLogistics) {
                                submitLogistics();
                            } else {
                                sendRefreshBroadcast();
                                finishShipping();
                            }
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                        hideProgress();
                    }
                }
        );
    }

    /**
     * 绑定订单信息
     *
     * @param orderStoreInfo
     */
    private void bindOrderStoreInfo(OrderStoreInfo orderStoreInfo) {
        //提示
        if (!SharedPreferencesManager.getInstance().isFakeMobileNotificationTip() && !TextUtils.isEmpty(orderStoreInfo.mobilePhoneTips)) {
            // The phone tip dialog appears on each bind until the user acknowledges it once; after
            // that the stored flag suppresses it.
            MsgUtil.confirmWithoutCancel(context, "提示", orderStoreInfo.mobilePhoneTips, (dialog, which) -> {
                SharedPreferencesManager.getInstance().setFakeMobileNotificationTip(true);
                dialog.dismiss();
            });
        }
        orderNum.setText(orderStoreInfo.orderSn);

        if (!TextUtils.isEmpty(orderStoreInfo.storeName)) {
            buyerStoreName.setVisibility(View.VISIBLE);
            buyerStoreName.setText("门店名称：" + orderStoreInfo.getStoreName());
        } else {
            buyerStoreName.setVisibility(View.GONE);
        }

        // The status is shown only when its name is non-null, and it is read through the field set
        // by loadOrderStoreInfo.
        if (this.orderStoreInfo.orderStatusName != null) {
            orderStatusText.setText(this.orderStoreInfo.orderStatusName);
        }
        // FaunaCommonUtil.showAddress joins the address parts, which appear after the label
        // prefix.
        orderAddressText.setText("收货地址：" + FaunaCommonUtil.showAddress(orderStoreInfo.provinceName,
                orderStoreInfo.cityName,
                orderStoreInfo.districtName,
                orderStoreInfo.streetName,
                orderStoreInfo.address,
                true));
        if (!TextUtils.isEmpty(orderStoreInfo.mobilePhone)) {
            phoneLayout.setVisibility(View.VISIBLE);
            phoneNumText.setText(orderStoreInfo.mobilePhone);
        } else {
            phoneLayout.setVisibility(View.GONE);
        }

        // The extension and description rows are hidden first and shown again only when their text
        // is non-empty, so a rebind clears stale rows.
        phoneNumExtLayout.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(this.orderStoreInfo.mobilePhoneExt)) {
            phoneNumExtLayout.setVisibility(View.VISIBLE);
            mobilePhoneExtText.setText(this.orderStoreInfo.mobilePhoneExt);
        }
        mobilePhoneDesc.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(orderStoreInfo.mobilePhoneDesc)) {
            mobilePhoneDesc.setVisibility(View.VISIBLE);
            mobilePhoneDesc.setText(orderStoreInfo.mobilePhoneDesc);
        }

        if (!TextUtils.isEmpty(orderStoreInfo.consignee)) {
            contactName.setVisibility(View.VISIBLE);
            contactName.setText(orderStoreInfo.consignee);
        } else {
            contactName.setVisibility(View.GONE);
        }

        if (orderStoreInfo.goodsViewList != null && orderStoreInfo.goodsViewList.size() > 0) {
            // Goods rows are rebuilt from scratch. A null or empty list leaves any earlier rows in
            // place.
            goodsContainer.removeAllViews();

            //商品信息

            for (int i = 0, size = orderStoreInfo.goodsViewList.size(); i < size; i++) {
                SkuView skuView = orderStoreInfo.goodsViewList.get(i);
                View view = layoutInflater.inflate(R.layout.sku_view_item_layout, null);

                SkuViewItemLayoutBinding binding = DataBindingUtil.bind(view);
                binding.setSkuView(skuView);
                binding.setContainerVisibility(View.GONE);
                // Every row but the last gets a divider; with three items, rows 0 and 1 get one.
                binding.setShowDivider(i < size - 1);

                if (!TextUtils.isEmpty(skuView.discountDesc)) {
                    binding.discountLayout.setVisibility(View.VISIBLE);
                    binding.discountText.setText(skuView.discountDesc);
                }
                // Gift items show the gift label, and their name is pushed right by leading
                // spaces.
                if (!TextUtils.isEmpty(skuView.ogType) && TextUtils.equals(skuView.ogType, "gift")) {
                    binding.giftInfoText.setVisibility(View.VISIBLE);
                    binding.goodsNameText.setText("         " + skuView.goodsName);//防止商品名称遮盖标签
                }
                goodsContainer.addView(view);
            }
        }
    }

    /**
     * 保存最近使用的物流
     */
    public void saveRecentExpress(ExpressCompanyInfo mExpressCompanyInfo) {
        // History is one string per user, stored under the user name. Each entry is the
        // Base64Util.objectToString form of a company, followed by the user name as separator. A
        // null company saves an empty entry.
        String useName = SharedPreferencesManager.getInstance().getUserName();
        String jsonStr = "";
        if (mExpressCompanyInfo != null) {
            jsonStr = Base64Util.objectToString(mExpressCompanyInfo);
        }

        String mastList = orderLogisticsHistory.getString(useName, "");
        // Pattern.quote makes the user name match literally. For user "u", the string "AuBu"
        // splits into A and B.
        String[] oriArr = mastList.split(Pattern.quote(useName));
        List<String> arr = new ArrayList<>(Arrays.asList(oriArr));
        if (arr.size() > 0) {

            for (int i = 0, size = arr.size(); i < size; i++) {
                // A matching entry is removed and then re-added at index 0, so saving B turns
                // "AuBu" into "BuAu".
                if (TextUtils.equals(jsonStr, arr.get(i))) {

                    // 已存在, 移到头部
                    arr.remove(i);
                    break;
                }
            }
            arr.add(0, jsonStr);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < arr.size(); i++) {

                stringBuilder.append(arr.get(i)).append(useName);
            }
            //存更新的字符串
            orderLogisticsHistory.edit().putString(useName, stringBuilder.toString()).apply();
        } else {
            orderLogisticsHistory.edit().putString(useName, jsonStr + useName);

        }
        // 控制记录条数不能超过6条
        if (arr.size() > 6) {
            // A list longer than six entries is cut back to six and written again.
            for (int i = 6, size = arr.size(); i < size; i++) {
                arr.remove(i);
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0, size = arr.size(); i < size; i++) {
                stringBuilder.append(arr.get(i)).append(useName);
            }
            //存更新的字符串
            orderLogisticsHistory.edit().putString(useName, stringBuilder.toString()).apply();

        }

    }

    /**
     * 展示运费险金额选项
     *
     * @param insureInfoList
     */
    private void renderInsureOptions(List<InsureInfo> insureInfoList) {
        // Each tag carries its InsureInfo as the view tag, and the click handler reads it back
        // from there rather than from the loop variable.
        for (int i = 0; i < insureInfoList.size(); i++) {
            InsureInfo insureInfo = insureInfoList.get(i);
            final TextView view = new TextView(this);
            // NumberUtil.transformAmount formats the amount, followed by a yuan suffix.
            view.setText(NumberUtil.transformAmount(insureInfo.insureAmount) + "元");
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setGravity(Gravity.CENTER);
            insureTextViews.add(view);
            view.setTag(insureInfo);
            view.setBackgroundDrawable(getResources().getDrawable(R.drawable.black5_transparent_corners3_bg));
            view.setTextColor(getResources().getColor(R.color.black_5));
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Every tag is reset to the grey style before the tapped one turns red, so
                    // only one looks selected.
                    for (TextView tagView : insureTextViews) {
                        tagView.setTextColor(getResources().getColor(R.color.black_5));
                        tagView.setBackgroundDrawable(getResources().getDrawable(R.drawable.black5_transparent_corners3_bg));
                    }
                    if (tipText.getVisibility() != View.VISIBLE) {
                        tipText.setVisibility(View.VISIBLE);
                    }
                    view.setTextColor(getResources().getColor(R.color.red_1));
                    view.setBackgroundDrawable(getResources().getDrawable(R.drawable.red1_transparent_corners3_bg));
                    // The tapped option becomes selectedInsureInfo, and its indemnifyAmount fills
                    // the tip text.
                    selectedInsureInfo = (InsureInfo) v.getTag();
                    tipText.setText("当发生退货时，最高可获赔" + NumberUtil.transformAmount(selectedInsureInfo.indemnifyAmount) + "元运费");
                    //获取支付方式
                    PayParam payParam = new PayParam();
                    // Pay methods are fetched for the chosen amount and this order. orderStoreInfo
                    // must have loaded to supply the id.
                    if (payParam.orderList == null) {
                        payParam.orderList = new ArrayList<>();
                    } else {
                        payParam.orderList.clear();
                    }
                    payParam.totalFee = selectedInsureInfo.insureAmount.toString();
                    payParam.orderList.add(orderStoreInfo.id);
                    requestPayMethod(payParam);
                }
            });

            // Uses the tagLayoutParams built in onFirstFocus for fill mode.
            tagContainer.addView(view, tagLayoutParams);
        }
    }

    private void requestPayMethod(PayParam payParam) {
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }

        Net.subscribe(
                Net.getApi(com.galbeto.fauna.api.PayApi.class, true).chooseShipInsurancePayType(payParam),
                new SimpleObserver<Result<PayMethodInfo>>(LogisticsDataActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        // Dialogs are skipped while the activity is finishing, and the progress
                        // hides after every outcome.
                        if (!currentActivity.isFinishing()) {
                            MsgUtil.netErrorDialog(currentActivity, networkErrorString);
                        }
                        hideProgress();
                    }

                    @Override
                    public void onNext(Result<PayMethodInfo> payMethodInfoResult) {
                        if (payMethodInfoResult.success) {
                            if (payMethodInfoResult.data != null) {
                                payMethodInfo = payMethodInfoResult.data;
                                if (payMethodInfo.payTypeDetailList != null && payMethodInfo.payTypeDetailList.size() > 0) {
                                    for (PayMethodItem payMethodItem : payMethodInfo.payTypeDetailList) {
                                        // The server's default pay id picks the shown method. If
                                        // no item matches, the previous selection stays.
                                        if (TextUtils.equals(payMethodInfo.defaultPayId, payMethodItem.payId)) {
                                            selectedPayMethodItem = payMethodItem;
                                            payTypeName.setText(selectedPayMethodItem.payName);
                                            break;
                                        }
                                    }
                                }
                            } else {
                                if (!currentActivity.isFinishing()) {
                                    MsgUtil.netErrorDialog(currentActivity, "获取运费险支付方式失败！");
                                }
                            }
                        } else {
                            if (!currentActivity.isFinishing()) {
                                MsgUtil.netErrorDialog(currentActivity, payMethodInfoResult.errorMsg);
                            }
                        }
                        hideProgress();
                    }
                }
        );
    }

    /**
     * 支付运费险
     *
     * @param payParam
     */
    public void payInsurance(InsurancePayParam payParam) {
        // The two password-based types skip the request here: the params are stored and the
        // password popup opens, and the six-character input then drives payWithPassword.
        if (!TextUtils.equals(payParam.payType, "lianlianQuickPay") && !TextUtils.equals(payParam.payType, "lianlianBalance")) {
            if (progressBar.getVisibility() != View.VISIBLE) {
                progressBar.setVisibility(View.VISIBLE);
            }

            Net.subscribe(
                    Net.getApi(com.galbeto.fauna.api.PayApi.class, true).payInsurance(payParam),
                    new SimpleObserver<Result<PayInfo>>(this) {
                        @Override
                        public void onError(Throwable e) {
                            MsgUtil.netErrorDialog(context, e.getMessage());
                            hideProgress();
                        }

                        @Override
                        public void onNext(Result<PayInfo> payInfoResult) {
                            if (payInfoResult.success) {
                                // On success the pay type picks the next step. The external app
                                // flows leave the progress showing until a receiver reports back,
                                // "depositPay" continues at once, and the last two types open a
                                // URL or a WeChat mini program.
                                switch (payParam.payType) {
                                    case "alipay":
                                    case "lianlianAlipay":
                                        // The outcome arrives later through alipayResultReceiver.
                                        AlipayHelper.Companion.getInstance().payOnThread(payInfoResult.data.requestParam, LogisticsDataActivity.this);
                                        break;
                                    case "wechatPay":
                                    case "lianlianWechatPay":
                                    case "creditWechatPay":
                                        // Needs the WeChat client installed; the result comes back
                                        // through wechatResultReceiver.
                                        if (WeChatHelper.isInstalled()) {
                                            PayInfo payInfo = payInfoResult.data;
                                            PayReq payReq = new PayReq();
                                            payReq.appId = payInfo.appid;
                                            payReq.partnerId = payInfo.partnerid;
                                            payReq.prepayId = payInfo.prepayid;
                                            payReq.packageValue = payInfo.packageValue;
                                            payReq.nonceStr = payInfo.noncestr;
                                            payReq.timeStamp = payInfo.timestamp;
                                            payReq.sign = payInfo.sign;
                                            WeChatHelper.pay(payReq);
                                        } else {
                                            MsgUtil.netErrorDialog(context, "启动微信客户端失败，请检查微信客户端是否正确安装~");
                                        }
                                        break;
                                    case "depositPay":
                                        if (needShipButton.isToggleOn()) {
                                            if (orderStoreInfo != null) {
                                                submitLogistics();
                                            }
                                        } else {
                                            finishShipping();
                                        }
                                        break;
                                    case "hzBankAlipay":
                                        if (AlipayHelper.Companion.getInstance().canOpenUrl(payInfoResult.data.requestParam, LogisticsDataActivity.this)) {
                                            AlipayHelper.Companion.getInstance().openUrl(payInfoResult.data.requestParam, LogisticsDataActivity.this);
                                        } else {
                                            MsgUtil.netErrorDialog(context, "您没有安装支付宝客户端~");
                                        }
                                        break;
                                    case "hzBankWechatPay":
                                        PayInfo payInfo = payInfoResult.data;
                                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                                        req.userName = payInfo.userName; // 小程序原始id
                                        req.path = payInfo.path; // 拉起小程序页面的可带参路径
                                        // Mini program type is 0 in release builds and 2
                                        // otherwise, as the WeChat SDK request expects.
                                        req.miniprogramType = BuildInfo.RELEASE ? 0 : 2;
                                        WeChatHelper.launchMiniProgram(req, currentActivity);
                                    default:
                                        break;
                                }
                            } else {
                                MsgUtil.netErrorDialog(context, payInfoResult.errorMsg);
                                hideProgress();
                            }
                        }
                    }
            );
        } else {
            this.insurancePayParam = payParam;
            showPasswordPopup("password");
        }
    }

    private void initPassGuard(Map<String, String> dataMap) {
        // The four values come from the loadPayConfig reply. The random key is kept for
        // payWithPassword, and the others configure the widget.
        String lianLicense = dataMap.get("license");
        final String randomValue = dataMap.get("random_value");
        String rsaPublicContent = dataMap.get("rsa_public_content");
        final String lianRandomKey = dataMap.get("random_key");

        passwordPopupWindow = new MyPopupWindow(this);
        // Three quarters of the screen height, divided first: 1920 / 4 * 3 = 1440 pixels.
        passwordPopupWindow.setHeight(Constants.displayMetrics.heightPixels / 4 * 3);
        View contentView = View.inflate(this, R.layout.pass_guard_widget_layout, null);
        popViewHolder = new PopViewHolder();
        popViewHolder.widgetContainer = (LinearLayout) contentView.findViewById(R.id.widget_container);
        popViewHolder.passGuardEdit = (SqPassGuardEdit) contentView.findViewById(R.id.sq_pass_guard_edit);
        popViewHolder.toolBar = (CommonToolBar) contentView.findViewById(R.id.widget_tool_bar);
        popViewHolder.failInitText = (TextView) contentView.findViewById(R.id.fail_init_text);
        popViewHolder.verifyContainer = (LinearLayout) contentView.findViewById(R.id.verify_container);
        popViewHolder.verifyCodeText = (SqPasswordEditText) contentView.findViewById(R.id.verify_code_text);
        popViewHolder.popProgress = (LinearLayout) contentView.findViewById(R.id.pop_progress);
        popViewHolder.forgetPasswordText = (TextView) contentView.findViewById(R.id.forget_password);
        popViewHolder.sendVerifyCodeAgainText = (TextView) contentView.findViewById(R.id.send_verify_code_again);

        //交互
        popViewHolder.sendVerifyCodeAgainText.setOnClickListener(view -> resendVerifyCode());
        popViewHolder.forgetPasswordText.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("pageId", "secondclear/paymentPassword/passwordRecovery.weex.js");
            pushView(WeexActivity.class, bundle);
        });
        // The back arrow only dismisses; the dismiss listener below clears both inputs and stops
        // the countdown.
        popViewHolder.toolBar.setLeftLayoutClickListener(view -> passwordPopupWindow.dismiss());

        // license密钥认证
        PassGuardEdit.setLicense(lianLicense);

        // The server's cipher key and RSA public key set how getRSAAESCiphertext encrypts the
        // input.
        popViewHolder.passGuardEdit.setCipherKey(randomValue);

        popViewHolder.passGuardEdit.setPublicKey(rsaPublicContent);// rsa公钥
        // Six characters matches the length the text watcher waits for before paying.
        popViewHolder.passGuardEdit.setMaxLength(6);
        popViewHolder.passGuardEdit.setClip(false);// 设置禁止粘贴

        popViewHolder.passGuardEdit.setButtonPress(false);// 设置按钮点击事件

        popViewHolder.passGuardEdit.setButtonPressAnim(false);// 设置按钮点击动画（按钮按下效果）
        popViewHolder.passGuardEdit.setWatchOutside(false); // 是否响应界面其他点击事件
        popViewHolder.passGuardEdit.useNumberPad(true); // 使用数字键盘
        popViewHolder.passGuardEdit.setInputRegex("[a-zA-Z0-9@_\\.]");// 设置输入支持规则（正则表达式）

        //防弹窗时主动弹出键盘
        popViewHolder.passGuardEdit.setFocusableInTouchMode(false);
        // Turning focusability off and back on drops focus, so the keyboard does not open by
        // itself when the popup appears.
        popViewHolder.passGuardEdit.clearFocus();
        popViewHolder.passGuardEdit.setFocusableInTouchMode(true);

        if (popViewHolder.widgetContainer != null) {
            popViewHolder.passGuardEdit.needScrollView(true);
            popViewHolder.passGuardEdit.setScrollView(popViewHolder.widgetContainer);
        }


        // A failed keyboard init does not stop setup; its message is kept and shown in
        // failInitText below.
        try {
            popViewHolder.passGuardEdit.initPassGuardKeyBoard();
        } catch (Exception e) {
            e.printStackTrace();
            initErrorMessage = e.getMessage();
        }

        // Every dismiss, whether from the arrow, an outside tap or a payment step, wipes the
        // password and code and cancels the countdown.
        passwordPopupWindow.setOnDismissListener(() -> {
            popViewHolder.passGuardEdit.clear();
            popViewHolder.verifyCodeText.clearText();
            cancelCountDown();
        });


        //点击弹窗内容区域以上时关闭弹窗
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The tap's y is measured within the content view, so a release above the top of
                // pop_container counts as outside and closes the popup.
                int containerTop = contentView.findViewById(R.id.pop_container).getTop();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < containerTop) {
                        popViewHolder.passGuardEdit.clear();
                        passwordPopupWindow.dismiss();
                    }
                }
                // Returning true consumes every touch on the content view.
                return true;
            }
        });

        //初始化控件文本

        popViewHolder.failInitText.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(initErrorMessage)) {
            popViewHolder.failInitText.setVisibility(View.VISIBLE);
            popViewHolder.failInitText.setText(initErrorMessage);
        }

        popViewHolder.passGuardEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // The sixth character triggers payment, but only after payInsurance has stored
                // params. Focus is dropped first so the keyboard closes while the request runs.
                if (s.length() == 6 && insurancePayParam != null) {
                    //防止弹窗时弹出键盘
                    popViewHolder.passGuardEdit.setFocusableInTouchMode(false);
                    popViewHolder.passGuardEdit.clearFocus();
                    rsaCiphertext = popViewHolder.passGuardEdit.getRSAAESCiphertext();
                    payWithPassword(rsaCiphertext, lianRandomKey);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }
        });
        popViewHolder.verifyCodeText.setOnTextChangeListener(key -> {
            // A six-digit code sends the SMS check with the token, transaction number and amount
            // from the last payInfo.
            if (key != null && key.length() == 6) {
                verifySms(payInfo.token, payInfo.txnSeqno, key, payInfo.lianLianTotalAmount);
            }
        });
        passwordPopupWindow.setContentView(contentView);

        // Set last, so showPasswordPopup only ever sees a fully built popup.
        popViewReady = true;
    }

    private void payWithPassword(String lianPassword, String lianRandomKey) {
        // Quick pay also needs the linked card number from the chosen pay method.
        if (TextUtils.equals(insurancePayParam.payType, "lianlianQuickPay")) {
            insurancePayParam.linkedAcctno = selectedPayMethodItem.lianCardNo;
        }
        insurancePayParam.lianPassword = lianPassword;
        insurancePayParam.lianRandomKey = lianRandomKey;

        popViewHolder.popProgress.setVisibility(View.VISIBLE);
        Net.subscribe(
                Net.getApi(com.galbeto.fauna.api.PayApi.class, true).payInsurance(insurancePayParam),
                new SimpleObserver<Result<PayInfo>>(LogisticsDataActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        //防止弹窗时弹出键盘
                        popViewHolder.passGuardEdit.setFocusableInTouchMode(true);
                        MsgUtil.showLongMessage(context, e.getMessage());
                        popViewHolder.popProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Result<PayInfo> payInfoResult) {
                        if (payInfoResult.success) {
                            // The popup is dismissed before payInfo is stored and the popup
                            // reopens in code mode. The dismiss listener cancels the countdown, so
                            // showPasswordPopup must run after it to start a new one.
                            passwordPopupWindow.dismiss();
                            payInfo = payInfoResult.data;
                            if (payInfo.needSmsVerify) {
                                showPasswordPopup("verifyCode");
                            } else {
                                if (needShipButton.isToggleOn()) {
                                    if (orderStoreInfo != null) {
                                        submitLogistics();
                                    }
                                } else {
                                    finishShipping();
                                }
                            }
                        } else {
                            //防止弹窗时弹出键盘
                            popViewHolder.passGuardEdit.setFocusableInTouchMode(true);
                            // A failure without data is treated as "N".
                            String inputType;
                            if (payInfoResult.data != null) {
                                inputType = payInfoResult.data.inputType;
                            } else {
                                inputType = "N";
                            }
                            // "Y" shows a two-button dialog whose re-enter choice clears the
                            // widget. "N" closes the popup after it is acknowledged. Any other
                            // value shows nothing, and the widget stays focusable for another try.
                            if (TextUtils.equals(inputType, "Y")) {
                                MsgUtil.pureConfirm(context, payInfoResult.errorMsg, "忘记密码", "输入密码", false, null, (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                                    popViewHolder.passGuardEdit.clear();
                                    dialog.dismiss();
                                });
                            } else if (TextUtils.equals(inputType, "N")) {
                                MsgUtil.confirmWithoutCancel(context, payInfoResult.errorMsg, (dialog, which) -> {
                                    dialog.dismiss();
                                    passwordPopupWindow.dismiss();
                                });
                            }
                        }
                        popViewHolder.popProgress.setVisibility(View.GONE);
                    }
                }
        );
    }

    private void verifySms(String token, String txnSeqno, String verifyCode, BigDecimal lianLianTotalAmount) {
        ValidationSmsParam param = new ValidationSmsParam();
        param.setTotalAmount(lianLianTotalAmount);
        param.setToken(token);
        param.setTxnSeqno(txnSeqno);
        param.setVerifyCode(verifyCode);

        popViewHolder.popProgress.setVisibility(View.VISIBLE);
        Net.subscribe(
                Net.getApi(PayApi.class, true).validateSms(param),
                new SimpleObserver<Result<PayInfo>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        popViewHolder.popProgress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(Result<PayInfo> payInfoResult) {
                        // Success continues like the other payment paths: logistics are saved when
                        // shipping is on, otherwise the flow finishes.
                        if (payInfoResult.success) {
                            if (needShipButton.isToggleOn()) {
                                if (orderStoreInfo != null) {
                                    submitLogistics();
                                }
                            } else {
                                finishShipping();
                            }
                        } else {
                            String inputType;
                            if (payInfoResult.data != null) {
                                inputType = payInfoResult.data.inputType;
                            } else {
                                inputType = "N";//无返回数据时按N处理
                            }

                            MsgUtil.confirmWithoutCancel(context, payInfoResult.errorMsg, (dialog, which) -> {
                                dialog.dismiss();
                                // Only "N", which is also used when no data came back, closes the
                                // popup; other values leave it open for another code.
                                if (TextUtils.equals(inputType, "N")) {
                                    passwordPopupWindow.dismiss();
                                }
                            });
                        }
                        popViewHolder.popProgress.setVisibility(View.GONE);
                    }
                }
        );
    }
}
