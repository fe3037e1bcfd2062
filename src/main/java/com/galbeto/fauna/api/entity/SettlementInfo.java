/*
 * One settlement record: time string, serial number and order count. The total is kept both as a
 * BigDecimal and as a display string, beside the list of brokerage orders.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class SettlementInfo  implements Serializable{
    public String createTimeStr; //结算时间
    public BigDecimal settlementTotalAmount; //结算总金额  数值
    public List<BrokerageOrderInfo> brokerageOrderVOs; //结算内容
    public String dispSettlementTotalAmount; //结算总金额  字符串
    public String settlementSn; // String(30)  NOTNULL结算流水号
    public Integer orderCount;
}
