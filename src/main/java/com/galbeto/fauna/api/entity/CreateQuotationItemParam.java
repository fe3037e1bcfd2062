package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serializable quote line: a part id, its BigDecimal price and the reply id it belongs to.
 */
public class CreateQuotationItemParam implements Serializable {

    /*配件id*/
    public Long itemId;

    /*配件价格*/
    public BigDecimal itemPrice;

    /*报价id*/
    public Long replyId;
}
