/*
 * Per-store totals from the activity calculation, each amount a BigDecimal, plus the store's goods
 * lines; storeId is a String here, while other models use Long.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ActivityJSResultStoreInfo implements Serializable{

    public String storeId;

    public BigDecimal discountAmount;

    public BigDecimal oriGoodsAmount;
    public BigDecimal baseGoodsAmount;
    public BigDecimal goodsAmount;
    public BigDecimal oriOrderAmount;
    public BigDecimal baseOrderAmount;
    public BigDecimal orderAmount;

    public List<ActivityJSResultGoodsInfo> goodsViewList;
}
