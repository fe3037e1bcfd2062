package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * Serializable return line: which order goods, how many, and the reason.
 */
public class CreateReturnOrderGoodsInfo implements Serializable
{
    public Long orderGoodsId;

    public Integer orderGoodsNumber;

    public String returnReason;
}
