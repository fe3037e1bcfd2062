/*
 * Lists the orders in an installment repayment together with the phase counts and the current
 * period's fee, principal, amount and overdue fee.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**分期还款--订单列表**/
public class InstallmentOrderDetailInfo implements Serializable {
    public List<OrderStoreInfo> orderInfoList;//订单详情

    public String phasesNum;//"共期数"
    public String preRepayFeeStr;//"提前还款手率费"
    public String curMinPhasesNum;//"当前最小期"
    /**
     * Despite the Str suffix, these four fields are BigDecimal values, not display strings.
     */
    public BigDecimal planRepayFeeStr;//"当期应还手率费"
    public BigDecimal planRepayPrincipalStr;//"当期应还本金"
    public BigDecimal planRepayAmountStr;//"当期应还金额"
    public BigDecimal overdueFeeStr;//"逾期费"
}
