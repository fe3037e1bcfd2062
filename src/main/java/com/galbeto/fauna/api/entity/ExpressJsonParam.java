/*
 * Ties an order id and a return number to a raw JSON string.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class ExpressJsonParam implements Serializable {
    public Long orderId;
    public String returnSn;
    public String jsonStr;

}
