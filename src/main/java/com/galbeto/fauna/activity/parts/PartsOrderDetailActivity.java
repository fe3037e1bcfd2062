/*
 * Displays one parts order, fetched by its id. When the screen first gains focus or a login
 * succeeds, it reads a service phone from online config and requests the order detail. On success
 * it fills in the address, vehicle, per-item quote rows, timeline and seller remarks, then sets up
 * the bottom bar. The isReply extra switches the layout: when true, a single next-step button may
 * appear (status "DFH"); when false, a row of per-operation buttons is built and the status
 * decides whether one next-step button replaces it. Operations pass through confirmOperate and
 * then submitOperate, which share the fetched detail and the chosen operateParam.
 */
package com.galbeto.fauna.activity.parts;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.chat.ui.ChatActivity;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.common.PhotoGalleryActivity;
import com.galbeto.fauna.activity.resultUi.CreateRequireResultActivity;
import com.galbeto.fauna.adapter.PhotoAdapter;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.PartsApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.OperateParam;
import com.galbeto.fauna.api.entity.OrderTimeInfo;
import com.galbeto.fauna.api.entity.RequireDetailInfo;
import com.galbeto.fauna.api.entity.RequireGoodsParam;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.CallBackManager;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.UpperLetterTransformationUtil;
import com.galbeto.fauna.widget.NoScrollGridView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class PartsOrderDetailActivity extends BaseActivity {

    @BindView(R.id.seller_remark_text)
    TextView sellerRemarkText;
    @BindView(R.id.seller_remark_grid)
    NoScrollGridView sellerRemarkGrid;
    @BindView(R.id.remark_container)
    LinearLayout remarkContainer;
    @BindView(R.id.timer_container)
    LinearLayout timeContainer;
    @BindView(R.id.consignee_name)
    TextView consigneeName;
    @BindView(R.id.mobile_phone)
    TextView mobilePhone;
    @BindView(R.id.receive_address)
    TextView receiveAddress;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.vin_img)
    ImageView vinImg;
    @BindView(R.id.photo_num_text)
    TextView photoNumText;
    @BindView(R.id.require_goods_container)
    LinearLayout requireGoodsContainer;
    @BindView(R.id.brand_name_text)
    TextView brandNameText;
    @BindView(R.id.vin_text)
    TextView vinText;
    @BindView(R.id.contact_text)
    Button contactText;
    @BindView(R.id.rule_text)
    TextView ruleText;
    @BindView(R.id.end_time_text)
    TextView endTimeText;
    @BindView(R.id.contact_container)
    LinearLayout contactContainer;
    @BindView(R.id.contact_layout)
    LinearLayout contactLayout;
    @BindView(R.id.middle_total_amount_container)
    LinearLayout middleTotalAmountContainer;
    @BindView(R.id.next_step_btn)
    TextView nextStepBtn;
    @BindView(R.id.store_name)
    TextView storeNameText;
    @BindView(R.id.reply_divider)
    View replyDivider;
    @BindView(R.id.loading_error_img)
    ImageView loadingErrorImg;
    @BindView(R.id.loading_error_msg_text)
    TextView loadingErrorMsgText;
    @BindView(R.id.loading_error_btn)
    Button loadingErrorBtn;
    @BindView(R.id.loading_error_layout)
    LinearLayout loadingErrorView;
    @BindView(R.id.progress_view)
    LinearLayout progressView;
    @BindView(com.easemob.chat.R.id.progress)
    LinearLayout progress;
    @BindView(R.id.quote_container)
    LinearLayout quoteContainer;
    @BindView(R.id.total_amount_num)
    TextView totalAmountNum;
    @BindView(R.id.store_name_container)
    LinearLayout storeNameContainer;
    @BindView(R.id.supply_time_text)
    TextView supplyTimeText;
    @BindView(R.id.zhifu_jin_e)
    TextView middlePriceTipText;
    @BindView(R.id.total_freight)
    TextView totalFreight;
    @BindView(R.id.operate_btn_container)
    LinearLayout operateBtnContainer;
    @BindView(R.id.bottom_total_amount)
    TextView bottomTotalAmount;
    @BindView(R.id.price_container)
    LinearLayout priceContainer;
    @BindView(R.id.bottom_container)
    LinearLayout bottomContainer;
    @BindView(R.id.freight_container)
    LinearLayout freightContainer;
    @BindView(R.id.supply_time_divider)
    View supplyTimeDivider;
    @BindView(R.id.bottom_divider)
    View bottomDivider;
    @BindView(R.id.sqmall_customer_service)
    LinearLayout sqmallCunstomerService;
    @BindView(R.id.freight_divider)
    View freightDivider;
    @BindView(R.id.freight_tip_text)
    TextView freightTipText;
    @BindView(R.id.reply_tip_text)
    TextView replyTipText;
    @BindView(R.id.address_container)
    LinearLayout addressContainer;
    @BindView(R.id.input_container)
    LinearLayout inputContaner;
    /**
     * Injected extra, sent both when fetching the detail and to the result page after a successful
     * dispatch or receive.
     */
    @Extra
    Long partsOrderId;
    /**
     * Read only in the non-reply branch of updateBottomBar, where the value "Y" hides every bottom
     * action whatever the status.
     */
    @Extra
    String isSale;
    /**
     * Unboxed to a primitive boolean in onFirstFocus, updateBottomBar and confirmOperate, so it
     * needs a value before those run. True selects the quote-sheet title and layout.
     */
    @Extra
    Boolean isReply;

    /**
     * 求购单详情
     */
    private RequireDetailInfo requireDetail;
    /**
     * Operation the next-step button sends. updateBottomBar first sets it to the first list entry;
     * in the non-reply branch the button loop then leaves it at the last entry.
     */
    private OperateParam operateParam;
    /**
     * Starts at zero, and each item's itemPrice is added to it in showDetail's item loop.
     */
    BigDecimal totalItemPrice = new BigDecimal(0);
    String tipMessage = "";
    /**
     * Item picture URLs from every item, collected in showDetail. The list is created on the first
     * item, so it stays null when the order has no item list; the goods image click and the photo
     * count both check for that.
     */
    private ArrayList<String> photoUrls;
    /**
     * Set by loadServicePhone before the detail is requested, and dialed by the customer service
     * row.
     */
    private String servicePhone;
    String noteText = "";

    /**
     * 隐藏加载进度
     */
    private void initLoginFilter() {
        // Hides both spinners: progressView from the detail load and progress from confirm and
        // submit. One call clears whichever is showing.
        if (progressView.getVisibility() == View.VISIBLE) {
            progressView.setVisibility(View.GONE);
        }
        if (progress.getVisibility() == View.VISIBLE) {
            progress.setVisibility(View.GONE);
        }
    }

    private void registerLoginReceiver() {
        // Shows the page spinner and hides any earlier error panel first, so a repeated load
        // starts from the loading state.
        progressView.setVisibility(View.VISIBLE);
        loadingErrorView.setVisibility(View.GONE);
        // The response either fills the page through updateBottomBar or shows the error panel.
        Net.subscribe(Net.createApi(PartsApi.class, true)
                .getPartsOrderDetail(partsOrderId), new SimpleObserver<Result<RequireDetailInfo>>(this) {
            @Override
            public void onError(final Throwable e) {
                // 隐藏进度并显示错误页面
                initLoginFilter();
                // A network failure uses the shared error bitmap and text. The button gets the
                // close label, so tapping it pops the page rather than reloading.
                loadingErrorImg.setImageBitmap(networkErrorBitmap);
                loadingErrorMsgText.setText(networkErrorString);
                loadingErrorBtn.setText(closePageString);
                loadingErrorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(Result<RequireDetailInfo> result) {
                if (result.success) {
                    // A success with null data leaves the page unfilled and shows no error panel.
                    if (result.data != null) {
                        requireDetail = result.data;
                        updateBottomBar(requireDetail);
                    }
                } else {
                    // A server-side failure shows the server's errorMsg with the same close
                    // button.
                    loadingErrorImg.setImageResource(R.drawable.ico_error);
                    loadingErrorMsgText.setText(result.errorMsg);
                    loadingErrorBtn.setText(closePageString);
                    loadingErrorView.setVisibility(View.VISIBLE);
                }
                // Runs after both branches, so the spinner never stays up once a response arrives.
                initLoginFilter();
            }
        });
    }

    private void loadServicePhone() {
        // An empty config value or the string "0" falls back to the built-in number below.
        servicePhone = OnlineConfigAgent.getInstance().getConfigParams(this, "Sqmall_service_phone");
        if (TextUtils.isEmpty(servicePhone) || TextUtils.equals("0", servicePhone)) {
            servicePhone = "4000000000";
        }
    }

    /**
     * 点击事件监听
     *
     * @param view
     */
    @OnClick({R.id.contact_container, R.id.sqmall_customer_service, R.id.goods_img, R.id.next_step_btn, R.id.loading_error_btn, R.id.vin_img, R
            .id.customer_service_layout})
    void OnItemClickListener(View view) {
        // Every case except the error button first checks FaunaCommonUtil.isFastDoubleClick, so a
        // rapid second tap is ignored.
        switch (view.getId()) {
            // 电话联系
            case R.id.contact_container:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    // Dials only when the loaded detail has a store with a non-empty contact
                    // mobile; before the detail loads, the tap does nothing.
                    if (requireDetail != null && requireDetail.storeVO != null && !TextUtils.isEmpty(requireDetail.storeVO.contactMobile)) {
                        FaunaCommonUtil.call(this, requireDetail.storeVO.contactMobile);
                    }
                }
                break;
            // 汽配联系电话
            case R.id.sqmall_customer_service:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    FaunaCommonUtil.call(this, servicePhone);
                }
                break;
            // 点击放大图片
            case R.id.goods_img:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    // The gallery receives the pictures of all items, not only the one image shown
                    // in goodsImg, under the key "imgList".
                    if (photoUrls != null && photoUrls.size() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("imgList", photoUrls);
                        bundle.putBoolean("showDownloadImg", false);
                        bundle.putBoolean("showDeleteImg", false);
                        pushView(PhotoGalleryActivity.class, bundle);
                    }
                }
                break;
            // 下一步
            case R.id.next_step_btn:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    // operateParam stays null until a detail with operations loads, so early taps
                    // do nothing. requireDetail is always set by the time operateParam is.
                    if (operateParam != null) {
                        confirmOperate(operateParam.btnKey, requireDetail);
                    }
                }
                break;
            case R.id.loading_error_btn:
                // The button's current label picks the action: the close label pops the page and
                // the reload label fetches again. Both error paths in this class set the close
                // label.
                if (TextUtils.equals(loadingErrorBtn.getText().toString(), closePageString)) {
                    popView();
                } else if (TextUtils.equals(loadingErrorBtn.getText().toString(), loadingAgainString)) {
                    registerLoginReceiver();
                }
                break;
            // 点击放大vin图片
            case R.id.vin_img:
                Bundle bundle = new Bundle();
                // Sends only the single VIN picture, as a serializable list under "itemPicList"
                // rather than the "imgList" key the goods image uses.
                if (!FaunaCommonUtil.isFastDoubleClick() && requireDetail != null && !TextUtils.isEmpty(requireDetail.carVinPic)) {
                    ArrayList<String> itemPicList = new ArrayList<>();
                    itemPicList.add(requireDetail.carVinPic);
                    bundle.putSerializable("itemPicList", itemPicList);
                    bundle.putBoolean("showDownloadImg", false);
                    bundle.putBoolean("showDeleteImg", false);
                    pushView(PhotoGalleryActivity.class, bundle);
                }
                break;
            //联系卖家客服
            case R.id.customer_service_layout:
                if (!FaunaCommonUtil.isFastDoubleClick()) {
                    // When the chat pre-check fails, the method returns at once without a
                    // snackbar.
                    if (!FaunaCommonUtil.getInstance().chatPreCheck(currentActivity)) {
                        return;
                    }
                    Bundle b1 = new Bundle();
                    if (requireDetail != null) {
                        if (requireDetail.storeVO != null) {
                            // A chat opens only when the store has an IM user name; the break then
                            // skips the snackbar below.
                            if (requireDetail.storeVO.imUsername != null) {
                                b1.putString("userId", requireDetail.storeVO.imUsername);
                                pushView(ChatActivity.class, b1);
                                break;
                            }
                        }
                    }
                    showShortSnackbar("没有开通聊天功能！");
                }

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.require_detail_activity;
    }

    @Override
    protected void onLoginCancelled() {
        // A cancelled login closes the page instead of leaving it empty.
        popView();
    }

    @Override
    protected void onLoginSuccess() {
        // Same load sequence as onFirstFocus, but without setting the title or showing the contact
        // row.
        loadServicePhone();
        registerLoginReceiver();
    }

    @Override
    protected String getPageName() {
        return null;
    }

    @Override
    protected void onFirstFocus() {
        loadServicePhone();
        // Reply mode titles the page as a quote sheet; otherwise it is a purchase request and the
        // contact row is shown.
        if (isReply) {
            titleBar.setTitle("报价单详情");
        } else {
            titleBar.setTitle("求购单详情");
            contactLayout.setVisibility(View.VISIBLE);
        }
        registerLoginReceiver();
    }

    /**
     * 求购单详情
     */
    private void showDetail(final RequireDetailInfo detail) {
        // 收货人名字
        if (!TextUtils.isEmpty(detail.consignee)) {
            consigneeName.setText(detail.consignee);
        }

        // 联系电话
        if (!TextUtils.isEmpty(detail.mobilePhone)) {
            mobilePhone.setText(detail.mobilePhone);
        }

        // 收货地址
        receiveAddress.setText("收货地址：" + FaunaCommonUtil.showAddress(detail.provinceName, detail.cityName, detail.districtName, detail.streetName,
                detail.address, true));

        // vin码
        if (!TextUtils.isEmpty(detail.carVin)) {
            // The transformation changes only how the VIN is drawn (upper case); the text set on
            // the view keeps the server's case.
            vinText.setVisibility(View.VISIBLE);
            vinText.setTransformationMethod(new UpperLetterTransformationUtil());
            vinText.setText("VIN:" + detail.carVin);
        } else {
            vinText.setVisibility(View.GONE);
        }

        // vin码图片
        if (!TextUtils.isEmpty(detail.carVinPic)) {

            // The "!S" suffix is appended to the VIN picture URL before loading, the same suffix
            // the goods image uses. Without a picture, a placeholder is shown.
            GlideUtil.getInstance().loadImage(this, detail.carVinPic + "!S", vinImg, FaunaCommonUtil.getInstance().cubeImageOptions);
        } else {
            vinImg.setImageResource(R.drawable.img_vpn_zhanwei);
        }

        // 车型信息
        StringBuilder brandName = new StringBuilder();
        // Brand, then series on a new line, then year after a space. For example, brand A, series
        // B and year Y give "A\nB Y". Separators are added even when earlier parts are empty, and
        // the label is set only if something was appended.
        if (!TextUtils.isEmpty(detail.carBrandName)) {
            brandName.append(detail.carBrandName);
        }
        if (!TextUtils.isEmpty(detail.carSeriesName)) {
            brandName.append("\n");
            brandName.append(detail.carSeriesName);
        }
        if (!TextUtils.isEmpty(detail.carYearName)) {
            brandName.append(" ");
            brandName.append(detail.carYearName);
        }
        if (!TextUtils.isEmpty(brandName.toString())) {
            brandNameText.setText("求购车型：" + brandName.toString());
        }

        if (detail.itemVOList != null) {
            // Despite its name, the flag becomes true once a real picture is loaded. Only the
            // first item with an imgUrl supplies goodsImg; the placeholder is used when no item
            // has one.
            boolean isShowDefaultGoodsImg = false;
            for (int k = 0, l = detail.itemVOList.size(); k < l; k++) {
                //展示配件图片
                RequireGoodsParam requireGoodsParam = detail.itemVOList.get(k);
                if (!TextUtils.isEmpty(requireGoodsParam.imgUrl)) {
                    GlideUtil.getInstance().loadImage(this, requireGoodsParam.imgUrl + "!S", goodsImg, FaunaCommonUtil.getInstance().cubeImageOptions);
                    isShowDefaultGoodsImg = true;
                    break;
                }
            }
            if (!isShowDefaultGoodsImg) {
                goodsImg.setImageResource(R.drawable.img_lingjian_zhanwei);
            }
            // Each item inflates one row from the item layout and appends it to
            // requireGoodsContainer, in list order.
            for (int i = 0, j = detail.itemVOList.size(); i < j; i++) {
                // 获取单个商品

                RequireGoodsParam requireGoodsParam = detail.itemVOList.get(i);

                View JobPurchasedDetailItemView = layoutInflater.inflate(R.layout.require_detail_item_goods_layout, null);

                TextView requireName = (TextView) JobPurchasedDetailItemView.findViewById(R.id.require_name);

                TextView requireNumber = (TextView) JobPurchasedDetailItemView.findViewById(R.id.require_number);

                TextView qualityText = (TextView) JobPurchasedDetailItemView.findViewById(R.id.quality_text);
                TextView tipText = (TextView) JobPurchasedDetailItemView.findViewById(R.id.tip_text);
                TextView itemPrice = (TextView) JobPurchasedDetailItemView.findViewById(R.id.item_price);
                TextView remarkText = (TextView) JobPurchasedDetailItemView.findViewById(R.id.remark_text);
                LinearLayout quotaInfoContainer = (LinearLayout) JobPurchasedDetailItemView.findViewById(R.id.quota_info_container);
                if (!TextUtils.isEmpty(requireGoodsParam.remark)) {
                    remarkText.setVisibility(View.VISIBLE);
                    remarkText.setText("备注：" + requireGoodsParam.remark);
                } else {
                    remarkText.setVisibility(View.GONE);
                }
                tipText.setText("报价金额：");
                // itemPrice must be non-null here, since it is both formatted and passed to
                // BigDecimal.add, which rejects null.
                itemPrice.setText(FaunaCommonUtil.transformMoney(requireGoodsParam.itemPrice));
                // 合计报价
                totalItemPrice = totalItemPrice.add(requireGoodsParam.itemPrice);
                // Quote info is always shown in these rows, because every row carries a quote
                // amount.
                quotaInfoContainer.setVisibility(View.VISIBLE);
                // 零件名称
                if (!TextUtils.isEmpty(requireGoodsParam.itemName)) {
                    requireName.setText("求购零件：" + requireGoodsParam.itemName);
                }

                // 品质要求
                if (requireGoodsParam.itemQualityList != null && requireGoodsParam.itemQualityList.size() > 0) {
                    StringBuilder tempStr = new StringBuilder();
                    // Each quality entry is followed by two spaces, the last one included; for
                    // example ["a","b"] gives "a  b  ".
                    for (int k = 0, l = requireGoodsParam.itemQualityList.size(); k < l; k++) {
                        tempStr.append(requireGoodsParam.itemQualityList.get(k));
                        tempStr.append("  ");
                    }
                    qualityText.setText("品质要求：" + tempStr.toString());
                }

                // The quantity is prefixed with x; for example itemNum 3 shows "x3".
                requireNumber.setText("x" + requireGoodsParam.itemNum);

                requireGoodsContainer.addView(JobPurchasedDetailItemView);

                // Created on the first item, so the list exists even when no item has pictures.
                if (photoUrls == null) {
                    photoUrls = new ArrayList<>();
                }
                if (requireGoodsParam.itemPicVOList != null && requireGoodsParam.itemPicVOList.size() > 0) {
                    for (int k = 0, l = requireGoodsParam.itemPicVOList.size(); k < l; k++) {
                        // Every picture of every item is appended, so the gallery order follows
                        // item order and then picture order.
                        photoUrls.add(requireGoodsParam.itemPicVOList.get(k).imgUrl);
                    }
                }
            }
        }
        // 展示照片数量
        if (photoUrls != null && photoUrls.size() > 1) {
            // The count appears only for two or more pictures (three show "3张"). Exactly one
            // picture hides it; zero pictures or a null list leave the layout's own visibility.
            photoNumText.setVisibility(View.VISIBLE);
            photoNumText.setText(photoUrls.size() + "张");
        } else if (photoUrls != null && photoUrls.size() == 1) {
            photoNumText.setVisibility(View.GONE);
        }

        // 订单相关时间
        if (!TextUtils.isEmpty(detail.reqSn)) {
            // The request number, when present, becomes the first timeline row and is the only
            // thing that makes timeContainer visible. Log rows added afterwards do not change its
            // visibility.
            TextView textView = new TextView(this);
            textView.setText("求购单编号：" + detail.reqSn);
            timeContainer.addView(textView);
            timeContainer.setVisibility(View.VISIBLE);
        }
        if (detail.logInfoList != null) {
            for (int k = 0, l = detail.logInfoList.size(); k < l; k++) {
                OrderTimeInfo orderTimeInfo = detail.logInfoList.get(k);
                TextView textView = new TextView(this);
                // Each log entry becomes one row in the form displayName：changeTime.
                textView.setText(orderTimeInfo.displayName + "：" + orderTimeInfo.changeTime);
                timeContainer.addView(textView);
            }
        }
        // The remark block appears when there is remark text or at least one remark image. Inside
        // it, the text and the grid are each hidden on their own when absent.
        if (!TextUtils.isEmpty(detail.remark)
                || (detail.remarkImgList != null && detail.remarkImgList.size() != 0)) {
            remarkContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(detail.remark)) {
                sellerRemarkText.setText("商家备注: " + detail.remark);
                sellerRemarkText.setVisibility(View.VISIBLE);
            } else {
                sellerRemarkText.setVisibility(View.GONE);
            }
            if (detail.remarkImgList != null && detail.remarkImgList.size() > 0) {
                // Only the imgUrl of each remark image is passed to PhotoAdapter, in server order.
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < detail.remarkImgList.size(); i++) {
                    list.add(detail.remarkImgList.get(i).imgUrl);
                }
                PhotoAdapter photoAdapter = new PhotoAdapter(list, this);
                sellerRemarkGrid.setAdapter(photoAdapter);
                sellerRemarkGrid.setVisibility(View.VISIBLE);
            } else {
                sellerRemarkGrid.setVisibility(View.GONE);
            }
        } else {
            remarkContainer.setVisibility(View.GONE);
        }
    }

    private void updateBottomBar(final RequireDetailInfo detail) {
        // The input area and end time are always hidden on this order page, before the detail is
        // drawn.
        inputContaner.setVisibility(View.GONE);
        endTimeText.setVisibility(View.GONE);
        // 填充商品信息
        showDetail(detail);

        // 展示下一步按钮
        if (detail.operateParamList != null && detail.operateParamList.size() > 0) {
            // The first operation becomes the next-step action; the non-reply branch below may
            // overwrite it.
            operateParam = detail.operateParamList.get(0);
        }

        if (isReply) {
            supplyTimeText.setVisibility(View.GONE);
            supplyTimeDivider.setVisibility(View.GONE);
            storeNameContainer.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.GONE);
            bottomDivider.setVisibility(View.GONE);
            sqmallCunstomerService.setVisibility(View.VISIBLE);
            addressContainer.setVisibility(View.VISIBLE);
            freightTipText.setText("总运费");
            // shipFee must be non-null. compareTo ignores scale, so -1.00 also matches -1; in that
            // case shipTypeName, or the fixed pay-on-delivery text, is shown instead of an amount.
            if (detail.shipFee.compareTo(new BigDecimal("-1")) == 0) {
                if (!TextUtils.isEmpty(detail.shipTypeName)) {
                    totalFreight.setText(detail.shipTypeName);
                } else {
                    totalFreight.setText("运费到付");
                }
            } else {
                totalFreight.setText("￥" + FaunaCommonUtil.transformMoney(detail.shipFee));
            }
            middlePriceTipText.setText("支付金额");
            // The middle total is the server's orderAmount, not the summed item prices.
            totalAmountNum.setText("￥" + FaunaCommonUtil.transformMoney(detail.orderAmount));
            quoteContainer.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(detail.processStatus)) {
                // In reply mode the next-step button appears only for status "DFH" with an
                // operation present; other statuses leave it as the layout set it.
                switch (detail.processStatus) {
                    case "DFH":
                        if (operateParam != null) {
                            nextStepBtn.setVisibility(View.VISIBLE);
                            nextStepBtn.setText(operateParam.btnContent);
                        }
                        break;
                    default:
                        break;
                }
            }
        } else {
            bottomDivider.setVisibility(View.GONE);
            storeNameContainer.setVisibility(View.VISIBLE);
            supplyTimeText.setVisibility(View.GONE);
            supplyTimeDivider.setVisibility(View.GONE);
            bottomContainer.setVisibility(View.GONE);
            replyDivider.setVisibility(View.GONE);
            sqmallCunstomerService.setVisibility(View.GONE);
            // The store name row gets a 45dp height and an 11dp top margin set in code, replacing
            // its layout params.
            LinearLayout.LayoutParams storeNameLayParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, AppUtil.dp2px(45f));
            storeNameLayParams.topMargin = AppUtil.dp2px(11f);
            storeNameContainer.setLayoutParams(storeNameLayParams);
            if (detail.storeVO != null) {
                storeNameText.setText("商家名称：" + FaunaCommonUtil.getInstance().getSimplifyStoreName(detail.storeVO.storeNickName,
                        detail.storeVO.storeName));
            }
            addressContainer.setVisibility(View.VISIBLE);
            freightTipText.setText("运费");
            if (detail.shipFee.compareTo(new BigDecimal("-1")) == 0) {
                if (!TextUtils.isEmpty(detail.shipTypeName)) {
                    totalFreight.setText(detail.shipTypeName);
                } else {
                    totalFreight.setText("运费到付");
                }
            } else {
                totalFreight.setText("￥" + FaunaCommonUtil.transformMoney(detail.shipFee));
            }
            middlePriceTipText.setText("已支付（含运费）");
            totalAmountNum.setText("￥" + FaunaCommonUtil.transformMoney(detail.orderAmount));
            if (detail.operateParamList != null) {
                // Emptied first so a reload does not duplicate buttons. Each button's listener
                // captures its own OperateParam, so a tap sends that button's key with this
                // detail.
                operateBtnContainer.removeAllViews();
                for (int i = 0, j = detail.operateParamList.size(); i < j; i++) {
                    // This assignment leaves operateParam at the last operation after the loop,
                    // and the "YFH" case below uses it for nextStepBtn.
                    operateParam = detail.operateParamList.get(i);
                    // 每个按钮对应自己的操作
                    final OperateParam buttonParam = operateParam;
                    View view = layoutInflater.inflate(R.layout.parts_btn_layout, null);
                    TextView closeBtn = (TextView) view.findViewById(R.id.close_btn);
                    closeBtn.setText(operateParam.btnContent);
                    closeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmOperate(buttonParam.btnKey, detail);
                        }
                    });
                    operateBtnContainer.addView(view);
                }
                operateBtnContainer.setVisibility(View.VISIBLE);
            }
            // isSale "Y" hides every action whatever the status. Otherwise "YFH" swaps the button
            // row for one orange next-step button, labelled confirm-receipt when there is no
            // operation, and "YWJ" or "YWC" hide every action.
            if (TextUtils.equals("Y", isSale)) {
                bottomContainer.setVisibility(View.GONE);
                operateBtnContainer.setVisibility(View.GONE);
                nextStepBtn.setVisibility(View.GONE);
            } else if (!TextUtils.isEmpty(detail.processStatus)) {
                switch (detail.processStatus) {
                    case "YFH":
                        if (operateParam != null) {
                            nextStepBtn.setText(operateParam.btnContent);
                        } else {
                            nextStepBtn.setText("确认收货");
                        }
                        nextStepBtn.setVisibility(View.VISIBLE);
                        nextStepBtn.setBackgroundColor(getResources().getColor(R.color.a_orange_1));
                        operateBtnContainer.setVisibility(View.GONE);
                        break;
                    case "YWJ":
                    case "YWC":
                        bottomContainer.setVisibility(View.GONE);
                        operateBtnContainer.setVisibility(View.GONE);
                        nextStepBtn.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 提交操作前的弹窗确认
     *
     * @param operateKey
     * @param detail
     */
    private void confirmOperate(final String operateKey, final RequireDetailInfo detail) {
        // An empty key does nothing at all.
        if (!TextUtils.isEmpty(operateKey)) {
            String message = "";
            // Only dispatchOrder in reply mode and receiveOrder outside it get a question. Any
            // other key except notifyOrder still opens the dialog, but with an empty message.
            switch (operateKey) {
                case "dispatchOrder":
                    if (isReply) {
                        message = "是否确认发货？";
                    }
                    break;
                case "receiveOrder":
                    if (!isReply) {
                        message = "是否确认收货？";
                    }
                    break;
                default:
                    break;
            }
            // notifyOrder is submitted straight away, with no dialog.
            if (TextUtils.equals(operateKey, "notifyOrder")) {
                submitOperate(operateKey, detail);
            } else {
                MsgUtil.confirm(context, message, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shows the spinner on confirm; submitOperate sets the same visibility
                        // again before the request.
                        progress.setVisibility(View.VISIBLE);
                        submitOperate(operateKey, detail);
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * 提交操作
     *
     * @param operateKey 操作参数
     * @param detail     订单
     */
    private void submitOperate(final String operateKey, final RequireDetailInfo detail) {
        progress.setVisibility(View.VISIBLE);
        // detail.id is sent as the order id with the key, so detail must be non-null. From the
        // click handler it is requireDetail, which is set whenever operateParam is.
        Net.subscribe(Net.createApi(PartsApi.class, true).handlePartsOrder(operateKey, detail.id),
                new SimpleObserver<Result>(this) {
                    @Override
                    public void onNext(Result result) {
                        // On failure the server message is shown and the spinner hidden, and the
                        // page stays as it is.
                        if (!result.success) {
                            showShortSnackbar(result.errorMsg);
                            initLoginFilter();
                            return;
                        }
                        Bundle b1 = new Bundle();
                        switch (operateKey) {
                            case "dispatchOrder":
                                showShortSnackbar("发货成功！");
                                b1.putString("titleText", "发货成功");
                                b1.putLong("partsOrderId", partsOrderId);
                                // Opens the result page with the dispatch title and this order's
                                // id.
                                pushView(CreateRequireResultActivity.class, b1);
                                // Notifies CallBackManager, using the operation key as the event
                                // name.
                                CallBackManager.getIns().onEvent(operateKey);
                                break;
                            case "receiveOrder":
                                showShortSnackbar("确认收货成功！");
                                b1.putLong("partsOrderId", partsOrderId);
                                b1.putString("titleText", "收货成功");
                                // Same result page as dispatch, but with the receipt title.
                                pushView(CreateRequireResultActivity.class, b1);
                                CallBackManager.getIns().onEvent(operateKey);
                                break;
                            case "notifyOrder":
                                // A shipping reminder only shows a snackbar; no result page opens.
                                showShortSnackbar("提醒发货成功！");
                                break;
                            default:
                                break;
                        }
                        // Hides progress after the response, whatever the key.
                        initLoginFilter();
                    }
                });
    }

}
