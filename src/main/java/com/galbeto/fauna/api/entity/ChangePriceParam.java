package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serializable request naming one order by id and the BigDecimal amounts to lower and to raise its
 * price by.
 */
public class ChangePriceParam implements Serializable {
    public Long orderId;

    public BigDecimal priceRed;

    public BigDecimal priceInc;
}
