package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable request carrying an order id, a list of waybill numbers and a cancel reason with
 * its type; orderId is a String here, not a Long.
 */
public class CreateWayBillListParam implements Serializable
{
    //订单ID
    public String orderId;

    //运单号列表
    public List<String> waybillSnList;

    //取消原因
    public String cancelReason;

    public String cancelReasonType;
}
