/*
 * One month of sign-in data: the daily status list, the streak count, reward points keyed by
 * string, and the current date.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 功能：签到记录，每月
 */
public class SignMonthData implements Serializable {

    public List<SignPointInfo> signStatusList;

    /**
     * 连续签到天数，小于签到计划天数则为0
     */
    public int continueDays;

    /**
     * 每日签到奖励点
     * 当前日，没有显示
     * 最后一日，显示最终奖励点
     */
    public Map<String,Integer> prizeData;

    public String currentDate;

}
