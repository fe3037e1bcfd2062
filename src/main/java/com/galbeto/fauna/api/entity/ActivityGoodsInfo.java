/*
 * Deprecated, serializable model of one goods item in an activity. Prices, quantity limits and
 * display parameters sit in public fields, and the UI state that layouts observe goes through data
 * binding. Each bindable property is a private field whose setter stores the value and then calls
 * notifyPropertyChanged with a fixed property id. Writing the public fields directly sends no
 * notification, so bound views refresh only through those setters.
 */
package com.galbeto.fauna.api.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;

@Deprecated
public class ActivityGoodsInfo extends BaseObservable implements Serializable {
    public Long id;
    public Long activityId;
    public Integer goodsId;


    /**
     * 购物车ID
     */
    public Long cartId;
    /**
     * 基准价=商城售价
     */
    public BigDecimal basePrice;
    /**
     * 社区商家价格
     */
    public BigDecimal goodsPrice;
    /**
     * 活动期间移动端显示售价（活动期间显示售价一定是该值）
     */
    public BigDecimal goodsPricePos;
    /**
     * 库存满足的最小购买数量（库存以此为基础计算最小单元进行判断）
     */
    public Integer buyMin;
    /**
     * 单笔最大购买数量
     */
    public Integer buyMax;
    /**
     * 单笔建议购买数量或者购买一单位
     */
    public Integer buyStep;
    /**
     * 总体起售数量
     */
    public Integer totalGoodsNum;
    /**
     * 活动总体已经售卖数量
     */
    public Integer totalSoldNum;

    public Integer leftSoldNum;
    /**
     * 火拼规则
     */
    public String activityGoodsRule;
    /**
     * 是否已抛（0未抛，1已抛）
     */
    public String soldOut;
    /**
     * 站点类型 GET_ALL_CODE    GOODS_STATION_TYPE
     */
    public String stationType;

    /**
     * Kept private, unlike its neighbours, so it changes only through setGoodsStatus, which
     * notifies bound views.
     */
    private String goodsStatus;
    /**
     * 站点值
     */
    public String stationValue;

    /**
     * 点赞标记
     */
    public boolean like;
    /**
     * 点赞数
     */
    public long likeCount;

    /**
     * 分组关键字
     */
    public String groupKey;


    public String activityGoodsPic;

    public SkuView goodsView;

    /**
     * 当前活动商品参数，总备货量，单次购买参数等
     */
    public ActivityGoodsParamDo activityGoodsParamDo;

    public ActivityGoodsShowParamDo activityGoodsShowParamDo;

    @Deprecated
    public Long skuNum;


    @Bindable
    public boolean isActivityCanBuy() {
        return isActivityCanBuy;
    }


    /**
     * The ids passed here match those ActivitySpuView uses for the same property names, such as 10
     * for activityCanBuy and 55 for first.
     */
    public void setActivityCanBuy(boolean activityCanBuy) {
        isActivityCanBuy = activityCanBuy;
        notifyPropertyChanged(10);
    }

    private boolean isActivityChose = false;

    @Bindable
    public boolean isActivityChose() {
        return isActivityChose;
    }

    public void setActivityChose(boolean activityChose) {
        isActivityChose = activityChose;
        notifyPropertyChanged(1);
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
     * Declared after its accessors; defaults to false until setActivityCanBuy is called.
     */
    private boolean isActivityCanBuy;

    /**
     * Both default to false and change only through setFirst and setLast.
     */
    private boolean isFirst = false;
    private boolean isLast = false;

    @Bindable
    public boolean isFirst() {
        return isFirst;
    }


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


    private boolean isChose = false;

    @Bindable
    public boolean isChose() {
        return isChose;
    }

    public void setChose(boolean chose) {
        isChose = chose;
        notifyPropertyChanged(94);
    }

    /**
     * Starts as the string "0", so a bound text shows 0 before any total is set; the value is
     * shown in whatever format the caller passes.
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


}
