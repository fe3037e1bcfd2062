/*
 * One attribute of a spu: key, name, value and description, its group, type, input and index
 * types, option text, display order and required flag. It also holds category and audit fields for
 * creation, modification and deletion.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class GoodsAttrInfo implements Serializable {
    public String attrDesc;

    public String attrGroup;

    public Long attrId;

    public String attrIndexType;

    public Integer attrInputType;

    public String attrKey;

    public String attrName;

    public String attrOptions;

    public Integer attrOrder;

    public String attrType;

    public String attrValue;

    public Long catId;

    public Integer creator;

    public String gmtCreate;

    public String gmtModified;

    public Long id;

    public String isDeleted;

    public Integer modifier;

    public Integer required;

    public Long spuId;
}
