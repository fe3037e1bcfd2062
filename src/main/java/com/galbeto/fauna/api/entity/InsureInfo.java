/*
 * Pairs two insurance amounts as BigDecimal, so each one keeps its exact decimal scale.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class InsureInfo implements Serializable {
    public BigDecimal indemnifyAmount;//"保额"
    public BigDecimal insureAmount;//"保费"
}
