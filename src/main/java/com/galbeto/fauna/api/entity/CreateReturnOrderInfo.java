package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serializable return-order summary: order, user and store ids, store name, sn, status, return
 * time as text, a BigDecimal amount and a nullable Boolean closed flag.
 */
public class CreateReturnOrderInfo implements Serializable
{
    public Long id;

    public Long orderId;

    public Long userId;

    public Long storeId;

    public String storeName;

    public String sn;

    public String status;

    public String returnTime;

    public BigDecimal returnAmount;

    public Boolean isClosed;
}
