/*
 * Serializable order id paired with the two logistics strings com and sn.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class OrderLogiticsParam implements Serializable {
    public Long orderId;
    public String com;
    public String sn;
}
