/*
 * Serializable, observable model of one spu inside an activity, used by data-binding layouts. Most
 * fields are private and reached through a @Bindable getter and a setter. Each setter stores the
 * value and then calls notifyPropertyChanged with a fixed property id, so bound views refresh on
 * change. The public fields basePrice, basePricePos, leftSoldNum and fullReductionAmount have no
 * setter and send no notification when written. Ids for shared property names match
 * ActivityGoodsInfo, for example 27 for activityTotalPrice and 107 for goodsStatus.
 */
package com.galbeto.fauna.api.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;

public class ActivitySpuView extends BaseObservable implements Serializable {

    private Long id;

    private Long activityId;

    private Long spuId;

    private BigDecimal goodsPrice;
    public BigDecimal basePrice;
    private BigDecimal goodsPricePos;
    public BigDecimal basePricePos;

    private Integer buyMin;

    private Integer buyMax;

    private Integer buyStep;

    private Integer totalGoodsNum;

    private String soldOut;

    public Integer leftSoldNum;

    private String groupKey;

    private Long cartId;

    private String stationValue;

    private Long bidSpuId;

    private SpuView spuView;

    private String goodsStatus;

    // 活动商品满额减信息
    public BigDecimal fullReductionAmount;

    /**
     * List-position flags; both start false and update bound views only through setFirst and
     * setLast.
     */
    private boolean isFirst = false;
    private boolean isLast = false;

    @Bindable
    public boolean isFirst() {
        return isFirst;
    }


    /**
     * The setter assigns first and notifies second, so listeners that read the getter during the
     * callback see the new value.
     */
    public void setFirst(boolean first) {
        isFirst = first;
        notifyPropertyChanged(55);
    }

    @Bindable
    public boolean isLast() {
        return isLast;
    }


    public void setLast(boolean last) {
        isLast = last;
        notifyPropertyChanged(74);
    }

    /**
     * Defaults to false; read and written only through isActivityCanBuy and setActivityCanBuy.
     */
    private boolean isActivityCanBuy;

    //商品是否被加入购物车
    private boolean isActivityChose = false;

    /**
     * setActivityChose notifies with id 1, the same id ActivityGoodsInfo uses for this property.
     */
    @Bindable
    public boolean isActivityChose() {
        return isActivityChose;
    }

    public void setActivityChose(boolean activityChose) {
        isActivityChose = activityChose;
        notifyPropertyChanged(1);
    }

    /**
     * Starts as "0", so a bound total shows zero before any price is set; the string is shown as
     * given.
     */
    private String activityTotalPrice = "0";

    @Bindable
    public String getActivityTotalPrice() {
        return activityTotalPrice;
    }

    public void setActivityTotalPrice(String activityTotalPrice) {
        this.activityTotalPrice = activityTotalPrice;
        notifyPropertyChanged(27);
    }

    @Bindable
    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
        notifyPropertyChanged(107);
    }


    /**
     * setId notifies with id 7 whenever the activity spu id is replaced.
     */
    @Bindable
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
        notifyPropertyChanged(7);
    }


    @Bindable
    public Long getActivityId() {
        return activityId;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
        notifyPropertyChanged(67);
    }


    @Bindable
    public Long getSpuId() {
        return spuId;
    }

    public void setSpuId(Long spuId) {
        this.spuId = spuId;
        notifyPropertyChanged(52);
    }

    /**
     * buyMin, buyMax and buyStep are nullable Integers, so callers must check for null before
     * unboxing them.
     */
    @Bindable
    public Integer getBuyMin() {
        return buyMin;
    }

    public void setBuyMin(Integer buyMin) {
        this.buyMin = buyMin;
        notifyPropertyChanged(4);
    }

    @Bindable
    public Integer getBuyMax() {
        return buyMax;
    }

    public void setBuyMax(Integer buyMax) {
        this.buyMax = buyMax;
        notifyPropertyChanged(9);
    }

    @Bindable
    public Integer getTotalGoodsNum() {
        return totalGoodsNum;
    }

    public void setTotalGoodsNum(Integer totalGoodsNum) {
        this.totalGoodsNum = totalGoodsNum;
        notifyPropertyChanged(69);
    }

    @Bindable
    public String getSoldOut() {
        return soldOut;
    }

    public void setSoldOut(String soldOut) {
        this.soldOut = soldOut;
        notifyPropertyChanged(15);
    }



    /**
     * goodsPrice is bindable, but basePrice beside it is a plain public field that sends no
     * notification.
     */
    @Bindable
    public BigDecimal getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(BigDecimal goodsPrice) {
        this.goodsPrice = goodsPrice;
        notifyPropertyChanged(19);
    }

    @Bindable
    public Long getCartId() {
        return cartId;
    }

    public void setCartId(Long cartId) {
        this.cartId = cartId;
        notifyPropertyChanged(12);
    }

    @Bindable
    public boolean isActivityCanBuy() {
        return isActivityCanBuy;
    }


    public void setActivityCanBuy(boolean activityCanBuy) {
        isActivityCanBuy = activityCanBuy;
        notifyPropertyChanged(10);
    }


    @Bindable
    public String getGroupKey() {
        return groupKey;
    }

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
        notifyPropertyChanged(34);
    }

    @Bindable
    public String getStationValue() {
        return stationValue;
    }

    public void setStationValue(String stationValue) {
        this.stationValue = stationValue;
        notifyPropertyChanged(66);
    }

    /**
     * bidSpuId is kept apart from spuId, and each has its own notification id.
     */
    @Bindable
    public Long getBidSpuId() {
        return bidSpuId;
    }

    public void setBidSpuId(Long bidSpuId) {
        this.bidSpuId = bidSpuId;
        notifyPropertyChanged(111);
    }

    @Bindable
    public Integer getBuyStep() {
        return buyStep;
    }

    public void setBuyStep(Integer buyStep) {
        this.buyStep = buyStep;
        notifyPropertyChanged(103);
    }

    @Bindable
    public BigDecimal getGoodsPricePos() {
        return goodsPricePos;
    }

    public void setGoodsPricePos(BigDecimal goodsPricePos) {
        this.goodsPricePos = goodsPricePos;
        notifyPropertyChanged(86);
    }

    /**
     * Replacing spuView notifies bound views once; changes made inside the nested SpuView do not
     * pass through this setter.
     */
    @Bindable
    public SpuView getSpuView() {
        return spuView;
    }


    public void setSpuView(SpuView spuView) {
        this.spuView = spuView;
        notifyPropertyChanged(38);
    }
}
