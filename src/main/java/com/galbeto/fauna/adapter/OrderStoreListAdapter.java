/*
 * Fills an order confirmation list in which position 0 is an address header and each later
 * position shows one store's part of the order: goods, fees, discounts, coupon and an adjusted
 * total. The hosting OrderConfirmActivity supplies state through the setters and the list from
 * getStoreList. It receives address and coupon clicks and the edited remark and phone text back.
 * Store positions are offset by one against storeList, and the edit watchers write into
 * orderParam.orderParamList at that same offset, so that list must hold one entry per store in the
 * same order.
 */
package com.galbeto.fauna.adapter;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.OrderConfirmActivity;
import com.galbeto.fauna.activity.OrderConfirmCouponActivity;
import com.galbeto.fauna.api.entity.CouponInfo;
import com.galbeto.fauna.api.entity.CreateOrderParam;
import com.galbeto.fauna.api.entity.DiscountInfo;
import com.galbeto.fauna.api.entity.GoodsInfo;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.UserAddressInfo;
import com.galbeto.fauna.config.FaunaApplication;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.ImageUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class OrderStoreListAdapter extends RecyclerView.Adapter {
    /**
     * Header and item codes, returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private int headerType = 1;
    private int itemType = 2;
    private int footerType = 3;

    private UserAddressInfo userAddress;
    private CouponInfo coupon;
    /**
     * Default delivery label written into each bound store row until setExpressName replaces it.
     */
    private String expressName = "快递";
    /**
     * Order request shared with the activity: the row watchers edit its entries and hand the whole
     * object back through activity.setOrderParam. It is package-visible and can be replaced
     * through setOrderParam.
     */
    CreateOrderParam orderParam;
    /**
     * Starts empty; the activity fills it through getStoreList, and its size drives getItemCount.
     */
    private List<OrderStoreInfo> storeList;
    OrderConfirmActivity activity;

    public OrderStoreListAdapter(OrderConfirmActivity activity) {
        storeList = new ArrayList<>();
        orderParam = new CreateOrderParam();
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header. Example: with three stores the count is 4, position 0 is
        // the header, and positions 1 to 3 map to storeList indexes 0 to 2. With an empty list
        // only the header shows.
        return storeList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a store row.
        if (position == 0) {
            return headerType;
        }
        return itemType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Inflating with attachToRoot false lets the RecyclerView add the view itself; the holder
        // type chosen here must match the type checked again in onBindViewHolder.
        if (viewType == headerType) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(2130903177, viewGroup, false);
            viewHolder = new ViewHolderHeader(this, v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(2130903182, viewGroup, false);
            viewHolder = new ViewHolder(this, v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == headerType) {
            ViewHolderHeader holder = (ViewHolderHeader) viewHolder;
            // With an address, the filled address block is shown and opens the address list on
            // click; without one, the create-address block is shown instead and opens address
            // creation. Each branch sets both visibilities because a header holder may be rebound
            // after the address changes.
            if (userAddress != null) {
                holder.nameText.setText(userAddress.consignee);
                holder.mobileText.setText(userAddress.consigneeMobile);
                String addressText = FaunaCommonUtil.showAddress(userAddress.provinceName, userAddress.cityName, userAddress.districtName, userAddress.streetName, userAddress.address, true);
                holder.addressText.setText(addressText);
                holder.orderAddressView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.openAddressList();
                    }
                });
                holder.orderAddressView.setVisibility(View.VISIBLE);
                holder.createAddressView.setVisibility(View.GONE);
            } else {
                holder.createAddressView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.openAddressCreate();
                    }
                });
                holder.orderAddressView.setVisibility(View.GONE);
                holder.createAddressView.setVisibility(View.VISIBLE);
            }
        } else {
            // Shift by one because the header occupies position 0.
            final OrderStoreInfo storeInfo = storeList.get(position - 1);
            final ViewHolder holder = (ViewHolder) viewHolder;
            // A null store entry skips all binding for the row.
            if (storeInfo != null) {
                holder.orderStoreName.setText(storeInfo.storeName);
                // A null base amount leaves the view's existing text as it was.
                if (storeInfo.baseOrderAmount != null) {
                    holder.baseOrderAmount.setText(FaunaCommonUtil.transformMoney(storeInfo.baseOrderAmount));
                }

                if (orderParam.activityId != null) {
                    // 活动订单不显示店铺名
                    holder.orderStoreNameView.setVisibility(View.GONE);
                } else {
                    holder.orderStoreNameView.setVisibility(View.VISIBLE);
                    holder.orderStoreNameView.setBackgroundColor(activity.getResources().getColor(2131427428));
                }
                // The mention block is reset to its image and hidden each time a store is bound,
                // whatever the store data holds.
                holder.mentionImage.setImageResource(2130837730);
                holder.mentionView.setVisibility(View.GONE);

                // Rows are added below on each bind, so the container is emptied first; otherwise
                // a recycled holder would keep the previous store's fee and discount rows.
                holder.discountLayout.removeAllViews();
                // 快递服务
                holder.expressName.setText(expressName);
                // The fee, the store discount and each named discount reuse one price-row layout
                // holding a label and an amount, with '+' for the fee and '-' for reductions. A
                // row is added only when its amount is present.
                if (storeInfo.shipFee != null) {
                    View view = View.inflate(FaunaApplication.appContext, 2130903180, null);
                    TextView name = (TextView) view.findViewById(2131493390);
                    TextView price = (TextView) view.findViewById(R.id.price_text);
                    name.setText("运费：");
                    price.setText("+￥" + FaunaCommonUtil.transformMoney(storeInfo.shipFee));
                    holder.discountLayout.addView(view);
                }

                if (storeInfo.discountAmount != null) {
                    View view = View.inflate(FaunaApplication.appContext, 2130903180, null);
                    TextView name = (TextView) view.findViewById(2131493390);
                    TextView price = (TextView) view.findViewById(R.id.price_text);
                    name.setText("折扣优惠：");
                    price.setText("-￥" + FaunaCommonUtil.transformMoney(storeInfo.discountAmount));
                    holder.discountLayout.addView(view);
                }

                if (storeInfo.discountList != null && storeInfo.discountList.size() > 0) {
                    for (int i = 0; i < storeInfo.discountList.size(); i++) {
                        DiscountInfo discountInfo = storeInfo.discountList.get(i);
                        View view = View.inflate(FaunaApplication.appContext, 2130903180, null);
                        TextView name = (TextView) view.findViewById(2131493390);
                        TextView price = (TextView) view.findViewById(R.id.price_text);
                        // An entry missing its name or its amount is inflated but never added, so
                        // it does not appear.
                        if (discountInfo.discountName != null && discountInfo.discountAmount != null) {
                            name.setText(discountInfo.discountName + "：");
                            price.setText("-￥" + FaunaCommonUtil.transformMoney(discountInfo.discountAmount));
                            holder.discountLayout.addView(view);
                        }
                    }
                }

                // This local copy lets the coupon be taken off without changing storeInfo. The
                // single adapter-wide coupon is shown and subtracted in each bound store row.
                BigDecimal orderAmount = storeInfo.orderAmount;
                // 优惠券
                if (coupon != null) {
                    holder.couponLayout.setVisibility(View.VISIBLE);
                    holder.couponPriceText.setText("-￥" + FaunaCommonUtil.transformMoney(coupon.couponsAmount));
                    if (orderAmount != null) {
                        orderAmount = orderAmount.subtract(coupon.couponsAmount);
                    }
                } else {
                    holder.couponLayout.setVisibility(View.GONE);
                }

                if (storeInfo.orderAmount != null) {
                    // compareTo returns 1 only when the result is strictly above zero, so a zero
                    // or negative result prints "0". Example: an order amount of 50.00 with a
                    // 60.00 coupon gives -10.00, so the total shows 0; without a coupon, 50.00 is
                    // formatted as is. When the store has no order amount, the total text is not
                    // touched.
                    if (orderAmount.compareTo(new BigDecimal(0)) == 1) {
                        holder.orderAmountTotal.setText(FaunaCommonUtil.transformMoney(orderAmount));
                    } else {
                        holder.orderAmountTotal.setText("0");
                    }
                }
                // Opens the coupon picker for this store, passing the store entry under
                // "orderStoreInfo" with request code 0. Rows read the adapter's coupon field, so a
                // chosen coupon shows only after setCoupon and a rebind.
                holder.couponLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderStoreInfo", storeInfo);
                        activity.openActivityForResult(OrderConfirmCouponActivity.class, bundle, 0);
                    }
                });
                // Emptied for the same reason as the discount rows, since each goods entry below
                // adds a new block.
                holder.goodsListView.removeAllViews();
                //判断是否为活动订单
                if (orderParam.activityId != null) {
                    // Each goods entry becomes one block headed by the activity's name, holding a
                    // row per sub-goods item and, for goods that are not components, a row for the
                    // goods itself.
                    for (int i = 0; i < storeInfo.goodsViewList.size(); i++) {
                        // 活动商品视图样式
                        GoodsInfo goodsInfo = storeInfo.goodsViewList.get(i);

                        View view = View.inflate(activity, 2130903100, null);
                        TextView goods_info_text = (TextView) view.findViewById(R.id.goods_info_text);
                        goods_info_text.setText(activity.getActivityName());

                        TextView shopping_cart_amount = (TextView) view.findViewById(R.id.shopping_cart_amount);
                        TextView shopping_cart_price = (TextView) view.findViewById(R.id.shopping_cart_price);

                        LinearLayout goods_sub_info_layout = (LinearLayout) view.findViewById(R.id.goods_sub_info_layout);
                        goods_sub_info_layout.removeAllViews();
                        if (goodsInfo.subGoodsViewList != null) {
                            for (int j = 0; j < goodsInfo.subGoodsViewList.size(); j++) {
                                View viewSub = View.inflate(activity, 2130903099, null);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                params.bottomMargin = AppUtil.dp2px(14.0F);
                                viewSub.setLayoutParams(params);
                                //子项商品视图样式
                                GoodsInfo goods = goodsInfo.subGoodsViewList.get(j);
                                ImageView img = (ImageView) viewSub.findViewById(2131493057);
                                TextView goodsName = (TextView) viewSub.findViewById(2131493020);
                                TextView goodsNumber = (TextView) viewSub.findViewById(R.id.amount_text);
                                ImageUtil.loadImage(goods.goodsImg + "!M", img, FaunaApplication.imageOptions);
                                goodsName.setText(goods.goodsName);
                                // The shown quantity is the sub item's count times its sku number
                                // times the parent's count and sku number, followed by the sub
                                // item's unit. Example: sub count 2, sub sku 1, parent count 3 and
                                // parent sku 2 with unit "kg" give "x 12kg".
                                goodsNumber.setText("x " + (goods.goodsNumber.intValue() * goods.skuNum.intValue() * goodsInfo.goodsNumber.intValue() * goodsInfo.skuNum.intValue()) + goods.unit);
                                // The block's struck-out base price and its current price come
                                // from the parent goods but are set inside this loop, so they are
                                // filled only when the sub-goods list has at least one entry.
                                shopping_cart_amount.setText("￥ " + FaunaCommonUtil.transformMoney(goodsInfo.basePrice));
                                shopping_cart_amount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //中划线
                                shopping_cart_price.setText("￥" + FaunaCommonUtil.transformMoney(goodsInfo.goodsPrice));
                                goods_sub_info_layout.addView(viewSub);
                            }
                        }

                        // A goodsType other than "Component", null included, hides the component
                        // layout and adds one row for the goods itself. Its quantity is count
                        // times sku number with no "x " prefix: for example, 2 and 3 give "6"
                        // followed by the unit.
                        if (!("Component").equals(goodsInfo.goodsType)) {
                            View viewSub = View.inflate(activity, 2130903181, null);
                            LinearLayout component_layout = (LinearLayout) view.findViewById(R.id.component_layout);
                            component_layout.setVisibility(View.GONE);
                            ImageView img = (ImageView) viewSub.findViewById(R.id.goods_img_diy);
                            TextView goodsName = (TextView) viewSub.findViewById(2131493095);
                            TextView goodsPrice = (TextView) viewSub.findViewById(R.id.goods_price_diy);
                            TextView goodsBasePrice = (TextView) viewSub.findViewById(R.id.goods_base_price_diy);
                            TextView goodsNumber = (TextView) viewSub.findViewById(2131492976);
                            goodsBasePrice.setText("￥ " + FaunaCommonUtil.transformMoney(goodsInfo.basePrice));
                            goodsBasePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //中划线
                            goodsPrice.setText(FaunaCommonUtil.transformMoney(goodsInfo.goodsPrice) + "");
                            ImageUtil.loadImage(goodsInfo.goodsImg + "!M", img, FaunaApplication.imageOptions);
                            goodsName.setText(goodsInfo.goodsName);
                            goodsNumber.setText((goodsInfo.goodsNumber.intValue() * goodsInfo.skuNum.intValue()) + goodsInfo.unit);
                            goods_sub_info_layout.addView(viewSub);
                        }
                        // The goods container's layout params are replaced with full width,
                        // wrap-content height and no top margin once per block.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.topMargin = 0;
                        holder.goodsListView.setLayoutParams(params);
                        holder.goodsListView.addView(view);
                    }
                } else {
                    // Regular orders get one plain row per goods; the count and both prices are
                    // set only when non-null.
                    for (int i = 0; i < storeInfo.goodsViewList.size(); i++) {
                        GoodsInfo goodsInfo = storeInfo.goodsViewList.get(i);
                        LinearLayout view = (LinearLayout) LayoutInflater.from(activity).inflate(2130903187, null);
                        ImageView goods_img = (ImageView) view.findViewById(2131493443);
                        TextView goods_name = (TextView) view.findViewById(2131493095);
                        TextView goods_base_price = (TextView) view.findViewById(R.id.goods_base_price);
                        goods_base_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //中划线
                        TextView goods_price = (TextView) view.findViewById(R.id.goods_price);
                        TextView goods_number = (TextView) view.findViewById(2131492976);
                        ImageView line_img = (ImageView) view.findViewById(R.id.line_img);
                        ImageUtil.loadImage(goodsInfo.goodsImg + "!M", goods_img, FaunaApplication.imageOptions);
                        goods_name.setText(goodsInfo.goodsName);
                        if (goodsInfo.goodsNumber != null) {
                            goods_number.setText(goodsInfo.goodsNumber.toString());
                        }
                        if (goodsInfo.goodsPrice != null) {
                            goods_price.setText("￥" + FaunaCommonUtil.transformMoney(goodsInfo.goodsPrice));
                        }
                        if (goodsInfo.basePrice != null) {
                            goods_base_price.setText("￥" + FaunaCommonUtil.transformMoney(goodsInfo.basePrice));
                        }
                        // Only the last row hides its divider; rows are freshly inflated on each
                        // bind, so a hidden divider never carries over on reuse.
                        if (i == storeInfo.goodsViewList.size() - 1) {
                            line_img.setVisibility(View.GONE);
                        }
                        holder.goodsListView.addView(view);
                    }
                }

                // A recycled holder still carries the watcher from its previous bind, which
                // captured that bind's position. Removing it first stops edits from updating the
                // wrong store entry and stops watchers piling up on the same field.
                if (holder.remarkWatcher != null) {
                    holder.remarkText.removeTextChangedListener(holder.remarkWatcher);
                }
                holder.remarkWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The position captured at bind time selects index position - 1 of
                        // orderParamList, and the whole request is then handed back to the
                        // activity. orderParam is read when the text changes, so a request
                        // replaced through setOrderParam is the one updated.
                        orderParam.orderParamList.get(position - 1).remark = holder.remarkText.getText().toString();
                        activity.setOrderParam(orderParam);
                    }
                };
                holder.remarkText.addTextChangedListener(holder.remarkWatcher);
                if (holder.bizMobileWatcher != null) {
                    holder.bizMobileText.removeTextChangedListener(holder.bizMobileWatcher);
                }
                holder.bizMobileWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Same indexing rule as the remark: orderParamList needs an entry for
                        // every store position, in storeList order.
                        orderParam.orderParamList.get(position - 1).bizMobile = holder.bizMobileText.getText().toString();
                        activity.setOrderParam(orderParam);
                    }
                };
                holder.bizMobileText.addTextChangedListener(holder.bizMobileWatcher);
            }
        }
    }

    /**
     * Holder for one store row. ButterKnife fills the annotated views in the constructor, and the
     * two watcher fields let onBindViewHolder detach the previous listeners on rebind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final OrderStoreListAdapter adapter;
        @InjectView(R.id.order_store_name)
        TextView orderStoreName;
        @InjectView(R.id.base_order_amount)
        TextView baseOrderAmount;
        @InjectView(R.id.order_amount_total)
        TextView orderAmountTotal;

        @InjectView(R.id.remark_text)
        EditText remarkText;
        @InjectView(R.id.biz_mobile_text)
        EditText bizMobileText;

        @InjectView(R.id.goods_list_view)
        LinearLayout goodsListView;
        @InjectView(R.id.order_store_name_view)
        LinearLayout orderStoreNameView;
        @InjectView(R.id.express_delivery_view)
        RelativeLayout expressDeliveryView;
        @InjectView(R.id.express_name)
        TextView expressName;
        @InjectView(R.id.mention_view)
        LinearLayout mentionView;
        @InjectView(R.id.mention_image)
        ImageView mentionImage;

        @InjectView(R.id.discount_layout)
        LinearLayout discountLayout;
        @InjectView(R.id.coupon_layout)
        RelativeLayout couponLayout;
        @InjectView(R.id.coupon_price_text)
        TextView couponPriceText;

        TextWatcher remarkWatcher;
        TextWatcher bizMobileWatcher;

        public ViewHolder(OrderStoreListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.inject(this, view);
        }

    }

    /**
     * Holder for the address header at position 0, bound the same way through ButterKnife.
     */
    static class ViewHolderHeader extends RecyclerView.ViewHolder {
        final OrderStoreListAdapter adapter;
        @InjectView(R.id.name_text)
        TextView nameText;
        @InjectView(R.id.mobile_text)
        TextView mobileText;
        @InjectView(R.id.address_text)
        TextView addressText;
        @InjectView(R.id.order_address_view)
        LinearLayout orderAddressView;
        @InjectView(R.id.create_address_view)
        LinearLayout createAddressView;

        public ViewHolderHeader(OrderStoreListAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            ButterKnife.inject(this, view);
        }

    }

    /**
     * The setters only store the value and nothing here notifies the RecyclerView, so the caller
     * must refresh the list for a change to show.
     */
    public void setCoupon(CouponInfo info) {
        coupon = info;
    }

    /**
     * Replaces the request the watchers write into; watchers already attached read the field when
     * text changes, so they use the new object.
     */
    public void setOrderParam(CreateOrderParam orderParam) {
        this.orderParam = orderParam;
    }

    public void setUserAddress(UserAddressInfo userAddress) {
        this.userAddress = userAddress;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    /**
     * Returns the live list rather than a copy, so adding to it changes the item count; the caller
     * must then notify the adapter.
     */
    public List<OrderStoreInfo> getStoreList() {
        return storeList;
    }
}
