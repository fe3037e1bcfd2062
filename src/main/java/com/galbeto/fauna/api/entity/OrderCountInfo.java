/*
 * Serializable order counters: overall, in-progress and finished totals plus today's new and
 * finished counts, all boxed so that missing values stay null.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class OrderCountInfo implements Serializable {
    public Integer allOrderNum; //全部订单数量
    public Integer todayNewOrderNum; //今日新增订单数量
    public Integer inOrderNum; //进行中的订单数量
    public Integer finishOrderNum; //完成订单数量
    public Integer todayFinishOrderNum; //今日完成订单数量
}
