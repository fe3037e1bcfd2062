/*
 * Drives the return-application list. Row 0 shows order and store details, one row per ordered SKU
 * lets the user pick how many units to return, and the last row shows the refund total.
 * setOrderInfo fills three parallel lists indexed the same way: skuViews, returnNumbers and
 * returnParam.goodsList. Every count change (minus, plus, dialog entry, return all) writes the
 * same index in returnNumbers and goodsList, calls notifyDataSetChanged, then calls
 * refreshReturnAmount. refreshReturnAmount posts returnParam to the server, stores the computed
 * amount in returnParam.returnAmount and writes it into the bottom row. The hosting activity must
 * be both a MyApplyReturnOrderActivity and a BaseActivity, because the code casts it to each.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easemob.chat.ui.ChatActivity;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.order.MyApplyReturnOrderActivity;
import com.galbeto.fauna.api.OrderApi;
import com.galbeto.fauna.api.base.Net;
import com.galbeto.fauna.api.entity.CreateReturnOrderGoodsInfo;
import com.galbeto.fauna.api.entity.CreateReturnOrderParam;
import com.galbeto.fauna.api.entity.CreateReturnOrderParamV2;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.Result;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.progressUtil.SimpleObserver;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.MsgUtil;
import com.galbeto.fauna.util.NumberUtil;
import com.galbeto.fauna.util.ULog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Untyped RecyclerView.Adapter, so every holder is cast back to its concrete class in
 * onBindViewHolder.
 */
