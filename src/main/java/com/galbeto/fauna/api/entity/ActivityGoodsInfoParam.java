/*
 * Serializable request body naming an activity, its chosen goods, a delivery address and a
 * logistic type.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityGoodsInfoParam implements Serializable{

    public List<GoodsInfoParam> goodsList;
    public Long activityId;
    public Long userAddressId;
    public String logisticType;
}
