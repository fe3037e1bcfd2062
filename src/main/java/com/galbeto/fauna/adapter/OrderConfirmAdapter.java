/*
 * Builds the order confirmation list. Position 0 is the address header, then one row per
 * OrderStoreInfo, then a points and coin row only while hasBalanceAmount is true, then one row per
 * invalid SkuView. OrderConfirmActivity fills the lists returned by the getters and passes balance
 * info, order parameters and flags through setters; most setters only store values, so changes
 * appear when rows bind again. Toggles, coupon taps and text edits write back into the coupon
 * flags and CreateOrderParam objects and call back into the activity. The "super" order type uses
 * superOrderParams, superBalanceOrderInfo and labelList; any other type uses orderParam and
 * balanceOrderInfo.
 */
package com.galbeto.fauna.adapter;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.easemob.easeui.widget.ToggleButton;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.galbeto.fauna.R;
import com.galbeto.fauna.activity.order.OrderConfirmActivity;
import com.galbeto.fauna.activity.order.OrderConfirmCouponActivity;
import com.galbeto.fauna.api.entity.BalanceOrderInfo;
import com.galbeto.fauna.api.entity.CouponInfo;
import com.galbeto.fauna.api.entity.CreateOrderParam;
import com.galbeto.fauna.api.entity.DiscountInfo;
import com.galbeto.fauna.api.entity.OrderStoreInfo;
import com.galbeto.fauna.api.entity.SkuView;
import com.galbeto.fauna.api.entity.SuperBalanceOrderInfo;
import com.galbeto.fauna.api.entity.UserAddressInfo;
import com.galbeto.fauna.config.FaunaApplicationLike;
import com.galbeto.fauna.config.SharedPreferencesManager;
import com.galbeto.fauna.util.AppUtil;
import com.galbeto.fauna.util.FaunaCommonUtil;
import com.galbeto.fauna.util.GlideUtil;
import com.galbeto.fauna.util.NumberUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单适配器
 */

public class OrderConfirmAdapter extends RecyclerView.Adapter {
    /**
     * Host screen. It is used for resources, string formatting and image-loading context, for
     * starting the coupon chooser, and for receiving the order-parameter updates.
     */
    private OrderConfirmActivity activity;
    /**
     * View type codes returned by getItemViewType and matched by onCreateViewHolder; each must be
     * distinct.
     */
    private int headerViewType = 1;
    private int storeViewType = 2;
    private int pointViewType = 3;
    private int goodsViewType = 4;
    /**
     * One coupon list per store row, indexed by store position minus one, so entry i belongs to
     * storeInfoList entry i. A coupon tap replaces the whole outer list with the activity's
     * refreshed copy.
     */
    private List<List<CouponInfo>> sqmallCouponLists;
    private List<List<CouponInfo>> storeCouponLists;
    /**
     * Per-store toggle state for the two coupon kinds, also indexed by store position minus one.
     * bindStore reads it to restore each toggle, and the toggle listeners write it back.
     */
    private List<Boolean> sqmallCouponChecked;
    private List<Boolean> storeCouponChecked;
    private List<OrderStoreInfo> storeInfoList;
    private UserAddressInfo addressInfo;
    private BalanceOrderInfo balanceOrderInfo;
    private SuperBalanceOrderInfo superBalanceOrderInfo;
    /**
     * Holds the latest coin description. bindPoint copies it into coinText, so a description set
     * before the point row exists still appears when the row binds.
     */
    private ObservableField<String> coinDesc;
    private CreateOrderParam orderParam;
    /**
     * Coupon warning text from online config. The value "-1" hides the warning under a chosen
     * coupon; any other value is shown as the warning text.
     */
    private String couponWarningText;
    /**
     * Whether the coin toggle should be on. It starts from the stored preference, and the coin
     * toggle listener keeps it up to date.
     */
    private boolean coinChecked;
    /**
     * The most recently bound point row. The toggle getters and setters act through it, and they
     * have no effect on any view before the row first binds.
     */
    private ViewHolderPoint pointHolder;
    private List<SkuView> invalidGoodsList;
    /**
     * Delivery label written into every store row at bind time; starts empty.
     */
    private String expressText = "";
    private List<CreateOrderParam> superOrderParams;
    /**
     * True for ordinary orders and false for the "super" type. It selects which balance info is
     * read and which order parameters are updated.
     */
    private Boolean normalOrder = true;
    /**
     * In "super" mode each store row's goods label is labelList.get(position - 1), so this list
     * needs one entry per store.
     */
    private List<String> labelList;
    /**
     * Adds the point row to the item count and view types. getItemCount, getItemViewType and
     * bindItem must all agree on it; it is assigned only here and in the two balance setters.
     */
    private boolean hasBalanceAmount = false;
    /**
     * When true, the bizMobile input is shown on the last store row only, and only when there is
     * more than one store.
     */
    private boolean bizMobileVisible = false;

    /**
     * An orderType of "super" selects super mode. Any other value, including null since
     * TextUtils.equals accepts null, selects normal mode with a fresh CreateOrderParam. All lists
     * start empty, so getItemCount is 1 until data arrives.
     */
    public OrderConfirmAdapter(OrderConfirmActivity activity, String orderType) {
        this.activity = activity;
        coinDesc = new ObservableField<>();
        storeInfoList = new ArrayList<>();
        this.sqmallCouponLists = new ArrayList<>();
        this.storeCouponLists = new ArrayList<>();
        this.sqmallCouponChecked = new ArrayList<>();
        this.storeCouponChecked = new ArrayList<>();
        if (TextUtils.equals(orderType, "super")) {
            normalOrder = false;
            superOrderParams = new ArrayList<>();
            labelList = new ArrayList<>();
        } else {
            normalOrder = true;
            orderParam = new CreateOrderParam();
            labelList = new ArrayList<>();
        }
        // A fetched value of "0" is replaced by the local coupon_warning_text string. Any other
        // value, including "-1", is kept as it is.
        couponWarningText = OnlineConfigAgent.getInstance().getConfigParams(activity, "coupon_warning_text");
        if (!TextUtils.isEmpty(couponWarningText) && TextUtils.equals(couponWarningText, "0")) {
            couponWarningText = activity.getResources().getString(R.string.coupon_warning_text);
        }
        // The initial coin toggle state comes from the stored preference; bindPoint applies it to
        // the toggle.
        coinChecked = SharedPreferencesManager.getInstance().isOrderConfirmUseCoin();
        invalidGoodsList = new ArrayList<>();
    }

