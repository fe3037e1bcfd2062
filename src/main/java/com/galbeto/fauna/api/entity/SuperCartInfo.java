/*
 * Cart response: a logistics type, cart activities, and the per-store orders as OrderStoreInfo.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车返回实体
 */

public class SuperCartInfo implements Serializable {
    public String logisticType;
    public List<ActivityInfo> activityViewList;
    public List<OrderStoreInfo> orderStoreViewList;
}
