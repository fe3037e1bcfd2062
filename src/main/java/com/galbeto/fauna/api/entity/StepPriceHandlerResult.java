/*
 * Result of a step-price calculation: a success flag and the price it produced.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class StepPriceHandlerResult implements Serializable {
    public boolean success;
    public BigDecimal goodsPrice;
}