public class ApplyReturnOrderAdapter extends RecyclerView.Adapter {
    /**
     * View types returned by getItemViewType and turned into holders by onCreateViewHolder.
     */
    private final static int TYPE_HEAD = 0;
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_BOTTOM = 2;
    private Activity activity;
    /**
     * Chosen return count per SKU. Index i matches skuViews[i] and returnParam.goodsList[i], so
     * item rows read it at position - 1.
     */
    private List<Integer> returnNumbers = new ArrayList<>();
    /**
     * Request body for the amount calculation, also exposed through getReturnParam. setOrderInfo
     * rebuilds its goodsList and orderId.
     */
    private CreateReturnOrderParam returnParam = new CreateReturnOrderParam();
    /**
     * Most recently bound holder of each kind. setPriceText depends on viewHolderBottom having
     * been bound.
     */
    private ViewHolderHead head;
    private ViewHolderItem viewHolderItem;
    private ViewHolderBottom viewHolderBottom;
    /**
     * Created on the thread that builds the adapter, and used to bring Timer callbacks back to
     * that thread before touching views.
     */
    private Handler handler = new Handler();
    /**
     * Empty defaults let the adapter report just the head and bottom rows before setOrderInfo
     * runs.
     */
    private List<SkuView> skuViews = new ArrayList<>();
    private OrderStoreInfo orderStoreInfo=new OrderStoreInfo();
    public ApplyReturnOrderAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // One head row, plus one row per SKU, plus one bottom row; for example, 3 SKUs give 5
        // rows.
        return skuViews.size()+2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the head, the last position is the bottom, and everything between is an
        // item. With no SKUs the count is 2, so position 1 is the bottom.
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position == getItemCount() - 1) {
            return TYPE_BOTTOM;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == TYPE_HEAD) {
            head = (ViewHolderHead) viewHolder;
            // The head layout is shared with order details; its list heading part is hidden here.
            head.orderDetailListHeadLayout.setVisibility(View.GONE);
            // The label icon depends only on whether storeType equals SELF; a null storeType takes
            // the else branch.
            if ("SELF".equals(orderStoreInfo.storeType)) {
                head.storeLabelImg.setImageResource(R.drawable.ico_shenqimendianbiao);
            } else {
                head.storeLabelImg.setImageResource(R.drawable.ico_mendianbiao);
            }
            // Null fields leave whatever text the recycled view already had.
            if (orderStoreInfo.storeName != null) {
                head.storeNameText.setText(orderStoreInfo.storeName);
            }
            if (orderStoreInfo.orderSn != null) {
                head.orderNum.setText(orderStoreInfo.orderSn);
            }
            if (orderStoreInfo.orderStatusName != null) {
                head.orderStatusText.setText(orderStoreInfo.orderStatusName);
            }
            // FaunaCommonUtil.showAddress joins the address parts, and the result is shown after a
            // fixed label.
            head.orderAddressText.setText("收货地址："+ FaunaCommonUtil.showAddress(orderStoreInfo.provinceName,orderStoreInfo.cityName,orderStoreInfo.districtName,orderStoreInfo.streetName,orderStoreInfo.address,true));
            head.storeNameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store page for the order's storeId.
                    FaunaCommonUtil.pushToWhichStorePage(activity, orderStoreInfo.storeId,0);
                }
            });
            head.buyerStoreName.setText("门店名称："+orderStoreInfo.companyName);
            head.phoneNumText.setText(orderStoreInfo.mobilePhone);
            head.contactName.setText(orderStoreInfo.consignee);
            head.customerServiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a customer service number, a snackbar is shown instead of dialing.
                    if (orderStoreInfo.customerServiceMobile != null) {
                        FaunaCommonUtil.call(activity, orderStoreInfo.customerServiceMobile);
                    }else {
                        ((BaseActivity)activity).showShortSnackbar("没有查询到相应电话");
                    }
                }
            });
            head.chatContainer.setOnClickListener(view -> {
                // chatPreCheck runs first and can stop the chat from opening.
                if (!FaunaCommonUtil.getInstance().chatPreCheck((BaseActivity) activity)) {
                    return;
                }
                // The chat screen receives the order id, store id, order number and the IM user
                // name, flagged as an order-tracking message.
                if (orderStoreInfo.imUserName!= null) {
                    //跳转到聊天页面
                    Bundle bundle = new Bundle();
                    //进入订单的时候订单号，商家门店号，顾客信息也进行发送
                    bundle.putString("orderId", orderStoreInfo.id.toString());
                    bundle.putString("storeId", orderStoreInfo.storeId.toString());
                    bundle.putString("orderSn", orderStoreInfo.orderSn);
                    bundle.putString("userId", orderStoreInfo.imUserName);
                    bundle.putBoolean("isOrderTrackMsg", true);
                    ((BaseActivity) activity).pushView(ChatActivity.class, bundle);
                } else {
                    ((BaseActivity) activity).showShortSnackbar("该用户没有聊天账号！");
                }
            });
        } else if (getItemViewType(position) == TYPE_BOTTOM) {
            viewHolderBottom = (ViewHolderBottom) viewHolder;
            // The bottom layout is also shared with order details; only the amount label and the
            // price stay visible for a return application.
            viewHolderBottom.remarkText.setVisibility(View.GONE);
            viewHolderBottom.remarkContainer.setVisibility(View.GONE);
            viewHolderBottom.expressLayout.setVisibility(View.GONE);
            viewHolderBottom.payLayout.setVisibility(View.GONE);
            viewHolderBottom.expressLayout.setVisibility(View.GONE);
            viewHolderBottom.payLayout.setVisibility(View.GONE);
            viewHolderBottom.orderAmountText.setText("退款总计：");
            // Rebinding shows the last amount returned by refreshReturnAmount, or 0 before any
            // response has arrived.
            if (returnParam.returnAmount != null) {
                setPriceText(returnParam.returnAmount);
            } else {
                setPriceText(new BigDecimal(0));
            }
            viewHolderBottom.bizMobileLayout.setVisibility(View.GONE);
            viewHolderBottom.orderDetailTimeLayout.setVisibility(View.GONE);
        } else if (getItemViewType(position) == TYPE_ITEM) {
            viewHolderItem = (ViewHolderItem) viewHolder;
            // Item rows start at position 1, so position - 1 is the SKU index.
            SkuView skuView = skuViews.get(position - 1);
            // Units already returned earlier are shown only when that count is above 0.
            if (skuView.returnNumber != null&& skuView.returnNumber>0) {
                viewHolderItem.goodsReceivedAmount.setText("已退数量："+skuView.returnNumber);
                viewHolderItem.goodsReceivedAmount.setVisibility(View.VISIBLE);
            }else {
                viewHolderItem.goodsReceivedAmount.setVisibility(View.GONE);
            }
            // Upper bound for this return: ordered units minus units already returned. For
            // example, 5 ordered and 2 returned allow 3. With no returnNumber, all ordered units
            // are allowed.
            final int returnableNum=skuView.returnNumber!=null?(skuView.goodsNumber-skuView.returnNumber):skuView.goodsNumber;
            if (skuView.goodsImg != null) {
                // A fixed suffix is appended to the image URL before loading.
                com.galbeto.fauna.util.GlideUtil.getInstance().loadImage(activity, skuView.goodsImg + "!S", viewHolderItem.goodsImg, FaunaCommonUtil.getInstance().cubeImageOptions);
            }
            if (skuView.goodsName != null) {
                viewHolderItem.goodsName.setText(skuView.goodsName);
            }
            if (skuView.goodsNumber != null) {
                viewHolderItem.goodsNumber.setText(String.valueOf(skuView.goodsNumber));
            }
            if (skuView.goodsPrice != null) {
                viewHolderItem.goodsPrice.setText(activity.getResources().getString(R.string.rmb_symbol_with_num,NumberUtil.transformMoney(skuView.goodsPrice)));
            }
            viewHolderItem.returnNumLayout.setVisibility(View.VISIBLE);
            // Shows the count currently chosen for this SKU, not the ordered quantity.
            viewHolderItem.returnGoodsNum.setText(returnNumbers.get(position - 1).toString());
            viewHolderItem.btnMinus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Integer integer = returnNumbers.get(position - 1);
                    // The count never goes below 0; at 0 the click does nothing and no request is
                    // sent.
                    if (integer > 0) {
                        integer = integer - 1;
                        // returnNumbers and the request's goodsList entry are updated together, so
                        // the redisplayed count and the amount request stay in step.
                        // notifyDataSetChanged rebinds every row, including the bottom total.
                        returnNumbers.set(position - 1, integer);
                        notifyDataSetChanged();
                        returnParam.goodsList.get(position - 1).orderGoodsNumber = integer;
                        refreshReturnAmount();
                    }
                }
            });
            // The bound is kept on the view's tag, so each listener reads the value for the row
            // the view was last bound to.
            viewHolderItem.btnPlus.setTag(returnableNum);
            viewHolderItem.btnPlus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Integer integer = returnNumbers.get(position - 1);
                    // Stops once the count reaches or exceeds returnableNum, comparing int values
                    // so the stop also works for counts above 127.
                    if (integer >= (Integer) view.getTag()) {
                        return;
                    }
                    integer++;
                    // Same update order as the minus button: the count list, a rebind, the request
                    // entry, then the amount refresh.
                    returnNumbers.set(position - 1, integer);
                    notifyDataSetChanged();
                    returnParam.goodsList.get(position - 1).orderGoodsNumber = integer;
                    refreshReturnAmount();
                }
            });
            //点击修改商品
            viewHolderItem.returnGoodsNum.setTag(returnableNum);
            viewHolderItem.returnGoodsNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Upper bound for the dialog, read from the tag set during binding.
                    int maxNumber=(Integer)view.getTag();
                    // isFastDoubleClick guards against opening two dialogs from rapid taps.
                    if (!FaunaCommonUtil.isFastDoubleClick()) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        View promptView = View.inflate(activity, R.layout.modify_goods_number_dialog, null);
                        Button cancelBtn = promptView.findViewById(R.id.cancel_btn);
                        Button confirmBtn = promptView.findViewById(R.id.confirm_btn);
                        EditText totalNumText = promptView.findViewById(R.id.total_amount_num);
                        //初始化退货数量
                        totalNumText.setText(String.valueOf(returnNumbers.get(position - 1)));
                        // The cursor moves to the end of the prefilled number so typing appends to
                        // it.
                        Editable editable = totalNumText.getText();
                        Selection.setSelection(editable, editable.length());
                        ImageButton minusBtn = promptView.findViewById(R.id.btn_minus);
                        ImageButton plusBtn = promptView.findViewById(R.id.btn_plus);
                        minusBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog's own buttons only change the text in the dialog;
                                // nothing is stored until confirm.
                                if (TextUtils.isEmpty(totalNumText.getText().toString())) {
                                    return;
                                }
                                // typedAmount parses the text, and a null result stops the click.
                                Integer num = FaunaCommonUtil.typedAmount((BaseActivity) activity, totalNumText.getText().toString());
                                if (num == null) {
                                    return;
                                }
                                if (num > 0) {
                                    num--;
                                    totalNumText.setText(String.valueOf(num));
                                    Editable editable = totalNumText.getText();
                                    Selection.setSelection(editable, editable.length());
                                }
                            }
                        });
                        plusBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (TextUtils.isEmpty(totalNumText.getText().toString())) {
                                    return;
                                }
                                Integer integer = FaunaCommonUtil.typedAmount((BaseActivity) activity, totalNumText.getText().toString());
                                if (integer == null) {
                                    return;
                                }
                                // Only an exact match with maxNumber stops the increment; confirm
                                // rejects larger values.
                                if (integer.equals(maxNumber)) {
                                    ((BaseActivity) activity).showShortSnackbar("已达到最大退货数量");
                                    return;
                                }
                                integer++;
                                totalNumText.setText(String.valueOf(integer));
                                Editable editable = totalNumText.getText();
                                Selection.setSelection(editable, editable.length());
                            }
                        });
                        final AlertDialog dialog = builder.create();
                        dialog.setView(promptView);
                        // The dialog cannot be cancelled, so it closes only through the cancel
                        // button or a successful confirm.
                        dialog.setCancelable(false);
                        dialog.show();
                        // After 100 ms the EditText gets focus and the soft keyboard opens. The
                        // Timer thread cannot touch views, so the work is posted to handler, and
                        // the timer is cancelled after its single run to end its thread.
                        Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(new Runnable() {
                                    public void run() {
                                        totalNumText.setFocusable(true);
                                        totalNumText.setFocusableInTouchMode(true);
                                        totalNumText.requestFocus();
                                        InputMethodManager inputManager = (InputMethodManager) totalNumText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputManager.showSoftInput(totalNumText, 0);
                                    }
                                });
                                timer.cancel();
                            }
                        }, 100);
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        confirmBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Non-numeric text shows a snackbar and keeps the dialog open.
                                if (totalNumText.getText() != null) {
                                    if (!FaunaCommonUtil.isNumberStr(totalNumText.getText().toString())) {
                                        ((BaseActivity) activity).showShortSnackbar("数量必须是数字");
                                    } else {
                                        Integer typedNum = FaunaCommonUtil.typedAmount((BaseActivity) activity, totalNumText.getText().toString());
                                        if (typedNum == null) {
                                            return;
                                        }
                                        // compareTo returns 1 only when typedNum is greater. For
                                        // example, with maxNumber 3, typing 5 resets the field to
                                        // 3 and keeps the dialog open, while typing 2 stores 2,
                                        // refreshes the amount and dismisses the dialog.
                                        if (typedNum.compareTo(Integer.valueOf(maxNumber)) == 1) {
                                            ((BaseActivity) activity).showShortSnackbar("超出最大退货数量");
                                            totalNumText.setText(String.valueOf(maxNumber));
                                        } else {
                                            returnNumbers.set(position - 1, Integer.valueOf(totalNumText.getText().toString()));
                                            notifyDataSetChanged();
                                            returnParam.goodsList.get(position - 1).orderGoodsNumber = returnNumbers.get(position - 1);
                                            refreshReturnAmount();
                                            dialog.dismiss();
                                        }
                                    }
                                }
                            }
                        });
                    }
                }
            });
            viewHolderItem.returnAllGoodsText.setTag(returnableNum);
            viewHolderItem.returnAllGoodsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Return all sets the count to the bound from the tag; for example, 3 when 5
                    // were ordered and 2 already returned.
                    returnNumbers.set(position - 1,(Integer) view.getTag());
                    notifyDataSetChanged();
                    returnParam.goodsList.get(position - 1).orderGoodsNumber = (Integer)view.getTag();
                    refreshReturnAmount();
                }
            });
            // Shows the SKU's two property names as formatted by transformSkuDetail.
            viewHolderItem.skuDetail.setText(FaunaCommonUtil.getInstance().transformSkuDetail(skuView.propDetailName1,skuView.propDetailName2));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Despite its name, the second parameter is the view type from getItemViewType; an unknown
        // type returns null.
        if (position == TYPE_HEAD) {
            // Rows are inflated without a parent.
            View view = View.inflate(activity, R.layout.order_detail_list_head, null);
            return new ViewHolderHead(view);
        } else if (position == TYPE_ITEM) {
            View view = View.inflate(activity, R.layout.order_detail_list_item, null);
            return new ViewHolderItem(view);
        } else if (position == TYPE_BOTTOM) {
            View view = View.inflate(activity, R.layout.order_detail_list_bottom, null);
            return new ViewHolderBottom(view);
        }
        return null;
    }

    /**
     * 更新商品已退数量
     */
    public void updateReturnNumbers(List<SkuView> skuViews){
        // A null or empty list changes nothing and triggers no refresh.
        if (skuViews!=null&&skuViews.size()!=0){
            for (int i=0;i<skuViews.size();i++){
                SkuView newSkuView=skuViews.get(i);
                for (SkuView originSkuView:this.skuViews){
                    // Matches by orderGoodsId and copies only returnNumber, so the next bind
                    // recomputes the already-returned label and the returnable bound.
                    // returnNumbers and returnParam stay as they were.
                    if (newSkuView.orderGoodsId.equals(originSkuView.orderGoodsId)){
                        originSkuView.returnNumber=newSkuView.returnNumber;
                    }
                }
            }
            notifyDataSetChanged();
        }
    }

    /**
     * 获得退货参数
     */
    public CreateReturnOrderParam getReturnParam() {
        // Returns the adapter's own instance, so later count changes are visible to the caller.
        return returnParam;
    }

    /**
     * 即使set中传入List为null，adapter也要显示所有为0的退货item
     */
    public void setOrderInfo(OrderStoreInfo orderStoreInfo, CreateReturnOrderParamV2 returnParamV2) {
        this.orderStoreInfo=orderStoreInfo;
        // skuViews takes the order's goodsViewList itself; it must be non-null because its size is
        // read below.
        this.skuViews=orderStoreInfo.goodsViewList;
        returnParam.goodsList = new ArrayList<>();
        // orderStoreInfo.id is used as the order the return applies to.
        returnParam.orderId = this.orderStoreInfo.id;
        for (int i = 0; i < skuViews.size(); i++) {
            Integer returnNumber = 0;
            // The first detail with the same orderGoodsId and a non-null returnNum supplies the
            // starting count. For example, a detail with returnNum 2 starts that row at 2, and
            // SKUs without a match start at 0.
            if (returnParamV2 != null && returnParamV2.returnApplyDetailList != null) {
                for (int j = 0; j < returnParamV2.returnApplyDetailList.size(); j++) {
                    SkuView returnView = returnParamV2.returnApplyDetailList.get(j);
                    if (skuViews.get(i).orderGoodsId.equals(returnView.orderGoodsId) && returnView.returnNum != null) {
                        returnNumber = returnView.returnNum;
                        break;
                    }
                }
            }
            // Appended in SKU order, which keeps returnNumbers and goodsList aligned with
            // skuViews.
            returnNumbers.add(returnNumber);
            CreateReturnOrderGoodsInfo goodsInfo = new CreateReturnOrderGoodsInfo();
            goodsInfo.orderGoodsId = skuViews.get(i).orderGoodsId;
            goodsInfo.orderGoodsNumber = returnNumber;
            returnParam.goodsList.add(goodsInfo);
        }
        // Requests the total for the initial counts.
        refreshReturnAmount();
    }

    /**
     * 计算退货金额
     */
    public void refreshReturnAmount() {
        ((MyApplyReturnOrderActivity) activity).refreshTitleBar(false);
        // Each call sends the whole current returnParam, so the server result reflects every row's
        // count.
        OrderApi orderApi = Net.getApi(OrderApi.class, true);
        Net.subscribe(orderApi.countReturnAmount(returnParam), new SimpleObserver<Result<BigDecimal>>((BaseActivity) activity) {
            @Override
            public void onError(Throwable e) {
                // When the request fails, an error dialog with the network error text is shown and
                // returnAmount keeps its old value.
                super.onError(e);
                MsgUtil.netErrorDialog(activity, activity.getResources().getString(R.string.network_error_string));
            }

            @Override
            public void onNext(Result<BigDecimal> bigDecimalResult) {
                super.onNext(bigDecimalResult);
                // The title bar is switched off with false before sending. It is switched back
                // with true only when a successful result carries data. A failed result is logged
                // and its errorMsg is shown instead.
                if (bigDecimalResult.success) {
                    if (bigDecimalResult.data != null) {
                        returnParam.returnAmount = bigDecimalResult.data;
                        setPriceText(bigDecimalResult.data);
                        ((MyApplyReturnOrderActivity) activity).refreshTitleBar(true);
                    }
                } else {
                    ULog.d(bigDecimalResult.errorMsg);
                    MsgUtil.netErrorDialog(activity, bigDecimalResult.errorMsg);
                }
            }
        });
    }

    private void setPriceText(BigDecimal bigDecimal) {
        // The formatted amount is split at the decimal point; for example, 12.50 becomes 12 and
        // .50. Text without a point fills the integer part and clears the decimal part.
        String[] strs = FaunaCommonUtil.transformMoney(bigDecimal).split("\\.");
        if (strs.length == 2) {
            viewHolderBottom.priceIntegerText.setText(strs[0]);
            viewHolderBottom.priceDecimalText.setText("." + strs[1]);
        } else {
            viewHolderBottom.priceIntegerText.setText(strs[0]);
            viewHolderBottom.priceDecimalText.setText("");
        }
    }

    /**
     * Holder for row 0; ButterKnife.bind fills the annotated fields from the inflated view.
     */
    class ViewHolderHead extends RecyclerView.ViewHolder {
        @BindView(R.id.store_name_layout)
        RelativeLayout storeNameLayout;
        @BindView(R.id.store_label_img)
        ImageView storeLabelImg;
        @BindView(R.id.store_name_text)
        TextView storeNameText;
        @BindView(R.id.order_num)
        TextView orderNum;
        @BindView(R.id.order_status_text)
        TextView orderStatusText;
        @BindView(R.id.contact_name)
        TextView contactName;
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
        @BindView(R.id.order_detail_list_head_layout)
        LinearLayout orderDetailListHeadLayout;

        public ViewHolderHead(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the last row, including the amount views that setPriceText writes to.
     */
    class ViewHolderBottom extends RecyclerView.ViewHolder {
        @BindView(R.id.pay_layout)
        RelativeLayout payLayout;
        @BindView(R.id.price_integer_text)
        TextView priceIntegerText;
        @BindView(R.id.price_decimal_text)
        TextView priceDecimalText;
        @BindView(R.id.remark_text)
        TextView remarkText;
        @BindView(R.id.biz_mobile_text)
        TextView bizMobileText;
        @BindView(R.id.biz_mobile_layout)
        LinearLayout bizMobileLayout;
        @BindView(R.id.order_detail_time_layout)
        LinearLayout orderDetailTimeLayout;
        @BindView(R.id.order_amount_text)
        TextView orderAmountText;
        @BindView(R.id.remark_container)
        LinearLayout remarkContainer;
        @BindView(R.id.express_layout)
        RelativeLayout expressLayout;

        public ViewHolderBottom(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for a SKU row, including the minus, plus, count and return-all controls.
     */
    class ViewHolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.goods_img)
        ImageView goodsImg;
        @BindView(R.id.goods_name)
        TextView goodsName;
        @BindView(R.id.goods_number)
        TextView goodsNumber;
        @BindView(R.id.goods_price)
        TextView goodsPrice;
        @BindView(R.id.goods_original_price)
        TextView goodsPriceOriginal;
        @BindView(R.id.return_num_layout)
        LinearLayout returnNumLayout;
        @BindView(R.id.btn_minus)
        ImageButton btnMinus;
        @BindView(R.id.btn_plus)
        ImageButton btnPlus;
        @BindView(R.id.return_goods_num)
        TextView returnGoodsNum;
        @BindView(R.id.return_all_goods_text)
        TextView returnAllGoodsText;
        @BindView(R.id.goods_received_amount)
        TextView goodsReceivedAmount;
        @BindView(R.id.sku_detail)
        TextView skuDetail;

        public ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
