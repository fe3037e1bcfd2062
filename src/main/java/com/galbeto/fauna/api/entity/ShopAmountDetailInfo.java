/*
 * Settlement amounts of one order for a store and a ray store. rayStoreId and canBeSettledAmount
 * are strings, while storeId and the other amounts use Long and BigDecimal.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class ShopAmountDetailInfo implements Serializable{

    public String gmtCreate;
    public String orderSn;
    public Long orderId;
    public BigDecimal storeSettlementAmount;
    public String canBeSettledAmount;
    public String rayStoreId;
    public BigDecimal raySettlementAmount;
    public String orderGmtCreate;
    public Long storeId;
}
