/*
 * A user's reply to a trade, pointing at it through tradeType and tradeId and giving its own goods
 * price and prepayment as BigDecimal.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
* *******************************
* 
*
* 交易大厅-币达回复实体
*  
* *********************************
*/
public class TradeReplyInfo implements Serializable {
	public Long id;
	public String tradeType;
	public Long tradeId;
	public Long userId;
	public String brief;
	public BigDecimal replyGoodsPrice;
	public BigDecimal replyPrePay;
}
