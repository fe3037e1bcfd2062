/*
 * Groups temporary settlement orders with their combined coin and point amounts and a description
 * of the points.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SuperBalanceOrderInfo implements Serializable {
    public List<BalanceOrderInfo> tempOrderList;
    public BigDecimal allCoinAmount;
    public BigDecimal allPointAmount;
    public String allPointDesc;
}
