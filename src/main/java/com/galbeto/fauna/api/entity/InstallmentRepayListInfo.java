/*
 * One row of the installment repayment list, with its status, normal and early repayment amounts,
 * fees and principal as strings, day counts, the current phase and a draw id.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class InstallmentRepayListInfo implements Serializable {
    public Long id;
    public String status;
    public String preRepayAmountStr;
    public String repayAmountStr;
    public String preRepayFeeStr;
    public String repayFeeStr;
    public String preRepayPrincipalStr;
    public String repayPrincipalStr;
    public Long overdueDays;
    public Long curPhasesNum;
    public Long countFeeDays;
    public Long expireDays;
    /**
     * lastRepayTimeStr is a String, so comparing by time needs a parse first.
     */
    public String lastRepayTimeStr;
    public String remark;
    public Long drawId;

    public String isPaydown;//标识出是否是自动储蓄
}
