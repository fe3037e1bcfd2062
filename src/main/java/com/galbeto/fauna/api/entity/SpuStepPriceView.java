/*
 * One step-price tier: a price with its minimum and maximum counts held as text.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class SpuStepPriceView implements Serializable {
    public BigDecimal price;
    public String minNum;
    public String maxNum;
}
