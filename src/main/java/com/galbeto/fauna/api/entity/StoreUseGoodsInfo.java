/*
 * Links a user to a goods category and brand, by ids and names, with a goods amount in BigDecimal.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class StoreUseGoodsInfo implements Serializable {
    public Long id;
    public Long relCatId;
    public String catName;
    public BigDecimal goodsAmount;
    public Long relBrandId;
    public String brandName;
    public Long userId;
}
