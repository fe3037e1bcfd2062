/*
 * Per order, two string flags: price changed and automatic refund.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class ReturnAutoRefundInfo implements Serializable {

    public Long orderId;
    public String isChangePrice;
    public String isAutoRefund;
}
