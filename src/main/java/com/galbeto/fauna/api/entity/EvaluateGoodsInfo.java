/*
 * Identifies goods by spu and goods id, with its image and the tag aggregates attached to it.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class EvaluateGoodsInfo implements Serializable {
    public String goodsImg;

    public Long spuId;

    public Long goodsId;

    public List<EvaluateTagsAgg> evaluateTags;
}
