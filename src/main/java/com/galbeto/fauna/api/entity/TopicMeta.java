/*
 * Limits for composing a topic: maximum title and content lengths and maximum goods and picture
 * counts, each a boxed Integer that may be null.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class TopicMeta implements Serializable {

	public Integer maxTitleLength;
	public Integer maxContentLength;
	public Integer maxGoodsListSize;
	public Integer maxPictureListSize;
}
