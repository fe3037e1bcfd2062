/*
 * Same shape as SuperCartInfo, except the per-store orders are ShoppingCartOrderStoreView items.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车返回实体
 */

public class SuperCartInfoV2 implements Serializable {
    public String logisticType;
    public List<ActivityInfo> activityViewList;
    public List<ShoppingCartOrderStoreView> orderStoreViewList;
}