    /**
     * Replaces the list that the remark and bizMobile watchers write into. The watchers read this
     * field when text changes, not when they were attached, so the caller's list receives later
     * edits.
     */
    public void setSuperOrderParams(List<CreateOrderParam> superOrderParams) {
        this.superOrderParams = superOrderParams;
    }
    @Override
    public int getItemCount() {
        // Example with 3 stores and 2 invalid goods: 3 + 2 + 2 = 7 rows with the point row, and 3
        // + 1 + 2 = 6 without it.
        if (hasBalanceAmount) {//如果有可用的台币或积分，才会显示底部积分item
            return storeInfoList.size() + 2 + invalidGoodsList.size();
        }
        return storeInfoList.size() + 1 + invalidGoodsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 stores and the point row shown, positions 1 to 3 are stores, 4 is the point row,
        // and 5 and 6 are goods. Without the point row, position 4 falls through to goods.
        if (position == 0) {
            return headerViewType;
        } else if (position - 1 < storeInfoList.size()) {
            return storeViewType;
        } else if (position == storeInfoList.size() + 1 && hasBalanceAmount) {//如果有可用的台币或积分，才会显示底部积分item
            return pointViewType;
        } else {
            return goodsViewType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The view type is recomputed from the holder's adapter position, while store and goods
        // binding receive the position argument for their index arithmetic.
        if (getItemViewType(holder.getAdapterPosition()) == headerViewType) {
            bindHeader(holder);
        } else if (getItemViewType(holder.getAdapterPosition()) == pointViewType) {
            bindPoint(holder);
        } else if (getItemViewType(holder.getAdapterPosition()) == storeViewType) {
            bindStore(holder, position);
        } else {
            bindItem(holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The goods type uses copy_order_detail_list_item, the same layout bindStore inflates by
        // hand for plain goods rows, so ViewHolderItem binds against it in both places.
        if (viewType == headerViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_confirm_address, parent, false);
            return new ViewHolderHeader(view);
        } else if (viewType == pointViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_confirm_point_layout, parent, false);
            return new ViewHolderPoint(view);
        } else if (viewType == storeViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_confirm_item, parent, false);
            return new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.copy_order_detail_list_item, parent, false);
            return new ViewHolderItem(view);
        }
    }

    /**
     * A null address makes the header offer address creation instead of showing an address.
     */
    public void setAddressInfo(UserAddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    /**
     * Returns the live list. The activity fills it, and clear() empties it in place, so references
     * to it stay valid.
     */
    public List<OrderStoreInfo> getStoreInfoList() {
        return storeInfoList;
    }

    /**
     * Shows either the address block or the create-address block, and the invalid-goods tip when
     * invalidGoodsList has items. Each branch sets both blocks' visibility and its click listener
     * on every bind, so a recycled header shows the right one.
     */
    private void bindHeader(RecyclerView.ViewHolder holder) {
        final ViewHolderHeader header = ((ViewHolderHeader) holder);
        if (addressInfo != null) {
            header.nameText.setText(addressInfo.consignee);
            header.mobileText.setText(addressInfo.consigneeMobile);
            header.addressText.setText(FaunaCommonUtil.showAddress(addressInfo.provinceName, addressInfo.cityName, addressInfo.districtName, addressInfo.streetName, addressInfo.address, true));
            header.orderAddressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.openAddressList();
                }
            });
            header.orderAddressView.setVisibility(View.VISIBLE);
            header.createAddressView.setVisibility(View.GONE);
        } else {
            header.createAddressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without an address, the tap goes through initLoginFilter rather than
                    // straight to the address list.
                    activity.initLoginFilter();
                }
            });
            header.orderAddressView.setVisibility(View.GONE);
            header.createAddressView.setVisibility(View.VISIBLE);
        }
        if (FaunaCommonUtil.getInstance().listIsNotNull(invalidGoodsList)) {
            header.invalidGoodsTipLayout.setVisibility(View.VISIBLE);
            header.invalidGoodsNum.setText(activity.formatString(R.string.invalid_goods_num_tip));
        } else {
            header.invalidGoodsTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the row position to an index in invalidGoodsList by subtracting the header, every store
     * row, and the point row when present. Example with 3 stores and the point row: position 5
     * gives 5 - 1 - 3 - 1 = 0, the first invalid item.
     */
    private void bindItem(RecyclerView.ViewHolder holder, int position) {
        int index ;
        if (hasBalanceAmount) {//如果有可用的台币或积分，才会显示底部积分item
            index = position - 1 - storeInfoList.size() - 1;
        } else {
            index = position - 1 - storeInfoList.size();
        }
        // If the index is past the end of the list, the holder keeps whatever it showed before.
        if (FaunaCommonUtil.getInstance().listIsNotNull(invalidGoodsList) && invalidGoodsList.size() > index) {
            SkuView goodInfo = invalidGoodsList.get(index);
            ViewHolderItem item = (ViewHolderItem) holder;
            // Only the first invalid item carries the section heading. The others hide it
            // explicitly because a recycled holder may have shown it.
            if (index == 0) {
                item.invalidGoodsLayout.setVisibility(View.VISIBLE);
                item.invalidGoodsText.setText(activity.formatString(R.string.invalid_goods_num_tip_2));
            } else {
                item.invalidGoodsLayout.setVisibility(View.GONE);
            }
            GlideUtil.getInstance().loadImage(activity, goodInfo.goodsImg + "", item.goodsImg, FaunaCommonUtil.getInstance().cubeImageOptions);
            item.goodsName.setText(goodInfo.goodsName);
            // A null goodsNumber leaves the previous text in place on a recycled holder.
            if (goodInfo.goodsNumber != null) {
                item.goodsNumber.setText(String.valueOf(goodInfo.goodsNumber));
            }
            // Invalid goods show the not-for-sale text instead of a price.
            item.goodsPrice.setText(activity.formatString(R.string.no_sale_text));
            // transformSkuDetail is called twice, once to test the result and once to set it. An
            // empty result makes the detail INVISIBLE, which keeps its space in the row, unlike
            // GONE.
            if (!TextUtils.isEmpty(FaunaCommonUtil.getInstance().transformSkuDetail(goodInfo.propDetailName1, goodInfo.propDetailName2))) {
                item.skuDetail.setText(FaunaCommonUtil.getInstance().transformSkuDetail(goodInfo.propDetailName1, goodInfo.propDetailName2));
                item.skuDetail.setVisibility(View.VISIBLE);
            } else {
                item.skuDetail.setVisibility(View.INVISIBLE);
            }
            if (!TextUtils.isEmpty(goodInfo.activityName)) {
                item.labelText.setVisibility(View.VISIBLE);
                item.labelText.setText(goodInfo.activityName);
            } else {
                item.labelText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Caches the holder in pointHolder for the toggle getters and setters, then sets up the coin
     * and score sections from the balance info of the current mode.
     */
    private void bindPoint(RecyclerView.ViewHolder holder) {
        pointHolder = (ViewHolderPoint) holder;
        // The coin section needs only a non-null allCoinAmount, while hasBalanceAmount and the
        // score section below require a positive amount.
        if (normalOrder) {
            if (balanceOrderInfo != null && balanceOrderInfo.allCoinAmount != null) {
                pointHolder.coinContainer.setVisibility(View.VISIBLE);
            } else {
                pointHolder.coinContainer.setVisibility(View.GONE);
            }
        } else {
            if (superBalanceOrderInfo != null && superBalanceOrderInfo.allCoinAmount != null) {
                pointHolder.coinContainer.setVisibility(View.VISIBLE);
            } else {
                pointHolder.coinContainer.setVisibility(View.GONE);
            }
        }
        // The coin toggle is restored from coinChecked. The new listener keeps coinChecked in step
        // with the toggle and calls back into the activity with a null parameter and true.
        if (pointHolder.coinContainer.getVisibility() == View.VISIBLE) {
            pointHolder.coinText.setText(coinDesc.get());
            if (coinChecked) {
                pointHolder.coinToggleButton.setToggleOn(false);
            } else {
                pointHolder.coinToggleButton.setToggleOff(false);
            }
            if (normalOrder) {//普通订单
                pointHolder.coinToggleButton.setOnToggleChanged((on) -> {
                    coinChecked = on;
                    activity.updateCreateOrderParam((CreateOrderParam) null, true);
                });
                // Binding the row itself makes one update call, so each rebind of the point row
                // reaches the activity even without a toggle change.
                activity.updateCreateOrderParam((CreateOrderParam) null, true);
            } else {
                pointHolder.coinToggleButton.setOnToggleChanged((on) -> {
                    coinChecked = on;
                    activity.updateCreateOrderParams((List<CreateOrderParam>) null, true);
                });
                activity.updateCreateOrderParams((List<CreateOrderParam>) null, true);
            }
        }
        if (normalOrder) {
            // compareTo(...) != 1 hides the score block for a null info, a null amount, zero or a
            // negative amount; only a positive amount shows it.
            if (balanceOrderInfo == null || balanceOrderInfo.allPointAmount == null || balanceOrderInfo.allPointAmount.compareTo(new BigDecimal(0)) != 1) {
                pointHolder.scoreContainer.setVisibility(View.GONE);
            } else {
                pointHolder.scoreContainer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(balanceOrderInfo.allPointDesc)) {
                    pointHolder.scoreText.setVisibility(View.VISIBLE);
                    pointHolder.scoreText.setText(balanceOrderInfo.allPointDesc);
                } else {
                    pointHolder.scoreText.setVisibility(View.GONE);
                }
                // The score toggle stores no flag here; its state is read back through
                // isPointToggleOn.
                pointHolder.toggleButton.setOnToggleChanged((on) -> {
                    activity.updateCreateOrderParam((CreateOrderParam) null, true);
                });
            }
        } else {
            // Same rules as the normal branch, read from superBalanceOrderInfo and reported
            // through updateCreateOrderParams.
            if (superBalanceOrderInfo == null || superBalanceOrderInfo.allPointAmount == null || superBalanceOrderInfo.allPointAmount.compareTo(new BigDecimal(0)) != 1) {
                pointHolder.scoreContainer.setVisibility(View.GONE);
            } else {
                pointHolder.scoreContainer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(superBalanceOrderInfo.allPointDesc)) {
                    pointHolder.scoreText.setVisibility(View.VISIBLE);
                    pointHolder.scoreText.setText(superBalanceOrderInfo.allPointDesc);
                } else {
                    pointHolder.scoreText.setVisibility(View.GONE);
                }
                pointHolder.toggleButton.setOnToggleChanged((on) -> {
                    activity.updateCreateOrderParams((List<CreateOrderParam>) null, true);
                });
            }
        }
    }

    /**
     * Returns false until the point row has been bound once, since pointHolder is still null then.
     */
    public boolean isPointToggleOn() {
        if (pointHolder != null && pointHolder.toggleButton.isToggleOn()) {
            return true;
        }
        return false;
    }

    /**
     * Reads the coin toggle view itself, not coinChecked, so it reflects the last bound point row.
     */
    public boolean isCoinToggleOn() {
        if (pointHolder != null && pointHolder.coinToggleButton.isToggleOn()) {
            return true;
        }
        return false;
    }

    /**
     * Ignored until the point row exists. It changes only the stored flag, which the toggle picks
     * up on the next bindPoint.
     */
    public void setCoinChecked(boolean coinChecked) {
        if (pointHolder != null) {
            this.coinChecked = coinChecked;
        }
    }

    /**
     * Sets the score toggle directly on the bound row. Before the first bind the call has no
     * effect, and nothing is stored for later.
     */
    public void setPointToggleOn(boolean pontToggleOn) {
        if (pointHolder != null) {
            if (pontToggleOn) {
                pointHolder.toggleButton.setToggleOn(false);
            } else {
                pointHolder.toggleButton.setToggleOff(false);
            }
        }
    }

    /**
     * These getters return the live lists so the activity can fill them. Each inner list and each
     * flag belongs to the store at the same index in storeInfoList.
     */
    public List<List<CouponInfo>> getSqmallCouponLists() {
        return sqmallCouponLists;
    }

    public List<List<CouponInfo>> getStoreCouponLists() {
        return storeCouponLists;
    }

    public List<Boolean> getSqmallCouponChecked() {
        return sqmallCouponChecked;
    }

    public List<Boolean> getStoreCouponChecked() {
        return storeCouponChecked;
    }

    /**
     * hasBalanceAmount becomes true when the info has stores and either the point or the coin
     * amount is above zero; for example, points 0 and coins 5 gives true. It becomes false when
     * the info has no stores. A null info, or stores with neither amount positive, leaves the flag
     * as it was. getItemCount depends on the flag, so this must be called before the row count is
     * read.
     */
    public void setBalanceOrderInfo(BalanceOrderInfo balanceOrderInfo) {
        this.balanceOrderInfo = balanceOrderInfo;
        if (this.balanceOrderInfo != null) {
            if (FaunaCommonUtil.getInstance().listIsNotNull(this.balanceOrderInfo.orderStoreViewList)) {
                if (this.balanceOrderInfo.allPointAmount != null && this.balanceOrderInfo.allPointAmount.compareTo(new BigDecimal(0)) == 1) {
                    hasBalanceAmount = true;
                } else if (this.balanceOrderInfo.allCoinAmount != null && this.balanceOrderInfo.allCoinAmount.compareTo(new BigDecimal(0)) == 1) {
                    hasBalanceAmount = true;
                }

            } else {
                hasBalanceAmount = false;
            }
        }
    }

    /**
     * Same rule as setBalanceOrderInfo, using tempOrderList as the store list of the super order.
     */
    public void setSuperBalanceOrderInfo(SuperBalanceOrderInfo superBalanceOrderInfo) {
        this.superBalanceOrderInfo = superBalanceOrderInfo;
        if (this.superBalanceOrderInfo != null) {
            if (FaunaCommonUtil.getInstance().listIsNotNull(this.superBalanceOrderInfo.tempOrderList)) {
                if (this.superBalanceOrderInfo.allPointAmount != null && this.superBalanceOrderInfo.allPointAmount.compareTo(new BigDecimal(0)) == 1) {
                    hasBalanceAmount = true;
                } else if (this.superBalanceOrderInfo.allCoinAmount != null && this.superBalanceOrderInfo.allCoinAmount.compareTo(new BigDecimal(0)) == 1) {
                    hasBalanceAmount = true;
                }
            } else {
                hasBalanceAmount = false;
            }
        }
    }

    /**
     * Stores the text for later binds and, if the point row exists, updates its coin text now. A
     * non-empty description is shown; an empty or null one hides and blanks the text. notifyChange
     * fires the observable's callbacks even when set received an equal value.
     */
    public void setCoinDesc(String desc) {
        coinDesc.set(desc);
        coinDesc.notifyChange();
        if (pointHolder != null && pointHolder.coinText != null) {
            if (!TextUtils.isEmpty(desc)) {
                pointHolder.coinText.setVisibility(View.VISIBLE);
                pointHolder.coinText.setText(desc);
            } else {
                pointHolder.coinText.setVisibility(View.GONE);
                pointHolder.coinText.setText("");
            }
        }
    }

    /**
     * Fills one store row from storeInfoList.get(position - 1), so position 1 is the first store.
     * Many views are reset on each bind because the holder may be recycled from another store.
     */
    private void bindStore(RecyclerView.ViewHolder holder, int position) {
        OrderStoreInfo orderStoreInfo = storeInfoList.get(position - 1);
        final ViewHolder storeHolder = (ViewHolder) holder;
        // With bizMobileVisible on and more than one store, only the row whose position equals the
        // store count shows the bizMobile input; with 3 stores that is position 3. With one store,
        // this block leaves the visibility as it was.
        if (bizMobileVisible) {
            if (storeInfoList != null && storeInfoList.size() > 1) {
                if (position == storeInfoList.size()) {//最后一个门店item
                    storeHolder.bizMobileLayout.setVisibility(View.VISIBLE);
                }else{
                    storeHolder.bizMobileLayout.setVisibility(View.GONE);
                }
            }
        } else {
            storeHolder.bizMobileLayout.setVisibility(View.GONE);
        }
        if (orderStoreInfo != null) {
            storeHolder.orderStoreName.setText(orderStoreInfo.storeName);
            // Store types other than SELF and COMMON, compared ignoring case, keep whatever label
            // image the row already had.
            if ("SELF".equalsIgnoreCase(orderStoreInfo.storeType)) {
                storeHolder.storeLabelImg.setImageResource(R.drawable.ico_shenqimendianbiao);
            } else if ("COMMON".equalsIgnoreCase(orderStoreInfo.storeType)) {
                storeHolder.storeLabelImg.setImageResource(R.drawable.ico_mendianbiao);
            }
            if (orderStoreInfo.baseGoodsAmount != null) {
                storeHolder.baseOrderAmount.setText(NumberUtil.transformMoney(orderStoreInfo.baseGoodsAmount));
            }
            // These views are reset on every bind: the name bar is shown on white, the mention
            // area is hidden and its image reset, old discount rows are removed, and the delivery
            // text is rewritten.
            storeHolder.orderStoreNameView.setVisibility(View.VISIBLE);
            storeHolder.orderStoreNameView.setBackgroundColor(activity.getResources().getColor(R.color.white_color));
            storeHolder.mentionImage.setImageResource(R.drawable.ico_weiqueren);
            storeHolder.mentionView.setVisibility(View.GONE);
            storeHolder.discountLayout.removeAllViews();
            storeHolder.expressName.setText(expressText);
            // The ship fee shows only when it is above zero; zero, negative or null clears the
            // text.
            if (orderStoreInfo.shipFee != null && orderStoreInfo.shipFee.compareTo(new BigDecimal(0)) == 1) {
                storeHolder.logisticsFeeText.setText(activity.formatString(R.string.raise_money_text, NumberUtil.transformMoney(orderStoreInfo.shipFee)));
            } else {
                storeHolder.logisticsFeeText.setText("");
            }
            if (TextUtils.isEmpty(orderStoreInfo.shipFeeDesc)) {
                storeHolder.ruleText.setVisibility(View.GONE);
            } else {
                storeHolder.ruleText.setVisibility(View.VISIBLE);
                storeHolder.ruleText.setText(orderStoreInfo.shipFeeDesc);
            }
            // A store-level discountAmount gets a row with a blank name, placed before the
            // itemised discounts.
            if (orderStoreInfo.discountAmount != null) {
                View discountView = View.inflate(FaunaApplicationLike.mContext, R.layout.order_confirm_discount_item, null);
                TextView discountName = (TextView) discountView.findViewById(R.id.discount_item_name);
                TextView discountAmount = (TextView) discountView.findViewById(R.id.discount_item_amount);
                discountName.setText("");
                discountAmount.setText(activity.getResources().getString(R.string.discount_price_text, NumberUtil.transformMoney(orderStoreInfo.discountAmount)));
                storeHolder.discountLayout.addView(discountView);
            }
            // Itemised discounts missing a name or an amount are skipped; each kept one adds its
            // own inflated row.
            if (orderStoreInfo.discountList != null && orderStoreInfo.discountList.size() > 0) {
                for (int i = 0; i < orderStoreInfo.discountList.size(); i++) {
                    DiscountInfo discount = orderStoreInfo.discountList.get(i);
                    View discountView = View.inflate(FaunaApplicationLike.mContext, R.layout.order_confirm_discount_item, null);
                    TextView discountName = (TextView) discountView.findViewById(R.id.discount_item_name);
                    TextView discountAmount = (TextView) discountView.findViewById(R.id.discount_item_amount);
                    if (discount.discountName != null && discount.discountAmount != null) {
                        discountName.setText(activity.getResources().getString(R.string.discount_price_name_text, discount.discountName));
                        storeHolder.discountLayout.addView(discountView);
                        discountAmount.setText(activity.getResources().getString(R.string.discount_price_text, NumberUtil.transformMoney(discount.discountAmount)));
                    }
                }
            }
			// Running payable amount for the row. It starts at the store's orderAmount and drops
			// by each chosen coupon shown below. Example: 100 with a 10 system coupon and a 20
			// store coupon gives 70; coupons worth 120 give -20, which is displayed as "0".
			BigDecimal orderAmount = orderStoreInfo.orderAmount;
            // && binds tighter than ||, so the system coupon block shows when this store has
            // system coupons or unUseSystemCouponsList has items. In both cases sqmallCouponLists
            // and sqmallCouponChecked are read at position - 1, so they must hold an entry for
            // this store.
            if (FaunaCommonUtil.getInstance().listIsNotNull(sqmallCouponLists) && FaunaCommonUtil.getInstance().listIsNotNull(
                    sqmallCouponLists.get(position - 1)) || FaunaCommonUtil.getInstance().listIsNotNull(orderStoreInfo.unUseSystemCouponsList)) {
                storeHolder.sqmallCouponParentLayout.setVisibility(View.VISIBLE);
                List<CouponInfo> sqmallCouponList = sqmallCouponLists.get(position - 1);
                CouponInfo chosedInfo1 = null;
                if (FaunaCommonUtil.getInstance().listIsNotNull(sqmallCouponLists) && FaunaCommonUtil.getInstance().listIsNotNull(sqmallCouponLists.get(position - 1))) {
                    // If several coupons are marked chosen, the last one in the list is the one
                    // shown and subtracted.
                    for (CouponInfo info : sqmallCouponList) {
                        if (info.isChose) {
                            chosedInfo1 = info;
                        }
                    }
                }
                // Restores the toggle from the saved flag, because the toggle view may belong to a
                // recycled row.
                if (sqmallCouponChecked.get(position - 1)) {
                    storeHolder.sqmallToggleButton.setToggleOn(false);
                } else {
                    storeHolder.sqmallToggleButton.setToggleOff(false);
                }
                // With the toggle on, the block shows the chosen coupon and its amount, or a
                // prompt to pick one with the toggle hidden when none is chosen. With the toggle
                // off, the coupon row and the warning are hidden.
                if (storeHolder.sqmallToggleButton.isToggleOn()) {
                    storeHolder.sqmallCouponLayout.setVisibility(View.VISIBLE);
                    if (chosedInfo1 != null) {//选择了优惠券
                        storeHolder.sqmallToggleButton.setVisibility(View.VISIBLE);
                        storeHolder.sqmallCouponPriceText.setText(activity.getResources().getString(R.string.discount_price_text, NumberUtil.transformMoney(chosedInfo1.couponsAmount)));
                        storeHolder.sqmallCouponName.setText(chosedInfo1.couponsName);
                        orderAmount = orderAmount.subtract(chosedInfo1.couponsAmount);
                        // The warning is hidden only for the config value "-1".
                        if (!TextUtils.equals(couponWarningText, "-1")) {//从友盟获取的优惠券同用警告语
                            storeHolder.sqmallCouponWarningText.setVisibility(View.VISIBLE);
                            storeHolder.sqmallCouponWarningText.setText(couponWarningText);
                        } else {
                            storeHolder.sqmallCouponWarningText.setVisibility(View.GONE);
                        }
                    } else {//没有选择优惠券
                        storeHolder.sqmallToggleButton.setVisibility(View.GONE);
                        storeHolder.sqmallCouponWarningText.setVisibility(View.GONE);
                        storeHolder.sqmallCouponPriceText.setText(activity.getResources().getString(R.string.click_check_coupon));
                        storeHolder.sqmallCouponName.setText(activity.getResources().getString(R.string.no_useful_coupon));
                    }
                    // A tap first replaces all system coupon lists with the activity's refreshed
                    // ones and gives this store its list. It then opens OrderConfirmCouponActivity
                    // with the store, its index, "which" set to "system" and resultCode 30; the
                    // store coupon tap sends 31 and no "which".
                    final OrderStoreInfo orderStore = orderStoreInfo;
                    storeHolder.sqmallCouponLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            sqmallCouponLists.clear();
                            sqmallCouponLists.addAll(activity.refreshSystemCouponUsage());
                            orderStore.systemCouponsList = sqmallCouponLists.get(position - 1);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderStoreInfo", orderStore);
                            bundle.putInt("pos", position - 1);
                            bundle.putString("which", "system");
                            bundle.putInt("resultCode", 30);
                            activity.pushActivityForResult(OrderConfirmCouponActivity.class, bundle, 0);
                        }
                    });
                } else {
                    storeHolder.sqmallCouponWarningText.setVisibility(View.GONE);
                    storeHolder.sqmallCouponLayout.setVisibility(View.GONE);
                }
                // The listener reports the change to the activity, passing true for the system
                // kind, and then records it in sqmallCouponChecked so the next bind restores it.
                storeHolder.sqmallToggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                    @Override
                    public void onToggle(boolean on) {
                        activity.selectCoupon(position - 1, true, on);
                        sqmallCouponChecked.set(position - 1, on);
                    }
                });
            } else {
                storeHolder.sqmallCouponParentLayout.setVisibility(View.GONE);
            }
            // The store coupon block follows the same rules as the system block above. The
            // difference is that this store's list is copied into storeCouponsList at bind time,
            // not only on tap.
            if (FaunaCommonUtil.getInstance().listIsNotNull(storeCouponLists) && FaunaCommonUtil.getInstance().listIsNotNull(
                    storeCouponLists.get(position - 1)) || FaunaCommonUtil.getInstance().listIsNotNull(orderStoreInfo.unUseStoreCouponsList)) {
                storeHolder.storeCouponParentLayout.setVisibility(View.VISIBLE);
                orderStoreInfo.storeCouponsList = storeCouponLists.get(position - 1);
                List<CouponInfo> storeCouponList = storeCouponLists.get(position - 1);
                CouponInfo chosedInfo2 = null;
                if (FaunaCommonUtil.getInstance().listIsNotNull(storeCouponLists) && FaunaCommonUtil.getInstance().listIsNotNull(storeCouponLists.get(position - 1))) {
                    for (CouponInfo info : storeCouponList) {
                        if (info.isChose) {
                            chosedInfo2 = info;
                        }
                    }
                }
                if (storeCouponChecked.get(position - 1)) {
                    storeHolder.storeToggleButton.setToggleOn(false);
                } else {
                    storeHolder.storeToggleButton.setToggleOff(false);
                }
                if (storeHolder.storeToggleButton.isToggleOn()) {
                    storeHolder.storeCouponLayout.setVisibility(View.VISIBLE);
                    if (chosedInfo2 != null) {//选择了优惠券
                        storeHolder.storeToggleButton.setVisibility(View.VISIBLE);
                        storeHolder.storeCouponPriceText.setText(activity.getResources().getString(R.string.discount_price_text, NumberUtil.transformMoney(chosedInfo2.couponsAmount)));
                        storeHolder.storeCouponName.setText(chosedInfo2.couponsName);
                        // A second subtraction on the same running amount, so both coupons can
                        // lower the total together.
                        orderAmount = orderAmount.subtract(chosedInfo2.couponsAmount);
                        if (!TextUtils.equals(couponWarningText, "-1")) {
                            storeHolder.storeCouponWarningText.setVisibility(View.VISIBLE);
                            storeHolder.storeCouponWarningText.setText(couponWarningText);
                        } else {
                            storeHolder.storeCouponWarningText.setVisibility(View.GONE);
                        }
                    } else {//没有选择优惠券
                        storeHolder.storeToggleButton.setVisibility(View.GONE);
                        storeHolder.storeCouponPriceText.setText(activity.getResources().getString(R.string.click_check_coupon));
                        storeHolder.storeCouponName.setText(activity.getResources().getString(R.string.no_useful_coupon));
                        storeHolder.storeCouponWarningText.setVisibility(View.GONE);
                    }
                    final OrderStoreInfo orderStore = orderStoreInfo;
                    storeHolder.storeCouponLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            storeCouponLists.clear();
                            storeCouponLists.addAll(activity.refreshStoreCouponUsage());
                            orderStore.storeCouponsList = storeCouponLists.get(position - 1);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderStoreInfo", orderStore);
                            bundle.putInt("pos", position - 1);
                            bundle.putInt("resultCode", 31);
                            activity.pushActivityForResult(OrderConfirmCouponActivity.class, bundle, 0);
                        }
                    });
                } else {
                    storeHolder.storeCouponWarningText.setVisibility(View.GONE);
                    storeHolder.storeCouponLayout.setVisibility(View.GONE);
                }
                storeHolder.storeToggleButton.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                    @Override
                    public void onToggle(boolean on) {
                        // false marks the store coupon kind in selectCoupon.
                        activity.selectCoupon(position - 1, false, on);
                        storeCouponChecked.set(position - 1, on);
                    }
                });
            } else {
                storeHolder.storeCouponParentLayout.setVisibility(View.GONE);
            }
            // The total is written only when the store has an orderAmount; a result of zero or
            // below shows "0".
            if (orderStoreInfo.orderAmount != null) {
                if (orderAmount.compareTo(new BigDecimal(0)) == 1) {
                    storeHolder.orderAmountTotal.setText(NumberUtil.transformMoney(orderAmount));
                } else {
                    storeHolder.orderAmountTotal.setText("0");
                }
            }
            // Goods rows are rebuilt from scratch on every bind.
            storeHolder.goodsListView.removeAllViews();
            // Ordinary orders without an activityId use the plain goods row. Super orders, and
            // ordinary orders with an activityId, use the activity row layout with a label and an
            // optional bundle breakdown.
            if (normalOrder && orderParam.activityId == null) {
                for (int i = 0; i < orderStoreInfo.goodsViewList.size(); i++) {
                    SkuView goodInfo = orderStoreInfo.goodsViewList.get(i);
                    LinearLayout inflate = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.copy_order_detail_list_item, null);
                    ViewHolderItem item = new ViewHolderItem(inflate);

                    // Gift and discount badges apply only when giftGoodsId is above zero. When the
                    // SKU is its own gift, the gift line shows count and unit, e.g. totalSendNum 2
                    // and unit "pcs" gives "2pcs". Otherwise it shows the gift name followed by
                    // the count, e.g. "Cap2". Each row is freshly inflated, so views these rules
                    // skip keep their layout defaults.
                    if(goodInfo.giftGoodsId!=null && goodInfo.giftGoodsId.longValue()>0){
                        if(goodInfo.id.equals(goodInfo.giftGoodsId)){
                            if(!TextUtils.isEmpty(goodInfo.discountDesc)){
                                item.rotateText.setText(goodInfo.discountDesc);
                                item.rotateContainer.setVisibility(View.VISIBLE);
                            }
                            if(!TextUtils.isEmpty(goodInfo.giftGoodsName) && goodInfo.totalSendNum!=null && goodInfo.totalSendNum.intValue()>0){
                                item.giftContainer.setVisibility(View.VISIBLE);
                                item.giftInfo.setText(goodInfo.totalSendNum + "" + goodInfo.unit);
                            }
                        }else{
                            if(goodInfo.giftGoodsId!=null && !TextUtils.isEmpty(goodInfo.giftGoodsName) && goodInfo.totalSendNum!=null && goodInfo.totalSendNum.intValue()>0){
                                item.giftInfo.setText(goodInfo.giftGoodsName + "" + goodInfo.totalSendNum);
                                item.giftContainer.setVisibility(View.VISIBLE);
                            }
                            if(!TextUtils.isEmpty(goodInfo.discountDesc)){
                                item.rotateText.setText(goodInfo.discountDesc);
                                item.rotateContainer.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    GlideUtil.getInstance().loadImage(activity, goodInfo.goodsImg + "", item.goodsImg, FaunaCommonUtil.getInstance().cubeImageOptions);
                    item.goodsName.setText(goodInfo.goodsName);
                    if (goodInfo.goodsNumber != null) {
                        item.goodsNumber.setText(String.valueOf(goodInfo.goodsNumber));
                    }
                    // goodsPricePos takes precedence over goodsPrice; with neither, the layout's
                    // default price text remains.
                    if (goodInfo.goodsPricePos != null) {
                        item.goodsPrice.setText(activity.formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(goodInfo.goodsPricePos)));
                    } else if (goodInfo.goodsPrice != null) {
                        item.goodsPrice.setText(activity.formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(goodInfo.goodsPrice)));
                    }
                    // The last goods row of the store hides its divider.
                    if (i == orderStoreInfo.goodsViewList.size() - 1) {
                        item.imgDivider.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(FaunaCommonUtil.getInstance().transformSkuDetail(goodInfo.propDetailName1, goodInfo.propDetailName2))) {
                        item.skuDetail.setText(FaunaCommonUtil.getInstance().transformSkuDetail(goodInfo.propDetailName1, goodInfo.propDetailName2));
                        item.skuDetail.setVisibility(View.VISIBLE);
                    } else {
                        item.skuDetail.setVisibility(View.INVISIBLE);
                    }

                    // The car model shows when the goods need a car category or a car name is
                    // present; the activity-row path below requires both.
                    if (goodInfo.needCarCategory == 1 ||
                            !TextUtils.isEmpty(goodInfo.userCarName)) {
                        item.carModelLayout.setVisibility(View.VISIBLE);
                        item.carModelText.setText(activity.formatString(R.string.car_model_detail, goodInfo.userCarName));
                    } else {
                        item.carModelLayout.setVisibility(View.GONE);
                    }
                    storeHolder.goodsListView.addView(inflate);
                }
            } else {
                for (int i = 0; i < orderStoreInfo.goodsViewList.size(); i++) {
                    SkuView goodInfo = orderStoreInfo.goodsViewList.get(i);
                    View inflate = View.inflate(activity, R.layout.confirm_activity_order_item_layout, null);
                    TextView labelText = (TextView) inflate.findViewById(R.id.label_text);
                    // Ordinary activity orders take the label from the activity and hide it when
                    // empty. Super orders use labelList at the store index without changing the
                    // label's visibility.
                    if (normalOrder) {
                        String label = activity.getActivityName();
                        if (TextUtils.isEmpty(label)) {
                            labelText.setVisibility(View.GONE);
                        } else {
                            labelText.setVisibility(View.VISIBLE);
                            labelText.setText(label);
                        }
                    } else {
                        labelText.setText(labelList.get(position - 1));
                    }
                    TextView priceOriginText = (TextView) inflate.findViewById(R.id.price_origin);
                    TextView priceFinalText = (TextView) inflate.findViewById(R.id.price_final);
                    LinearLayout productLayout = (LinearLayout) inflate.findViewById(R.id.product_layout);
                    productLayout.removeAllViews();
                    // A Component with a sub-goods list gets one row per sub item, each with a 14
                    // dp bottom margin. The parent's gift and discount badges repeat on each sub
                    // row.
                    if (TextUtils.equals(goodInfo.goodsType, "Component") && goodInfo.subGoodsViewList != null) {//如果是组合商品
                        for (int j = 0; j < goodInfo.subGoodsViewList.size(); j++) {
                            View itemInflate = View.inflate(activity, R.layout.confirm_activity_order_item, null);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            params.bottomMargin = AppUtil.dp2px(14);
                            itemInflate.setLayoutParams(params);
                            SkuView subInfo = goodInfo.subGoodsViewList.get(j);
                            ImageView itemImage = (ImageView) itemInflate.findViewById(R.id.item_image);
                            TextView itemName = (TextView) itemInflate.findViewById(R.id.item_name);
                            TextView itemAmount = (TextView) itemInflate.findViewById(R.id.item_amount);
                            
                            RelativeLayout rotateContainer = (RelativeLayout) itemInflate.findViewById(R.id.rotate_container);
                            TextView rotateText = (TextView) itemInflate.findViewById(R.id.rotate_text);
                            LinearLayout giftContainer = (LinearLayout) itemInflate.findViewById(R.id.gift_container);
                            TextView giftInfo = (TextView) itemInflate.findViewById(R.id.gift_info);

                            if(goodInfo.giftGoodsId!=null && goodInfo.giftGoodsId.longValue()>0){
                                if(!TextUtils.isEmpty(goodInfo.giftGoodsName) && goodInfo.totalSendNum!=null && goodInfo.totalSendNum.intValue()>0){
                                    giftInfo.setText(goodInfo.giftGoodsName);
                                    giftContainer.setVisibility(View.VISIBLE);
                                }
                                if(!TextUtils.isEmpty(goodInfo.discountDesc)){
                                    rotateText.setText(goodInfo.discountDesc);
                                    rotateContainer.setVisibility(View.VISIBLE);
                                }
                            }
                            GlideUtil.getInstance().loadImage(activity, subInfo.goodsImg + "", itemImage, FaunaCommonUtil.getInstance().cubeImageOptions);
                            itemName.setText(subInfo.goodsName);
                            // The amount per sub item is its count per bundle times the bundles
                            // ordered; for example, 2 per bundle and 3 ordered shows 6 followed by
                            // the sub item's unit.
                            itemAmount.setText(subInfo.goodsNumber * goodInfo.goodsNumber + subInfo.unit);
                            // The bundle's own price is written to the shared final price text on
                            // every sub item, each time with the same value.
                            if (goodInfo.goodsPricePos != null) {
                                priceFinalText.setText(activity.formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(goodInfo.goodsPricePos)));
                            } else if (goodInfo.goodsPrice != null) {
                                priceFinalText.setText(activity.formatString(R.string.rmb_symbol_with_num, NumberUtil.transformMoney(goodInfo.goodsPrice)));
                            }
                            productLayout.addView(itemInflate);
                        }
                    }

                    // Anything that is not a Component, or a Component without a sub list, gets
                    // one activity goods row. The outer price area is hidden because this row
                    // shows the price itself.
                    if (!TextUtils.equals(goodInfo.goodsType, "Component") || (TextUtils.equals(goodInfo.goodsType, "Component") && goodInfo.subGoodsViewList == null)) {
                        View itemInflate = View.inflate(activity, R.layout.order_confirm_goods_item, null);
                        LinearLayout priceLayout = (LinearLayout) inflate.findViewById(R.id.price_layout);
                        priceLayout.setVisibility(View.GONE);
                        ViewHolderActivityItem item = new ViewHolderActivityItem(itemInflate);


                        // Here the own-gift case uses giftInfo1 with count and unit and hides
                        // giftInfo. A different gift uses giftInfo with name and count and hides
                        // giftInfo1.
                        if(goodInfo.giftGoodsId!=null && goodInfo.giftGoodsId.longValue()>0){
                            if(goodInfo.id.equals(goodInfo.giftGoodsId)){
                                if(!TextUtils.isEmpty(goodInfo.discountDesc)){
                                    item.rotateText.setText(goodInfo.discountDesc);
                                    item.rotateContainer.setVisibility(View.VISIBLE);
                                }
                                if(!TextUtils.isEmpty(goodInfo.giftGoodsName) && goodInfo.totalSendNum!=null && goodInfo.totalSendNum.intValue()>0){
                                    item.giftContainer.setVisibility(View.VISIBLE);
                                    item.giftInfo.setVisibility(View.GONE);
                                    item.giftInfo1.setText(goodInfo.totalSendNum + "" + goodInfo.unit);
                                    item.giftInfo1.setVisibility(View.VISIBLE);
                                }
                            }else{
                                item.giftInfo1.setVisibility(View.GONE);
                                if(!TextUtils.isEmpty(goodInfo.giftGoodsName) && goodInfo.totalSendNum!=null && goodInfo.totalSendNum.intValue()>0){
                                    item.giftInfo.setText(goodInfo.giftGoodsName + "" + goodInfo.totalSendNum);
                                    item.giftInfo.setVisibility(View.VISIBLE);
                                    item.giftContainer.setVisibility(View.VISIBLE);
                                }
                                if(!TextUtils.isEmpty(goodInfo.discountDesc)){
                                    item.rotateText.setText(goodInfo.discountDesc);
                                    item.rotateContainer.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        // This row shows the amount without the currency-symbol format used on the
                        // plain path.
                        if (goodInfo.goodsPricePos != null) {
                            item.item_amount.setText(NumberUtil.transformMoney(goodInfo.goodsPricePos));
                        } else if (goodInfo.goodsPrice != null) {
                            item.item_amount.setText(NumberUtil.transformMoney(goodInfo.goodsPrice));
                        }
                        GlideUtil.getInstance().loadImage(activity, goodInfo.goodsImg + "", item.item_image, FaunaCommonUtil.getInstance().cubeImageOptions);
                        item.item_name.setText(goodInfo.goodsName);
                        item.item_goods_num.setText(goodInfo.goodsNumber + goodInfo.unit);

                        if (!TextUtils.isEmpty(FaunaCommonUtil.getInstance().transformSkuDetail(goodInfo.propDetailName1, goodInfo.propDetailName2))) {
                            item.skuDetail.setText(FaunaCommonUtil.getInstance().transformSkuDetail(goodInfo.propDetailName1, goodInfo.propDetailName2));
                            item.skuDetail.setVisibility(View.VISIBLE);
                        } else {
                            item.skuDetail.setVisibility(View.INVISIBLE);
                        }
                        // Unlike the plain path, the car model here needs both needCarCategory 1
                        // and a non-empty car name.
                        if (goodInfo.needCarCategory == 1 && !TextUtils.isEmpty(goodInfo.userCarName)) {
                            item.carModelLayout.setVisibility(View.VISIBLE);
                            item.carModelText.setText(activity.formatString(R.string.car_model_detail, goodInfo.userCarName));
                        } else {
                            item.carModelLayout.setVisibility(View.GONE);
                        }
                        // Hidden first, then shown only when fullReductionContent has text.
                        item.fullReductionText.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(goodInfo.fullReductionContent)) {//订单显示满减提示
                            item.fullReductionText.setVisibility(View.VISIBLE);
                            item.fullReductionText.setText(goodInfo.fullReductionContent);
                        }
                        productLayout.addView(itemInflate);
                    }
                    // goodsListView gets fresh match-parent width, wrap-content height and zero
                    // top margin, replacing its previous layout params. This repeats for each
                    // goods item with the same result.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.topMargin = 0;
                    storeHolder.goodsListView.setLayoutParams(params);
                    storeHolder.goodsListView.addView(inflate);
                }
            }
            // Final copies captured for the watcher. The watcher stored on the holder is removed
            // first, so a recycled row stops writing remarks into the store it showed before.
            final ViewHolder currentHolder = storeHolder;
            final OrderStoreInfo currentStore = orderStoreInfo;
            currentHolder.remarkText.removeTextChangedListener(currentHolder.remarkWatcher);
            currentHolder.remarkText.addTextChangedListener(currentHolder.remarkWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Normal mode writes the remark into orderParam.orderParamList at the store
                    // index, so that list must follow storeInfoList order, and then reports the
                    // whole parameter. Super mode finds the entry by storeId in every super
                    // parameter and updates the first match in each, without calling the activity.
                    if (normalOrder) {
                        orderParam.orderParamList.get(position - 1).remark = currentHolder.remarkText.getText().toString();
                        activity.updateCreateOrderParam(orderParam, false);
                    }else{
                        for(int j = 0 ; j < superOrderParams.size() ; j ++){
                            if(superOrderParams.get(j).orderParamList !=null){
                                for (int k =0 ; k < superOrderParams.get(j).orderParamList.size() ; k ++){
                                    if(currentStore.storeId.compareTo(superOrderParams.get(j).orderParamList.get(k).storeId) == 0){
                                        superOrderParams.get(j).orderParamList.get(k).remark = currentHolder.remarkText.getText().toString();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            });
            // The bizMobile text is copied into every orderParamList entry, across all super
            // parameters in super mode, so one value applies to the whole order. The activity then
            // receives the updated parameters.
            currentHolder.bizMobileText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (normalOrder) {
                        for(int j = 0 ; j < orderParam.orderParamList.size() ; j ++){
                            orderParam.orderParamList.get(j).bizMobile = currentHolder.bizMobileText.getText().toString();
                        }
                        activity.updateCreateOrderParam(orderParam, false);
                    }else{
                        for(int j = 0 ; j < superOrderParams.size() ; j ++){
                            if(superOrderParams.get(j).orderParamList !=null){
                                for (int k =0 ; k < superOrderParams.get(j).orderParamList.size() ; k ++){
                                    superOrderParams.get(j).orderParamList.get(k).bizMobile = currentHolder.bizMobileText.getText().toString();
                                }
                            }
                        }
                        activity.updateCreateOrderParams(superOrderParams,false);
                    }
                }
            });
        }
    }

    /**
     * The remark and bizMobile watchers read this field when text changes, so the latest parameter
     * object receives the edits.
     */
    public void setOrderParam(CreateOrderParam orderParam) {
        this.orderParam = orderParam;
    }

    /**
     * In super mode this must hold one label per store, at the same index as storeInfoList.
     */
    public void setLabelList(List<String> labelList) {
        this.labelList = labelList;
    }

    public List<SkuView> getInvalidGoodsList() {
        return invalidGoodsList;
    }

    /**
     * Applied to store rows on their next bind; rows already shown keep the old text until then.
     */
    public void setExpressText(String expressText) {
        this.expressText = expressText;
    }

    /**
     * Empties every list in place, so lists the activity got from the getters stay valid but
     * empty. Normal mode gets a fresh CreateOrderParam, while super mode, where orderParam is
     * null, keeps it null. The address, balance info, hasBalanceAmount, coinChecked and
     * bizMobileVisible are not reset here.
     */
    public void clear() {
        if (this.storeInfoList != null) {
            this.storeInfoList.clear();
        }
        if (this.sqmallCouponLists != null) {
            this.sqmallCouponLists.clear();
        }
        if (this.storeCouponLists != null) {
            this.storeCouponLists.clear();
        }
        if (this.sqmallCouponChecked != null) {
            this.sqmallCouponChecked.clear();
        }
        if (this.storeCouponChecked != null) {
            this.storeCouponChecked.clear();
        }
        if (this.superOrderParams != null) {
            this.superOrderParams.clear();
        }
        if (this.labelList != null) {
            this.labelList.clear();
        }
        if (this.orderParam != null) {
            this.orderParam = null;
            this.orderParam = new CreateOrderParam();
        }
        if (this.invalidGoodsList != null) {
            this.invalidGoodsList.clear();
        }
    }

    /**
     * Read when store rows bind, so it affects only rows bound afterwards.
     */
    public void setBizMobileVisible(boolean bizMobileVisible) {
        this.bizMobileVisible = bizMobileVisible;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.order_store_name)
        TextView orderStoreName;
        @BindView(R.id.store_label_img)
        ImageView storeLabelImg;
        @BindView(R.id.base_order_amount)
        TextView baseOrderAmount;
        @BindView(R.id.order_amount_total)
        TextView orderAmountTotal;
        @BindView(R.id.goods_list_view)
        LinearLayout goodsListView;
        @BindView(R.id.order_store_name_view)
        LinearLayout orderStoreNameView;
        @BindView(R.id.express_delivery_view)
        RelativeLayout expressDeliveryView;
        @BindView(R.id.express_name)
        TextView expressName;
        @BindView(R.id.mention_view)
        LinearLayout mentionView;
        @BindView(R.id.mention_image)
        ImageView mentionImage;
        @BindView(R.id.remark_text)
        EditText remarkText;
        /**
         * Not bound from the layout. It remembers the remark watcher currently attached, so
         * bindStore can detach it before attaching a new one.
         */
        TextWatcher remarkWatcher;
        @BindView(R.id.biz_mobile_layout)
        LinearLayout bizMobileLayout;
        @BindView(R.id.biz_mobile_text)
        EditText bizMobileText;
        @BindView(R.id.order_confirm_discount_layout)
        LinearLayout discountLayout;
        @BindView(R.id.store_coupon_parent_layout)
        LinearLayout storeCouponParentLayout;
        @BindView(R.id.store_coupon_warning_text)
        TextView storeCouponWarningText;
        @BindView(R.id.store_toggle_button)
        ToggleButton storeToggleButton;
        @BindView(R.id.store_coupon_layout)
        LinearLayout storeCouponLayout;
        @BindView(R.id.store_coupon_name)
        TextView storeCouponName;
        @BindView(R.id.store_coupon_price_text)
        TextView storeCouponPriceText;
        @BindView(R.id.sqmall_coupon_parent_layout)
        LinearLayout sqmallCouponParentLayout;
        @BindView(R.id.sqmall_coupon_warning_text)
        TextView sqmallCouponWarningText;
        @BindView(R.id.sqmall_toggle_button)
        ToggleButton sqmallToggleButton;
        @BindView(R.id.sqmall_coupon_layout)
        LinearLayout sqmallCouponLayout;
        @BindView(R.id.sqmall_coupon_name)
        TextView sqmallCouponName;
        @BindView(R.id.sqmall_coupon_price_text)
        TextView sqmallCouponPriceText;
        @BindView(R.id.logistics_container)
        LinearLayout logisticsContainer;
        @BindView(R.id.logisticsFee_text)
        TextView logisticsFeeText;
        @BindView(R.id.rule_text)
        TextView ruleText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the points and coin row; bindPoint also keeps it in pointHolder.
     */
    class ViewHolderPoint extends RecyclerView.ViewHolder {
        @BindView(R.id.score_container)
        LinearLayout scoreContainer;
        @BindView(R.id.score_text)
        TextView scoreText;
        @BindView(R.id.toggle_button)
        ToggleButton toggleButton;
        @BindView(R.id.coin_container)
        LinearLayout coinContainer;
        @BindView(R.id.coin_text)
        TextView coinText;
        @BindView(R.id.coin_toggle_button)
        ToggleButton coinToggleButton;

        public ViewHolderPoint(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Not a RecyclerView holder. bindStore creates one for each hand-inflated activity goods row,
     * and the Unbinder that ButterKnife.bind returns is not kept.
     */
    class ViewHolderActivityItem {
        @BindView(R.id.goods_image)
        ImageView item_image;
        @BindView(R.id.goods_name)
        TextView item_name;
        @BindView(R.id.goods_amount)
        TextView item_amount;
        @BindView(R.id.goods_number)
        TextView item_goods_num;
        @BindView(R.id.gift_container)
        LinearLayout giftContainer;
        @BindView(R.id.gift_info)
        TextView giftInfo;
        @BindView(R.id.gift_info1)
        TextView giftInfo1;
        @BindView(R.id.rotate_container)
        RelativeLayout rotateContainer;
        @BindView(R.id.rotate_text)
        TextView rotateText;
        @BindView(R.id.full_reduction_text)
        TextView fullReductionText;
        @BindView(R.id.sku_detail)
        TextView skuDetail;
        @BindView(R.id.car_model_layout)
        LinearLayout carModelLayout;
        @BindView(R.id.car_model_text)
        TextView carModelText;

        public ViewHolderActivityItem(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Used as the RecyclerView holder for invalid goods rows, and also created directly by
     * bindStore for each plain goods row it inflates.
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
        @BindView(R.id.goods_received_amount)
        TextView goodsReceivedAmount;
        @BindView(R.id.return_num_layout)
        LinearLayout returnNumLayout;
        @BindView(R.id.btn_minus)
        ImageButton btnMinus;
        @BindView(R.id.btn_plus)
        ImageButton btnPlus;
        @BindView(R.id.return_goods_num)
        TextView returnGoodsNum;
        @BindView(R.id.order_list_gift_info)
        TextView giftInfo;
        @BindView(R.id.gift_container)
        LinearLayout giftContainer;
        @BindView(R.id.rotate_container)
        RelativeLayout rotateContainer;
        @BindView(R.id.rotate_text)
        TextView rotateText;
        @BindView(R.id.return_all_goods_text)
        TextView returnAllGoodsText;
        @BindView(R.id.product_list_item_layout)
        LinearLayout productListItemLayout;

        @BindView(R.id.goods_service_text)
        TextView goodsServiceText;

        @BindView(R.id.sku_detail)
        TextView skuDetail;

        @BindView(R.id.img_divider)
        ImageView imgDivider;
        @BindView(R.id.invalid_goods_layout)
        LinearLayout invalidGoodsLayout;
        @BindView(R.id.invalid_goods_text)
        TextView invalidGoodsText;

        @BindView(R.id.label_text)
        TextView labelText;

        @BindView(R.id.car_model_layout)
        LinearLayout carModelLayout;
        @BindView(R.id.car_model_text)
        TextView carModelText;

        public ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header holder; bindHeader switches between its address view and its create-address view.
     */
    class ViewHolderHeader extends RecyclerView.ViewHolder {
        @BindView(R.id.name_text)
        TextView nameText;
        @BindView(R.id.mobile_text)
        TextView mobileText;
        @BindView(R.id.address_text)
        TextView addressText;
        @BindView(R.id.order_address_view)
        LinearLayout orderAddressView;
        @BindView(R.id.create_address_view)
        LinearLayout createAddressView;
        @BindView(R.id.invalid_goods_tip_layout)
        LinearLayout invalidGoodsTipLayout;
        @BindView(R.id.invalid_goods_num)
        TextView invalidGoodsNum;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
