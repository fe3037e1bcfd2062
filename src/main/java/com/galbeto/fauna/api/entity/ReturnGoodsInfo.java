/*
 * One goods line inside a return order. It is linked by returnOrderId and orderGoodsId, with the
 * original price, returned amount and returned count.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class ReturnGoodsInfo implements Serializable{
     public Long id;
     public Long returnOrderId;
     public Long orderGoodsId;
     public Long goodsId;
     public String goodsName;
     public String goodsImg;
     public BigDecimal oriPrice;

     public BigDecimal returnAmount;

     /**
      * Nullable Integer; check for null before doing arithmetic.
      */
     public Integer returnNum;

    /**
     * 砍价的原价
     */
    public BigDecimal basePrice;

    /**
     * 砍后均价
     */
    public BigDecimal avgPrice;
}
