/*
 * Carries a topic id, an optional comment id, an opType string and reject reasons for one topic
 * operation.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.util.List;

public class TopicParam implements Serializable {
	public Long topicId;
	public Long commentId;
	public String opType; 
	public List<String> rejectReasons;
}
