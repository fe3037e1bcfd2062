/*
 * Shows the result screen after an order, refund, repayment, publishing, quoting or wallet action,
 * and picks every label, icon and button from the titleText extra. onFirstFocus first sets the
 * button labels in a chain of if statements, then a switch sets the icon and message. For the two
 * order-success titles, the switch also starts the ad, scratch-card and activity-popup requests.
 * It ends by broadcasting an order-count refresh. The requests fill guaGuaLeInfoList,
 * orderActivityInfo and bannerLayoutParams, which the click handlers and the banner holder read
 * later. The back arrow, the back key and the order button all run initLoginFilter, which finishes
 * every tracked activity not named MainActivity and opens the list page that matches the title.
 */
package com.galbeto.fauna.activity.resultUi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.c.CSurroundStoresActivity;
import com.galbeto.fauna.activity.common.WebPageActivity;
import com.galbeto.fauna.activity.goodsPayment.BillListActivity;
import com.galbeto.fauna.activity.installment.FreezeListActivity;
import com.galbeto.fauna.activity.installment.InstallmentRecordActivity;
import com.galbeto.fauna.activity.order.GuaGuaKaActivity;
import com.galbeto.fauna.activity.order.LogisticsDataActivity;
import com.galbeto.fauna.activity.trade.MyPurchaseOrderActivity;
import com.galbeto.fauna.activity.trade.StoreSupplyListActivity;
import com.galbeto.fauna.activity.trade.StoreWholesaleOrderListActivity;
import com.galbeto.fauna.activity.wallet.WalletInformationActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.ActivityApi;
import com.galbeto.fauna.api.AdApi;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.AdInfo;
import com.galbeto.fauna.api.entity.GuaGuaLeInfo;
import com.galbeto.fauna.api.entity.InstallmentPayParam;
import com.galbeto.fauna.api.entity.OrderActivityInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.api.progressUtil.SubscriberOnErrorListener;
import com.galbeto.fauna.api.progressUtil.SubscriberOnNextListener;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.convenientbanner.ConvenientBanner;
import com.galbeto.fauna.convenientbanner.holder.CBViewHolderCreator;
import com.galbeto.fauna.convenientbanner.holder.Holder;
import com.galbeto.fauna.kotlin.activity.order.MyOrdersActivity;
import com.galbeto.fauna.kotlin.api.entity.UserInfo;
import com.galbeto.fauna.kotlin.utils.ActivityCollector;
import com.galbeto.fauna.kotlin.utils.FaunaCommonUtil;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.BehaviourTrace;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.ULog;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:下单成功界面
 */
