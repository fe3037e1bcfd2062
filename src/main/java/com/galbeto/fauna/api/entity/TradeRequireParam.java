/*
 * Data for posting a trade requirement: product key, unit, validity days, goods and brand, price
 * and prepayment, send and receive region ids, plus optional step prices, image URLs and regions.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
* *******************************************************************
* 
* 机油配件惠需求信息实体
* 
* *******************************************************************
*/
public class TradeRequireParam implements Serializable {
	public String proKey;
	public String unit;
	public Integer validDays;
	public String goodsName;
	public String brandName;
	public BigDecimal goodsPrice;
	public BigDecimal prePay;
	public Long sendProvinceId;
	public Long sendCityId;
	public Long receiveProvinceId;
	public Long receiveCityId;
	/**
	 * totalGoodsNum is a Long while goodsNum below is a String; they are separate fields and
	 * nothing here keeps them in step.
	 */
	public Long totalGoodsNum;
	public List<StepPriceInfo> goodsStepPriceList;
	public String goodsNum;
	public List<String> imgUrlList;
	public List<RegionInfo> regionList;
	public String brief;
}
