/*
 * Query for a page of return orders filtered by user, order, store, goods name, several status
 * codes, and query and date types.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class ReturnOrderListParam implements Serializable{

    public Long userId;

    public Long orderId;

    public List<String> statuses;

    public Long storeId;

    public String queryType;

    public String queryDateType;

    public String nodeTimeType;

    public String goodsName;

    /**
     * true查询云仓订单，否则查询全部 (可不传)
     */
    public Boolean isRayOrder;

    /**
     * Nullable paging values; start is the offset, pageSize the row count.
     */
    public Integer start;
    public Integer pageSize;
}
