/*
 * Four supply counters as primitive ints, so any left unset read 0.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class SupplyCountInfo implements Serializable {
    public int supplyNum;
    public int requireReplyNum;
    public int handleOrderNum;
    public int unHandleOrderNum;
}
