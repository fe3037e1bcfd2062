/*
 * The base price of one goods item in one warehouse, keyed by goodsId and whId.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 
 *
 * 地区基准价
 * 
 */
public class WareHousePriceInfo implements Serializable{
	public Long id;
	public Long goodsId;
	public Long whId;
	public BigDecimal basePrice;
}
