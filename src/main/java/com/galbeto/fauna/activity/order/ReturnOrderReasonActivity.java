/*
 * Collects the details of either an order cancellation or a return and refund application, checks
 * them and sends them to the server. When the page first gets focus it sets its labels from
 * isCancel and type, then loads the reason list; each picker writes its chosen code into
 * cancelParams or applyParam. On confirm, every newly picked photo is uploaded in its own request.
 * Once the last upload answers, the returned URLs are merged after the old image URLs and
 * submitReturnApply validates the form and posts it. The grid's paths and selected lists run in
 * parallel with imageUrls, which holds the old images first, and photoFiles, which holds the new
 * ones after them.
 */
package com.galbeto.fauna.activity.order;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.common.SelectPhotosActivity;
import com.galbeto.fauna.activity.resultUi.OrderCompleteActivity;
import com.galbeto.fauna.activity.resultUi.OrderResultActivity;
import com.galbeto.fauna.adapter.UploadPhotoAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CreateReturnOrderGoodsInfo;
import com.galbeto.fauna.api.entity.CreateReturnOrderParam;
import com.galbeto.fauna.api.entity.CreateReturnOrderParamV2;
import com.galbeto.fauna.api.entity.EnumInfo;
import com.galbeto.fauna.api.entity.FlowActionParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.ReturnApplyListParam;
import com.galbeto.fauna.api.entity.ReturnAutoRefundInfo;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.kotlin.api.entity.UploadPhotoType;
import com.galbeto.fauna.kotlin.utils.ImageCompressorUtil;
import com.galbeto.fauna.pickerview.OptionsPickerView;
import com.galbeto.fauna.util.BitmapUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.MyCallBack;
import com.galbeto.fauna.util.SimpleTextWatcher;
import com.galbeto.fauna.util.ULog;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements the delete-photo callback so that deletions made in the photo gallery reach this page
 * through CallBackManager. The listener is registered in onFirstFocus and removed in onDestroy.
 */
public class ReturnOrderReasonActivity extends BaseActivity implements MyCallBack.DeleteStorePhotoListener {

    @BindView(R.id.alipay_account_text)
    EditText alipayAccountText;
    @BindView(R.id.alipay_container)
    LinearLayout alipayContainer;
    @BindView(R.id.alipay_user_name)
    EditText alipayUserName;
    @BindView(R.id.bank_info_container)
    LinearLayout bankInfoContainer;
    @BindView(R.id.bank_name_text)
    EditText bankNameText;
    @BindView(R.id.bank_num_text)
    EditText bankNumText;
    @BindView(R.id.bank_sub_name_text)
    EditText bankSubNameText;
    @BindView(R.id.receive_user_name)
    EditText receiveUserNmae;
    @BindView(R.id.return_pay_type_text)
    TextView returnPaytTypeText;
    @BindView(R.id.wechat_account_text)
    EditText wechatAccountText;
    @BindView(R.id.wechat_container)
    LinearLayout wechatContainer;
    @BindView(R.id.wechat_user_name)
    EditText wechatUserName;
    /**
     * The tip and the payee row are always shown and hidden together. submitReturnApply checks the
     * payee account fields only while returnPayTypeContainer is visible, so hiding the row also
     * drops those checks.
     */
    @BindView(R.id.return_pay_type_tip)
    LinearLayout returnPayTypeTip;
    @BindView(R.id.return_pay_type)
    LinearLayout returnPayTypeContainer;
    /**
     * Its text is parsed into applyParam.returnAmount at submit time. The watcher from
     * bindAmountWatcher keeps at most two decimals and caps the value at orderAmount.
     */
    @BindView(R.id.return_amount_text)
    EditText returnAmountText;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;
    @BindView(R.id.brief_str)
    TextView briefStr;
    @BindView(R.id.reason_str)
    TextView reasonStr;
    @BindView(R.id.brief_text)
    EditText briefText;
    @BindView(R.id.reason_text)
    TextView reasonText;
    @BindView(R.id.grid_view)
    NoScrollGridView gridView;
    @BindView(R.id.return_amount_layout)
    LinearLayout returnAmountLayout;
    @BindView(R.id.return_reason_tip)
    TextView returnReasonTip;

