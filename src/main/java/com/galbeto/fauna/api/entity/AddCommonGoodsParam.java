/*
 * Request body for adding goods, with brand and category links and a changed price; unlike most
 * models here, it is not Serializable.
 */
package com.galbeto.fauna.api.entity;

import java.math.BigDecimal;

public class AddCommonGoodsParam {

    /** 商品id */
    public Long id;

    /** 品牌名称 */
    public String brandName;

    /** 关联品牌ID */
    public Long relBrandId;

    /** 关联类目ID */
    public Long relCatId;

    /** 改价后商品价格 */
    public BigDecimal goodsAmount;
}
