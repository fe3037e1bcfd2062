/*
 * Holds a list of BuyerStoreInfo entries next to a separately stored total count.
 */
package com.galbeto.fauna.api.entity;

import java.util.List;

public class MyBuyerStoreInfo {
    public Integer totalCount;
    public List<BuyerStoreInfo> buyerStores;
}
