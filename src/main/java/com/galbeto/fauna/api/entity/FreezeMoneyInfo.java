/*
 * One frozen-amount record: amounts and creation date already formatted as strings, the business
 * type, status and remarks, linked to an order and a loan account.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class FreezeMoneyInfo implements Serializable {
    public String createDateStr;

    public String frozenAmountStr;

    public String frozenBizType;

    public Long id;

    public String loanAccountId;

    public Long orderId;

    public String payAmountStr;

    public String refIdRemark;

    public String remark;

    public String status;
}
