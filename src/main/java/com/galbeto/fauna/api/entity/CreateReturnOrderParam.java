package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Serializable return request for one order, with reason, reason type, BigDecimal amount and the
 * goods lines being returned.
 */
public class CreateReturnOrderParam implements Serializable
{
    public Long orderId;

    public String returnReason; //退货原因

    public BigDecimal returnAmount;

    public String returnReasonType; //退货类型 保修期内 过保内


    public List<CreateReturnOrderGoodsInfo> goodsList;
}
