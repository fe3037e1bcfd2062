/*
 * Serializable settlement entry for an order, holding the amount both as a BigDecimal and as a
 * preformatted display string.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class BrokerageOrderInfo implements Serializable {

    /** 订单主键 */
    public Long orderId;

    /** 订单编号 */
    public String orderSn;

    /** 结算金额 */
    public BigDecimal settlementAmount;

    /** 结算金额 */
    public String dispSettlementAmount;

    /** 创建时间 */
    public String createTimeStr;

}
