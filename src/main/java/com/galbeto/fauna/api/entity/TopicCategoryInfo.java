/*
 * Names a topic category by id and name and carries its TopicCategoryStyle images.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class TopicCategoryInfo implements Serializable {
    public Long id;
    public String name;
    public TopicCategoryStyle style;
}
