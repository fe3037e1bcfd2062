/*
 * Holds one SPU product page as returned by the API: identity, media, sale and status flags, price
 * range and step prices, payment discounts, activity data, fitting cars, attributes, store and
 * coupon info, and the SKUs that belong to it. All fields are public and mutable, and the class
 * has no behaviour of its own. The four cart selection flags and storeTotalAmount are filled
 * locally rather than by the API; storeTotalAmount starts at zero.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SpuView implements Serializable {
    public Long id;
    public Long spuId;

    public Integer isOnSale;
    public String goodsName;
    public String goodsNickName;
    public String spuSn;
    public Long storeId;
    public String storeName;
    public String storeNickName;
    public String storeType;
    public Long catId;
    public Long brandId;
    public String brandName;
    public String spuImg;//商品图片
    public List<String> contentVideoList;
    public String goodsVideo;
    public List<PictureInfo> spuPicVOList;//商品图片List
    public String goodsBrief;

    public Integer leftSoldNum;
    public String goodsStatus;//商品状态 未上架:notSale 已上架:haveOnSale 已下架:offSale
    public String saleStatus;
    public int needCarCategory;
    /**
     * Primitive long and boolean, so a missing value reads 0 or false, while collect below is a
     * boxed Boolean and can also be null.
     */
    public long likeCount;// 整形，商品点赞数
    public boolean like;// 布尔类型，备注字段，代表是否已点赞
    public Boolean collect;// 布尔类型，备注字段，代表是否已收藏
    public Integer dialNum;// _DATA_COMMENT 整形，拨打电话次数
    public String priceRangeDisp;// _DATA_COMMENT 文本，商品价格区间显示
    public String shipFeePos;

    public BigDecimal basePrice; // 商品在没有指定维度条件下的默认价格
    public BigDecimal basePricePos;
    public BigDecimal maxGoodsPricePos;
    public BigDecimal minGoodsPricePos;

    public BigDecimal alipayDiscount;
    public BigDecimal wechatpayDiscount;
    public BigDecimal unionpayDiscount;

    public String annualFeeLevel;//年费等级 lv1 lv2 lv3 lv4 no
    public String springTagImg;// 商品标签的缩略图
    public boolean isChose = false;//购物车选择未非接口查到的字段
    public boolean isFirst = false;//购物车选择未非接口查到的字段
    public boolean isLast = false;//购物车选择未非接口查到的字段
    public boolean isStoreChose = false;//购物车选择未非接口查到的字段

    public String packUnit;
    public String unit;
    public Integer goodsNumber;

    public String allowCart;//是否允许加入购物车 1是 0 否
    public String noSale;//是否禁卖 y是 n否
    public Integer visitNum;// _DATA_COMMENT 整形，商品浏览次数
    //活动相关
    public ActivityInfo activityView;
    public Long activityId;
    public ActivityGoodsInfo activityGoodsView;
    public String approveResult;//审批状态： y 通过 n 不通过
    public String activityGoodsDetailImg;//商品详情图
    //新增一批prop类型
    public String quality;//商品品质 新机-new、副厂-aftermarket、全新原厂-open、二手拆车-salvage、再造件-remanufacture (下拉灰色文字，前面加粗显示：品质)
    public String qualityAssure;//品质保障 养车无忧-worryfree、质检报告-analysis
    public List<CarInfo> spuCarList;// data_type:car_info 适配车辆信息
    public List<CarInfo> goodsCarList;
    public List<GoodsAttributeInfo> spuAttributeViewList;

    public String visitNumPos;//当前访问者访问次数

    public String content;//商品详情
    public Long userMainCarId;//当前车id
    public String userMainCarName;//当前车名字
    public List<GoodsPropertyView> goodsPropertyViews;//商品属性

    public String chooseCarPageId;//选择车型按钮pageId

    public String flagship;
    public String chooseCarPageParam;
    public String goodsDesc;
    public Integer totalSendNum;
    public Integer totalSoldNum;
    public String ruleHandlerName;
    public String ruleHandlerScript;
    /**
     * goodsViewList and goodsViews are two separate SkuView lists; nothing here copies one into
     * the other, so each is read on its own.
     */
    public List<SkuView> goodsViewList;
    public List<SkuView> goodsViews;
    public List<GoodsServiceView> goodsServiceViewList;
    public StoreInfo storeVO;
    public List<String> activityTagList;
    /**
     * Boxed Boolean: it may be null as well as true or false, and unboxing a null throws
     * NullPointerException.
     */
    public Boolean beStepPrice;//是否阶梯购 true false
    public String stepPriceCfg;
    /**
     * The tiers, each a price with its minimum and maximum counts held as text.
     */
    public List<SpuStepPriceView> spuStepPriceList;
    public BigDecimal goodsPrice;//会员实际价格
    public BigDecimal goodsPricePos;
    public String fullReductionContent;//满减
    public List<String> couponsInfoArr;//优惠券
    public List<CouponInfo> storeCouponsViewList;
    public Long largestCouponId;
    public BigDecimal largestCouponValue;

    public Integer buyMin;
    public Integer buyStep;//购买步长
    public String oeCode;//oe码查询,sku
    public Integer saleVolume;//商品历史销量 ==0 则不显示
    public Integer saleVolumeNum;//商品销量
    public Integer maxBuyNumPerUser;//单用户最大购买量
    public String preSaleContent;//预售 商品有预售activityInfo信息时，在商详加该字段展示

    public String loanPay;//商品支持分期付 y支持 n不支持

    public Boolean payDiscount;//是否让利
    public String pointDiscount;//积分优惠文言 积分优惠20% ， 让利商品的提示

    public String originType;//返回l，查看详情标示item_source （淘宝-T）（阿里巴巴-A）（京东-J）
    public String originValue;//返回l，商品来源连接
    public String shareSpuUrl;

    public String qualityName;

    /**
     * Starts at zero instead of null, so totals can be built with add() without a null check;
     * adding 12.50 and then 7.50 gives 20.00.
     */
    public BigDecimal storeTotalAmount = new BigDecimal(0);
}
