/*
 * A wallet account: owner id, status, whether a withdraw card exists, interest rate and a set of
 * money amounts. Each amount is held as a string, not a number, so no arithmetic is done on them
 * here.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class WalletAccountInfo implements Serializable {
    public Long id;
    public Long personId;
    public String status;
    @Deprecated
    public String isVerified;
    public String hasWithdrawCard;
    public String principalAmountStr;//本金
    public String totalInterestRevenueAmountStr;//累计收益
    public String isDepositProductCountInterest;//大本营是否已计息 - 0 未计息 1 已计息
    public String interestRate;//大本营年化收益率
    public String interestRevenueAmountStr;//大本营累计收益
    public String lastDayInterestRevenueAmountStr;//大本营昨日收益
    public String dispOverdueAmount;//逾期不可用金额
    public String dispAvailableAmount;//可用金额（资金池里的可用金额）
    public String allAvailableAmountStr;//累计可用余额（不含逾期金额，支持锁定余额用来支付）
    public String availableAmountStr;//可转出余额（资金池里的可用金额减冻结金额）
    public String frozenAmountStr;

}
