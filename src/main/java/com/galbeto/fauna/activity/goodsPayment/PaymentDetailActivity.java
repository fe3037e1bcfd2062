/*
 * Shows the payment breakdown of one order. On first focus the page title extra picks one of two
 * fee requests, and that request is zipped with an order-detail request. One shared callback
 * receives both results and stores the fee list and the order. It then builds the fee rows with
 * initLoginFilter and fills every order section with registerLoginReceiver. Click handlers act on
 * the stored order, so they depend on a load having succeeded first. Each loader keeps its
 * subscriber, so a reload or onDestroy can detach the previous request.
 */
package com.galbeto.fauna.activity.goodsPayment;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.easemob.chat.ui.ChatActivity;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.evaluate.EvaluateBuyerDetailActivity;
import com.galbeto.fauna.annotation.Extra;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.PaymentApi;
import com.galbeto.fauna.api.StoreApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.netUtil.NetSubscriber;
import com.galbeto.fauna.api.netUtil.NetView;
import com.galbeto.fauna.api.netUtil.Result2;
import com.galbeto.fauna.api.netUtil.RxNet;
import com.galbeto.fauna.api.progressUtil.SimpleNetworkCallback;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.OrderDetailRemarkItemLayoutBinding;
import com.galbeto.fauna.databinding.PaymentItemLayoutBinding;
import com.galbeto.fauna.databinding.PaymentSpecialItemLayoutBinding;
import com.galbeto.fauna.databinding.SkuViewItemLayoutBinding;
import com.galbeto.fauna.kotlin.api.entity.OrderRemarkInfo;
import com.galbeto.fauna.kotlin.api.entity.ShopOrderFeeInfo;
import com.galbeto.fauna.mvvmtool.command.ReplyCommand;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.widget.nest_full_list.FullListViewAdapter;
import com.galbeto.fauna.widget.nest_full_list.NestFullListView;
import com.galbeto.fauna.widget.nest_full_list.NestFullViewHolder;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PaymentDetailActivity extends BaseActivity {
    /**
     * Lets the lambdas and anonymous listeners below pass the activity itself to the navigation
     * helpers without qualifying this.
     */
    private final PaymentDetailActivity activity = this;
    @BindView(R.id.user_head_avatar)
    ImageView userHeadAvatar;
    @BindView(R.id.order_origin_icon)
    ImageView orderOriginIcon;
    @BindView(R.id.order_num)
    TextView orderNum;
    @BindView(R.id.check_buyer_data)
    LinearLayout checkBuyerData;
    @BindView(R.id.order_sn_layout)
    RelativeLayout orderSnLayout;
    @BindView(R.id.open_close_remark_btn)
    Button openCloseRemarkBtn;
    @BindView(R.id.bottom_container)
    LinearLayout bottomContainer;
    @BindView(R.id.add_remark_btn)
    Button addRemarkBtn;
    @BindView(R.id.remark_bottom_container)
    RelativeLayout remarkBottomContainer;
    @BindView(R.id.remark_list_container)
    LinearLayout remarkListContainer;
    @BindView(R.id.remark_container)
    LinearLayout remarkContainer;
    @BindView(R.id.contact_name)
    TextView contactName;
    @BindView(R.id.order_address_text)
    TextView orderAddressText;
    @BindView(R.id.order_address_layout)
    LinearLayout orderAddressLayout;
    @BindView(R.id.buyer_store_name)
    TextView buyerStoreName;
    @BindView(R.id.buyer_store_name_layout)
    LinearLayout buyerStoreNameLayout;
    @BindView(R.id.store_name_layout)
    RelativeLayout storeNameLayout;
    @BindView(R.id.pay_layout)
    RelativeLayout payLayout;
    @BindView(R.id.express_text)
    TextView expressText;
    @BindView(R.id.order_status_text)
    TextView orderStatusText;
    @BindView(R.id.order_status_resource_layout)
    LinearLayout orderStatusResourceLayout;
    @BindView(R.id.phone_num_text)
    TextView phoneNumText;
    @BindView(R.id.phone_num_ext_text)
    TextView phoneNumExtText;
    @BindView(R.id.phone_num_ext_layout)
    LinearLayout phoneNumExtLayout;
    @BindView(R.id.mobile_phone_desc)
    TextView mobilePhoneDesc;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.biz_mobile_layout)
    LinearLayout bizMobileLayout;
    @BindView(R.id.order_amount_layout)
    RelativeLayout orderAmountLayout;
    @BindView(R.id.order_detail_price_layout)
    LinearLayout orderDetailPriceLayout;
    @BindView(R.id.price_integer_text)
    TextView priceIntegerText;
    @BindView(R.id.price_decimal_text)
    TextView priceDecimalText;
    @BindView(R.id.order_detail_time_layout)
    LinearLayout orderDetailTimeLayout;
    @BindView(R.id.goods_container)
    NestFullListView goodsContainer;
    @BindView(R.id.chat_container)
    LinearLayout chatContainer;
    @BindView(R.id.order_info_container)
    LinearLayout orderInfoContainer;
    @BindView(R.id.shop_fee_detail_layout)
    LinearLayout shopFeeDetailLayout;
    @BindView(R.id.express_layout)
    RelativeLayout expressLayout;

    /**
     * The extras below are injected from the launching intent. pageTitle picks the loader and the
     * retry target. orderId and userType are the parameters of both requests. settlementSn and
     * orderSn feed the feedback text. settlementStatus decides whether the bottom container is
     * shown.
     */
    @Extra
    String pageTitle;
    @Extra
    Long orderId;
    @Extra
    String orderSn;
    @Extra
    String settlementSn;
    @Extra
    String settlementStatus;
    @Extra
    String userType;

    /**
     * Keeps one list instance for the life of the activity: each successful response clears it and
     * refills it, so fee rows from an earlier load are not kept alongside new ones.
     */
    private List<ShopOrderFeeInfo> feeInfoList = new ArrayList<>();

    /**
     * Each field holds the latest subscriber of its loader, so a reload detaches the earlier
     * request before starting a new one, and onDestroy detaches whatever is still held.
     */
    private NetSubscriber paymentSubscriber, orderSubscriber;
    //state attribute
    private File imageFile;
    /**
     * Starts collapsed and is shared between the remark-building loop and the toggle button, so
     * rebuilt remarks keep the state the user last chose.
     */
    private boolean remarkCollapsed = true;
    private OrderStoreInfo orderInfo;
    /**
     * Remembers the NetView last handed to the callback, on success or on error.
     */
    private NetView netView;

    /**
     * Shared by both loaders. The response is a zipped pair: first holds the fee list and second
     * holds the order detail. On success with data it stores both, then builds the fee rows before
     * the order views.
     */
    private SimpleNetworkCallback networkCallback = new SimpleNetworkCallback<Result2<Result<List<ShopOrderFeeInfo>>, Result<OrderStoreInfo>>>() {
        @Override
        public void onResponse(Result2<Result<List<ShopOrderFeeInfo>>, Result<OrderStoreInfo>> response, NetView netView) {
            PaymentDetailActivity.this.netView = netView;
            // A successful response without data leaves every view untouched.
            if (response.success) {
                if (response.hasData) {
                    feeInfoList.clear();
                    feeInfoList.addAll(response.first.data);
                    orderInfo = response.second.data;
                    initLoginFilter();
                    registerLoginReceiver();
                }

            } else {
                // On a reported failure the retry button only closes the page with popView and
                // does not reload.
                netView.setMessage(response.errorMsg)
                        .showRetry(closePageString)
                        .setIcon(R.drawable.ico_error).setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PaymentDetailActivity.this.popView();
                    }
                });
            }
        }

        // A transport error offers a real reload instead of closing the page.
        @Override
        public void onResponseError(Throwable e, NetView netView) {
            PaymentDetailActivity.this.netView = netView;
            netView.setMessage(networkErrorString)
                    .showRetry(loadingAgainString)
                    .setIcon(R.drawable.ico_network)
                    .setRetryListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Re-runs the same loader that onFirstFocus chose for this title. A
                            // title that matches neither case leaves the button doing nothing.
                            switch (pageTitle) {
                                case "在途货款查询":
                                    loadPaymentInfo();
                                    break;
                                case "货款查询":
                                    loadOrderInfo();
                                    break;
                            }
                        }
                    });
        }
    };

    /**
     * Rebuilds shopFeeDetailLayout from feeInfoList. It removes the old children first, so a
     * second successful load replaces the rows instead of appending to them. Nothing happens when
     * the list is empty.
     */
    private void initLoginFilter() {
        if (FaunaCommonUtil.getInstance().listIsNotNull(feeInfoList)) {
            shopFeeDetailLayout.removeAllViews();
            for (ShopOrderFeeInfo info : feeInfoList) {
                // Each row gets its own command that captures its fee entry. Tapping navigates
                // only when that entry has a page id; otherwise the tap does nothing.
                ReplyCommand replyCommand = new ReplyCommand(() -> {
                    if (!TextUtils.isEmpty(info.getPageId())) {
                        FaunaCommonUtil.getInstance().pushToNextPage(activity, info.getPageId(), info.getSectionItemPageParam(), 0);
                    }
                });
                View childView;
                // The entry keyed "shopAmount" uses the special item layout and its binding; every
                // other key uses the plain payment item layout. The two bindings name their fee
                // setter differently.
                if (TextUtils.equals(info.getDisplayKey(), "shopAmount")) {
                    childView = View.inflate(context, R.layout.payment_special_item_layout, null);
                    PaymentSpecialItemLayoutBinding dataBinding = DataBindingUtil.bind(childView);
                    dataBinding.setOrderFeeInfo(info);
                    dataBinding.setReplyCommand(replyCommand);
                } else {
                    childView = View.inflate(context, R.layout.payment_item_layout, null);
                    PaymentItemLayoutBinding dataBinding = DataBindingUtil.bind(childView);
                    dataBinding.setFeeInfo(info);
                    dataBinding.setReplyCommand(replyCommand);
                }
                shopFeeDetailLayout.addView(childView);
            }
        }
    }

    /**
     * Fills the order sections from orderInfo, which must already be set. It hides the store, pay,
     * business-mobile and time sections and shows the order info container. It then writes the
     * header, contact, status and phone fields. Price rows are appended to orderDetailPriceLayout,
     * followed by the goods list and the remarks.
     */
    private void registerLoginReceiver() {
        orderInfoContainer.setVisibility(View.VISIBLE);
        storeNameLayout.setVisibility(View.GONE);
        payLayout.setVisibility(View.GONE);
        bizMobileLayout.setVisibility(View.GONE);
        orderDetailTimeLayout.setVisibility(View.GONE);

        /**  设置用户头像  */
        userHeadAvatar.setImageResource(R.drawable.btn_geren_normal);

        /**  设置订单来源  */
        if (!TextUtils.isEmpty(orderInfo.orderOriginIcon)) {
            orderOriginIcon.setVisibility(View.VISIBLE);
            // The string "!S" is appended to the origin icon URL before it is loaded.
            GlideUtil.getInstance().loadImage(this, orderInfo.orderOriginIcon + "!S", orderOriginIcon, FaunaCommonUtil.getInstance().options);
        } else {
            orderOriginIcon.setVisibility(View.GONE);
        }

        /**  设置订单标识(一件代发)  */
        if (orderInfo.rayStoreId != null) {
            // A non-null rayStoreId switches the order to the marked style: it sets a left title
            // icon, a blue order-number background, and hides the chat entry. A null value
            // restores the white background and shows chat.
            titleBar.setTitleLeftIcon(R.drawable.ico_yijiandaifa_s);
            orderSnLayout.setBackgroundColor(getResources().getColor(R.color.blue_14));
            chatContainer.setVisibility(View.GONE);
        } else {
            orderSnLayout.setBackgroundColor(getResources().getColor(R.color.white_color));
            chatContainer.setVisibility(View.VISIBLE);
        }

        /**  设置订单编号  */
        orderNum.setText(orderInfo.orderSn);

        /**  设置收货人基本信息  */
        contactName.setText(orderInfo.consignee);
        orderAddressText.setText(formatString(R.string.receive_address_detail_text, FaunaCommonUtil.showAddress(orderInfo.provinceName, orderInfo.cityName, orderInfo.districtName, orderInfo.streetName, orderInfo.address, true)));

        /**  设置订单基本信息  */
        //设置所属门店
        if (orderInfo.companyName != null) {
            buyerStoreNameLayout.setVisibility(View.VISIBLE);
            buyerStoreName.setText(formatString(R.string.store_name_detail, orderInfo.companyName));
        } else {
            buyerStoreNameLayout.setVisibility(View.GONE);
        }
        //设置物流名称
        if (!TextUtils.isEmpty(orderInfo.logisticType)) {
            expressLayout.setVisibility(View.VISIBLE);
            expressText.setText("快递");
        } else {
            expressLayout.setVisibility(View.GONE);
        }
        //订单状态
        if (!TextUtils.isEmpty(orderInfo.orderStatusName)) {
            orderStatusText.setVisibility(View.VISIBLE);
            orderStatusText.setText(orderInfo.orderStatusName);
        } else {
            orderStatusText.setVisibility(View.GONE);
        }
        //主收货手机号
        if (TextUtils.isEmpty(orderInfo.mobilePhone)) {
            phoneLayout.setVisibility(View.GONE);
        } else {
            phoneLayout.setVisibility(View.VISIBLE);
            phoneNumText.setText(orderInfo.mobilePhone);
            //短号码
            if (TextUtils.isEmpty(orderInfo.mobilePhoneExt)) {
                phoneNumExtLayout.setVisibility(View.GONE);
            } else {
                phoneNumExtLayout.setVisibility(View.VISIBLE);
                phoneNumExtText.setText(orderInfo.mobilePhoneExt);
            }
            //描述
            if (TextUtils.isEmpty(orderInfo.mobilePhoneDesc)) {
                mobilePhoneDesc.setVisibility(View.GONE);
            } else {
                mobilePhoneDesc.setVisibility(View.VISIBLE);
                mobilePhoneDesc.setText(orderInfo.mobilePhoneDesc);
            }
        }

        /**  设置金额类  */
        orderAmountLayout.setVisibility(View.GONE);

        //商品金额
        if (orderInfo.baseOrderAmount != null) {
            // Each optional amount gets its own inflated discount row with a red background. A
            // null field adds no row, so the rows appear in this fixed order: goods amount,
            // shipping, price increase, price decrease.
            View view = View.inflate(PaymentDetailActivity.this, R.layout.order_discount_layout, null);
            TextView itemNameText = (TextView) view.findViewById(R.id.discount_item_name);
            TextView itemAmountText = (TextView) view.findViewById(R.id.discount_item_amount);

            LinearLayout layoutItem = (LinearLayout) view.findViewById(R.id.price_item_layout);
            layoutItem.setBackgroundColor(getResources().getColor(R.color.red_8));

            itemNameText.setText("商品金额：");
            itemAmountText.setText(formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(orderInfo.baseOrderAmount)));
            orderDetailPriceLayout.addView(view);
        }

        //实付款
        if (orderInfo.orderAmount != null) {
            // splitAmount's index 0 goes to the integer text and index 1 to the decimal text,
            // which is formatted with the point.
            String[] amountStr = FaunaCommonUtil.getInstance().splitAmount(orderInfo.orderAmount);
            priceIntegerText.setText(amountStr[0]);
            priceDecimalText.setText(formatString(R.string.price_decimal_with_point, amountStr[1]));
        }
        //邮费
        if (orderInfo.shipFee != null) {
            View view = View.inflate(PaymentDetailActivity.this, R.layout.order_discount_layout, null);
            TextView itemNameText = (TextView) view.findViewById(R.id.discount_item_name);
            TextView itemAmountText = (TextView) view.findViewById(R.id.discount_item_amount);
            TextView ruleNameText = (TextView) view.findViewById(R.id.rule_text);

            LinearLayout layoutItem = (LinearLayout) view.findViewById(R.id.price_item_layout);
            layoutItem.setBackgroundColor(getResources().getColor(R.color.red_8));

            // With no fee description the label keeps its colon and the rule text is hidden. With
            // a description the colon is dropped and the description is shown under the rule text.
            if(TextUtils.isEmpty(orderInfo.shipFeeDesc)) {
                itemNameText.setText("运费：");
                ruleNameText.setVisibility(View.GONE);
            } else {
                itemNameText.setText("运费");
                ruleNameText.setVisibility(View.VISIBLE);
                ruleNameText.setText(orderInfo.shipFeeDesc);
            }
            // Only a fee strictly above zero is shown as a raised amount. For example, a shipFee
            // of 0 or a negative value shows the free-shipping text instead of a number.
            if (orderInfo.shipFee != null && orderInfo.shipFee.compareTo(new BigDecimal(0)) == 1) {
                itemAmountText.setText(formatString(R.string.raise_money_text, NumberUtil.transformMoney(orderInfo.shipFee)));
            } else {
                itemAmountText.setText("包邮");
            }

            orderDetailPriceLayout.addView(view);
        }

        //价格上调
        if (orderInfo.priceInc != null) {
            View view = View.inflate(PaymentDetailActivity.this, R.layout.order_discount_layout, null);
            TextView itemNameText = (TextView) view.findViewById(R.id.discount_item_name);
            TextView itemAmountText = (TextView) view.findViewById(R.id.discount_item_amount);

            LinearLayout layoutItem = (LinearLayout) view.findViewById(R.id.price_item_layout);
            layoutItem.setBackgroundColor(getResources().getColor(R.color.red_8));

            itemNameText.setText("价格上调：");
            itemAmountText.setText(formatString(R.string.raise_money_text, NumberUtil.transformMoney(orderInfo.priceInc)));
            orderDetailPriceLayout.addView(view);
        }

        //价格下调
        if (orderInfo.priceRed != null) {
            View view = View.inflate(PaymentDetailActivity.this, R.layout.order_discount_layout, null);
            TextView itemNameText = (TextView) view.findViewById(R.id.discount_item_name);
            TextView itemAmountText = (TextView) view.findViewById(R.id.discount_item_amount);

            LinearLayout layoutItem = (LinearLayout) view.findViewById(R.id.price_item_layout);
            layoutItem.setBackgroundColor(getResources().getColor(R.color.red_8));

            itemNameText.setText("价格下调：");
            itemAmountText.setText(formatString(R.string.lower_money_text, NumberUtil.transformMoney(orderInfo.priceRed)));
            orderDetailPriceLayout.addView(view);
        }

        // Built before the scan, but only used when no entry already carries the ORDER_AMOUNT key.
        String orderAmountStr = "￥" + NumberUtil.transformMoney(orderInfo.orderAmount);
        boolean hasOrderKey = false;
        // A null discount list is replaced by an empty one, so the entry below can be added. If
        // the server already sent an ORDER_AMOUNT entry, it keeps whatever position it was given
        // and none is added.
        if (orderInfo.discountInfoList != null) {
            for (ShopOrderFeeInfo feeInfo : orderInfo.discountInfoList) {
                if (TextUtils.equals(feeInfo.getDisplayKey(), "ORDER_AMOUNT")) {
                    hasOrderKey = true;
                    break;
                }
            }
        } else {
            orderInfo.discountInfoList = new ArrayList<>();
        }
        if (!hasOrderKey) {
            ShopOrderFeeInfo orderKeyInfo = new ShopOrderFeeInfo();
            orderKeyInfo.setDisplayName("订单实付：");
            orderKeyInfo.setDisplayKey("ORDER_AMOUNT");
            orderKeyInfo.setDisplayValue(orderAmountStr);
            orderInfo.discountInfoList.add(orderKeyInfo);
        }

        if (orderInfo.discountInfoList != null && orderInfo.discountInfoList.size() > 0) {
            // A new nested list is created on each call and appended to orderDetailPriceLayout.
            // Its last row acts as the header that collapses and expands the rows above it.
            NestFullListView discountList = new NestFullListView(PaymentDetailActivity.this);
            discountList.setAdapter(new FullListViewAdapter<ShopOrderFeeInfo>(R.layout.order_discount_layout, orderInfo.discountInfoList) {
                @Override
                public void onBindViewHolder(int position, ShopOrderFeeInfo data, NestFullViewHolder holder) {
                    LinearLayout layoutItem = (LinearLayout) holder.getItemView().findViewById(R.id.price_item_layout);
                    ImageView arrowImg = (ImageView) holder.findView(R.id.arrow_img);
                    ImageView arrow = (ImageView) holder.findView(R.id.arrow_right);
                    TextView itemNameText = (TextView) holder.findView(R.id.discount_item_name);
                    TextView itemAmountText = (TextView) holder.findView(R.id.discount_item_amount);

                    // Rows with a page id show the right arrow and navigate when tapped. Other
                    // rows get an empty listener, which replaces any listener left on a recycled
                    // view.
                    if (!TextUtils.isEmpty(data.getPageId())) {
                        arrow.setVisibility(View.VISIBLE);
                        layoutItem.setOnClickListener(view -> FaunaCommonUtil.getInstance().pushToNextPage(activity, data.getPageId(), data.getSectionItemPageParam(), 0));
                    } else {
                        arrow.setVisibility(View.GONE);
                        layoutItem.setOnClickListener(view -> {
                        });
                    }

                    itemNameText.setText(data.getDisplayName());
                    itemAmountText.setText(data.getDisplayValue());
                    arrowImg.setVisibility(View.GONE);
                    layoutItem.setBackgroundColor(getResources().getColor(R.color.white_color));

                    // The last position becomes the toggle row with the red background. Its
                    // boolean tag records whether the other rows are currently shown. The up/down
                    // arrow is shown only when there is more than one row to fold.
                    if (position == orderInfo.discountInfoList.size() - 1) {
                        if (orderInfo.discountInfoList.size() > 1) {
                            arrowImg.setVisibility(View.VISIBLE);
                        }
                        layoutItem.setBackgroundColor(getResources().getColor(R.color.red_8));
                        layoutItem.setTag(true);
                        layoutItem.setOnClickListener(v -> {
                            // A true tag means the rows are expanded. The tap hides every row
                            // except the last, shows the down arrow and flips the tag. The next
                            // tap shows them all again through showOtherItems(-1) and shows the up
                            // arrow.
                            if ((Boolean) v.getTag()) {
                                layoutItem.setTag(false);
                                discountList.hideOtherItems(orderInfo.discountInfoList.size() - 1);
                                arrowImg.setImageResource(R.drawable.arrow_down);
                            } else {
                                arrowImg.setImageResource(R.drawable.arrow_up);
                                layoutItem.setTag(true);
                                discountList.showOtherItems(-1);
                            }
                        });
                        // Fires the toggle once during binding, and since the tag was just set to
                        // true this collapses the list. For example, with three entries rows 0 and
                        // 1 start hidden and only the total row shows.
                        layoutItem.callOnClick();
                    }
                }
            });
            orderDetailPriceLayout.addView(discountList);
        }

        // Only when both the settlement description and the amount string are non-empty, it adds
        // one PAYMENT_KEY entry to settlementInfoList, unless one is already there. A null list is
        // created first.
        if (!TextUtils.isEmpty(orderInfo.settlementDesc) && !TextUtils.isEmpty(orderInfo.settlementAmountStr)) {
            boolean hasPaymentKey = false;
            if (orderInfo.settlementInfoList != null) {
                for (ShopOrderFeeInfo feeInfo : orderInfo.settlementInfoList) {
                    if (TextUtils.equals(feeInfo.getDisplayKey(), "PAYMENT_KEY")) {
                        hasPaymentKey = true;
                        break;
                    }
                }
            } else {
                orderInfo.settlementInfoList = new ArrayList<>();
            }
            if (!hasPaymentKey) {
                ShopOrderFeeInfo paymentKeyInfo = new ShopOrderFeeInfo();
                paymentKeyInfo.setDisplayName(orderInfo.settlementDesc);
                paymentKeyInfo.setDisplayValue(orderInfo.settlementAmountStr);
                paymentKeyInfo.setDisplayKey("PAYMENT_KEY");
                orderInfo.settlementInfoList.add(paymentKeyInfo);
            }
        }

        /**  设置商品清单  */
        goodsContainer.setAdapter(new FullListViewAdapter<SkuView>(R.layout.sku_view_item_layout, orderInfo.goodsViewList, FullListViewAdapter.BindDataType.DATABINDING) {
            @Override
            public void onBindDataBinding(int position, SkuView data, ViewDataBinding binding) {
                SkuViewItemLayoutBinding dataBinding = (SkuViewItemLayoutBinding) binding;
                dataBinding.setSkuView(data);
                dataBinding.setContainerVisibility(View.GONE);
                // Every item except the last draws a divider. For example, with three goods,
                // positions 0 and 1 show one and position 2 does not.
                dataBinding.setShowDivider(position < orderInfo.goodsViewList.size() - 1);
            }
        });

        /**  设置采购商信息  */
        checkBuyerData.setVisibility(View.VISIBLE);

        // The add-remark button is always hidden on this page, and the remark section is only
        // filled when the order carries remarks.
        addRemarkBtn.setVisibility(View.GONE);
        if (FaunaCommonUtil.getInstance().listIsNotNull(orderInfo.orderRemarkViewList)) {
            // More than three remarks adds the expand/collapse bar. Its listener flips
            // remarkCollapsed and then toggles children 3 and up of remarkListContainer. It relies
            // on each child index matching its remark index.
            if (orderInfo.orderRemarkViewList.size() > 3) {
                remarkBottomContainer.setVisibility(View.VISIBLE);
                openCloseRemarkBtn.setOnClickListener(v -> {
                    remarkCollapsed = !remarkCollapsed;
                    if (remarkCollapsed) {
                        for (int i = 3; i < orderInfo.orderRemarkViewList.size(); i++) {
                            remarkListContainer.getChildAt(i).setVisibility(View.GONE);
                        }
                        openCloseRemarkBtn.setText(getResources().getString(R.string.check_more));
                    } else {
                        for (int i = 3; i < orderInfo.orderRemarkViewList.size(); i++) {
                            remarkListContainer.getChildAt(i).setVisibility(View.VISIBLE);
                        }
                        openCloseRemarkBtn.setText(getResources().getString(R.string.pack_up));
                    }
                });
            } else {
                remarkBottomContainer.setVisibility(View.GONE);
            }

            // Clearing first keeps child i equal to remark i, which the toggle above relies on,
            // and stops a repeated build from stacking duplicates.
            remarkListContainer.removeAllViews();
            for (int i = 0; i < orderInfo.orderRemarkViewList.size(); i++) {
                OrderRemarkInfo remarkInfo = orderInfo.orderRemarkViewList.get(i);
                OrderDetailRemarkItemLayoutBinding remarkDataBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.order_detail_remark_item_layout, null, false);
                View remarkView = remarkDataBinding.getRoot();
                remarkDataBinding.setRemarkInfo(remarkInfo);
                // While collapsed only indices 0 to 2 stay visible. For example, with five
                // remarks, indices 3 and 4 start hidden until the button is tapped.
                if (remarkCollapsed && i > 2) {
                    remarkView.setVisibility(View.GONE);
                }
                remarkListContainer.addView(remarkView);
            }
            // Sets the button label to match the current state, so a rebuild after the user
            // expanded the remarks still shows the collapse label.
            if (remarkCollapsed) {
                openCloseRemarkBtn.setText(getResources().getString(R.string.check_more));
            } else {
                openCloseRemarkBtn.setText(getResources().getString(R.string.pack_up));
            }
        }
    }

    /**
     * Loads the in-transit fee info zipped with the order detail. Both requests use orderId and
     * userType, and the combined pair goes to the shared callback.
     */
    private void loadPaymentInfo() {
        if (paymentSubscriber != null) {
            paymentSubscriber.detach();
        }
        paymentSubscriber = new NetSubscriber<>(this, true, networkCallback);
        paymentSubscriber.withTitle(pageTitle);
        // zipSubscribe pairs the two requests, so the callback runs once with both results instead
        // of once per request.
        RxNet.zipSubscribe(Net.getApi(PaymentApi.class, true).getOrderShopFeeOnTheWayInfo(orderId, userType),
                Net.getApi(StoreApi.class, true).getOrderDetail(orderId, userType), paymentSubscriber);
    }

    /**
     * Same flow as loadPaymentInfo, but the fee list comes from the order API's fee endpoint.
     */
    private void loadOrderInfo() {
        if (orderSubscriber != null) {
            orderSubscriber.detach();
        }
        orderSubscriber = new NetSubscriber<>(this, true, networkCallback);
        orderSubscriber.withTitle(pageTitle);
        RxNet.zipSubscribe(Net.getApi(OrderApi.class, true).getOrderShopFeeInfo(orderId, userType),
                Net.getApi(StoreApi.class, true).getOrderDetail(orderId, userType), orderSubscriber);
    }

    /**
     * Every branch reads orderInfo, so these handlers expect a successful load to have filled it.
     */
    @OnClick({R.id.customer_service_layout, R.id.chat_container, R.id.bottom_container, R.id.check_buyer_data, R.id.phone_layout})
    void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.phone_layout:
                FaunaCommonUtil.call(activity, orderInfo.mobilePhone);
                break;
            case R.id.bottom_container:
                String paymentStr;
                // Builds a prefilled feedback message from the settlementSn and orderSn extras and
                // passes it to the feedback page under the key "paymentStr".
                paymentStr = "请修改以下差异项后提交，我们会尽快核实并联系您。\n" + settlementSn + "对账单"
                        + orderSn + "单号的订单实收差异0元，物流服务费差异0元，技术服务费差异0元，银联支付服务费差异0元，实收货款差异0元";
                Bundle bundle = new Bundle();
                bundle.putString("paymentStr", paymentStr);
                com.galbeto.fauna.kotlin.utils.FaunaCommonUtil.Companion.getInstance().pushToPaymentFeedback(activity, bundle);
                break;
            case R.id.copy_information:
                FaunaCommonUtil.copyText(context, FaunaCommonUtil.getInstance().getOrderInformation(orderInfo.consignee, orderInfo.mobilePhone,
                        orderInfo.companyName, FaunaCommonUtil.showAddress(orderInfo.provinceName, orderInfo.cityName,
                                orderInfo.districtName, orderInfo.streetName, orderInfo.address, true)));
                showShortSnackbar("复制成功");
                break;
            case R.id.chat_container:
                // When the chat pre-check fails the handler returns at once and opens nothing.
                if (!FaunaCommonUtil.getInstance().chatPreCheck(activity)) {
                    return;
                }
                // Chat needs the counterpart's IM user name. Without it a snackbar is shown
                // instead of opening the chat screen.
                if (orderInfo.imUserName != null) {
                    bundle = new Bundle();
                    bundle.putString("orderId", orderInfo.id.toString());
                    bundle.putString("storeId", orderInfo.storeId.toString());
                    bundle.putString("orderSn", orderInfo.orderSn);
                    bundle.putString("userId", orderInfo.imUserName);
                    bundle.putBoolean("isOrderTrackMsg", true);
                    pushView(ChatActivity.class, bundle);
                } else {
                    showShortSnackbar("该用户没有聊天账号！");
                }
                break;
            case R.id.customer_service_layout:
                if (orderInfo.customerServiceMobile != null) {
                    FaunaCommonUtil.call(activity, orderInfo.customerServiceMobile);
                } else {
                    showShortSnackbar("没有查询到相应电话");
                }
                break;
            case R.id.check_buyer_data:
                Bundle userBundle = new Bundle();
                // Opens the buyer detail page for the order's userId.
                userBundle.putLong("userId", orderInfo.userId);
                pushView(EvaluateBuyerDetailActivity.class, userBundle);
                break;
            default:
                break;
        }
    }

    /**
     * Login success and cancellation need no action on this screen, so both callbacks are empty.
     */
    @Override
    protected void onLoginSuccess() {

    }

    @Override
    protected void onLoginCancelled() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.payment_detail_activity;
    }

    @Override
    protected String getPageName() {
        // The page name comes from a string resource, independent of the pageTitle extra shown in
        // the title bar.
        return formatString(R.string.payment_search_str);
    }

    /**
     * Detaches both subscribers, so a request still in flight does not call back into a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (paymentSubscriber != null) {
            paymentSubscriber.detach();
        }
        if (orderSubscriber != null) {
            orderSubscriber.detach();
        }
    }

    /**
     * Entry point of the loading flow. It sets the title and hides the status resource area. It
     * then applies the settlement status and picks the loader by title.
     */
    @Override
    protected void onFirstFocus() {
        isMainStack = true;
        titleBar.setTitle(pageTitle);
        orderStatusResourceLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(settlementStatus)) {
            // "Settled" hides the bottom feedback container and "SQConfirm" shows it. Any other
            // status leaves its visibility as the layout set it.
            switch (settlementStatus) {
                case "Settled":
                    bottomContainer.setVisibility(View.GONE);
                    break;
                case "SQConfirm":
                    bottomContainer.setVisibility(View.VISIBLE);
                    break;
            }
        }

        switch (pageTitle) {
            // This title always hides the bottom container after loading starts, overriding the
            // settlement-status choice above, because this step runs second.
            case "在途货款查询":
                loadPaymentInfo();
                bottomContainer.setVisibility(View.GONE);
                break;
            case "货款查询":
                loadOrderInfo();
                break;
        }
    }
}
