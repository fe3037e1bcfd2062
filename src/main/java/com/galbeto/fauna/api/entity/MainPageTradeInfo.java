/*
 * Main page trade block: a list of supply details beside a list of purchase order details held in
 * require.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class MainPageTradeInfo implements Serializable {
    public List<SupplyDetailInfo> supply;
    public List<PurchaseOrderDetailInfo> require;
}
