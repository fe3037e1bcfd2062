/*
 * Threshold and discount amounts, read only through getters that turn a missing value into zero.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class FullReduction implements Serializable {
    private BigDecimal fullPrice;
    private BigDecimal lessPrice;

    /**
     * An unset pair therefore reads as 0 and 0 rather than null.
     */
    public BigDecimal getFullPrice() {
        return fullPrice == null ? BigDecimal.ZERO : fullPrice;
    }

    public BigDecimal getLessPrice() {
        return lessPrice == null ? BigDecimal.ZERO : lessPrice;
    }
}
