/*
 * A named goods property of a spu at a given level, holding its list of detail options.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsPropertyView implements Serializable {
    public Long id;
    public Long spuId;
    public String propName;
    public Integer propLevel;
    public List<GoodsPropertyDetailView> details;
}
