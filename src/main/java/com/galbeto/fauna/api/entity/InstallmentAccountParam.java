/*
 * Query filter for installment account data: a current-month flag and an expiry time window, with
 * both ends given as strings.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class InstallmentAccountParam implements Serializable {
    public String isSetCurMonth;//是否过滤当月
    public String expireTimeStart;
    public String expireTimeEnd;
}
