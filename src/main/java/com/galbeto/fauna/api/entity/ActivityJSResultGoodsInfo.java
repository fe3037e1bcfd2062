/*
 * One goods line in a store's result, with its id, its store and two prices.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class ActivityJSResultGoodsInfo implements Serializable{

    public Long id;
    public Long storeId;
    public BigDecimal basePrice;
    public BigDecimal goodsPrice;
}
