/*
 * Serializable line item sent for an activity checkout calculation, carrying cart, spu, store and
 * goods ids, both prices, a quantity and the rule text.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class ActivityJSGoodsInfo implements Serializable{
    public Long userCarId;
    public Long spuId;
    public Long skuNum;
    public String userCarName;
    public Long storeId;
    public Integer goodsId;
    public String cartStatus;
    public BigDecimal basePrice;
    public BigDecimal goodsPrice;
    public Integer goodsNumber;
    public String activityGoodsRule;
}
