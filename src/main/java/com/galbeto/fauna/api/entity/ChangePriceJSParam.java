/*
 * Pairs the new price reduction and increase with their original values and keeps the original
 * order amount. All are BigDecimal, so sums must use BigDecimal methods.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Description: 修改订单金额的JS拦截器接受的参数
 */
public class ChangePriceJSParam implements Serializable {

    public BigDecimal oriPriceRed; //原始调减金额
    public BigDecimal oriPriceInc; //原始调增金额
    public BigDecimal priceRed; //调减金额
    public BigDecimal priceInc; //调增金额

    public BigDecimal oriOrderAmount; //原始订单金额
}
