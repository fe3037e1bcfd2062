/*
 * Serializable request wrapping an activity's id and name, its goods lines and their total
 * quantity.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityJSParam implements Serializable{
    public Long activityId;
    public String activityName;

    public List<ActivityJSGoodsInfo> goodsList;
    public Integer totalGoodsNumber ;
}
