/*
 * Holds an installment account summary as display strings: the drawn amount, the frozen, available
 * and maximum shared amounts, the normal, current-period and early repayment totals with their
 * fees and principal, and an auto-deposit repayment flag.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * Every amount here is a String, so any arithmetic needs a parse first.
 */
public class InstallmentAccountInfo implements Serializable {
    public String drawAmountStr;//"金额"
    public String frozenAmountStr;//"冻结均摊金额"
    public String curAvailableAmountStr;//"均摊可用剩余金额"
    public String maxAvailableAmountStr;//"均摊最大可用金额"
    public String repayAmountStr;//"正常待还总金额"
    public String expireTimeRangeRepayAmountStr;//"当期应还总金额"
    public String preRepayAmountStr;//"提前待还总金额"
    public String repayFeeStr;//"正常待还总手续费"
    public String preRepayFeeStr;//"提前待还总手续费"
    public String repayPrincipalStr;//"正常待还本金"
    public String perRepayPrincipalStr;//"当期应还本金"
    public String isAutoDepositRepay;//"自动储蓄代还标识
}
