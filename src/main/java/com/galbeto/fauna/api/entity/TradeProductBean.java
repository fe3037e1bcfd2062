/*
 * A product listed in the trade hall: key, name, minimum prepayment, order rate, and limits on
 * goods count and validity days. units is one string, while unitList and tagList hold lists of
 * units and tags.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
* *******************************
* 
*
* 交易大厅-产品列表实体
*  
* *********************************
*/
public class TradeProductBean implements Serializable {
	public String proKey;
	public String proName;
	public BigDecimal minPrePay;
	public String units;
	public String brief;
	public BigDecimal orderRate;
	public int minGoodsNum;
	public int maxValidDays;
	public List<String> tagList;
	public List<String> unitList;
}
