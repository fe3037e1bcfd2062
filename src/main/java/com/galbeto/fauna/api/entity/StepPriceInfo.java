/*
 * One quantity-and-price step, built empty, from an Integer and a BigDecimal, or by parsing two
 * strings.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class StepPriceInfo implements Serializable {
    public StepPriceInfo() {
        super();
    }

    public StepPriceInfo(Integer goodsNum, BigDecimal goodsPrice) {
        super();
        this.goodsNum = goodsNum;
        this.goodsPrice = goodsPrice;
    }

    /**
     * Parses both texts, so ("10", "9.50") gives goodsNum 10 and goodsPrice 9.50 at scale 2;
     * non-numeric text throws NumberFormatException.
     */
    public StepPriceInfo(String goodsNumText, String goodsPriceText) {
        super();
        this.goodsNum = new Integer(goodsNumText);
        this.goodsPrice = new BigDecimal(goodsPriceText);
    }

    public Integer goodsNum;    //分组数字
    public BigDecimal goodsPrice;
}
