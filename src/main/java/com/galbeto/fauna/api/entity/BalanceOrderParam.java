/*
 * Serializable checkout request: goods lines, their total count, the activity, a logistic type and
 * an address id.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class BalanceOrderParam implements Serializable{
    public List<GoodsInfoParam> goodsList;
    public Integer totalGoodsNumber;
    public Long activityId;
    public String logisticType;
    public Long userAddressId;
}
