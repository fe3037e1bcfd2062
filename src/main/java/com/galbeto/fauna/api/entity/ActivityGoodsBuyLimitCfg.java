/*
 * Serializable holder for a single value, the maximum buy count.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class ActivityGoodsBuyLimitCfg implements Serializable{
    public  Integer maxBuyNum;


}
