/*
 * Holds one installment repayment record: draw amount, loan and account ids, phase numbers, expiry
 * time, repay type, fee rate, the asset it refers to, and principal and fee figures.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class InstallmentPayInfo implements Serializable {
    public Long id;
    public BigDecimal drawAmount;
    public Long loanId;
    public Long curMinPhasesNum;
    public Long phasesNum;
    public Date expireTime;
    public Long loanAccountId;
    public String repayType;//P or R P提前还款 R正常
    public BigDecimal feeRate;
    public Long assetId;
    public String assetType;
    public String refIdRemark;
    public String remark;//保存订单中的orderId
    public BigDecimal planRepayFee;//应还金额，用于返回传递
    public BigDecimal repayFee;//手续费
    public BigDecimal repayPrincipal;
    public String paydownReasonType;//S 储蓄代还 N 正常
    /**
     * isPaydown is a String flag; this class sets no fixed values for it.
     */
    public String isPaydown;
}
