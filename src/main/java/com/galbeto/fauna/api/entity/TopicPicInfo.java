/*
 * One topic picture: its URL and imgOrder position among that topic's pictures.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class TopicPicInfo implements Serializable {
	public Long id;
	public Long topicId;
	public String imgUrl;
	public Integer imgOrder;
}
