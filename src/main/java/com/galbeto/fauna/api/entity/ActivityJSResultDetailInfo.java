/*
 * Order totals returned by the calculation as strings, with a per-store breakdown whose amounts
 * are BigDecimal.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class ActivityJSResultDetailInfo implements Serializable{

    public String allOrderAmount;
    public String discountAmount;
    public String allOriOrderAmount;
    public String allBaseOrderAmount;
    public List<ActivityJSResultStoreInfo> orderStoreViewList;
}
