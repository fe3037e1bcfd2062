/*
 * One store's block in an order: id, name, type, goods and order amounts, its SPU views and a
 * nullable coupon flag.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * <p>
 * 购物车 - 订单 - 店家
 * </p>
 *
 */
public class ShoppingCartOrderStoreView implements Serializable{

    public Long storeId;

    public String storeName;

    public String storeType;

    public BigDecimal goodsAmount;

    public BigDecimal orderAmount;

    public List<SpuView> spuViewList;
    /**
     * 是否适用优惠券
     */
    public Boolean couldUseCoupons;
}
