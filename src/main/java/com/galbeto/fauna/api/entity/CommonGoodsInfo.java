/*
 * Serializable frequently used goods item: id, name and a BigDecimal goods amount.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 常用商品
 */
public class CommonGoodsInfo implements Serializable
{
    public Long id;

    public String name;

    public BigDecimal goodsAmount;
}
