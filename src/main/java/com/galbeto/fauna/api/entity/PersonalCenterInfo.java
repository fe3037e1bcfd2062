/*
 * Serializable personal center summary: coin balance as BigDecimal, integer points and coupon
 * count, and a coin label.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class PersonalCenterInfo implements Serializable {
    public BigDecimal payCoin; //良币
    public Integer payPoints; //积分
    public Integer couponsCount; //优惠券数
    public String coinFlag; //良币标签
}
