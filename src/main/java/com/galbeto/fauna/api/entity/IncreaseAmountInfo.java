/*
 * Result for a credit increase: pass flag, credit amount as text, and the order amount and count
 * for this month and next month.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class IncreaseAmountInfo implements Serializable {
    public String isPass;

    public String creditAmountStr;

    public String curMonthOrderAmountStr;

    public Integer curMonthOrderCount;

    public String nextMonthOrderAmountStr;

    public Integer nextMonthOrderCount;
}
