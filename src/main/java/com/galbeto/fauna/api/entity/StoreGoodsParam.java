/*
 * Request for a store's goods, filtered by common-part and car-part text and paged by start and
 * pageSize.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * 接口参数
 */

public class StoreGoodsParam implements Serializable {
    public Long storeId;
    public String commonPart;
    public String carPart;
    public Integer start;
    public Integer pageSize;
}
