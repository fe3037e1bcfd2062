/*
 * Holds two nullable Long ids, id and storeId, for a coupon request.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class ReceiveCouponParam implements Serializable{

    public Long id;

    public Long storeId;

}
