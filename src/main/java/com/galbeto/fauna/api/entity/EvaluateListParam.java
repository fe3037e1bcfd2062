/*
 * Paged evaluation query: start and pageSize pick the page, and the other fields filter by goods,
 * spu, store, user, level, tags and pictures.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class EvaluateListParam implements Serializable {
    public Long goodsId;

    public String level;
    
    public Integer pageSize;

    public Long spuId;

    public Integer start;

    public Long storeId;

    public List<Long> tagIds;

    public Long userId;

    public String withPics;
}
