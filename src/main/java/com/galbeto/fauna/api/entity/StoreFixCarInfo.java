package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * 门店维修车型
 */

public class StoreFixCarInfo implements Serializable {
    /**
     * Brand and series are each kept as an id and a name. Nothing here keeps each pair in step.
     */
    public Long id;
    public Long userId;// 店铺ID 跟storeId相同
    public Long carBrandId;//门店维修车型品牌id
    public String carBrandName;//门店维修车型品牌名称
    public Long carSeriesId;//门店维修车型系列id
    public String carSeriesName;//门店维修车型系列名称
}
