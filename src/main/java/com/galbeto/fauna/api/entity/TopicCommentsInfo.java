/*
 * Pairs a list of CommentInfo entries with a totalCount kept as its own field.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class TopicCommentsInfo implements Serializable {
    public List<CommentInfo> comments;
    public Long totalCount;
}
