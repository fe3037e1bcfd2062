/*
 * Deprecated detail view of one goods item, with no logic of its own. It gathers prices, stock and
 * purchase limits, store, brand, activity, pictures, attributes, services, cars, property and sku
 * views into one serializable object.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

@Deprecated
public class GoodsDetailInfo implements Serializable {

    public BigDecimal goodsPrice; //商品价格
    public BigDecimal basePrice; //商品市场售价

    /**
     * like is a primitive boolean and likeCount a primitive long, so when unset they read false
     * and 0, while the boxed fields below stay null.
     */
    public boolean like;
    public List<PictureInfo> spuPicVOList;
    public long likeCount;

    public Long id;
    /**
     * goodsId is a String while id is a Long, so comparing the two needs a conversion.
     */
    public String goodsId;
    public String goodsSn;
    public String goodsName;
    public String goodsImg;
    public String spuImg;
    public String unit;
    public String loanPay;
    /**
     * The Pos prices are separate fields from goodsPrice and basePrice; nothing here derives one
     * from the other.
     */
    public BigDecimal goodsPricePos;
    public BigDecimal basePricePos;
    public List<GoodsAttributeInfo> spuAttributeViewList;
    /**
     * storeName and storeNickName also sit directly on this object, beside this nested store view.
     */
    public StoreInfo storeVO;
    public String activitySaleRule;
    public String enoughCut;
    public String storeName;
    public String content;
    public String storeNickName;
    public String goodsBrief;
    public Long activityId;
    public Long brandId;
    public String brandName;
    public Long activityGoodsId;
    public String preSaleContent; // 预售说明
    public Long catId;
    public String noSale; // 不予销售(0-否,1-是)
    public String saleStatus;
    public String annualFeeLevel; // 年费级别
    public String approveResult;// 审核级别
    /**
     * buyMin, maxBuyNumPerUser and buyStep are boxed, so a missing value is null and unboxing it
     * throws a NullPointerException.
     */
    public Integer buyMin; //最小购买数
    public Integer maxBuyNumPerUser; // 每人可限购多少件
    public Integer totalSoldNum; // 累计售卖量
    public Integer buyStep; //递增步长
    public Integer leftSoldNum; //剩余库存，表示是在售还是已售罄
    public Integer isOnSale;
    public String goodsDesc;
    public String dialNum;
    public String draftStatus;
    public String activityGoodsDetailImg;
    public String goodsShowType;
    public List<GoodsServiceView> goodsServiceViewList;
    public List<CarInfo> goodsCarList;
    public List<GoodsPropertyView> goodsPropertyViews;
    public List<SkuView> goodsViews;
    public boolean payDiscount; // true为付款减的活动
    public String shareGoodsUrl;

    public String springTagImg;

    public String visitNumPos; // 浏览数
    public String saleVolume;  // 销量
    public String allowCart;
    public String goodsNickName;
    public ActivityInfo activityView;
    public ActivityGoodsInfo activityGoodsView;
    public String oeCode;
    public String qualityName;
    public String qualityAssure;
    public String quality;
    public Boolean collect; // 该商品是否收藏
    public String soldRate; // 好评率
    public String pointDiscount;
    public String storeType;
    public String shipFeePos; // 运费
    public String saleType;
}
