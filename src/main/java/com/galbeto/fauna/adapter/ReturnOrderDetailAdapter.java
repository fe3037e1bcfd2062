/*
 * Feeds a RecyclerView that shows one return order as a head row, one row per returned goods item,
 * and a bottom row. setOrderInfo stores the order and its goods list. getItemCount and
 * getItemViewType map positions onto the three row kinds, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder copies order or goods fields into that holder's views. The
 * constructor's showStoreName flag picks the head variant: either a tappable store name that opens
 * the store page, or payment status and source with a tappable phone row.
 */
package com.galbeto.fauna.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.StorePageActivity;
import com.galbeto.fauna.api.entity.OrderTimeInfo;
import com.galbeto.fauna.api.entity.StoreOrderGoodsInfo;
import com.galbeto.fauna.api.entity.StoreOrderInfo;
import com.galbeto.fauna.base.BaseActivity;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class ReturnOrderDetailAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    /**
     * Each of these is written and then read only inside a single onBindViewHolder call. It holds
     * whichever holder of that kind was bound last.
     */
    private ViewHolderBottom bottomHolder;
    private ViewHolderHead headHolder;
    private ViewHolderItem itemHolder;
    /**
     * Starts as an empty StoreOrderInfo, so head and bottom rows can bind before setOrderInfo
     * runs. The click listeners read this field when tapped, so they use the order that is current
     * at tap time.
     */
    StoreOrderInfo orderInfo;
    Activity activity;
    /**
     * Can become null through setOrderInfo. getItemCount treats null the same as an empty list.
     */
    private List<StoreOrderGoodsInfo> goodsList;
    private boolean showStoreName;

    /**
     * Row kinds that getItemViewType returns and that onCreateViewHolder and onBindViewHolder
     * branch on.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_BOTTOM = 2;

    public ReturnOrderDetailAdapter(Activity activity, boolean showStoreName) {
        this.activity = activity;
        this.showStoreName = showStoreName;
        goodsList = new ArrayList<>();
        orderInfo = new StoreOrderInfo();
    }

    // one head row, the goods rows and one bottom row
    @Override
    public int getItemCount() {
        // Example: with three goods the count is 5, with the head at 0, goods at 1 to 3 and the
        // bottom at 4. With a null or empty list the count is 2, so the head and bottom still
        // appear.
        int count = 2;
        if (goodsList != null && goodsList.size() > 0) {
            count = goodsList.size() + 2;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested before the last position. With no goods, position 1 is therefore
        // the bottom row and no goods row is requested.
        if (position == 0) return TYPE_HEAD;
        else if (position == getItemCount() - 1) return TYPE_BOTTOM;
        else return TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Stays null for any viewType other than the three constants. Inflating with no parent
        // means the layout root's layout attributes are not applied.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEAD) {
            View view = View.inflate(activity, R.layout.fragment_order_detail_head, null);
            holder = new ViewHolderHead(view);
        } else if (viewType == TYPE_ITEM) {
            View view = View.inflate(activity, R.layout.fragment_order_detail_item, null);
            holder = new ViewHolderItem(view);
        } else if (viewType == TYPE_BOTTOM) {
            View view = View.inflate(activity, R.layout.fragment_order_detail_bottom, null);
            holder = new ViewHolderBottom(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEAD) {
            headHolder = (ViewHolderHead) holder;
            // The store variant shows the store-name row and hides the status and source row; the
            // other variant does the reverse. The result is that exactly one of the two is
            // visible.
            if (showStoreName) {
                headHolder.storeNameLayout.setVisibility(View.VISIBLE);
                headHolder.orderStatusResourceLayout.setVisibility(View.GONE);
                // storeType SELF selects one label image. Any other value, null included, selects
                // the other.
                if ("SELF".equals(orderInfo.storeType)) {
                    headHolder.storeLabelImg.setImageResource(R.mipmap.store_btn_zy);
                } else {
                    headHolder.storeLabelImg.setImageResource(R.mipmap.store_btn_fz);
                }
                if (orderInfo.storeName != null) {
                    headHolder.storeNameText.setText(orderInfo.storeName);
                }
                // storeId is read when the row is tapped. The host activity is cast to
                // BaseActivity at that moment, so a host of any other type throws
                // ClassCastException on tap.
                headHolder.storeNameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("storeId", orderInfo.storeId);
                        ((BaseActivity) activity).launchActivity(StorePageActivity.class, bundle, 0);
                    }
                });
            } else {
                headHolder.storeNameLayout.setVisibility(View.GONE);
                headHolder.orderStatusResourceLayout.setVisibility(View.VISIBLE);
                headHolder.payStatusText.setText(orderInfo.payStatusName);
                headHolder.orderSourceText.setText(orderInfo.orderOriginStr);

                // Dials whatever contactMobile holds at tap time. This listener is set only in the
                // variant without the store name.
                headHolder.phoneLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FaunaCommonUtil.call(activity, orderInfo.contactMobile);
                    }
                });
            }
            // These texts are set only for non-null values. Otherwise a view keeps the text it
            // already had from the layout or an earlier bind.
            if (orderInfo.returnSn != null) {
                headHolder.orderNum.setText(orderInfo.returnSn);
            }
            if (orderInfo.statusName != null) {
                headHolder.orderStatusText.setText(orderInfo.statusName);
            }
            if (orderInfo.contactMobile != null) {
                headHolder.phoneNumText.setText(orderInfo.contactMobile);
            }
            if (orderInfo.contactName != null) {
                headHolder.contactName.setText(orderInfo.contactName);
            }
            // Decides at tap time: it calls orderExecMobile when present, and otherwise shows a
            // short toast message.
            headHolder.customerServiceLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (orderInfo.orderExecMobile != null) {
                        FaunaCommonUtil.call(activity, orderInfo.orderExecMobile);
                    } else {
                        AppUtil.showShortMessage(activity, "该订单暂无示例客服专线");
                    }
                }
            });
            headHolder.orderAddressText.setText("收货地址：" + orderInfo.receiveAddress);
            headHolder.buyerStoreName.setText("门店名称：" + orderInfo.companyName);
        } else if (getItemViewType(position) == TYPE_BOTTOM) {
            bottomHolder = (ViewHolderBottom) holder;
            // A payId of alipay or COD shows the pay row, each with its own icon. Any other value,
            // null included, hides the whole row.
            if ("alipay".equals(orderInfo.payId)) {
                bottomHolder.orderPayMethod.setImageResource(R.mipmap.order_icon_wxzf);
                bottomHolder.payLayout.setVisibility(View.VISIBLE);
            } else if ("COD".equals(orderInfo.payId)) {
                bottomHolder.orderPayMethod.setImageResource(R.mipmap.order_icon_cod);
                bottomHolder.payLayout.setVisibility(View.VISIBLE);
            } else {
                bottomHolder.payLayout.setVisibility(View.GONE);
            }


            // Only the exact value delivery shows the express row with its fixed text. Every other
            // value hides it.
            if (orderInfo.logisticTypeName != null && "delivery".equals(orderInfo.logisticTypeName)) {
                bottomHolder.expressLayout.setVisibility(View.VISIBLE);
                bottomHolder.expressText.setText("快递");
            } else {
                bottomHolder.expressLayout.setVisibility(View.GONE);
            }

            // The price layout is hidden on every bind. The amount row gets a fixed 49dp height
            // and an 11dp top margin, both converted to pixels by AppUtil.dp2px, and these params
            // are rebuilt on each bind.
            bottomHolder.orderDetailPriceLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    AppUtil.dp2px(49f));
            params.topMargin = AppUtil.dp2px(11f);
            bottomHolder.orderAmountLayout.setLayoutParams(params);
            bottomHolder.orderAmountText.setText("退款总计：");

            if (orderInfo.returnAmount != null) {
                // The formatted refund is split at the dot. For example, if transformMoney yields
                // 12.50, the integer view shows 12 and the decimal view .50. With no dot, the
                // whole string goes to the integer view and the decimal view keeps its previous
                // text.
                String priceStr = FaunaCommonUtil.transformMoney(orderInfo.returnAmount);
                String[] prices = priceStr.split("\\.");
                if (prices.length == 2) {
                    bottomHolder.priceIntegerText.setText(prices[0]);
                    bottomHolder.priceDecimalText.setText("." + prices[1]);
                } else {
                    bottomHolder.priceIntegerText.setText(prices[0]);
                }
            }
            if (orderInfo.remark != null) {
                bottomHolder.remarkText.setText(orderInfo.remark);
            }
            if (orderInfo.orderExecMobile != null) {
                bottomHolder.bizMobileText.setText(orderInfo.orderExecMobile);
            }
            // removeAllViews runs first so that a rebind replaces the time lines instead of
            // appending a second copy. Each log entry becomes an 11sp full-width TextView that
            // shows the display name, a full-width colon, then the change time.
            if (orderInfo.flowStatusLogList != null && orderInfo.flowStatusLogList.size() > 0) {
                bottomHolder.orderDetailTimeLayout.setVisibility(View.VISIBLE);
                bottomHolder.orderDetailTimeLayout.removeAllViews();
                for (OrderTimeInfo timeInfo : orderInfo.flowStatusLogList) {
                    TextView timeView = new TextView(activity);
                    LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    timeView.setTextSize(11f);
                    timeView.setTextColor(activity.getResources().getColor(R.color.color_bbbbbb));
                    timeView.setText(timeInfo.displayName + "：" + timeInfo.changeTime);
                    timeView.setLayoutParams(pa);
                    bottomHolder.orderDetailTimeLayout.addView(timeView);
                }
            } else {
                bottomHolder.orderDetailTimeLayout.setVisibility(View.GONE);
            }
        } else if (getItemViewType(position) == TYPE_ITEM) {
            itemHolder = (ViewHolderItem) holder;
            // The head takes position 0, so position 1 reads index 0. The list must be the same
            // one getItemCount counted, or this index can fall out of range.
            StoreOrderGoodsInfo goodsItem = goodsList.get(position - 1);
            if (goodsItem.goodsImg != null) {
                // The suffix !S is appended to the stored image address before loading with the
                // application's shared options. With no image, the view keeps whatever it showed
                // before.
                String url = goodsItem.goodsImg + "!S";
                ImageUtil.loadImage(url, itemHolder.goodsImg, FaunaApplication.imageLoadOptions);
            }
            if (goodsItem.goodsName != null) {
                itemHolder.goodsName.setText(goodsItem.goodsName);
            }
            if (goodsItem.returnNum != null) {
                itemHolder.goodsNumber.setText(String.valueOf(goodsItem.returnNum));
            }
            // oriPrice fills goodsPrice, and basePrice fills goodsPriceOriginal, which is drawn
            // struck through. setFlags replaces all the paint's flags with the strike-through flag
            // alone.
            if (goodsItem.oriPrice != null) {
                itemHolder.goodsPrice.setText("￥" + FaunaCommonUtil.transformMoney(goodsItem.oriPrice));
            }
            if (goodsItem.basePrice != null) {
                itemHolder.goodsPriceOriginal.setText("￥" + FaunaCommonUtil.transformMoney(goodsItem.basePrice));
                itemHolder.goodsPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * info must be non-null, because its goods list is read at once. This method does not notify
     * the RecyclerView, so rows change only after the caller requests a refresh.
     */
    public void setOrderInfo(StoreOrderInfo info) {
        this.orderInfo = info;
        this.goodsList = info.returnOrderGoodsList;
    }

    /**
     * Holds both the store-name row and the status row, because showStoreName decides at bind time
     * which one is visible.
     */
    class ViewHolderHead extends RecyclerView.ViewHolder {

        @InjectView(R.id.order_detail_store_name_layout)
        RelativeLayout storeNameLayout;
        @InjectView(R.id.order_detail_store_label_img)
        ImageView storeLabelImg;
        @InjectView(R.id.order_detail_store_name_text)
        TextView storeNameText;

        @InjectView(R.id.order_detail_order_num)
        TextView orderNum;
        @InjectView(R.id.order_detail_order_status_text)
        TextView orderStatusText;
        @InjectView(R.id.order_detail_order_status_resource_layout)
        LinearLayout orderStatusResourceLayout;
        @InjectView(R.id.order_detail_pay_status)
        TextView payStatusText;
        @InjectView(R.id.order_detail_order_source_text)
        TextView orderSourceText;
        @InjectView(R.id.order_detail_contact_name)
        TextView contactName;
        @InjectView(R.id.order_detail_phone_layout)
        LinearLayout phoneLayout;
        @InjectView(R.id.order_detail_phone_number_text)
        TextView phoneNumText;
        @InjectView(R.id.order_detail_buyer_store_name)
        TextView buyerStoreName;
        @InjectView(R.id.order_detail_addr_text)
        TextView orderAddressText;
        @InjectView(R.id.order_detail_customer_service_layout)
        RelativeLayout customerServiceLayout;
        @InjectView(R.id.order_detail_address_address_layout)
        LinearLayout orderAddressLayout;


        /**
         * All annotated views are filled here. Construction fails if the inflated head layout
         * lacks any of them.
         */
        public ViewHolderHead(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Views for one goods row, filled in onBindViewHolder from the StoreOrderGoodsInfo at position
     * minus one.
     */
    class ViewHolderItem extends RecyclerView.ViewHolder {

        @InjectView(R.id.order_detail_goods_img)
        ImageView goodsImg;
        @InjectView(R.id.order_detail_goods_title)
        TextView goodsName;
        @InjectView(R.id.order_detail_goods_number)
        TextView goodsNumber;
        @InjectView(R.id.order_detail_goods_price)
        TextView goodsPrice;
        @InjectView(R.id.order_detail_goods_price_original)
        TextView goodsPriceOriginal;
        @InjectView(R.id.order_detail_goods_received_amount)
        TextView goodsReceivedAmount;

        public ViewHolderItem(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }

    /**
     * priceIntegerText and priceDecimalText receive the whole and fractional parts of the refund
     * total. orderDetailTimeLayout receives one line per flow-status log entry.
     */
    class ViewHolderBottom extends RecyclerView.ViewHolder {

        @InjectView(R.id.order_detail_pay_method_layout)
        RelativeLayout payLayout;

        @InjectView(R.id.order_detail_pay_method)
        ImageView orderPayMethod;

        @InjectView(R.id.order_detail_pay_method_layout_express_layout)
        RelativeLayout expressLayout;
        @InjectView(R.id.order_detail_pay_method_layout_express)
        TextView expressText;

        @InjectView(R.id.order_detail_price_layout)
        LinearLayout orderDetailPriceLayout;
        @InjectView(R.id.order_detail_frieght_price_text)
        TextView priceIntegerText;
        @InjectView(R.id.order_detail_freight_compute_way)
        TextView priceDecimalText;

        @InjectView(R.id.order_detail_remark_text)
        TextView remarkText;
        @InjectView(R.id.order_detail_biz_mobile_text)
        TextView bizMobileText;

        @InjectView(R.id.order_detail_time_layout)
        LinearLayout orderDetailTimeLayout;

        @InjectView(R.id.order_detail_amount_text)
        TextView orderAmountText;
        @InjectView(R.id.order_detail_amount_layout)
        RelativeLayout orderAmountLayout;

        public ViewHolderBottom(View view) {
            super(view);
            ButterKnife.inject(this, view);
        }
    }
}
