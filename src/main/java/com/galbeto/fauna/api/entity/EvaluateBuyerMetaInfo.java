/*
 * Summary of one user for evaluations: identity and photo, order count, a score kept as text, and
 * aggregated tag counts.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class EvaluateBuyerMetaInfo implements Serializable {
    public String nickName;

    public Integer orderCount;

    public String dispScore;

    public List<EvaluateTagsAgg> tagsAggs;

    public Long userId;

    public String userName;

    public String userPhoto;
}
