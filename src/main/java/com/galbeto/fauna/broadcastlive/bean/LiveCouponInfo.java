/*
 * A live-room coupon: its id, owning store, name, value and rule text, and a nullable count of
 * coupons left.
 */
package com.galbeto.fauna.broadcastlive.bean;

import java.io.Serializable;

/**
 * 直播间优惠券
 */
public class LiveCouponInfo implements Serializable {
    public Long id;
    public Long storeId;
    public String couponsName;
    public String couponsValueStr;
    public String couponsValueRuleDesc;
    public Integer leftNum;
}
