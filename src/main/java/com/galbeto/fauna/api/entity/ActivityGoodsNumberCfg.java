/*
 * Serializable quantity rule for activity goods: a minimum, a maximum and a step, each a nullable
 * Integer.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class ActivityGoodsNumberCfg implements Serializable{

    /**
     * 最小购买数量
     */
    public Integer  minGoodsNumber;

    /**
     * 最大购买数量
     */
    public Integer maxGoodsNumber;

    /**
     * 商品数量购买控制
     */
    public Integer goodsNumberStep;




}
