/*
 * One installment scheme for a given phase count, with total, per-phase and last-phase principal
 * and fee as strings, plus fee, interest-free and overdue terms.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**分期还款--订单分期方案**/
public class InstallmentPlanItemInfo implements Serializable {
    public Long phasesNum;//"期数"
    public String phasesRepayAmountStr;//"分期还款总金额"
    public String phasesRepayPrincipalStr;//"分期还款本金"
    public String phasesRepayFeeStr;//"分期还款总手续费"
    public String perPhasesRepayAmountStr;//"每期应还款总金额"
    public String perPhasesRepayPrincipalStr;//"每期应还款本金"
    public String perPhasesRepayFeeStr;//"每期应还款总手续费"
    /**
     * The last phase has its own principal and fee fields, so its figures can differ from the
     * per-phase ones.
     */
    public String lastPhasesRepayPrincipalStr;//"最后一期应还款本金"
    public String lastPhasesRepayFeeStr;//"最后一期应还款总手续费"
    public String feeRateStr;//"手续费费率"
    public Long freeFeePhasesNumLeftDays;
    public Long freeFeeDays;//"免息期天数"
    public Long freeFeePhasesNum;//"免息期"
    public String overdueFeeRateStr;//"逾期费率"
    public String perDayFee;//"每日费用总价"
    public String perDayOverdueFee;//"每日逾期费用"
}
