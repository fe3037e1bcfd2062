/*
 * Request body for paying by installments: amounts and rates arrive as strings, while the orders
 * covered, product id, phase count and interest-free days come as ids and numbers.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class InstallmentPayParam implements Serializable {
    public String payId;
    public String drawAmount;//均摊金额
    public String feeRate;
    public String frozenAmount;//均摊冻结金额
    public List<Long> orderIdList;//本次还款的订单id列表
    public String planDrawAmount;//应还本金
    public String planRepayAmount;//应还金额
    public String planFirstRepayDate;//第一期应还日期
    public String planRepayFee;//应还手续费
    public String overdueFeeRate;//逾期费率
    public Long productId;//产品Id
    public Long phasesNum;//期限
    public Long freeFeeDays;//免息天数
}
