/*
 * Filter for a topic tab: an isHot string flag and a category id.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class TopicTabQueryInfo implements Serializable {
    public String isHot;
    public Long categoryId;
}
