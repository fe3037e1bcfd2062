package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**订单保险类型对应axe车的日利率**/
public class InterestRateInfo implements Serializable {
    /**
     * The rate arrives as a string, so parse it before any calculation.
     */
    public String yearInterestRate;//"年利率"
    public String dateStr;
    public Long index; // 缴纳保证金第 index 天，从 1 开始计数
}
