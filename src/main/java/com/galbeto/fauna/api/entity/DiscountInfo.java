package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * Serializable discount line for one kind of discount, with type, name, BigDecimal amount and
 * description.
 */
public class DiscountInfo implements Serializable {

    //优惠卷，降价，满减等数据

    public String discountType; //优惠类型

    public String discountName; //优惠名称

    public BigDecimal discountAmount; //优惠金额

    public String discountDesc; //优惠描述
}
