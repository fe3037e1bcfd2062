/*
 * A named attribute value for goods, with its group, order and type, linked to attribute, goods,
 * spu and category ids.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class GoodsAttributeInfo implements Serializable{
    public Long attrId;

    public Long goodsId;

    public Long spuId;

    public Long catId;
    /**型号参数配置*/
    public String attrName;
    /**型号参数配置值*/
    public String attrValue;

    public String attrGroup;

    public Integer attrOrder;

    public String attrType;
}
