/*
 * Serializable sale option that pairs a BigDecimal price and an Integer recharge amount with
 * ready-made display strings for each.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

//YB出售项数据集合

public class CoinSellInfo implements Serializable {

    public Long id;

    public BigDecimal price; //价格

    public String dispPrice;

    public Integer rechargeAmount; //充值金额数量

    public String dispRechargeAmount;

}
