/*
 * One material attached to goods, with name, price, brief, image and unit. materialNum is a
 * primitive, so it reads 0 when never set.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class GoodsMaterialInfo implements Serializable {
    public Long goodsId;
    public Long materialId;
    public String materialName;
    public BigDecimal materialPrice;
    public String materialBrief;
    public String materialImg;
    public int materialNum;
    public String unit;
}
