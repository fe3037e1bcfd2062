/*
 * Evaluation totals for goods: overall, good, normal and bad counts, the count with pictures, and
 * per-tag aggregates.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class EvaluateGoodsMeta implements Serializable {
    public Long badCount;

    public Long count;

    public Long goodCount;

    public Long normalCount;

    public List<EvaluateTagsAgg> tagsAggs;

    public Long withPics;
}
