/*
 * One goods line of a sell or return form. It carries ids for goods, sub goods, order goods, SPU
 * and order, plus image, name and two spec names. Money is held as BigDecimal.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * <p>
 * 取消售货单  更新退单详情 退货/退货退款 单个商品
 * </p>
 *
 */
@Deprecated
public class ReturnApplyDetailParam implements Serializable{

    /**
     * Total amount returned for this line, apart from the unit prices below.
     */
    public BigDecimal returnAmount;

    public Long goodsId;

    public BigDecimal goodsPrice;

    public Long subGoodsId;

    public Long orderGoodsId;

    public String goodsImg;

    public String propDetailName1;

    public String propDetailName2;

    public String goodsName;

    public Long spuId;

    public String orderSn;

    /**
     * goodsNumber is the count on the order, while returnNum below is how many of them are
     * returned.
     */
    public Integer goodsNumber;

    public Long orderId;

    public Integer returnNum;

    /**
     * 砍价的原价
     */
    public BigDecimal basePrice;
    /**
     * 砍后均价
     */
    public BigDecimal avgPrice;
    /**
     * 最终单价,对规格下的最终价格和商品原价处理
     */
    public BigDecimal returnPrice;

    /**
     * 单位
     */
    public String unit;

}
