/*
 * One evaluation tag, with its group, its name and a count.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class EvaluateTagsAgg implements Serializable {
    public Long count;

    public Long id;

    public String tagGroup;

    public String tagName;
}
