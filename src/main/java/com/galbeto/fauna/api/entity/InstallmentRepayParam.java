/*
 * Request to repay selected repayment plans of one order, giving the payer's name and ID number,
 * the payment type, the external card and reference numbers, and the amount due.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class InstallmentRepayParam implements Serializable {
    public String name;
    public String idCard;
    public String payType;
    public String outCardNo;
    public Long orderId;
    public List<Long> repayPlanIdList;
    public String planRepayAmount;
    public String outNo;
}
