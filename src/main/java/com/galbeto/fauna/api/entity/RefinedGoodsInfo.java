/*
 * A flat record of one goods item. It holds a name, brief, main image, detail text, production
 * process, keywords, a designer id and a sale flag. Price is a BigDecimal so it keeps exact
 * decimal digits.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class RefinedGoodsInfo implements Serializable{

    public Long id;

    /**
     * 商品名称
     */
    public String goodsName;
    /**
     * 商品价格
     */
    public BigDecimal goodsPrice;
    /**
     * 商品简单描述
     */
    public String goodsBrief;
    /**
     * 商品主图
     */
    public String goodsImg;
    /**
     * 商品详情
     */
    public String goodsDesc;

    public String productionProcess;

    public String keywords;

    public Long designerId;
    public Integer isOnSale;
}
