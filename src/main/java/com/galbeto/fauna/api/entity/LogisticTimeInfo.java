/*
 * One tracking step with its time, log text and status name, plus the goods image and the order id
 * it belongs to.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class LogisticTimeInfo implements Serializable {
    public String time;
    public String log;
    public String statusName;

    public String goodsImg;
    public Long orderId;
}
