/*
 * Feeds a RecyclerView that shows one order on the change-price screen: position 0 is a header
 * with order number, status, contact and chat, then one row per SKU in skuList, and the last
 * position is a footer with payment, fee lines, remarks and two entries that open dialogs to edit
 * the price increase and reduction. updateOrderInfo loads an OrderStoreInfo, points skuList at its
 * goods list, copies the original amounts into changePriceParam and writes the current adjustments
 * into the footer labels. Confirming a dialog stores the typed value in changePriceParam and hands
 * it to ShopChangeOrderPriceActivity.applyChangePriceParam. The displayed total comes from
 * totalAmount, which setTotalAmount only stores and updatePriceText or a footer rebind draws.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easemob.chat.ui.ChatActivity;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.order.ShopChangeOrderPriceActivity;
import com.galbeto.fauna.api.entity.ChangePriceJSParam;
import com.galbeto.fauna.api.entity.DiscountInfo;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.databinding.OrderDetailRemarkItemLayoutBinding;
import com.galbeto.fauna.kotlin.api.entity.OrderRemarkInfo;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.NumberUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ShopChangeOrderPriceAdapter extends RecyclerView.Adapter {

    /**
     * Used as context for inflation and resources, and cast to BaseActivity and
     * ShopChangeOrderPriceActivity in click handlers, so it must be both.
     */
    private Activity activity;

    private static final int TYPE_HEAD = 0;
    /**
     * Each holder field keeps the holder bound most recently for its type; bottomHolder is read by
     * updateOrderInfo, updatePriceText and the dialog handlers, so the footer must have been bound
     * before they run.
     */
    private ViewHolderHead headHolder;
    private static final int TYPE_ITEM = 1;
    /**
     * Overwritten for every goods row bound, so it only refers to the last one.
     */
    private ViewHolderItem itemHolder;
    private static final int TYPE_BOTTOM = 2;
    private ViewHolderBottom bottomHolder;

    /**
     * Starts as an empty OrderStoreInfo so the header and footer can bind before updateOrderInfo
     * supplies real data.
     */
    private OrderStoreInfo orderStoreInfo;
    /**
     * One shared instance carrying the original amount and adjustments plus the edited priceInc
     * and priceRed; the same object is passed to the activity on each confirm.
     */
    private ChangePriceJSParam changePriceParam = new ChangePriceJSParam();

    /**
     * Bound to the Looper of the thread that builds the adapter; the timer tasks post their focus
     * and keyboard work through it because TimerTask runs on the Timer's own thread.
     */
    private Handler mainHandler = new Handler();


    /**
     * Total shown in the footer; set to orderAmount by updateOrderInfo and replaced by
     * setTotalAmount.
     */
    private BigDecimal totalAmount = new BigDecimal(0);
    
    ///////当[备注列表  是否展开 ,查看更多]，展开或收起状态////////
    private boolean remarkCollapsed= true;

    /**
     * The order starts empty; updateOrderInfo replaces it with the real order.
     */
    public ShopChangeOrderPriceAdapter(Activity activity){
        this.activity = activity;
        orderStoreInfo = new OrderStoreInfo();
    }
    /**
     * Empty at first, so the list has just the header and footer; updateOrderInfo replaces it with
     * the order's goods list.
     */
    private List<SkuView> skuList = new ArrayList<>();

    /**
     * One header, one row per SKU and one footer; with 3 SKUs the count is 5: position 0 header, 1
     * to 3 goods, 4 footer.
     */
    @Override
    public int getItemCount() {
        return skuList.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so with no SKUs the count is 2 and positions 0 and 1 are
        // header and footer.
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position == getItemCount() - 1) {
            return TYPE_BOTTOM;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header shows order number, status, contact, phone, store name and address, and wires
        // the service, chat and phone clicks.
        if (getItemViewType(position) == TYPE_HEAD) {
            headHolder = (ViewHolderHead)holder;
            // The store name row is always hidden on this screen.
            headHolder.storeNameLayout.setVisibility(View.GONE);
            if (orderStoreInfo.orderSn != null)
                headHolder.orderNum.setText(orderStoreInfo.orderSn);
            // A non-null rayStoreId gives a blue number bar and hides chat; otherwise the bar is
            // white and chat is offered.
            if (orderStoreInfo.rayStoreId != null) {
                headHolder.orderSnLayout.setBackgroundColor(activity.getResources().getColor(R.color.blue_14));
                headHolder.chatContainer.setVisibility(View.GONE);
            } else {
                headHolder.orderSnLayout.setBackgroundColor(activity.getResources().getColor(R.color.white_color));
                headHolder.chatContainer.setVisibility(View.VISIBLE);
            }
            if (orderStoreInfo.orderStatusName != null) {
                headHolder.orderStatusText.setText(orderStoreInfo.orderStatusName);
            }
            headHolder.orderStatusResourceLayout.setVisibility(View.VISIBLE);
            // The payment status name is formatted into the payment_status string resource.
            headHolder.paymentStatus.setText(activity.getResources().getString(R.string.payment_status,orderStoreInfo.payStatusName));
            headHolder.settleStatusLayout.setVisibility(View.GONE);
            headHolder.contactName.setText(orderStoreInfo.consignee);
            headHolder.phoneNumText.setText(orderStoreInfo.mobilePhone);
            headHolder.buyerStoreName.setText("门店名称："+ orderStoreInfo.companyName);
            // The province, city, district, street and detail address are joined by showAddress
            // and prefixed with the receiving-address label.
            headHolder.orderAddressText.setText("收货地址："+ FaunaCommonUtil.showAddress(orderStoreInfo.provinceName,orderStoreInfo.cityName,orderStoreInfo.districtName,orderStoreInfo.streetName,orderStoreInfo.address,true));
            // Listeners are re-set on every bind and read orderStoreInfo when clicked, so they
            // always use the order loaded at click time.
            headHolder.customerServiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a customer service number a snackbar is shown instead of dialing.
                    if (orderStoreInfo.customerServiceMobile != null) {
                        FaunaCommonUtil.call(activity,orderStoreInfo.customerServiceMobile);
                    }else {
                        ((BaseActivity)activity).showShortSnackbar("没有查询到相应电话");
                    }
                }
            });

            // chatPreCheck runs first and can stop the click; when the buyer has an IM user name,
            // ChatActivity is opened with the order id, store id, order number and user id,
            // flagged as order-tracking.
            headHolder.chatContainer.setOnClickListener(v ->{
                if(!FaunaCommonUtil.getInstance().chatPreCheck((BaseActivity)activity)) {
                    return;
                }
                if(orderStoreInfo.imUserName != null){
                    Bundle args = new Bundle();
                    // id and storeId are converted with toString, so both must be non-null for
                    // this path.
                    args.putString("orderId", orderStoreInfo.id.toString());
                    args.putString("storeId", orderStoreInfo.storeId.toString());
                    args.putString("orderSn", orderStoreInfo.orderSn);
                    args.putString("userId", orderStoreInfo.imUserName);
                    args.putBoolean("isOrderTrackMsg",true);
                    ((BaseActivity) activity).pushView(ChatActivity.class, args);
                }else{
                    ((BaseActivity) activity).showShortSnackbar("该用户没有聊天账号！");
                }
            });

            headHolder.phoneLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FaunaCommonUtil.call(activity,orderStoreInfo.mobilePhone);
                }
            });
        } else if (getItemViewType(position) == TYPE_BOTTOM) {
            // The footer shows payment method, delivery, fee lines, total, remarks, the business
            // phone and the two change-price entries.
            bottomHolder = (ViewHolderBottom)holder;
            // The payment row appears only when payId is non-empty, with name and icon looked up
            // from payId.
            if (!TextUtils.isEmpty(orderStoreInfo.payId)) {
                bottomHolder.payLayout.setVisibility(View.VISIBLE);
                bottomHolder.orderPayMethodText.setText(FaunaCommonUtil.getInstance().getPayIdName(orderStoreInfo.payId, orderStoreInfo.payIdName));
                bottomHolder.orderPayMethod.setImageResource(FaunaCommonUtil.getInstance().getPayIconRes(orderStoreInfo.payId));
            } else {
                bottomHolder.payLayout.setVisibility(View.GONE);
            }
            // Any non-empty logisticType shows the delivery row with the same fixed label.
            if (!TextUtils.isEmpty(orderStoreInfo.logisticType)) {
                bottomHolder.expressLayout.setVisibility(View.VISIBLE);
                bottomHolder.expressText.setText("快递");
            } else {
                bottomHolder.expressLayout.setVisibility(View.GONE);
            }

            // Fee rows are rebuilt from scratch on each bind so rebinding does not duplicate them;
            // rows are added as goods amount, shipping, discount amount, then each listed
            // discount.
            bottomHolder.orderDetailPriceLayout.removeAllViews();
            if (orderStoreInfo.baseOrderAmount != null) {
                View priceItemView = View.inflate(activity, R.layout.order_confirm_discount_item, null);
                TextView discountItemName = (TextView)priceItemView.findViewById(R.id.discount_item_name);
                TextView discountItemAmount = (TextView)priceItemView.findViewById(R.id.discount_item_amount);
                discountItemName.setText("商品金额：");
                discountItemAmount.setText("￥" + FaunaCommonUtil.transformMoney(orderStoreInfo.baseOrderAmount));
                bottomHolder.orderDetailPriceLayout.addView(priceItemView);
            }
            // When shipFeeDesc is empty the row gets the freight label and the rule text is
            // hidden; otherwise the rule text shows the description and the name keeps its layout
            // default.
            if (orderStoreInfo.shipFee != null) {
                View priceItemView = View.inflate(activity, R.layout.order_confirm_discount_item, null);
                TextView discountItemName = (TextView)priceItemView.findViewById(R.id.discount_item_name);
                TextView discountItemAmount = (TextView)priceItemView.findViewById(R.id.discount_item_amount);
                TextView ruleText = (TextView)priceItemView.findViewById(R.id.rule_text);
                if (TextUtils.isEmpty(orderStoreInfo.shipFeeDesc)) {
                    discountItemName.setText("运费：");
                    ruleText.setVisibility(View.GONE);
                } else {
                    ruleText.setVisibility(View.VISIBLE);
                    ruleText.setText(orderStoreInfo.shipFeeDesc);
                }
                // compareTo returning 1 means the fee is above zero: a fee of 5 shows "+￥" and the
                // formatted 5, while 0 or less shows the free-shipping text.
                if (orderStoreInfo.shipFee != null && orderStoreInfo.shipFee.compareTo(new BigDecimal(0)) == 1) {
                    discountItemAmount.setText("+￥" + FaunaCommonUtil.transformMoney(orderStoreInfo.shipFee));
                } else {
                    discountItemAmount.setText("包邮");
                }
                bottomHolder.orderDetailPriceLayout.addView(priceItemView);
            }
            if (orderStoreInfo.discountAmount != null) {
                View priceItemView = View.inflate(activity, R.layout.order_confirm_discount_item, null);
                TextView discountItemName = (TextView)priceItemView.findViewById(R.id.discount_item_name);
                TextView discountItemAmount = (TextView)priceItemView.findViewById(R.id.discount_item_amount);
                discountItemName.setText("折扣优惠：");
                discountItemAmount.setText("-￥" + FaunaCommonUtil.transformMoney(orderStoreInfo.discountAmount));
                bottomHolder.orderDetailPriceLayout.addView(priceItemView);
            }
            // Every discount entry gets a row inflated, but it is added only when both its name
            // and amount are non-null.
            if (orderStoreInfo.discountList != null && orderStoreInfo.discountList.size() > 0) {
                for (int i = 0; i < orderStoreInfo.discountList.size(); i++) {
                    DiscountInfo discountInfo = orderStoreInfo.discountList.get(i);
                    View priceItemView = View.inflate(activity, R.layout.order_confirm_discount_item, null);
                    TextView discountItemName = (TextView)priceItemView.findViewById(R.id.discount_item_name);
                    TextView discountItemAmount = (TextView)priceItemView.findViewById(R.id.discount_item_amount);
                    if (discountInfo.discountName != null && discountInfo.discountAmount != null) {
                        discountItemName.setText(discountInfo.discountName + "：");
                        discountItemAmount.setText("-￥" + FaunaCommonUtil.transformMoney(discountInfo.discountAmount));
                        bottomHolder.orderDetailPriceLayout.addView(priceItemView);
                    }
                }
            }

            // Redraws totalAmount into the integer and decimal views of this footer.
            updatePriceText();

            // Adding a remark is not offered on this screen.
            bottomHolder.addRemarkBtn.setVisibility(View.GONE);

            // Remarks are drawn only when listIsNotNull accepts the list; the expand/collapse bar
            // appears only for more than 3 remarks.
            if(FaunaCommonUtil.getInstance().listIsNotNull(orderStoreInfo.orderRemarkViewList)){
                if(orderStoreInfo.orderRemarkViewList.size()>3){
                    bottomHolder.remarkBottomContainer.setVisibility(View.VISIBLE);

                    // Flipping remarkCollapsed and notifying the last position rebinds the whole
                    // footer, which redraws the remarks with the new state.
                    bottomHolder.openCloseRemarkBtn.setOnClickListener(v->{
                        /////修改 备注列表  的展开或收起状态/////
                        remarkCollapsed=!remarkCollapsed;
                        notifyItemChanged(getItemCount() - 1);
                    });

                }else {
                    bottomHolder.remarkBottomContainer.setVisibility(View.GONE);
                }
                // The container is cleared before refilling so rebinds do not stack remark views.
                bottomHolder.remarkListContainer.removeAllViews();
                for (int i=0;i<orderStoreInfo.orderRemarkViewList.size();i++) {
                    OrderRemarkInfo remarkInfo = orderStoreInfo.orderRemarkViewList.get(i);
                    // Each remark is inflated through data binding with no parent and receives its
                    // OrderRemarkInfo through setRemarkInfo.
                    OrderDetailRemarkItemLayoutBinding itemLayoutBinding =
                            DataBindingUtil.inflate(
                                    activity.getLayoutInflater(),
                                    R.layout.order_detail_remark_item_layout,
                                    null,
                                    false
                            );

                    View remarkLayout= itemLayoutBinding.getRoot();

                    itemLayoutBinding.setRemarkInfo(remarkInfo);

                    /////////当 是收起状态，且本条数目大于3，时隐藏///////
                    if(remarkCollapsed&&i>2){
                        // While collapsed only indices 0 to 2 stay visible; with 5 remarks,
                        // entries 3 and 4 are set GONE.
                        remarkLayout.setVisibility(View.GONE);
                    }

                    bottomHolder.remarkListContainer.addView(remarkLayout);
                }
                //////根据 备注列表  的展开或收起状态，确定显示内容////////
                if(remarkCollapsed){
                    bottomHolder.openCloseRemarkBtn.setText(activity.getResources().getString(R.string.check_more));
                }else {
                    bottomHolder.openCloseRemarkBtn.setText(activity.getResources().getString(R.string.pack_up));
                }
            }

            // The business phone row is shown only when orderExecMobile is present.
            if (orderStoreInfo.orderExecMobile != null) {
                bottomHolder.bizMobileLayout.setVisibility(View.VISIBLE);
                bottomHolder.bizMobileText.setText(orderStoreInfo.orderExecMobile);
            } else {
                bottomHolder.bizMobileLayout.setVisibility(View.GONE);
            }
            // The time row is hidden and the change-price section is always shown on this screen.
            bottomHolder.orderDetailTimeLayout.setVisibility(View.GONE);
            bottomHolder.changePriceLayout.setVisibility(View.VISIBLE);
            // Opens a non-cancelable dialog to enter the price increase; isFastDoubleClick guards
            // against opening it twice from rapid taps.
            bottomHolder.changeExpressLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FaunaCommonUtil.isFastDoubleClick()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        View dialogView = View.inflate(activity, R.layout.change_price_dialog, null);
                        Button cancel_btn = (Button)dialogView.findViewById(com.easemob.chat.R.id.cancel_btn);
                        Button confirm_btn = (Button)dialogView.findViewById(R.id.confirm_btn);
                        EditText total_amount_num = (EditText)dialogView.findViewById(R.id.total_amount_num);
                        // The field is prefilled with the current priceInc unless it is null or
                        // equal to a plain zero, in which case it starts empty.
                        if (changePriceParam.priceInc != null && !changePriceParam.priceInc.equals(new BigDecimal(0))) {
                            total_amount_num.setText(FaunaCommonUtil.transformMoney(changePriceParam.priceInc));
                        } else {
                            total_amount_num.setText("");
                        }
                        // Moves the cursor to the end of any prefilled text.
                        Editable editable = total_amount_num.getText();
                        int len = editable.length();
                        Selection.setSelection(editable,len);
                        AlertDialog dialog = builder.create();
                        dialog.setView(dialogView);
                        // With cancel disabled, only the cancel and confirm buttons can close the
                        // dialog.
                        dialog.setCancelable(false);
                        dialog.show();
                        //此处启动延时任务，用来在弹窗时候自动弹出键盘，免得用户再次用手点击
                        Timer timer =new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Cancelling inside the single run ends the Timer so its thread
                                // does not linger.
                                timer.cancel();
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        total_amount_num.setFocusable(true);
                                        total_amount_num.setFocusableInTouchMode(true);
                                        total_amount_num.requestFocus();
                                        InputMethodManager inputManager =
                                                (InputMethodManager)total_amount_num.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputManager.showSoftInput(total_amount_num, 0);
                                    }
                                });
                            }
                        },100);

                        // Cancel closes the dialog without changing priceInc or the label.
                        cancel_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        confirm_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Empty input or a lone dot keeps the dialog open and shows a hint.
                                // Otherwise the label, priceInc and the activity are updated before
                                // the dialog closes.
                                if (!TextUtils.isEmpty(total_amount_num.getText()) && !".".equals(total_amount_num.getText().toString())) {
                                    // The label shows the raw typed text while priceInc gets it
                                    // parsed as a BigDecimal, so "12.5" appears as typed and is
                                    // stored as 12.5.
                                    bottomHolder.changeExpressPrice.setText(total_amount_num.getText().toString());
                                    changePriceParam.priceInc = new BigDecimal(total_amount_num.getText().toString());
                                    ((ShopChangeOrderPriceActivity)activity).applyChangePriceParam(changePriceParam);
                                    dialog.dismiss();
                                } else {
                                    ((BaseActivity)activity).showShortSnackbar("请输入价格~");
                                }
                            }
                        });
                        //addTextChangedListener，每输入一个字，调用一次这个函数
                        total_amount_num.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                          int after) {
                            }
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before,
                                                      int count) {
                            }
                            @Override
                            public void afterTextChanged(Editable s) {
                                // Keeps at most two digits after the dot: for "12.345" the dot is
                                // at index 2 and three digits follow, so the character at index 5
                                // is deleted, leaving "12.34".
                                String tempEditString = s.toString();
                                // 判断小数点后只能输入两位
                                int len = tempEditString.indexOf(".");
                                // Only a dot after at least one character is checked; a text
                                // starting with the dot is not trimmed.
                                if (len > 0){
                                    if (tempEditString.length() - len - 1 > 2) {
                                        // The delete calls afterTextChanged again, so a longer
                                        // pasted fraction is trimmed one character per call until
                                        // two digits remain.
                                        s.delete(len + 3, len + 4);
                                    }
                                }
                            }
                        });
                    }
                }
            });
            // Same dialog flow as the increase entry, but it edits priceRed and writes the
            // changeDiscountPrice label.
            bottomHolder.changeDiscountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!FaunaCommonUtil.isFastDoubleClick()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        View dialogView = View.inflate(activity, R.layout.change_price_dialog, null);
                        Button cancel_btn = (Button)dialogView.findViewById(com.easemob.chat.R.id.cancel_btn);
                        Button confirm_btn = (Button)dialogView.findViewById(R.id.confirm_btn);
                        EditText total_amount_num = (EditText) dialogView.findViewById(R.id.total_amount_num);
                        // Prefilled with the current priceRed unless it is null or equal to a
                        // plain zero.
                        if (changePriceParam.priceRed != null && !changePriceParam.priceRed.equals(new BigDecimal(0))) {
                            total_amount_num.setText(FaunaCommonUtil.transformMoney(changePriceParam.priceRed));
                        } else {
                            total_amount_num.setText("");
                        }
                        Editable editable = total_amount_num.getText();
                        int len = editable.length();
                        Selection.setSelection(editable,len);
                        AlertDialog dialog = builder.create();
                        dialog.setView(dialogView);
                        dialog.setCancelable(false);
                        dialog.show();
                        //此处启动延时任务，用来在弹窗时候自动弹出键盘，免得用户再次点击
                        Timer timer =new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                mainHandler.post(new  Runnable() {
                                    @Override
                                    public void run() {
                                        total_amount_num.setFocusable(true);
                                        total_amount_num.setFocusableInTouchMode(true);
                                        total_amount_num.requestFocus();
                                        InputMethodManager inputManager =
                                                (InputMethodManager)total_amount_num.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputManager.showSoftInput(total_amount_num, 0);
                                    }
                                });
                            }
                        },100);

                        // Cancel closes the dialog and keeps the previous priceRed.
                        cancel_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        confirm_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Empty input or a lone dot keeps the dialog open. Otherwise the
                                // label, priceRed and the activity are updated before closing.
                                if (!TextUtils.isEmpty(total_amount_num.getText()) && !".".equals(total_amount_num.getText().toString())) {
                                    // The label keeps the typed text as entered while priceRed
                                    // stores its BigDecimal value.
                                    bottomHolder.changeDiscountPrice.setText(total_amount_num.getText().toString());
                                    changePriceParam.priceRed = new BigDecimal(total_amount_num.getText().toString());
                                    ((ShopChangeOrderPriceActivity)activity).applyChangePriceParam(changePriceParam);
                                    dialog.dismiss();
                                } else {
                                    ((BaseActivity)activity).showShortSnackbar("请输入价格~");
                                }
                            }
                        });
                        //addTextChangedListener，每输入一个字，调用一次这个函数
                        total_amount_num.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count,
                                                          int after) {
                            }
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before,
                                                      int count) {
                            }
                            @Override
                            public void afterTextChanged(Editable s) {
                                // Same two-decimal limit as the increase dialog; "3.999" loses its
                                // last digit and becomes "3.99".
                                String tempEditString = s.toString();
                                // 判断小数点后只能输入两位
                                int len = tempEditString.indexOf(".");
                                if (len > 0){
                                    if (tempEditString.length() - len - 1 > 2) {
                                        s.delete(len + 3, len + 4);
                                    }
                                }
                            }
                        });
                    }
                }
            });

        } else if (getItemViewType(position) == TYPE_ITEM) {
            // Goods rows are offset by the header, so position 1 shows skuList index 0.
            itemHolder = (ViewHolderItem)holder;
            SkuView skuView = skuList.get(position - 1);
            if (skuView.goodsImg != null) {
                // The literal suffix "!S" is appended to the image URL before it is loaded with
                // the cube image options.
                GlideUtil.getInstance().loadImage(activity,skuView.goodsImg + "!S", itemHolder.goodsImg, FaunaCommonUtil.getInstance().cubeImageOptions);
            }
            if (skuView.goodsName != null)
                itemHolder.goodsName.setText(skuView.goodsName);
            if (skuView.goodsNumber != null)
                itemHolder.goodsNumber.setText(String.valueOf(skuView.goodsNumber));
            if (skuView.goodsPrice != null)
                itemHolder.goodsPrice.setText(activity.getResources().getString(R.string.rmb_symbol_with_num,NumberUtil.transformMoney(skuView.goodsPrice)));
            // transformSkuDetail combines the two property names; an empty result makes the view
            // INVISIBLE, which keeps its space in the row.
            if (!TextUtils.isEmpty(FaunaCommonUtil.getInstance().transformSkuDetail(skuView.propDetailName1, skuView.propDetailName2))) {
                itemHolder.skuDetail.setText(FaunaCommonUtil.getInstance().transformSkuDetail(skuView.propDetailName1, skuView.propDetailName2));
                itemHolder.skuDetail.setVisibility(View.VISIBLE);
            } else {
                itemHolder.skuDetail.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Each type inflates its own layout with no parent; the null return is reached only for types
     * getItemViewType never produces.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            View headView = View.inflate(activity, R.layout.order_detail_list_head, null);
            return new ViewHolderHead(headView);
        } else if (viewType == TYPE_ITEM) {
            View itemView = View.inflate(activity, R.layout.order_detail_list_item, null);
            return new ViewHolderItem(itemView);
        } else if (viewType == TYPE_BOTTOM) {
            View bottomView = View.inflate(activity, R.layout.order_detail_list_bottom, null);
            return new ViewHolderBottom(bottomView);
        }
        return null;
    }

    /**
     * Header views are injected by ButterKnife.bind in the constructor through the matching
     * ViewHolderHead binding class.
     */
    class ViewHolderHead extends RecyclerView.ViewHolder{
        @BindView(R.id.store_name_layout)
        RelativeLayout storeNameLayout;

        @BindView(R.id.order_num)
        TextView orderNum;
        @BindView(R.id.order_status_text)
        TextView orderStatusText;
        @BindView(R.id.order_status_resource_layout)
        LinearLayout orderStatusResourceLayout;
        @BindView(R.id.payment_status)
        TextView paymentStatus;
        @BindView(R.id.settle_status)
        TextView settleStatus;
        @BindView(R.id.settle_status_layout)
        LinearLayout settleStatusLayout;
        @BindView(R.id.contact_name)
        TextView contactName;
        @BindView(R.id.phone_layout)
        LinearLayout phoneLayout;
        @BindView(R.id.phone_num_text)
        TextView phoneNumText;
        @BindView(R.id.buyer_store_name)
        TextView buyerStoreName;
        @BindView(R.id.order_address_text)
        TextView orderAddressText;
        @BindView(R.id.customer_service_layout)
        LinearLayout customerServiceLayout;
        @BindView(R.id.chat_container)
        LinearLayout chatContainer;

        @BindView(R.id.order_address_layout)
        LinearLayout orderAddressLayout;

        @BindView(R.id.order_sn_layout)
        RelativeLayout orderSnLayout;

        public ViewHolderHead(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Goods-row views, injected when the holder is created.
     */
    class ViewHolderItem extends RecyclerView.ViewHolder{
        @BindView(R.id.goods_img)
        ImageView goodsImg;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.goods_number)
        TextView goodsNumber;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.sku_detail)
        TextView skuDetail;
        public ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Footer views, including the change-price entries whose labels updateOrderInfo and the
     * dialogs write to.
     */
    class ViewHolderBottom extends RecyclerView.ViewHolder{
        @BindView(R.id.pay_layout)
        RelativeLayout payLayout;
        @BindView(R.id.order_pay_method)
        ImageView orderPayMethod;
        @BindView(R.id.order_pay_method_text)
        TextView orderPayMethodText;
        @BindView(R.id.express_layout)
        RelativeLayout expressLayout;
        @BindView(R.id.express_text)
        TextView expressText;
        @BindView(R.id.order_detail_price_layout)
        LinearLayout orderDetailPriceLayout;
        @BindView(R.id.price_integer_text)
        TextView priceIntegerText;
        @BindView(R.id.price_decimal_text)
        TextView priceDecimalText;
        @BindView(R.id.add_remark_btn)
        Button addRemarkBtn;
        @BindView(R.id.remark_list_container)
        LinearLayout remarkListContainer;
        @BindView(R.id.remark_bottom_container)
        RelativeLayout remarkBottomContainer;
        @BindView(R.id.open_close_remark_btn)
        Button openCloseRemarkBtn;
        @BindView(R.id.biz_mobile_text)
        TextView bizMobileText;
        @BindView(R.id.biz_mobile_layout)
        LinearLayout bizMobileLayout;

        @BindView(R.id.order_detail_time_layout)
        LinearLayout orderDetailTimeLayout;

        @BindView(R.id.change_price_layout)
        LinearLayout changePriceLayout;
        @BindView(R.id.change_express_layout)
        LinearLayout changeExpressLayout;
        @BindView(R.id.change_express_price)
        TextView changeExpressPrice;
        @BindView(R.id.change_discount_layout)
        LinearLayout changeDiscountLayout;
        @BindView(R.id.change_discount_price)
        TextView changeDiscountPrice;

        public ViewHolderBottom(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * Stores the order and its goods list, records the original amount and adjustments in
     * changePriceParam, resets totalAmount to orderAmount and writes the adjustments into the
     * footer labels, so the footer must already be bound.
     */
    public void updateOrderInfo(OrderStoreInfo orderStoreInfo){
        this.orderStoreInfo = orderStoreInfo;
        skuList = this.orderStoreInfo.goodsViewList;
        changePriceParam.oriOrderAmount = this.orderStoreInfo.orderAmount;
        // A missing priceInc records an original of zero and leaves any previously entered
        // priceInc as it was; priceRed below follows the same rule.
        if (this.orderStoreInfo.priceInc != null) {
            changePriceParam.oriPriceInc = this.orderStoreInfo.priceInc;
            changePriceParam.priceInc = this.orderStoreInfo.priceInc;
        } else {
            changePriceParam.oriPriceInc = new BigDecimal(0);
        }
        if (this.orderStoreInfo.priceRed != null) {
            changePriceParam.oriPriceRed = this.orderStoreInfo.priceRed;
            changePriceParam.priceRed = this.orderStoreInfo.priceRed;
        } else {
            changePriceParam.oriPriceRed = new BigDecimal(0);
        }
        // The shown total goes back to the order amount; it appears on screen only after
        // updatePriceText or a footer rebind.
        totalAmount = this.orderStoreInfo.orderAmount;
        if (orderStoreInfo.priceInc != null) {
            bottomHolder.changeExpressPrice.setText(FaunaCommonUtil.transformMoney(orderStoreInfo.priceInc));
        }
        if (orderStoreInfo.priceRed != null) {
            bottomHolder.changeDiscountPrice.setText(FaunaCommonUtil.transformMoney(orderStoreInfo.priceRed));
        }

    }

    /**
     * Splits the formatted total at the dot into the two price views: "128.50" becomes "128" and
     * ".50", while text without a dot goes whole into the integer view with an empty decimal part.
     */
    public void updatePriceText(){
        ////分割总价中的 元和 角分
        String[] splitPrice=FaunaCommonUtil.transformMoney(totalAmount).split("\\.");

        if(splitPrice.length==2){
            bottomHolder.priceIntegerText.setText(splitPrice[0]);
            bottomHolder.priceDecimalText.setText("."+splitPrice[1]);
        }else {
            bottomHolder.priceIntegerText.setText(splitPrice[0]);
            bottomHolder.priceDecimalText.setText("");
        }
    }

    /**
     * Only stores the value; nothing is redrawn until updatePriceText runs or the footer is
     * rebound.
     */
    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }
}
