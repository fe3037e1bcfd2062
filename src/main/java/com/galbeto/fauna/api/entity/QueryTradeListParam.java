/*
 * Paging and filter fields for a trade list query; statusTag is a string code, so send "0", "1" or
 * "2", not a number.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class QueryTradeListParam implements Serializable {
    public Integer start;
    public Integer pageSize;
    public Integer validStatus;
    /**
     * 选填，0：全部 1：收入  2：提现
     */
    public String statusTag;
}
