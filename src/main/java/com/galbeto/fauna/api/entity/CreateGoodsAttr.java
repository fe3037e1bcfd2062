package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
 * Description：商品属性
 */
public class CreateGoodsAttr implements Serializable {

    public Long id; //id

    public Long goodsId; //商品id

    public Long attrId; //属性id

    public String attrName; //属性名

    public String attrValue; //属性值

    /**
     * Boxed Integer, so a null required flag throws if unboxed.
     */
    public Integer required; //是否必填 0 否 1 是
}
