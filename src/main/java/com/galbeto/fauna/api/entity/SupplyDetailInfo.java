/*
 * Holds one supply order's detail: ids and serial number, creation time, sending and receiving
 * regions, price and quantity, status, contacts, product info, step prices, trade orders and
 * pictures, plus limits for prepay, valid days and goods count.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SupplyDetailInfo implements Serializable {
    public Long id;
    public String supplySn;
    public Long userId;
    public String gmtCreate;
    public String remark;
    public Long sendProvinceId;
    public Long sendCityId;
    public BigDecimal goodsPrice;
    public Integer totalGoodsNum;
    public String unit;
    public String receiveRegion;

    public String processStatus;
    public String processStatusName;
    /**
     * Both times are text; nothing here parses them.
     */
    public String leftTime;
    public String endTime;
    public List<RegionInfo> regionList;
    public String sendRegionValue;
    public String receiveRegionValue;
    public String gmtCreateStr;
    public String brandName;
    public String tags;
    public String bdNickname;
    public String bdMobilePhone;
    public String imUsername;
    public String showDesc;

    public String goodsName;
    public BigDecimal prePay;
    public String proKey;
    public String proName;
    public String priceType;// fixed:一口价，intention:优先采购意向
    public String goodsPriceRule;
    public String brief; // 介绍
    /**
     * Quantity steps as StepPriceInfo, each pairing a count with a price.
     */
    public List<StepPriceInfo> goodsStepPriceList;
    public List<TradeOrderInfo> tradeOrderList;
    public List<TradePicInfo> tradePicList;

    public Integer goodsNum;
    public BigDecimal cfgMinPrepay;
    public Integer cfgMaxValidDays;
    public Integer cfgMinGoodsNum;
    public Integer leftGoodsNum;
    public Integer validStatus; // 请求需求单详情时接口返回，该值为0 表示有效
    public Integer validDays;
    /**
     * Primitive boolean, so it reads false when unset.
     */
    public boolean buyBtn;
}
