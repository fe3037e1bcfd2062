/*
 * One topic tab: a title, a category key and the TopicTabQueryInfo filter for its content.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class TopicTabInfo implements Serializable {
	public String title;
	public String categoryKey;
	public TopicTabQueryInfo query;
}
