/*
 * Cart totals (an Integer goods count and a BigDecimal amount), with activity goods and plain
 * goods kept in separate lists.
 */
package com.galbeto.fauna.api.entity;

import java.math.BigDecimal;
import java.util.List;

public class ShoppingCartInfo {

    public Integer totalGoodsNumber;

    public BigDecimal totalAmount;

    public List<ActivityGoodsInfoParam> activityParamList;

    public List<GoodsInfoParam> paramList;
}
