/*
 * Holds two counts of a store's goods, one for common parts and one for car parts.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class StoreGoodsCountInfo implements Serializable {
    public Integer commonPartNum;
    public Integer carPartNum;
}