public class OrderCompleteActivity extends BaseActivity {
    /**
     * Popup container for the post-order activity; loadActivityInfo shows it only when the server
     * returns data, and any click that leaves through the popup or closes it hides it again.
     */
    @BindView(R.id.activity_container)
    RelativeLayout activityContainer;
    /**
     * Popup image: sized in onFirstFocus to screen width by four thirds of it, and filled by
     * loadActivityInfo with the server image or a fallback drawable.
     */
    @BindView(R.id.flow_img)
    ImageView flowImg;
    @BindView(R.id.close_img)
    ImageView closeImg;
    @BindView(R.id.order_complete_image)
    ImageView orderCompleteImage;
    // 标题
    @Extra
    String titleText;
    @Extra
    String returnSn;
    /**
     * Passed unchanged to queryActivityAlert, so the popup request covers every order in this
     * list.
     */
    @Extra
    ArrayList<Long> orderList;//订单id列表
    @Extra
    String msgContent;
    /**
     * Unboxed directly in onFirstFocus and in the fallback branch of initLoginFilter, so the
     * caller must always supply it; it picks the refresh broadcast and the buyer or seller side of
     * the order list.
     */
    @Extra
    Boolean isBuyer;
    @Extra
    Integer delayDays;//延迟收货天数
    /**
     * Optional; it is forwarded to the logistics page only when present, and otherwise an empty
     * bundle is sent.
     */
    @Extra
    Long orderId;
    /**
     * Text shown beside the unit label, and only for the 完成订购 title.
     */
    @Extra
    String leftFee;
    @Extra
    Boolean isSupply;
    /**
     * Simple class name of the calling page, compared as a literal against names such as
     * BillDetailActivity or ReturnOrderReasonActivity to choose labels and navigation.
     */
    @Extra
    String pageFrom;
    /**
     * When non-empty, it replaces the B/S identity derived from isBuyer in the fallback branch of
     * initLoginFilter.
     */
    @Extra
    String userType;
    @BindView(R.id.order_complete_msg)
    TextView orderCompleteMsg;
    @BindView(R.id.back_main_page_btn)
    Button backMainPageBtn;
    /**
     * Its label depends on titleText and sometimes on settings; clicks on check_order_layout go
     * through initLoginFilter, which uses the same title rules to pick the destination.
     */
    @BindView(R.id.see_return_single)
    Button backToOrderList;
    @BindView(R.id.surround_stores_btn)
    Button surroundStoresBtn;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;
    @BindView(R.id.first_payment_date)
    TextView firstPaymentDate;
    @BindView(R.id.should_pay)
    TextView shouldPay;
    @BindView(R.id.order_money)
    TextView orderMoney;
    @BindView(R.id.overdue_money)
    TextView overdueMoney;
    @BindView(R.id.total_frozen_fee)
    TextView totalFrozenFee;
    @BindView(R.id.total_frozen_fee_text)
    TextView totalFrozenFeeText;
    @BindView(R.id.installment_info_container)
    LinearLayout paymentContainer;
    /**
     * Ad banner filled by showAdBanner; it stays hidden when the ad request fails or returns no
     * items.
     */
    @BindView(R.id.credit_convenient_banner)
    ConvenientBanner creditConvenientBanner;
    /**
     * Null until loadActivityInfo succeeds with data, so popup clicks before then do nothing; the
     * click handlers need its pageId to be non-empty and its pageParam to be non-null.
     */
    private OrderActivityInfo orderActivityInfo;
    /**
     * Set to true while initLoginFilter scans the activity list and never reset, so it is only
     * meaningful after that scan in the same call.
     */
    private boolean refundListOpen = false;//售后列表页是否打开
    private boolean purchaseOrderOpen = false;//求购单列表页是否打开
    /**
     * Set in showAdBanner before pages are attached; NetworkImageHolderView.UpdateUI reads its
     * width and height, so the holders depend on this assignment happening first.
     */
    private LinearLayout.LayoutParams bannerLayoutParams;
    /**
     * Read from the creditParam extra in onFirstFocus; used only for the 下单成功 title when
     * installments are enabled.
     */
    private InstallmentPayParam installmentPayParam;
    private boolean prefectureOpen = false;//优选页是否打开
    /**
     * Read once when the instance is built and read again in onFirstFocus, so the label and
     * payment decisions use the value current at first focus.
     */
    private boolean installmentEnabled = SharedPreferencesManager.getInstance().isCredit();//是否开通了分期权利
    /**
     * Taken from SharedPreferencesManager when the instance is built; it picks between the
     * supply-list and the purchase-list wording and destination for the 发布成功 title.
     */
    private boolean isSupplier = SharedPreferencesManager.getInstance().isInitialized();//是供货商

    @BindView(R.id.money_text)
    TextView leftFeeText;
    @BindView(R.id.unit)
    TextView goodsUnit;
    @BindView(R.id.prompt_msg)
    TextView promptMsg;
    @BindView(R.id.prompt_info_container)
    LinearLayout promptInfoContainer;
    @BindView(R.id.add_logitics_container)
    LinearLayout addLogiticsContainer;
    @BindView(R.id.add_logitics_text)
    TextView addLogiticsText;
    // 冻结资金
    private boolean freezeEnabled = SharedPreferencesManager.freezeEnabled;
    /**
     * Starts empty and is replaced only by a non-empty server list, so the scratch-card branch of
     * an ad click falls back to the web page until data arrives.
     */
    private List<GuaGuaLeInfo> guaGuaLeInfoList = new ArrayList<>();

    @Override
    protected String getPageName() {
        // The page name used by BaseActivity is the same title that drives all the branching
        // below.
        return titleText;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_complete_activity;
    }

    @Override
    protected void onFirstFocus() {
        // Runs once when the window first gains focus, so every label and request below is set a
        // single time per screen.
        BehaviourTrace.clear();
        isMainStack = true;
        // Refreshes the installment flag read at construction before any branch uses it.
        installmentEnabled = SharedPreferencesManager.getInstance().isCredit();
        installmentPayParam = (InstallmentPayParam) getIntent().getSerializableExtra("creditParam");
        //流程图
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, 4 * screenWidth / 3);
        flowImg.setLayoutParams(params);

