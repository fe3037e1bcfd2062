/*
 * Holds one SKU as returned by the API: prices in BigDecimal, stock and purchase limits, store,
 * cart state, activity, payment discounts, order and return details. Callers read and write the
 * public fields directly, and those writes raise no change events. Only isChose is private and
 * goes through a @Bindable getter and setChose, so it is the one value bound views are told about
 * when it changes.
 */
package com.galbeto.fauna.api.entity;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SkuView extends BaseObservable implements Serializable {
    public Long id;
    public Long goodsId;
    public Long cartId;
    public Long brandId;
    public String goodsSn;
    public String goodsNickName;
    public String goodsName;
    public Long spuId;
    public BigDecimal goodsPrice;//会员实际价格
    public BigDecimal goodsPricePos;//会员POS价格
    public BigDecimal avgPrice;
    public BigDecimal basePrice;
    public BigDecimal basePricePos;
    public BigDecimal oriPricePos;
    /**
     * Self-typed list, so a SKU can hold child SKUs to any depth; code walking it meets null as
     * well as empty lists.
     */
    public List<SkuView> subGoodsViewList;
    public Long subGoodsId;
    public Long catId;
    public String flagship;
    public List<GoodsServiceView> goodsServiceViewList;
    public List<String> activityTagList;

    public BigDecimal rayPrice;//会员实际价格
    public BigDecimal rayPricePos;
    public String goodsImg;
    public String unit;
    public String goodsBrief;
    public String goodsDesc;
    public Integer goodsNumber;
    public Integer packNum;
    public String packUnit;
    public String goodsStatus;
    public String quality;
    public String qualityAssure;
    public String cartPart;
    public String skuSp;
    public Long storeId;
    public String storeName;
    public String storeNickName;
    public String storeType;
    public Long saleVolume;
    public Integer isOnSale;
    public Integer buyMax;
    public String loanPay;
    public String noSale;
    public String ogType;
    public Long visitNum;
    public Integer totalSendNum;
    public String commonPart;
    public String pageId;
    public String pageParam;
    public String saleStatus;
    public String sellerLevel;
    public Long cityId;
    public String annualFeeLevel;//年费等级 lv1 lv2 lv3 lv4 no
    public String fullReductionContent;//满减
    public String preSaleContent;//预售
    public Long saleVolumeNum;
    public String allowCart;
    public String expireTag;
    public Long activityId;
    public String activityName;
    /**
     * Starts as "1" in every new instance, as cartEditStatus below starts as "0", until something
     * assigns another value.
     */
    public String cartStatus = "1";
    public String cartEditStatus = "0";
    public Integer leftGoodsNum;//活动商品剩余量
    public Integer returnNumber;//该商品最小退货数量
    public Long whId;
    public BigDecimal unionpayDiscount;//云闪付优惠
    public BigDecimal wechatpayDiscount;//微支付优惠
    public BigDecimal alipayDiscount;//支付宝优惠
    public String discountDesc;//优惠描述
    public String ruleHandlerName;
    public String ruleHandlerScript;
    public Boolean like;
    public Long likeCount;
    public String verCode;

    /**
     * Marked deprecated, so uses of buyMin draw a compiler warning.
     */
    @Deprecated
    public Integer buyMin;
    public Integer buyStep;//购买步长
    /**
     * 进销存相关字段
     */
    public Boolean payDiscount;//是否让利
    public String pointDiscount;//积分优惠文言 积分优惠20%

    public String originType;
    public String originValue;
    public String goodsType;
    /**
     * Primitive int, so it reads 0 when never set, while the boxed Integer and Long fields read
     * null.
     */
    public int needCarCategory;
    public Long orderId;
    public Long orderGoodsId;
    public Long userCarId;
    public String userCarName;
    public String orderSn;
    public Long propDetailId1;
    public String propDetailName1;
    public String propName1;

    public Long propDetailId2;
    public String propDetailName2;
    public String propName2;
    public Integer returnNum;
    public BigDecimal returnPrice;
    public BigDecimal returnAmount;

    public Long giftGoodsId;
    public String giftGoodsName;

    @Bindable
    public boolean isChose() {
        return isChose;
    }

    /**
     * Sets the flag before firing the change notification with its fixed id, so a bound view that
     * reads isChose() in the callback sees the new value.
     */
    public void setChose(boolean chose) {
        isChose = chose;
        notifyPropertyChanged(94);
    }

    /**
     * Private, unlike the other fields, so setChose is the only way to change it and bound views
     * stay in step.
     */
    private boolean isChose = false;//非接口字段


}
