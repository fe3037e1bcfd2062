/*
 * Three dates for an order's deposit-based interest: the deposit payment, the start of interest
 * and the first interest arrival, all held as strings.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**订单保险类型对应axe车的借款日期**/
public class InterestDateInfo implements Serializable {
    public String depositDateStr;//"缴纳保证金日期"
    public String interestsStartDateStr;//"计息开始日期"
    public String firstInterestRevenueDateStr;//"首次到账利益日期"
}