        //下单成功界面
        titleBar.setTitle(titleText);
        // The back arrow does the same as the back key: it clears the stack and navigates through
        // initLoginFilter, then returns result code 9 to the caller before this page is popped.
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initLoginFilter();
                setResult(9);
                popView();
            }
        });
        // These if checks only set button labels. The switch below runs after them, so a label set
        // in a switch case wins; for 退货已拒绝, "查看退货单" is replaced by "返回列表".
        if (TextUtils.equals("货款已确认", titleText)) {
            backToOrderList.setText("返回列表");
            backMainPageBtn.setText("查看钱包");
        }
        // For repayment titles, the label follows installmentEnabled first and freezeEnabled
        // second, while initLoginFilter chooses the page from freezeEnabled alone.
        if (TextUtils.equals("还款成功", titleText) || TextUtils.equals("还款失败", titleText)) {
            // 分期未开通
            if (!installmentEnabled) {
                backToOrderList.setText("返回分期列表");
            } else {
                if (freezeEnabled) {
                    backToOrderList.setText("返回冻结资金");
                } else {
                    backToOrderList.setText("返回账单列表");
                }
            }
        }
        if (TextUtils.equals("已退款", titleText) || TextUtils.equals("同意退货", titleText) || TextUtils.equals("退货已拒绝", titleText)) {
            backToOrderList.setText("查看退货单");
        }
        if (TextUtils.equals("发布成功", titleText)) {
            if (isSupplier) {
                backToOrderList.setText("查看我的供货单");
            } else {
                backToOrderList.setText("查看我的求购单");
            }
        }
        if (TextUtils.equals("订单发货成功", titleText) || TextUtils.equals("发货成功", titleText) || TextUtils.equals("发到神汽失败", titleText)) {
            backToOrderList.setText("继续发货");
        }
        if (TextUtils.equals("报价成功", titleText)) {
            backToOrderList.setText("查看我的报价");
        }
        if (TextUtils.equals("订单提交成功", titleText) || TextUtils.equals("延迟发货", titleText)) {
            backToOrderList.setText("查看订单");
        }
        // The cancel label only changes when the caller was the wholesale order detail page; other
        // callers keep the default text.
        if (TextUtils.equals("订单取消成功", titleText) && TextUtils.equals("StoreWholesaleOrderDetailActivity", pageFrom)) {
            backToOrderList.setText("查看已处理订单");
        }
        if (TextUtils.equals("资料提交成功", titleText)) {
            backToOrderList.setText("关闭");
        }

        UserInfo info = SharedPreferencesManager.getInstance().getCurrentUser();
        // A switch on a String calls hashCode on it, so titleText must be non-null here; any title
        // not listed falls to the default failure icon with no message set.
        switch (titleText) {
            case "报价成功":
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                orderCompleteMsg.setText("恭喜您，报价成功！");
                break;
            case "发布成功":
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                if (isSupplier) {
                    orderCompleteMsg.setText("恭喜您，供货单发布成功！");
                } else {
                    orderCompleteMsg.setText("恭喜您，求购单发布成功！");
                }
                promptInfoContainer.setVisibility(View.VISIBLE);
                promptMsg.setText("我们将在一个工作日内审核通过");
                goodsUnit.setVisibility(View.GONE);
                promptMsg.setVisibility(View.VISIBLE);
                break;
            case "下单成功":
                // These three requests run asynchronously and only for the two order-success
                // titles; their results arrive after this method returns.
                loadAds();
                loadGuaGuaInfo();
                loadActivityInfo(orderList);
                orderCompleteMsg.setText("下单成功，订单马上准备发货！");
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                // The surround-stores button is hidden for buyer type B and shown for C; a null
                // user, an empty type or any other type leaves the layout default unchanged.
                if (info != null && !TextUtils.isEmpty(info.getBuyerType())) {
                    if ("B".equals(info.getBuyerType())) {
                        surroundStoresBtn.setVisibility(View.GONE);
                    } else if ("C".equals(info.getBuyerType())) {
                        surroundStoresBtn.setVisibility(View.VISIBLE);
                    }
                }
                // With installments enabled and a creditParam extra, the four info rows are
                // relabelled: the views named firstPaymentDate, shouldPay, orderMoney and
                // overdueMoney show the total to repay, the interest-free days, the daily fee rate
                // and the daily overdue rate. totalFrozenFee shows the frozen amount.
                if (installmentEnabled) {
                    if (installmentPayParam != null) {
                        paymentContainer.setVisibility(View.VISIBLE);
                        totalFrozenFee.setVisibility(View.VISIBLE);
                        totalFrozenFeeText.setVisibility(View.VISIBLE);
                        text1.setText("应还总额：");
                        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        text2.setText("免息还款日：");
                        text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        text2.setTextColor(getResources().getColor(R.color.red_1));
                        text3.setText("计息费用：");
                        text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        text4.setText("逾期费用：");
                        text4.setVisibility(View.VISIBLE);
                        // drawAmount is wrapped in a BigDecimal, so it must parse as a decimal
                        // number, or the constructor throws NumberFormatException.
                        firstPaymentDate.setText(com.galbeto.fauna.util.FaunaCommonUtil.transformMoney(new BigDecimal(installmentPayParam.drawAmount)) + "元");
                        firstPaymentDate.setTextColor(getResources().getColor(R.color.black_2));
                        firstPaymentDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        // The interest-free period is counted from confirmed receipt; for example,
                        // freeFeeDays 30 shows "确认收货后30天".
                        shouldPay.setText("确认收货后" + installmentPayParam.freeFeeDays + "天");
                        shouldPay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                        orderMoney.setText(com.galbeto.fauna.util.FaunaCommonUtil.transformPercentage(new BigDecimal(installmentPayParam.feeRate)) + "/日");
                        orderMoney.setTextColor(getResources().getColor(R.color.black_2));
                        orderMoney.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                        overdueMoney.setText(com.galbeto.fauna.util.FaunaCommonUtil.transformPercentage(new BigDecimal(installmentPayParam.overdueFeeRate)) + "/日");
                        totalFrozenFee.setText(com.galbeto.fauna.util.FaunaCommonUtil.transformMoney(new BigDecimal(installmentPayParam.frozenAmount)) + "元");
                    } else {
                        paymentContainer.setVisibility(View.GONE);
                    }
                } else {
                    // Without installments, the plan comes from the separate "param" extra, and
                    // the rows keep their layout labels. For example, planRepayAmount "100.00"
                    // with phasesNum 3 shows "100.00/分3期".
                    InstallmentPayParam param = (InstallmentPayParam) getIntent().getSerializableExtra("param");
                    if (param != null) {
                        paymentContainer.setVisibility(View.VISIBLE);
                        firstPaymentDate.setText(param.planFirstRepayDate);
                        shouldPay.setText(param.planRepayAmount + "/" + "分" + param.phasesNum + "期");
                        orderMoney.setText(param.planDrawAmount + "元");
                    } else {
                        paymentContainer.setVisibility(View.GONE);
                    }
                }
                break;
            case "订单支付成功":
                loadAds();
                loadGuaGuaInfo();
                loadActivityInfo(orderList);
                orderCompleteMsg.setText("订单支付成功！");
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                // Unlike the 下单成功 case, this case reads info without a null check, so a current
                // user must exist for this title.
                if ("B".equals(info.getBuyerType())) {
                    surroundStoresBtn.setVisibility(View.GONE);
                } else if ("C".equals(info.getBuyerType())) {
                    surroundStoresBtn.setVisibility(View.VISIBLE);
                }
                break;
            case "订单支付失败":
                orderCompleteMsg.setText("订单支付失败！");
                orderCompleteImage.setImageResource(R.drawable.ico_failure);
                break;
            case "订单提交成功":
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                orderCompleteMsg.setText("恭喜您，提交成功！");
                promptMsg.setText("等待卖家确认，确认后您可以向卖家支付定金");
                goodsUnit.setVisibility(View.GONE);
                promptMsg.setVisibility(View.VISIBLE);
                promptInfoContainer.setVisibility(View.VISIBLE);
                break;
            case "订单发货成功":
                orderCompleteMsg.setText("您的订单已经发货！");
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                break;
            case "订单收货成功":
                orderCompleteMsg.setText("您的订单已经收货！");
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                break;
            case "提醒发货成功":
                orderCompleteMsg.setText("已提醒卖家尽快发货！");
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                break;
            case "订单已申诉":
                orderCompleteMsg.setText("您的订单已经提交申诉！");
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                break;
            case "订单已改价":
                orderCompleteMsg.setText("您的订单改价成功！");
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                break;
            case "神汽代发提交成功":
                orderCompleteMsg.setText("神汽代发提交成功！");
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                break;
            case "已退款":
                orderCompleteMsg.setText("订单退货成功。");
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                break;
            case "同意退货":
                orderCompleteMsg.setText("您已同意退货，等待买家寄回货品后确认退货。");
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                break;
            case "退货已取消":
                orderCompleteMsg.setText("您的退货申请已取消！");
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                break;
            case "退货已拒绝":
                // This overrides the 查看退货单 label set by the if chain above, because the switch
                // runs later.
                backToOrderList.setText("返回列表");
                orderCompleteMsg.setText("您已拒绝退货！");
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                break;
            case "退货单提交成功":
                // Scans the tracked activities for a live MyOrdersActivity. References already
                // cleared are skipped, and the first match stops the scan. The label reads 查看订单
                // when the order list is still in the stack, and 返回列表 otherwise.
                boolean exist = false;
                for (WeakReference<Activity> activityWeakReference : ActivityCollector.Companion.getActivityList()) {
                    if (activityWeakReference.get() == null) {
                        continue;
                    }
                    Activity activity = activityWeakReference.get();
                    if (activity instanceof MyOrdersActivity) {
                        exist = true;
                        break;
                    }
                }
                if (exist) {
                    backToOrderList.setText("查看订单");
                } else {
                    backToOrderList.setText("返回列表");
                }
                orderCompleteMsg.setText("您已成功提交退货单！");
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                break;
            case "退货成功":
                orderCompleteMsg.setText("该订单已成功退货！");
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                break;
            case "延长收货成功":
                // delayDays is inserted as-is into the message; for example, 3 gives "...推迟至3天后".
                orderCompleteMsg.setText("该订单的自动确认时间已经推迟至" + delayDays + "天后");
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                break;
            case "订单取消成功":
                if (TextUtils.equals("StoreWholesaleOrderDetailActivity", pageFrom)) {
                    orderCompleteMsg.setText("该订单取消成功！");
                } else {
                    orderCompleteMsg.setText("您的订单已经取消！");
                }
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                break;
            case "发货成功":
                orderCompleteMsg.setText("成功发到神汽仓库！");
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                promptInfoContainer.setVisibility(View.GONE);
                break;
            case "发到神汽失败":
                // A caller-supplied failure message replaces the default text whenever it is
                // non-empty.
                if (TextUtils.isEmpty(msgContent)) {
                    orderCompleteMsg.setText("发到神汽失败");
                } else {
                    orderCompleteMsg.setText(msgContent);
                }
                orderCompleteImage.setImageResource(R.drawable.ico_failure);
                break;
            case "还款成功":
                orderCompleteMsg.setText("还款成功！");
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                break;
            case "还款失败":
                orderCompleteMsg.setText("还款失败！");
                orderCompleteImage.setImageResource(R.drawable.ico_failure);
                break;
            case "确认收款成功":
                orderCompleteMsg.setText("确认收款成功！");
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                break;
            case "确认收款失败":
                orderCompleteMsg.setText("确认收款失败！");
                orderCompleteImage.setImageResource(R.drawable.ico_failure);
                break;
            case "提现成功":
                backToOrderList.setText("返回钱包");
                orderCompleteMsg.setText("您已提现成功！");
                orderCompleteImage.setImageResource(R.drawable.ico_qianbaotixian);
                break;
            case "资料提交成功":
                backToOrderList.setText("关闭");
                orderCompleteMsg.setText("您的提交正在审核中，我们将在一个工作日内审核通过通知到您。");
                orderCompleteImage.setImageResource(R.drawable.ico_ziliaotijiao);
                break;
            case "完成订购":
                promptInfoContainer.setVisibility(View.VISIBLE);
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                orderCompleteMsg.setText("恭喜您，订购成功！");
                // Shows the leftFee extra with the unit label visible. The 发布成功 and 订单提交成功 cases
                // instead hide the unit and show a prompt line.
                leftFeeText.setText(leftFee);
                goodsUnit.setVisibility(View.VISIBLE);
                break;
            case "订单确认成功":
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                orderCompleteMsg.setText("订单确认成功!");
                break;
            case "延迟发货":
                orderCompleteImage.setImageResource(R.drawable.ico_success);
                orderCompleteMsg.setText("延迟发货成功!");
                break;
            case "货款已确认":
                orderCompleteImage.setImageResource(R.drawable.ico_huokuanjiesuan);
                orderCompleteMsg.setText("货款已确认，\n我们将把货款打入您的神汽钱包");
                break;
            default:
                orderCompleteImage.setImageResource(R.drawable.ico_failure);
                break;
        }
        // Runs for every title: buyers refresh the personal order counts and sellers refresh the
        // shop order counts through a broadcast action string.
        if (isBuyer) {
            Intent intent = new Intent();
            intent.setAction("refreshPersonalOrdersNumberAction");
            sendBroadcast(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction("refreshShopOrdersNumberAction");
            sendBroadcast(intent);
        }
    }

    /**
     * 关闭除首页外的页面，并跳转到对应的列表页
     */
    private void initLoginFilter() {
        // Every recorded activity not named MainActivity is finished during the same pass that
        // records which list pages were open. The flags therefore describe the stack as it was
        // before this call, even though those pages are now closing.
        for (WeakReference<Activity> activityWeakReference : ActivityCollector.Companion.getActivityList()) {
            if (activityWeakReference.get() == null) {
                continue;
            }
            Activity activity = activityWeakReference.get();
            ULog.i(activity.getClass().getSimpleName());
            String activityName = activity.getClass().getSimpleName();
            if (!"MainActivity".equals(activityName)) {
                activity.finish();
            }
            //求购单列表页是否打开
            if (TextUtils.equals("MyPurchaseOrderActivity", activityName)) {
                purchaseOrderOpen = true;
            }
            //售后列表页是否打开
            if ("ReturnOrderListActivity".equals(activityName)) {
                refundListOpen = true;
            }
            //优选页是否打开
            if (TextUtils.equals("PrefectureActivity", activityName)) {
                prefectureOpen = true;
            }
        }

        // The destination is chosen by title first, checked in order, with pageFrom and settings
        // as tie-breakers. Titles not matched by any branch fall through to the generic order-list
        // logic at the end.
        if (TextUtils.equals("发货成功", titleText) || TextUtils.equals("订单发货成功", titleText) || TextUtils.equals("发到神汽失败", titleText)) {
            // The shipping titles open the seller order list on the DFH tab and then pop this
            // page.
            FaunaCommonUtil.Companion.getInstance().jumpToOrderList((Object) currentActivity, "DFH", "S");
            popView();
        } else if (TextUtils.equals("货款已确认", titleText) && TextUtils.equals("BillDetailActivity", pageFrom)) {
            Bundle b = new Bundle();
            b.putString("settlementType", "NORMAL");
            pushView(BillListActivity.class, b);
        } else if (TextUtils.equals("货款已确认", titleText) && !TextUtils.equals("BillDetailActivity", pageFrom)) {
            FaunaCommonUtil.Companion.getInstance().jumpToOrderList((Object) currentActivity, "all", "S");
            popView();
        } else if (TextUtils.equals("提现成功", titleText)) {
            pushView(WalletInformationActivity.class, null);
            popView();
        } else if (TextUtils.equals("资料提交成功", titleText)) {
            // Result code 34 is returned to the caller for the 资料提交成功 title; no new page is
            // opened.
            setResult(34);
            popView();
        } else if (TextUtils.equals("还款成功", titleText) || TextUtils.equals("还款失败", titleText)) {
            Bundle b = new Bundle();
            b.putString("backToInformation", "backToInformation");
            // Without frozen funds, the installment record page is opened with the caller's tab
            // name, or 全部待还 when pageFrom is null. shouldRefresh is true only after a successful
            // repayment. With frozen funds, the freeze list opens and this page is not popped
            // here.
            if (!freezeEnabled) {
                if (pageFrom != null) {
                    b.putString("pageFrom", pageFrom);
                } else {
                    b.putString("pageFrom", "全部待还");
                }
                if (TextUtils.equals("还款失败", titleText)) {
                    b.putBoolean("shouldRefresh", false);
                }
                if (TextUtils.equals("还款成功", titleText)) {
                    b.putBoolean("shouldRefresh", true);
                }
                pushView(InstallmentRecordActivity.class, b);
                popView();
            } else {
                pushView(FreezeListActivity.class, b);
            }
        } else if (TextUtils.equals("发布成功", titleText)) {
            // The supplier flag read at construction decides whether the supply list (isSupply
            // true) or the purchase list opens.
            if (isSupplier) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isSupply", true);
                pushView(StoreSupplyListActivity.class, bundle);
            } else {
                pushView(MyPurchaseOrderActivity.class, null);
            }
        } else if (TextUtils.equals("订单提交成功", titleText)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBuyer", false);
            bundle.putString("statusTag", "handleOrder");
            pushView(StoreWholesaleOrderListActivity.class, bundle);
        } else if (TextUtils.equals("订单确认成功", titleText)) {
            Bundle bundle = new Bundle();
            bundle.putString("statusTag", "handleOrder");
            bundle.putBoolean("isBuyer", true);
            // Opened for a result with request code 0; onActivityResult passes result code 9 from
            // it back up and closes this page.
            pushActivityForResult(StoreWholesaleOrderListActivity.class, bundle, 0);
        } else if (TextUtils.equals("报价成功", titleText)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isSupply", false);
            pushView(StoreSupplyListActivity.class, bundle);
        } else if (TextUtils.equals("完成订购", titleText)) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isBuyer", false);
            bundle.putString("statusTag", "handleOrder");
            pushActivityForResult(StoreWholesaleOrderListActivity.class, bundle, 0);
        } else if (TextUtils.equals("StoreWholesaleOrderDetailActivity", pageFrom) && TextUtils.equals("订单取消成功", titleText)) {
            Bundle bundle = new Bundle();
            bundle.putString("statusTag", "handleOrder");
            bundle.putBoolean("isBuyer", true);
            pushView(StoreWholesaleOrderListActivity.class, bundle);
        } else {
            // Fallback identity: a non-empty userType wins, and otherwise it is "B" for buyers or
            // "S" for sellers. For example, a buyer with no userType, pageFrom null and no return
            // list in the stack gets jumpToOrderList(this, "ALL", "B").
            String identify;
            if (TextUtils.isEmpty(userType)) {
                identify = isBuyer ? "B" : "S";
            } else {
                identify = userType;
            }
            if (isBuyer) {
                //买家退货与进行中订单列表不同界面跳转逻辑
                if (!refundListOpen) {
                    if (TextUtils.equals(pageFrom, "ReturnOrderReasonActivity")) {
                        FaunaCommonUtil.Companion.getInstance().openOrderList(currentActivity, "refunding", identify);
                    } else {
                        FaunaCommonUtil.Companion.getInstance().jumpToOrderList((Object) this, "ALL", identify);
                    }
                } else {
                    FaunaCommonUtil.Companion.getInstance().openOrderList(currentActivity, "refunding", identify);
                }
            } else if (!refundListOpen) {
                FaunaCommonUtil.Companion.getInstance().jumpToOrderList((Object) currentActivity, "all", identify);
            } else {
                FaunaCommonUtil.Companion.getInstance().openOrderList(currentActivity, "refunding", identify);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 9 from a child page is passed on to this page's caller, and this page
        // closes, so the whole chain unwinds together.
        if (resultCode == 9) {
            setResult(9);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs the same navigation as the back arrow and sets result 9 before
        // popView, so the caller receives it; the event is then still handed to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            initLoginFilter();
            setResult(9);
            popView();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onLoginSuccess() {
    }

    @Override
    protected void onLoginCancelled() {
    }

    /**
     * 调整流程图相关参数
     */
    private void adjustFlowImageLayout() {
        // The width is the screen width minus 248 dp, and -2 is LayoutParams.WRAP_CONTENT for the
        // height. The image sits 111 dp from the top, and a 34 dp square close button sits 91 dp
        // from the top.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth - AppUtil.dp2px(248), -2);
        params.topMargin = AppUtil.dp2px(111);
        flowImg.setLayoutParams(params);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(AppUtil.dp2px(34), AppUtil.dp2px(34));
        params1.topMargin = AppUtil.dp2px(91);
        closeImg.setLayoutParams(params1);

    }

    /**
     * 加载广告列表
     */
    private void loadAds() {
        // Requests the ads for the "orderSuccess" slot. The banner becomes visible only when the
        // call succeeds with at least one item; an error, a failed result or an empty list hides
        // it.
        Net.subscribe(Net.getApi(AdApi.class, true).queryAdConfig("orderSuccess"), new SimpleObserver<Result<List<AdInfo>>>(this) {
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                creditConvenientBanner.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Result<List<AdInfo>> value) {
                super.onNext(value);
                if (value.success) {
                    if (value.data != null && value.data.size() > 0) {
                        creditConvenientBanner.setVisibility(View.VISIBLE);
                        showAdBanner(value.data);
                    } else {
                        creditConvenientBanner.setVisibility(View.GONE);
                    }
                } else {
                    ULog.d(value.errorMsg);
                    creditConvenientBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 加载刮刮卡信息列表
     */
    private void loadGuaGuaInfo() {
        // Failures and empty results leave the previous list in place, so the field never becomes
        // null through this path.
        Net.subscribe(Net.getApi(ActivityApi.class, true).queryGuaGuaLeList(), new SimpleObserver<Result<List<GuaGuaLeInfo>>>(this) {
            @Override
            public void onNext(Result<List<GuaGuaLeInfo>> value) {
                super.onNext(value);
                if (value.success) {
                    if (value.data != null && value.data.size() > 0) {
                        guaGuaLeInfoList = value.data;
                    }
                } else {
                    ULog.d(value.errorMsg);
                }
            }
        });
    }

    @OnClick({R.id.flow_img, R.id.check_order_layout, R.id.close_img, R.id.surround_stores_btn, R.id.back_mainPage_layout,
            R.id.activity_container, R.id.receive_button, R.id.add_logitics_text})
    void OnClickListener(View v) {
        switch (v.getId()) {
            case R.id.activity_container:
            case R.id.flow_img:
                // The popup image, the popup container and the receive button behave the same:
                // they open the configured page only when the popup data is complete, then hide
                // the popup. Before the data arrives, a click does nothing.
                if (orderActivityInfo != null && !TextUtils.isEmpty(orderActivityInfo.pageId) && orderActivityInfo.pageParam != null) {
                    com.galbeto.fauna.util.FaunaCommonUtil.getInstance().pushToNextPage(this, orderActivityInfo.pageId, orderActivityInfo.pageParam, -1);
                    activityContainer.setVisibility(View.GONE);
                }
                break;
            case R.id.receive_button:
                if (orderActivityInfo != null && !TextUtils.isEmpty(orderActivityInfo.pageId) && orderActivityInfo.pageParam != null) {
                    com.galbeto.fauna.util.FaunaCommonUtil.getInstance().pushToNextPage(this, orderActivityInfo.pageId, orderActivityInfo.pageParam, -1);
                    activityContainer.setVisibility(View.GONE);
                }
                break;
            case R.id.close_img://关闭流程图
                activityContainer.setVisibility(View.GONE);
                break;
            case R.id.check_order_layout:
                initLoginFilter();
                break;
            case R.id.surround_stores_btn://周边门店
                pushView(CSurroundStoresActivity.class, null);
                break;
            case R.id.add_logitics_text://填写物流信息
                Bundle bundle = new Bundle();
                // orderId is optional; without it, the logistics page receives an empty bundle.
                // This page is popped after the push.
                if (orderId != null) {
                    bundle.putLong("orderId", orderId);
                }
                pushView(LogisticsDataActivity.class, bundle);
                popView();
                break;
            case R.id.back_mainPage_layout:
                // The action depends on the button's current label, which onFirstFocus changes to
                // 查看钱包 for confirmed payments. The 返回首页 label broadcasts a switch to the main
                // fragment and removes the main activity, and both branches then pop this page.
                if (TextUtils.equals("返回首页", backMainPageBtn.getText().toString())) {
                    Intent intent = new Intent();
                    intent.setAction("main");
                    intent.putExtra("which", "mainFragment");
                    sendBroadcast(intent);
                    removeMainActivity();
                } else if (TextUtils.equals("查看钱包", backMainPageBtn.getText().toString())) {
                    pushView(WalletInformationActivity.class, null);
                }
                popView();
                break;

        }

    }

    /**
     * 展示广告轮播图
     */
    private void showAdBanner(final List<AdInfo> ads) {
        // The emptiness check is repeated here, so a direct call with an empty list also hides the
        // banner.
        if (ads != null && ads.size() > 0) {
            creditConvenientBanner.setVisibility(View.VISIBLE);
            // Only the first ad's image is fetched as a bitmap; its size sets the banner height
            // for all pages.
            GlideUtil.getInstance().loadImage(this, ads.get(0).img + "!L", "bitmap", com.galbeto.fauna.util.FaunaCommonUtil.getInstance().options, new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // The multiplication comes before the division, so integer math keeps the
                    // ratio. For example, a 750 x 300 image on a 1080 px screen gives 300 * 1080 /
                    // 750 = 432 px.
                    int destHeight = resource.getHeight() * screenWidth / resource.getWidth();
                    bannerLayoutParams = new LinearLayout.LayoutParams(screenWidth, destHeight);
                    creditConvenientBanner.setLayoutParams(bannerLayoutParams);
                    creditConvenientBanner
                            .setPages(new CBViewHolderCreator() {
                                @Override
                                public NetworkImageHolderView createHolder() {
                                    return new NetworkImageHolderView();
                                }
                            }, ads)
                            .setPageIndicator(new int[]{R.drawable.ico_2spots_half_white, R.drawable.ico_1spots_white});
                    // A single ad turns off manual paging; several ads allow swiping and turn
                    // pages automatically every 5000 ms.
                    if (ads.size() == 1) {
                        creditConvenientBanner.a(false);
                        creditConvenientBanner.setManualPageable(false);
                        creditConvenientBanner.g();
                    } else {
                        creditConvenientBanner.a(true);
                        creditConvenientBanner.setManualPageable(true);
                        creditConvenientBanner.startTurning(5000);
                    }
                }
            });

        } else {
            creditConvenientBanner.setVisibility(View.GONE);
        }
    }

    /**
     * 订单提交/下单之后获取banner信息
     */
    private void loadActivityInfo(List<Long> list) {
        // A successful result with data shows the popup and stores it for the click handlers. The
        // image falls back to a local drawable when img is empty, and the same drawable is used on
        // a failed result or an error, where the popup stays hidden.
        Net.subscribeWithListeners(Net.getApi(OrderApi.class, true).queryActivityAlert(list), new SubscriberOnNextListener<Result<OrderActivityInfo>>() {
            @Override
            public void onNext(Result<OrderActivityInfo> value) {
                if (value.success) {
                    if (value.data != null) {
                        activityContainer.setVisibility(View.VISIBLE);
                        orderActivityInfo = value.data;
                        if (!TextUtils.isEmpty(orderActivityInfo.img)) {
                            GlideUtil.getInstance().loadImage(OrderCompleteActivity.this, orderActivityInfo.img + "!L", flowImg, com.galbeto.fauna.util.FaunaCommonUtil.getInstance().options);
                        } else {
                            flowImg.setImageResource(R.drawable.ren);
                        }
                    }
                } else {
                    flowImg.setImageResource(R.drawable.ren);
                    ULog.e(value.errorMsg);
                }
            }
        }, new SubscriberOnErrorListener() {
            @Override
            public void onError(Throwable t) {
                ULog.e(t.getMessage());
                flowImg.setImageResource(R.drawable.ren);
            }
        }, this);
    }

    /**
     * Inner class, so it can read bannerLayoutParams, guaGuaLeInfoList and the push helpers of the
     * enclosing activity.
     */
    class NetworkImageHolderView implements Holder<AdInfo> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, final AdInfo adInfo) {
            // Each page image is loaded at the banner size computed in showAdBanner, so this
            // holder must not be bound before that assignment.
            GlideUtil.getInstance().loadImage(OrderCompleteActivity.this, adInfo.img + "!L", imageView, bannerLayoutParams.width, bannerLayoutParams.height, com.galbeto.fauna.util.FaunaCommonUtil.getInstance().options);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scratch-card ads open GuaGuaKaActivity at index 0 when the scratch list has
                    // loaded, and then finish this page. Until the list arrives, they open the
                    // ad's url in a web page. Every other ad type is handled by jumpToAdDetail.
                    if (TextUtils.equals("GGL", adInfo.type)) {
                        if (guaGuaLeInfoList != null && guaGuaLeInfoList.size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("guaGuaLeInfoList", (ArrayList) guaGuaLeInfoList);
                            bundle.putInt("currentNum", 0);
                            pushActivityForResult(GuaGuaKaActivity.class, bundle, 0);
                            finish();
                        } else {
                            Bundle b = new Bundle();
                            b.putString("webUrl", adInfo.url);
                            pushActivityForResult(WebPageActivity.class, b, 0);
                        }
                    } else {
                        com.galbeto.fauna.util.FaunaCommonUtil.jumpToAdDetail(OrderCompleteActivity.this, adInfo);
                    }
                }
            });
        }
    }
}
