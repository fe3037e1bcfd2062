/*
 * Paging and filter request for the repayment list: page size and start, a draw id, an
 * auto-deposit flag and an expiry time window.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class InstallmentRepayListParam implements Serializable {
    public String isSetCurMonth;//是否过滤当月
    public Integer pageSize;//每页显示行数
    public Integer start;//当前页
    public Long drawId;
    public String isPaydown;//是否是自动储蓄代还标识
    public String expireTimeStart;
    public String expireTimeEnd;
}
