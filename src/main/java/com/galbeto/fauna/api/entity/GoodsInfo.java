/*
 * Deprecated goods view with public fields for listing, cart, order, stock, pricing and activity
 * data, and no logic. It can nest copies of itself through subGoodsViewList, and two cart fields
 * start with fixed string values.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@Deprecated
public class GoodsInfo implements Serializable {

    public BigDecimal goodsPrice; //商品价格
    public BigDecimal basePrice; //商品市场售价

    public Long storeId;// 店铺id
    /**
     * Primitive like and likeCount read false and 0 when unset, unlike the boxed fields around
     * them, which stay null.
     */
    public boolean like;
    public long likeCount;

    public Long id;
    /**
     * goodsId is text here, while id, spuId and parentGoodsId are Long values.
     */
    public String goodsId;
    public String goodsSn;
    public String goodsName;
    public String goodsType;
    public String ogType;
    public String goodsImg;
    public String spuImg;
    public String unit;
    public String loanPay;
    public BigDecimal goodsPricePos;
    public BigDecimal basePricePos;
    public List<StoreWareHouseInfo> warehouseAndCityViewList;
    public String activitySaleRule;
    public String enoughCut;
    public String activityGoodsDetailImg;
    public String storeName;
    public String storeNickName;
    public String storeType;
    public String goodsNickName;
    public String goodsBrief;
    public Long activityId;
    public Long brandId;
    public String brandName;
    public Long activityGoodsId;
    public String preSaleContent;// 预售说明
    public Long catId;
    public String noSale; // 不予销售(0-否,1-是)
    public String saleStatus;
    public String draftStatus;
    public String Type; // 0 代表新品    1 代表在售
    public String annualFeeLevel; // 年费级别
    public String approveResult;// 审核级别
    public Integer buyMin; //最小购买数
    public Integer maxBuyNumPerUser; // 每人可限购多少件
    public Integer buyStep; //递增步长
    public Integer skuNum;
    public Integer isOnSale; // 是否上架
    public Long parentGoodsId;
    public String goodsDesc;
    public String dialNum;
    public Long cartId;
    /**
     * These initializers run when the object is created with new, so such an instance starts
     * enabled and not in edit mode.
     */
    public String cartStatus = "1"; // 购物车状态初始 1开启 0禁用
    public String cartEditStatus = "0"; // 购物车编辑状态初始 0非编辑 1编辑
    public Integer goodsNumber;  //购物车商品数量
    public Integer totalSoldNum; // 累计售卖量
    public Integer returnNumber; // 退货数量
    public Integer leftSoldNum; //剩余库存，表示是在售还是已售罄
    public Integer hasMaterial; //是否有配件商品
    public Long spuId;
    public Boolean payDiscount;

    public String saleVolume; // 销量
    public String saleVolumeNum; //总销量
    public String visitNumPos; // 浏览数
    public String quality; // 商品的成色：新品或二手
    public Long orderGoodsId;
    public Long cityId;
    /**
     * minPrice and maxPrice form a separate range and are not computed from goodsPrice or
     * basePrice.
     */
    public BigDecimal minPrice;
    public BigDecimal maxPrice;
    public BigDecimal goodsAmount;
    public Long designerId;
    public Long producerId;
    /**
     * Each entry is again a GoodsInfo that may hold its own list, so code walking it must allow
     * for null at every level.
     */
    public List<GoodsInfo> subGoodsViewList;
    public List<String> activityTagList;
    public List<GoodsServiceView> goodsServiceViewList;
    public String goodsShowType;
    public Long giftGoodsId; //赠品
    public String giftGoodsName;
    public String keywords;
    public Long whId;
    public Long totalSendNum;
    public String oeCode;
    public String qualityAssure;
    public String discountType;
    public String discountDesc;
    /**
     * goodsDiscount is a BigDecimal, while discountType and discountDesc beside it are plain
     * strings.
     */
    public BigDecimal goodsDiscount;
    public String productionProcess;
    public ActivityGoodsParamDo activityGoodsParamDo;
}