    @BindView(R.id.progress)
    LinearLayout mProgressBar;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_view)
    LinearLayout loadingErrorView;
    @BindView(R.id.progressView)
    LinearLayout progressView;

    @BindView(R.id.upload_photo_layout)
    LinearLayout uploadPhotoLayout;

    /**
     * Values 0 and 1 pick the title, the hints and the success title. Any other value leaves the
     * layout's default texts and puts no title on the result page.
     */
    @Extra
    int type; // 1->仅退款, 0->退货退款

    /**
     * A previous application. In update mode it fills the form through fillOldReturnData, supplies
     * returnSn and gives the old image URLs that come before new photos.
     */
    @Extra
    CreateReturnOrderParamV2 oldReturnParam;

    /**
     * Used for the refund amount query and the reason list query. It also becomes
     * applyParam.orderId when returnParam is absent.
     */
    @Extra
    Long orderId;

    /**
     * isChangePrice "N" locks the amount field. isAutoRefund "Y" hides the payee section, and the
     * value is copied into applyParam.isAutoRefund on submit.
     */
    @Extra
    ReturnAutoRefundInfo refundInfo;

    /**
     * A decimal string that caps the amount in the watcher and fills the amount field. It must
     * parse as a BigDecimal wherever it is non-null, and for refundApply loadRefundAmount replaces
     * it with a reduced value.
     */
    @Extra
    String orderAmount;

    /**
     * Used only in cancel mode, where its map is replaced by cancelParams before
     * executeOrderAction is called.
     */
    @Extra
    FlowActionParam param;

    @Extra
    String payStatus;

    /**
     * The return type chosen before this page opened. When it is empty, applyParam.returnType
     * stays empty and submission stops with the select-type message.
     */
    @Extra
    String returnTypeCode;

    /**
     * Passed to the reason list query. In update mode it is also copied into applyParam.
     */
    @Extra
    String applyShippingStatus;

    /**
     * When present, it supplies the order id, and its goods list is turned into one SkuView per
     * entry.
     */
    @Extra
    CreateReturnOrderParam returnParam;

    /**
     * isUpdate and isCancel are unboxed directly in if conditions, and isBuyer is unboxed by
     * putBoolean, so callers must pass non-null values.
     */
    @Extra
    Boolean isUpdate;

    @Extra
    Boolean isCancel;

    @Extra
    Boolean isBuyer;

    @Extra
    Long storeId;

    /**
     * Shown as the starting amount for any preselected return type other than refundApply.
     */
    @Extra
    String goodsAmount;

    @BindView(R.id.return_type_container)
    LinearLayout returnTypeContainer;
    @BindView(R.id.return_type_text)
    TextView returnTypeText;
    @BindView(R.id.return_amount_tip_container)
    LinearLayout returnAmountTipContainer;
    @BindView(R.id.return_amount_tip_text)
    TextView returnAmountTipText;


    /**
     * Stays null until a non-empty reason list arrives. Tapping the reason row while it is null
     * shows a dialog instead.
     */
    private OptionsPickerView reasonPicker;
    private OptionsPickerView payTypePicker; //支付方式选择器
    private OptionsPickerView returnTypePicker; //退货类型选择器
    /**
     * Sent as param.map in cancel mode. It must hold "cancelReasonType" from the reason picker
     * before submission, and "cancelReason" is added only when the description is non-empty.
     */
    private Map<String, String> cancelParams = new HashMap<>();
    private Map<String, String> returnTypeParams = new HashMap<>();
    private List<EnumInfo> reasonList = new ArrayList<>();
    private List<EnumInfo> returnTypeList = new ArrayList<>();

    /**
     * Read by initLoginFilter to decide whether the error view appears after a request finishes.
     */
    private boolean loadFailed = false;
    private UploadPhotoAdapter photoAdapter;
    /**
     * Set to the tapped grid cell. During a multi-pick it moves forward once per added photo, so
     * that each photo marks the next cell as selected.
     */
    private int currentPosition; //当前选择的图片的位置
    private final int maxPhotoCount = 10; //最大的图片数量
    /**
     * Pre-incremented before use, so the first photo gets id "1". It never resets while the page
     * lives, so each compressed file gets a distinct id.
     */
    private int photoCounter = 0; //用于每张图片的唯一性的标识, 初始值为0;

    /**
     * 提交的图片地址, 上传得到的地址按photoFiles的顺序添加
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * 压缩后的存立即路径 -> 服务器返回的图片路径(下载地址)
     */
    private Map<String, String> uploadedUrlMap = new HashMap<>();

    /**
     * Compressed files for photos picked on this page, in pick order. Their paths are appended
     * after the old image paths, so a grid position p at or beyond oldImageCount() maps to
     * photoFiles index p minus oldImageCount().
     */
    private List<File> photoFiles = new ArrayList<>();

    /**
     * Built up by the pickers, the amount watcher, fillOldReturnData and submitReturnApply, then
     * sent whole as the createReturnApply body.
     */
    private CreateReturnOrderParamV2 applyParam = new CreateReturnOrderParamV2();

    /**
     * Called at the end of every request callback. It hides both progress overlays and shows the
     * error view only when loadFailed is set. For example, a failed reason query sets loadFailed,
     * and the error view appears with a button that closes the page.
     */
    private void initLoginFilter() {
        if (mProgressBar.getVisibility() == View.VISIBLE) mProgressBar.setVisibility(View.GONE);
        if (progressView.getVisibility() == View.VISIBLE) progressView.setVisibility(View.GONE);
        if (loadFailed) {
            loadingErrorView.setVisibility(View.VISIBLE);
        } else {
            loadingErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Both login outcomes close the page.
     */
    @Override
    protected void onLoginSuccess() {

        popView();
    }

    @Override
    protected void onLoginCancelled() {

        popView();
    }

    private void registerLoginReceiver() {
        ReturnApplyListParam param = new ReturnApplyListParam();
        param.returnSn = oldReturnParam.returnSn;
        param.opId = SharedPreferencesManager.getInstance().getUserIdLong();
        param.action = "cancelApply";
        Net.subscribe(Net.createApi(OrderApi.class, true).completeReturnApply(param),
            new SimpleObserver<Result>(ReturnOrderReasonActivity.this) {
                @Override
                public void onError(Throwable e) {
                    MsgUtil.netErrorDialog(context, networkErrorString);
                }

                @Override
                public void onNext(Result result) {
                    if (result.success) {
                        //撤销成功之后重新申请一个新的退款订单
                        submitReturnApply();
                    } else {
                        showShortSnackbar(result.errorMsg);
                    }
                }
            });
    }

    @Override
    protected String getPageName() {
        return "退货理由";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.return_order_reason_activity;
    }

    /**
     * Sets up the page in a fixed order: texts for cancel or return mode, the preselected return
     * type, the photo grid, then the reason query. After that come the listener registration, the
     * refundInfo visibility rules, and, in return mode only, the amount watcher and the pay-type
     * picker.
     */
    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        // This overlay stays up until the reason query's callback calls initLoginFilter.
        progressView.setVisibility(View.VISIBLE);
        // Cancel mode hides the type row, the photos and the amount, so only the reason and the
        // description remain.
        if (isCancel) {
            titleBar.setTitle("取消订单");
            confirmBtn.setText("确认取消");
            reasonStr.setText("取消原因");
            briefStr.setText("取消说明");
            reasonText.setHint("请选择取消原因");
            briefText.setHint("请输入取消说明");
            returnReasonTip.setText("取消原因");
            returnTypeContainer.setVisibility(View.GONE);
            uploadPhotoLayout.setVisibility(View.GONE);
            returnAmountLayout.setVisibility(View.GONE);
        } else {
            switch (type) {
                case 0:
                    titleBar.setTitle("退货退款");
                    reasonText.setHint("请选择退货原因");
                    briefText.setHint("请输入退货说明");
                    briefStr.setText("退货说明");
                    break;
                case 1:
                    titleBar.setTitle("仅退款");
                    returnReasonTip.setText("退款原因");
                    reasonText.setHint("请选择退款原因");
                    briefText.setHint("请输入退款说明");
                    briefStr.setText("退款说明");
                    break;
            }
            confirmBtn.setText("提交申请");
            reasonStr.setText("申请类型");

            // The type selector row stays hidden in both modes. The return type therefore comes
            // only from returnTypeCode.
            returnTypeContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(returnTypeCode)) {
                applyParam.returnType = returnTypeCode;
                //退款金额跟着改变
                if (TextUtils.equals(applyParam.returnType, "refundApply")) {
                    loadRefundAmount();
                } else {
                    returnAmountText.setText(goodsAmount);
                }
                // The amount and payee rows appear only for the two refund-bearing codes. The
                // refundInfo block further down can still hide or show the payee row again.
                if (TextUtils.equals("returnRefundApply", returnTypeCode) || TextUtils
                    .equals("refundApply", returnTypeCode)) {
                    returnAmountLayout.setVisibility(View.VISIBLE);
                    returnPayTypeContainer.setVisibility(View.VISIBLE);
                } else {
                    returnAmountLayout.setVisibility(View.GONE);
                    returnPayTypeContainer.setVisibility(View.GONE);
                }
            }
        }
        // The grid offers up to 9 photo cells, which matches the 9 minus position count that is
        // passed to the photo picker.
        photoAdapter = new UploadPhotoAdapter(this, screenWidth);
        photoAdapter.maxCount = 9;
        // In update mode, old image URLs are preloaded into the grid and marked selected, and
        // count gets one extra for the trailing add cell. For example, 3 old images select
        // positions 0 to 2 and set count to 4, so position 3 is the add cell. List.set needs
        // selected to already hold that many entries.
        if (isUpdate) {
            if (oldReturnParam != null) {
                if (oldReturnParam.imgList != null) {
                    photoAdapter.getPaths().addAll(oldReturnParam.imgList);
                    for (int i = 0; i < oldReturnParam.imgList.size(); i++) {
                        photoAdapter.selected.set(i, true);
                    }
                    //多加上一个默认的item
                    photoAdapter.count = oldReturnParam.imgList.size() + 1;
                }
            }
        }
        gridView.setAdapter(photoAdapter);
        // This is the request whose callback hides progressView and may show the error view.
        loadReasons();

        //监听是否删除了图片
        CallBackManager.getIns().addDeleteStorePhotoListener(this);

        // This runs after the returnTypeCode block, so its payee visibility wins. For example,
        // returnRefundApply shows the payee row, and then isAutoRefund "Y" hides it again. With
        // refundInfo null, the payee row is always shown and the amount stays editable.
        if (refundInfo != null) {
            if (TextUtils.equals(refundInfo.isChangePrice, "N")) {
                returnAmountText.setEnabled(false);
            } else {
                returnAmountText.setEnabled(true);
            }
            if (TextUtils.equals(refundInfo.isAutoRefund, "Y")) {
                returnPayTypeTip.setVisibility(View.GONE);
                returnPayTypeContainer.setVisibility(View.GONE);
            } else {
                returnPayTypeTip.setVisibility(View.VISIBLE);
                returnPayTypeContainer.setVisibility(View.VISIBLE);
            }

        } else {
            returnPayTypeTip.setVisibility(View.VISIBLE);
            returnPayTypeContainer.setVisibility(View.VISIBLE);
            returnAmountText.setEnabled(true);
        }

        // The pay-type picker exists only in return mode. The return_pay_type click handler checks
        // for null for that reason.
        if (!isCancel) {
            //监听退款金额的变化
            bindAmountWatcher();
            //初始化支付方式选择器
            setupPayTypePicker();
        }
    }

    /**
     * Queries an amount for the order and subtracts it from orderAmount, then stores the formatted
     * result back into orderAmount, which the watcher then uses as its cap. For example,
     * orderAmount "100" with a result of 30 leaves the transformed 70 in both the field and
     * orderAmount. On an error or an unsuccessful result, the unchanged orderAmount is shown.
     */
    private void loadRefundAmount() {
        Net.subscribe(Net.createApi(OrderApi.class, true).queryReturnAmount(orderId),
            new SimpleObserver<Result<BigDecimal>>(ReturnOrderReasonActivity.this) {
                @Override
                public void onError(Throwable e) {
                    ULog.e(e.getMessage());
                    returnAmountText.setText(orderAmount);
                }

                @Override
                public void onNext(Result<BigDecimal> result) {
                    if (result.success) {
                        orderAmount = FaunaCommonUtil.transformMoney(new BigDecimal(orderAmount).subtract(result.data));
                        returnAmountText.setText(orderAmount);
                    } else {
                        returnAmountText.setText(orderAmount);
                    }
                }
            });
    }

    /**
     * Loads the reasons from a different endpoint for each mode. Cancel mode uses the generic
     * cancel list, and return mode queries by order and shipping status. Both paths end with
     * initLoginFilter, so the progress overlay always clears.
     */
    private void loadReasons() {

        if (isCancel) {
            //取消订单
            Net.subscribe(Net.createApi(OrderApi.class, true).getCancelReasonTypeList(),
                new SimpleObserver<Result<List<EnumInfo>>>(ReturnOrderReasonActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        // Cancel mode also passes the error and the result to the SimpleObserver
                        // base handlers. The return-mode callbacks below skip those base handlers.
                        super.onError(e);
                        loadFailed = true;
                        initLoginFilter();
                    }

                    @Override
                    public void onNext(Result<List<EnumInfo>> result) {
                        super.onNext(result);
                        if (result.success) {
                            loadFailed = false;
                            reasonList = result.data;
                            populateReasonPicker(reasonList);
                        } else {
                            loadFailed = true;
                            // The server message goes into the error view that initLoginFilter is
                            // about to reveal.
                            loadingErrorMsgText.setText(result.errorMsg);
                        }
                        initLoginFilter();
                    }
                });
        } else {
            Net.subscribe(Net.createApi(OrderApi.class, true).getReturnReasonTypeListById(orderId, applyShippingStatus),
                new SimpleObserver<Result<List<EnumInfo>>>(ReturnOrderReasonActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        ULog.d(e.toString());
                        loadFailed = true;
                        initLoginFilter();
                    }

                    @Override
                    public void onNext(Result<List<EnumInfo>> result) {
                        if (result.success) {
                            loadFailed = false;
                            // The server list replaces the empty default. A null list leaves
                            // reasonPicker unbuilt, so the reason row later shows its dialog.
                            reasonList = result.data;
                            //填充数据
                            if (isUpdate) fillOldReturnData();
                            // In update mode the old data has just been filled in, before the
                            // picker is built. An old reason label therefore already counts as
                            // chosen at submit time.
                            populateReasonPicker(reasonList);
                        } else {
                            loadFailed = true;
                            loadingErrorMsgText.setText(result.errorMsg);
                        }
                        initLoginFilter();
                    }
                });
        }


    }

    /**
     * Builds the three-option payee picker. The chosen index reads the label from payTypes, writes
     * it into returnPaytTypeText and shows only the matching account group, setting
     * applyParam.payPlatform to "bank", "alipay" or "wechat". submitReturnApply switches on that
     * exact label text, so the labels here, in fillOldReturnData and in the submit switch must
     * stay identical.
     */
    private void setupPayTypePicker() {
        payTypePicker = new OptionsPickerView(context);
        final ArrayList<String> payTypes = new ArrayList<>();
        payTypes.add("银行卡");
        payTypes.add("支付宝");
        payTypes.add("微信");
        payTypePicker.setPicker(payTypes);
        payTypePicker.setCyclic(false);
        payTypePicker.setTextSize(14);
        payTypePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String value = payTypes.get(options1);
                returnPaytTypeText.setText(value);
                if (TextUtils.equals(value, "支付宝")) {
                    alipayContainer.setVisibility(View.VISIBLE);
                    bankInfoContainer.setVisibility(View.GONE);
                    wechatContainer.setVisibility(View.GONE);
                    applyParam.payPlatform = "alipay";
                } else if (TextUtils.equals(value, "微信")) {
                    bankInfoContainer.setVisibility(View.GONE);
                    wechatContainer.setVisibility(View.VISIBLE);
                    alipayContainer.setVisibility(View.GONE);
                    applyParam.payPlatform = "wechat";
                } else if (TextUtils.equals(value, "银行卡")) {
                    alipayContainer.setVisibility(View.GONE);
                    bankInfoContainer.setVisibility(View.VISIBLE);
                    wechatContainer.setVisibility(View.GONE);
                    applyParam.payPlatform = "bank";
                }
            }
        });
    }

    /**
     * Copies a previous application into the form and into applyParam. It runs only after a
     * successful reason load in update mode. When payPlatformDisplay matches none of the three
     * labels, no account group is changed and payPlatform keeps its value, but the payee fields
     * are still copied below.
     */
    private void fillOldReturnData() {
        if (oldReturnParam != null) {
            returnTypeText.setText(oldReturnParam.returnTypeStr);
            if (refundInfo != null) {
                if (TextUtils.equals(refundInfo.isAutoRefund, "Y")) {
                    returnPayTypeContainer.setVisibility(View.GONE);
                    returnPayTypeTip.setVisibility(View.GONE);
                } else {
                    returnPayTypeTip.setVisibility(View.VISIBLE);
                    returnPayTypeContainer.setVisibility(View.VISIBLE);
                }
            } else {
                returnPayTypeTip.setVisibility(View.VISIBLE);
                returnPayTypeContainer.setVisibility(View.VISIBLE);
            }

            if (TextUtils.equals("returnRefundApply", oldReturnParam.returnType) || TextUtils
                .equals("refundApply", oldReturnParam.returnType)) {
                returnAmountLayout.setVisibility(View.VISIBLE);
            } else {
                returnAmountLayout.setVisibility(View.GONE);
            }

            // Only applyParam gets the old amount here. The field's text comes from onFirstFocus
            // and the watcher, and submit later re-parses whatever the field shows.
            applyParam.returnAmount = oldReturnParam.returnAmount;
            returnPaytTypeText.setText(oldReturnParam.payPlatformDisplay);
            applyParam.payId = oldReturnParam.payId;
            if (TextUtils.equals(oldReturnParam.payPlatformDisplay, "支付宝")) {
                alipayContainer.setVisibility(View.VISIBLE);
                bankInfoContainer.setVisibility(View.GONE);
                wechatContainer.setVisibility(View.GONE);
                applyParam.payPlatform = "alipay";

                alipayAccountText.setText(oldReturnParam.cardNo);
                alipayUserName.setText(oldReturnParam.acctName);

            } else if (TextUtils.equals(oldReturnParam.payPlatformDisplay, "微信")) {
                bankInfoContainer.setVisibility(View.GONE);
                wechatContainer.setVisibility(View.VISIBLE);
                alipayContainer.setVisibility(View.GONE);
                applyParam.payPlatform = "wechat";

                wechatUserName.setText(oldReturnParam.acctName);
                wechatAccountText.setText(oldReturnParam.cardNo);
            } else if (TextUtils.equals(oldReturnParam.payPlatformDisplay, "银行卡")) {
                alipayContainer.setVisibility(View.GONE);
                bankInfoContainer.setVisibility(View.VISIBLE);
                wechatContainer.setVisibility(View.GONE);
                applyParam.payPlatform = "bank";

                receiveUserNmae.setText(oldReturnParam.acctName);
                bankNumText.setText(oldReturnParam.cardNo);
                bankNameText.setText(oldReturnParam.bankName);
                bankSubNameText.setText(oldReturnParam.subBankName);
            }

            /**
             * 支付信息
             */
            applyParam.cardNo = oldReturnParam.cardNo;
            applyParam.acctName = oldReturnParam.acctName;
            applyParam.bankName = oldReturnParam.bankName;
            applyParam.subBankName = oldReturnParam.subBankName;

            reasonText.setText(oldReturnParam.returnReasonTypeStr);
            applyParam.returnReasonType = oldReturnParam.returnReasonType;

            briefText.setText(oldReturnParam.returnReason);
            applyParam.returnReason = oldReturnParam.returnReason;

            //添加图片
            if (oldReturnParam.imgList != null) {
                // Old URLs are placed first, in the same order as the paths preloaded into the
                // grid, so an old image at position i maps to imageUrls index i.
                imageUrls.addAll(oldReturnParam.imgList);
            }
        }
    }


    /**
     * A selected cell opens the gallery at that position with delete enabled, using request 0. The
     * add cell instead opens the picker limited to 9 minus position photos, using request 100. For
     * example, with 4 photos at positions 0 to 3, tapping position 4 asks for up to "5".
     */
    @OnItemClick(R.id.grid_view)
    void OnItemClickListener(int position) {
        currentPosition = position;
        if (photoAdapter.selected.get(position)) {
            //表示已经有图片加载了
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("imgList", (ArrayList<String>)photoAdapter.getPaths());
            bundle.putInt("currentPos", currentPosition);
            bundle.putBoolean("showDownloadImg", false);
            bundle.putBoolean("showDeleteImg", true);
            bundle.putBoolean("isLocalImg", true);
            pushActivityForResult(PhotoGalleryActivity.class, bundle, 0);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("picNumber", String.valueOf(9 - position));
            pushActivityForResult(SelectPhotosActivity.class, bundle, 100);
        }

    }

    /**
     * Only an OK result for request 100 is handled. A single "picUri" takes precedence over
     * "pickList". Each pick is resolved to a file path, compressed under a fresh id, then appended
     * to photoFiles and to the grid paths, and its cell is marked selected.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 100 && data != null) {
            String path = data.getStringExtra("picUri");
            ArrayList<String> pathList = data.getStringArrayListExtra("pickList");
            if (!TextUtils.isEmpty(path)) {
                Uri uri = Uri.parse(path);
                String path_str = BitmapUtil.getRealPathFromURI(this, uri);
                if (path_str != null) {
                    // The counter gives each compressed output its own id, even across separate
                    // picks.
                    String currentPhotoId = String.valueOf(++photoCounter);
                    File file = ImageCompressorUtil.Companion.getInstanceLazy()
                        .compressToFile(context, path_str, new UploadPhotoType(), currentPhotoId);
                    // If compression yields no file, the method returns at once here. The loop
                    // below skips such a pick and goes on with the rest.
                    if (file == null) return;
                    photoFiles.add(file);
                    photoAdapter.getPaths().add(file.getAbsolutePath());
                    // count grows with each photo but stops at maxPhotoCount. Paths and selected
                    // are still updated beyond that point.
                    if (photoAdapter.count < maxPhotoCount) {
                        ++photoAdapter.count;
                    }
                    // A single pick fills only the cell that was tapped.
                    photoAdapter.selected.set(currentPosition, true);
                } else {
                    showShortSnackbar("文件不存在！");
                }
            } else {
                // Picks whose path cannot be resolved are skipped silently here, while the
                // single-pick branch shows a message instead.
                if (pathList != null && pathList.size() > 0) {
                    for (String p : pathList) {
                        Uri uri = Uri.parse(p);
                        String path_str = BitmapUtil.getRealPathFromURI(this, uri);
                        if (path_str != null) {
                            String currentPhotoId = String.valueOf(++photoCounter);
                            File file = ImageCompressorUtil.Companion.getInstanceLazy()
                                .compressToFile(context, path_str, new UploadPhotoType(), currentPhotoId);
                            if (file == null) continue;
                            photoFiles.add(file);
                            photoAdapter.getPaths().add(file.getAbsolutePath());
                            if (photoAdapter.count < maxPhotoCount) {
                                ++photoAdapter.count;
                            }
                            //第一次的索引是当前点击的索引， 所以直接使用的currentPostion， 多选要设置后面紧跟的索引
                            photoAdapter.selected.set(currentPosition, true);
                            // Moves to the next cell, so that the following photo in this batch
                            // marks the next cell.
                            ++currentPosition;
                        }
                    }
                }
            }
            // The grid is redrawn once after the whole batch, not once per photo.
            photoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Keeps the parallel lists aligned by position. The entry is removed from paths and selected,
     * and from imageUrls for an existing image or from photoFiles for a new one. Appending false
     * keeps selected at the same size, and count drops by one.
     */
    @Override
    public void onDeleteStorePhotoListener(String tag, int postion, Object... args) {
        // oldCount is taken before anything is removed, because removing a path would change the
        // difference. For example, 3 old and 2 new photos give 5 paths and an oldCount of 3.
        // Deleting position 4 removes photoFiles index 1, and deleting position 1 removes
        // imageUrls index 1.
        int oldCount = oldImageCount();
        photoAdapter.getPaths().remove(postion);
        if (postion < oldCount) {
            // imageUrls may still be empty while the reason query is pending, because
            // fillOldReturnData fills it only after that query. The size check covers that case.
            if (postion < imageUrls.size()) imageUrls.remove(postion);
        } else if (postion - oldCount < photoFiles.size()) photoFiles.remove(postion - oldCount);
        photoAdapter.selected.remove(postion);
        --photoAdapter.count;
        //选择图片按钮是false
        photoAdapter.selected.add(photoAdapter.selected.size(), false);
        photoAdapter.notifyDataSetChanged();
        showShortSnackbar("删除成功！");
    }

    /**
     * New photos are always appended to both photoFiles and the grid paths, so the difference is
     * the number of preloaded old URLs still shown.
     */
    private int oldImageCount() {
        return photoAdapter.getPaths().size() - photoFiles.size();
    }

    /**
     * Unregisters the delete listener that onFirstFocus registered, so CallBackManager stops
     * calling this page.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CallBackManager.getIns().removeDeleteStorePhotoListener(this);
    }

    /**
     * Taps on the two progress overlays match no case and do nothing. Each picker row hides the
     * keyboard and ignores rapid repeat taps before opening.
     */
    @OnClick({R.id.reason_layout, R.id.confirm_btn, R.id.loading_error_btn, R.id.progress, R.id.progressView,
        R.id.return_type, R.id.return_pay_type})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.reason_layout:
                hiddenKeyboard();
                if (FaunaCommonUtil.isFastDoubleClick()) return;
                if (reasonPicker != null) {
                    reasonPicker.show();
                } else {
                    MsgUtil.netErrorDialog(context, "没有查询到退货原因,请联系云帆客服！");
                }
                break;
            case R.id.confirm_btn:
                hiddenKeyboard();
                if (FaunaCommonUtil.isFastDoubleClick()) return;
                // With new photos, the upload requests run side by side, and submission is
                // deferred to the upload callback that completes the set. Without new photos, the
                // form is submitted at once.
                if (photoFiles.size() > 0) {
                    // Clearing the map makes a retry after a failed upload count only the
                    // responses from this round.
                    uploadedUrlMap.clear();
                    for (File file : photoFiles) uploadPhoto(file);
                } else {
                    submitReturnApply();
                }
                break;
            case R.id.loading_error_btn:
                popView();
                break;
            case R.id.return_type:
                hiddenKeyboard();
                if (FaunaCommonUtil.isFastDoubleClick()) return;
                if (returnTypePicker != null) {
                    returnTypePicker.show();
                } else {
                    MsgUtil.netErrorDialog(context, "没有查询到退货类型，请联系云帆客服！");
                }
                break;
            case R.id.return_pay_type:
                hiddenKeyboard();
                if (FaunaCommonUtil.isFastDoubleClick()) return;
                if (payTypePicker != null) {
                    payTypePicker.show();
                }
                break;
        }
    }

    /**
     * Cuts imageUrls back to the old URLs, which drops any uploaded URLs appended by an earlier
     * attempt. It then appends the new URLs in photoFiles order, whatever order the uploads
     * finished in. For example, with 2 old images and 4 entries left from a previous round, the
     * list is cut to 2, and then the two fresh URLs are added.
     */
    private void collectUploadedImages() {
        while (imageUrls.size() > oldImageCount()) imageUrls.remove(imageUrls.size() - 1);
        for (int i = 0; i < photoFiles.size(); i++) {
            File photo = photoFiles.get(i);
            if (uploadedUrlMap.containsKey(photo.getAbsolutePath())) {
                imageUrls.add(uploadedUrlMap.get(photo.getAbsolutePath()));
            }
        }
    }

    /**
     * Validates the form and submits it, either as an order action in cancel mode or as a return
     * application. Each failed check shows one message and returns without a request, so only the
     * first missing field is reported.
     */
    private void submitReturnApply() {
        loadFailed = false;
        // An empty description leaves any earlier value, such as one copied from an old
        // application, in place.
        if (!TextUtils.isEmpty(briefText.getText().toString())) {
            if (isCancel) {
                cancelParams.put("cancelReason", briefText.getText().toString());
            } else {
                applyParam.returnReason = briefText.getText().toString();
            }
        }
        // The cancel reason code must have been picked through reasonPicker. An empty description
        // alone is accepted.
        if (isCancel) {
            if (!cancelParams.containsKey("cancelReasonType")) {
                showShortSnackbar("请选择取消原因！");
                return;
            }
            param.map = cancelParams;
            mProgressBar.setVisibility(View.VISIBLE);
            Net.subscribe(Net.createApi(StoreApi.class, true).executeOrderAction(param),
                new SimpleObserver<Result>(ReturnOrderReasonActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        MsgUtil.netErrorDialog(context, getResources().getString(R.string.network_error_string));
                        initLoginFilter();
                    }

                    @Override
                    public void onNext(Result result) {
                        super.onNext(result);
                        if (result.success) {
                            Bundle bundle = new Bundle();
                            bundle.putString("titleText", "订单取消成功");
                            bundle.putBoolean("isBuyer", isBuyer);
                            // A successful cancel opens the completion page, passing isBuyer
                            // along.
                            pushActivityForResult(OrderCompleteActivity.class, bundle, 0);
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                        initLoginFilter();
                    }
                });
        } else {
            reasonText.getText().toString();
            // In update mode the old application's returnSn and the shipping status go with the
            // request.
            if (oldReturnParam != null) {
                applyParam.returnSn = oldReturnParam.returnSn;
                applyParam.applyShippingStatus = applyShippingStatus;
            }
            if (refundInfo != null) {
                applyParam.isAutoRefund = refundInfo.isAutoRefund;
            }

            if (TextUtils.isEmpty(applyParam.returnType)) {
                showShortSnackbar("请选择退货类型");
                return;
            }

            // The payee fields are checked only while their row is visible. For a bank card, all
            // four fields are required, checked in the order name, card number, bank, then branch.
            if (returnPayTypeContainer.getVisibility() == View.VISIBLE) {
                String payName = returnPaytTypeText.getText().toString();
                if (TextUtils.isEmpty(payName)) {
                    showShortSnackbar("请选择收款方式");
                    return;
                }
                String acctName = null;
                String cardNo = null;
                String bankName = null;
                String subBankName = null;
                // The switch matches the label written by the pay-type picker or by
                // fillOldReturnData. An unmatched label leaves the locals null, and those nulls
                // are then written into cardNo and acctName.
                switch (payName) {
                    case "支付宝":
                        acctName = alipayUserName.getText().toString();
                        cardNo = alipayAccountText.getText().toString();

                        if (TextUtils.isEmpty(cardNo)) {
                            showShortSnackbar("请输入支付宝账号");
                            return;
                        }
                        if (TextUtils.isEmpty(acctName)) {
                            showShortSnackbar("请输入收款人姓名");
                            return;
                        }

                        break;
                    case "微信":
                        acctName = wechatUserName.getText().toString();
                        cardNo = wechatAccountText.getText().toString();

                        if (TextUtils.isEmpty(cardNo)) {
                            showShortSnackbar("请输入微信号");
                            return;
                        }
                        if (TextUtils.isEmpty(acctName)) {
                            showShortSnackbar("请输入微信名称");
                            return;
                        }
                        break;


                    case "银行卡":
                        acctName = receiveUserNmae.getText().toString();
                        cardNo = bankNumText.getText().toString();
                        bankName = bankNameText.getText().toString();
                        subBankName = bankSubNameText.getText().toString();
                        if (TextUtils.isEmpty(acctName)) {
                            showShortSnackbar("请输入接收退款账户姓名");
                            return;
                        }
                        if (TextUtils.isEmpty(cardNo)) {
                            showShortSnackbar("请输入银行卡号");
                            return;
                        }
                        if (TextUtils.isEmpty(bankName)) {
                            showShortSnackbar("请输入开户行");
                            return;
                        }
                        if (TextUtils.isEmpty(subBankName)) {
                            showShortSnackbar("请输入开户行支行");
                            return;
                        }
                        applyParam.bankName = bankName;
                        applyParam.subBankName = subBankName;
                        break;
                }


                applyParam.cardNo = cardNo;
                applyParam.acctName = acctName;
            }

            // This checks the label shown, not the code. A label filled from old data therefore
            // passes even if no reason was picked on this page.
            if (TextUtils.isEmpty(reasonText.getText().toString())) {
                showShortSnackbar("请选择退货原因");
                return;
            }
            // Only empty text and a lone "." are rejected here. The text is then parsed, replacing
            // whatever value the watcher last stored.
            if (TextUtils.isEmpty(returnAmountText.getText().toString())) {
                showShortSnackbar("请输入退款金额");
                return;
            }
            if (TextUtils.equals(".", returnAmountText.getText().toString())) {
                showShortSnackbar("请输入正确的金额");
                return;
            }
            applyParam.returnAmount = new BigDecimal(returnAmountText.getText().toString());


            // Holds the old URLs followed by the URLs gathered by collectUploadedImages when
            // photos were uploaded.
            applyParam.imgList = imageUrls;
            try {
                // The user id is converted through its string form. A value that does not parse
                // leaves applyUserId unchanged.
                applyParam.applyUserId = Long.parseLong(String.valueOf(SharedPreferencesManager.getInstance().getUserId()));
            } catch (NumberFormatException e) {
                //如果转换失败
            }
            // Each goods entry becomes one SkuView that returns its full ordered quantity. For
            // example, two entries give two detail rows. Without returnParam only orderId is sent,
            // with no detail list set here.
            if (returnParam != null) {
                applyParam.orderId = returnParam.orderId;
                applyParam.returnApplyDetailList = new ArrayList<>();
                if (returnParam.goodsList != null) {
                    for (int i = 0; i < returnParam.goodsList.size(); i++) {
                        CreateReturnOrderGoodsInfo info = returnParam.goodsList.get(i);
                        SkuView skuView = new SkuView();
                        skuView.orderGoodsId = info.orderGoodsId;
                        skuView.returnNum = info.orderGoodsNumber;
                        applyParam.returnApplyDetailList.add(skuView);
                    }
                }
            } else {
                applyParam.orderId = orderId;
            }

            mProgressBar.setVisibility(View.VISIBLE);
            Net.subscribe(Net.createApi(OrderApi.class, true).createReturnApply(applyParam),
                new SimpleObserver<Result<String>>(ReturnOrderReasonActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        ULog.d(e.toString());
                        MsgUtil.netErrorDialog(context, networkErrorString);
                        initLoginFilter();
                    }

                    @Override
                    public void onNext(Result<String> result) {
                        // Only a success that carries a returnSn opens the result page. A success
                        // with null data just clears the overlays.
                        if (result.success) {
                            if (result.data != null) {
                                Bundle bundle = new Bundle();
                                switch (type) {
                                    case 0:
                                        bundle.putString("titleText", "退货单提交成功");
                                        break;
                                    case 1:
                                        bundle.putString("titleText", "退款申请成功");
                                        break;
                                }
                                bundle.putBoolean("isBuyer", isBuyer);
                                bundle.putString("returnSn", result.data);
                                bundle.putString("pageFrom", "ReturnOrderReasonActivity");
                                pushActivityForResult(OrderResultActivity.class, bundle, 0);
                            }
                        } else {
                            MsgUtil.netErrorDialog(context, result.errorMsg);
                        }
                        initLoginFilter();
                    }
                });
        }
    }

    /**
     * 上传图片
     */
    private void uploadPhoto(final File file) {
        // The map key carries a quoted filename after "file". Retrofit's part map uses the key as
        // the part name, so the request ends up with a part named file that also has this file's
        // name. Each call sends one compressed image as image/jpg.
        mProgressBar.setVisibility(View.VISIBLE);
        Map<String, RequestBody> uploadImagesMap = new HashMap<>();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        uploadImagesMap.put("file\"; filename=\"" + file.getName(), requestBody);
        Net.subscribe(Net.createApi(OrderApi.class, true).uploadReturnApplyImg(uploadImagesMap),
            new SimpleObserver<Result<String>>(ReturnOrderReasonActivity.this) {
                @Override
                public void onError(Throwable e) {
                    showShortSnackbar("上传失败");
                    initLoginFilter();
                }

                @Override
                public void onNext(Result<String> result) {
                    if (result.success) {
                        if (result.data != null) {
                            //1.表示上传成功, 添加到上传文件的map集合
                            uploadedUrlMap.put(file.getAbsolutePath(), result.data);
                            // The map is keyed by file path, so it reaches the size of photoFiles
                            // only once every distinct file has a URL. That response then starts
                            // the submission.
                            if (uploadedUrlMap.size() == photoFiles.size()) {
                                //所有的图片都上传成功了
                                collectUploadedImages();
                                //图片上传完之后, 就可以把退货原因表单提交了
                                if (isUpdate) {
                                    TextUtils.equals(oldReturnParam.returnStatus, "MJYJJ");
                                }
                                submitReturnApply();
                            }
                        }
                    } else {
                        // A failed upload stops the chain. The partial results stay in the map
                        // until the next confirm clears it.
                        showShortSnackbar(result.errorMsg);
                        initLoginFilter();
                    }
                }
            });
    }


    /**
     * Builds the reason picker from the server list, keeping the display labels aligned by index
     * with enumInfos. A selection shows the label and stores its code in cancelParams or in
     * applyParam.returnReasonType, depending on the mode. A null or empty list leaves the previous
     * picker, or null, in place.
     */
    private void populateReasonPicker(final List<EnumInfo> enumInfos) {
        if (enumInfos != null && enumInfos.size() > 0) {
            final ArrayList<String> displayList = new ArrayList<>();
            for (EnumInfo info : enumInfos) {
                displayList.add(info.display);
            }
            reasonPicker = new OptionsPickerView(context);
            reasonPicker.setPicker(displayList);
            reasonPicker.setCyclic(false);
            reasonPicker.setTextSize(14);
            reasonPicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    reasonText.setText(displayList.get(options1));
                    if (isCancel) {
                        cancelParams.put("cancelReasonType", enumInfos.get(options1).code);
                    } else {
                        applyParam.returnReasonType = enumInfos.get(options1).code;
                    }
                }
            });
        }
    }

    private void populateReturnTypePicker(final List<EnumInfo> enumInfos) {
        if (enumInfos != null && enumInfos.size() > 0) {
            final ArrayList<String> displayList = new ArrayList<>();
            for (EnumInfo info : enumInfos) {
                displayList.add(info.display);
            }
            returnTypePicker = new OptionsPickerView(this);
            returnTypePicker.setPicker(displayList);
            returnTypePicker.setCyclic(false);
            returnTypePicker.setTextSize(14);
            returnTypePicker.setOnOptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    returnTypeText.setText(displayList.get(options1));
                    if (isCancel) {
                        returnTypeParams.put("cancelReasonType", enumInfos.get(options1).code);
                    } else {
                        /**
                         * refundApply: 仅退款
                         * returnRefundApply: 退货退款
                         */
                        if (TextUtils.equals("returnRefundApply", enumInfos.get(options1).code) || TextUtils
                            .equals("refundApply", enumInfos.get(options1).code)) {
                            //退货退款, 仅退款
                            returnAmountLayout.setVisibility(View.VISIBLE);
                            returnPayTypeContainer.setVisibility(View.VISIBLE);
                            returnAmountText.setText(orderAmount);
                        } else {
                            returnAmountLayout.setVisibility(View.GONE);
                            returnPayTypeContainer.setVisibility(View.GONE);
                        }
                        applyParam.returnType = enumInfos.get(options1).code;
                    }
                }
            });
        }
    }

    /**
     * Keeps the amount field to two decimals and within orderAmount, and mirrors every valid value
     * into applyParam.returnAmount.
     */
    private void bindAmountWatcher() {
        if (!isCancel) {
            returnAmountText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        String s1 = s.toString();
                        // Deletes the third decimal digit. For example, "12.345" has its point at
                        // index 2, so 6 - 1 - 2 = 3 exceeds 2 and index 5 is removed, leaving
                        // "12.34". Editing s inside afterTextChanged runs this watcher again with
                        // the shortened text.
                        int pointIndex = s1.indexOf(".");
                        if (pointIndex >= 0) {
                            if ((s1.length() - 1 - pointIndex) > 2) {
                                s.delete(pointIndex + 3, pointIndex + 4);
                            }
                        }
                        String amountS = s.toString();
                        // Empty text and a lone "." only show a message. They leave
                        // applyParam.returnAmount at its last value.
                        if (TextUtils.isEmpty(amountS)) {
                            showShortSnackbar("请输入退款金额");
                            return;
                        }
                        if (TextUtils.equals(".", amountS)) {
                            showShortSnackbar("请输入正确的金额");
                            return;
                        }
                        BigDecimal returnAmount = new BigDecimal(amountS);
                        // A negative amount stops here, and applyParam keeps its previous amount.
                        if (returnAmount.compareTo(new BigDecimal(0)) == -1) {
                            showShortSnackbar("退货金额必须大于0");
                            return;
                        }
                        // An amount above the cap is replaced by orderAmount. Setting the text
                        // runs the watcher again, which then takes the else branch. For example,
                        // with orderAmount "70.00", typing "80" shows the limit message, resets
                        // the field to "70.00" and stores 70.00. With orderAmount null, there is
                        // no upper bound.
                        if (orderAmount != null) {
                            if (returnAmount.compareTo(new BigDecimal(orderAmount)) == 1) {
                                showShortSnackbar("本次退款最多" + orderAmount + "元");
                                returnAmountText.setText(orderAmount);
                                applyParam.returnAmount = new BigDecimal(orderAmount);
                            } else {
                                applyParam.returnAmount = returnAmount;
                            }
                        } else {
                            applyParam.returnAmount = returnAmount;
                        }
                    }
                }
            });
        }
    }
}
