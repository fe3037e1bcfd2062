/*
 * Carries a single unit string for goods.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class GoodsUnitInfo implements Serializable {
    public String unit;
}
