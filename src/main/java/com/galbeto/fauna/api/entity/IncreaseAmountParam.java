/*
 * Request carrying a product id and an applied amount given as text.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class IncreaseAmountParam implements Serializable {
    public Long productId;

    public String applyAmount;
}
