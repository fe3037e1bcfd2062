/*
 * A trade order between a buyer and a seller: product and goods identity, process status with its
 * display name, receiving region ids and money amounts. Prices, prepayments, rate, fee and order
 * amount use BigDecimal so they keep exact decimal values. Creation time comes both as gmtCreate
 * and gmtCreateStr, and tradePicList and operateParamList carry the order's pictures and
 * OperateParam entries.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
* *******************************
* 
*
* 交易订单信息实体
*  
* *********************************
*/
public class TradeOrderInfo implements Serializable {
	public Long id;
	public String tradeType;
	public String tradeOrderSn;
	public String processStatus;
	public String processStatusName;
	public Long buyerUserId;
	public Long sellerUserId;
	public String proKey;
	public String proName;
	public String brandName;
	public String goodsName;
	public String brief;
	public Long tradeId;
	public Long replyId;
	public String gmtCreate;
	public String leftTime;
	public String remark;
	public String payId;
	public Long receiveProvinceId;
	public Long receiveCityId;
	public Integer goodsNum;
	public String unit;
	public BigDecimal goodsPrice;
	public BigDecimal prePay;
	public BigDecimal orderRate;
	public BigDecimal counterFee;
	public BigDecimal orderAmount;
	public String bdMobilePhone;
	public String bdNickname;
	public String imUsername;
	public String regionValue;
	public String gmtCreateStr;
	public List<TradePicInfo> tradePicList;
	public List<OperateParam> operateParamList;	
	public BigDecimal prePayAmount;

}
