/*
 * Serializable monthly points summary: earned, consumed, and the month string.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class PointsInfo implements Serializable {

    public Integer point;//当月积分数
    public Integer consumePoint;//当月消耗积分数
    public String monthTime;
}
