package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class StoreServiceInfo implements Serializable {
    public Long id;
    public Long userId; //店铺ID
    public Long serviceCatId; //服务ID
    public String serviceCatName;//服务名称
    public String serviceCatDesc; //分类描述;
    public String serviceCatImg; //分类ICON
    public Long serviceItemId; //分类下的项目id
    public String serviceItemName; //分类下的项目名称
    public String serviceItemDesc; //项目描述
    public String serviceItemImg; //项目ICON
    public String priceDesc; //价格描述
    /**
     * For example, "1250" is 12.50. new BigDecimal(servicePrice).movePointLeft(2) does this
     * conversion.
     */
    public String servicePrice; //服务价格 单位分

    /**
     * Primitive, so it reads 0 when unset.
     */
    public int serviceCount;
}
