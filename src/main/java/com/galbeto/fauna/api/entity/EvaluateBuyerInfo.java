/*
 * One evaluation text with its time, plus the id and names of the store it concerns.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class EvaluateBuyerInfo implements Serializable {
    public String buyerContent;

    public String buyerEvaluateTime;

    public Long storeId;

    public String storeName;

    public String storeNickName;
}
