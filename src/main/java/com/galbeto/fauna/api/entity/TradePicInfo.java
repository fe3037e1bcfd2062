/*
 * An image URL tied to a trade through tradeType and tradeId. tradeId is a String here while
 * TradeReplyInfo holds it as a Long, so convert when matching the two.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

/**
* *******************************
* 
*
* 常规图片URL实体
*  
* *********************************
*/
public class TradePicInfo implements Serializable {
	public Long id;
	public String imgUrl;
	public String tradeType;
	public String tradeId;
}
