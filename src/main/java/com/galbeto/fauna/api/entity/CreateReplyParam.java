package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serializable reply to a trade, with the trade id and two BigDecimal amounts: the listed goods
 * price and the prepayment.
 */
public class CreateReplyParam implements Serializable {

    /*交易ID*/
    public Long tradeId;

    /*商品标价*/
    public BigDecimal replyGoodsPrice;

    /*预付款*/
    public BigDecimal replyPrePay;
}
