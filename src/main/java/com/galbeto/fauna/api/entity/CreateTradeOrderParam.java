package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * Serializable request to order from a quote: goods count, trade id and reply id.
 */
public class CreateTradeOrderParam implements Serializable {

    /*商品数量*/
    public Integer goodsNum;

    /*询价交易id*/
    public Long tradeId;

    /*报价id*/
    public Long replyId;

}
