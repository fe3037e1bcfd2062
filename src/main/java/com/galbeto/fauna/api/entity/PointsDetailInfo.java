/*
 * Serializable entry in a user's point history: add-or-subtract type, the related object's serial
 * number, type, value and id, a BigDecimal point amount with its names, and month, year and
 * datetime strings.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class PointsDetailInfo implements Serializable {
    public Long id;
    public Long userId; //用户ID
    public String pointType; //积分数类型 1-加积分 2-减积分
    public String objSn;
    public String objType;
    public String objTypeValue;
    public BigDecimal point; //积分
    public String pointName; //积分名称
    public String pointNameValue; //积分名称
    public String monthTime;
    public String yearTime;
    public Long objId;
    public String datetime;
}
