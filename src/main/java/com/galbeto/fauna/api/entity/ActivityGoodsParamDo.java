/*
 * Serializable per-goods activity parameters: a special flag, a stock total, a sold-out flag, and
 * the buy-limit and quantity-rule objects.
 */
package com.galbeto.fauna.api.entity;

import java.io.Serializable;

public class ActivityGoodsParamDo implements Serializable {


    /**
     * 是否加入特卖
     */
    public Boolean special;
    /**
     * 总备货量
     */
    public Integer totalGoodsNum;


    public ActivityGoodsBuyLimitCfg activityGoodsBuyLimitCfg;

    public ActivityGoodsNumberCfg activityGoodsNumberCfg;


    /**
	 * 是否已经售罄
	 */
	public Boolean saleOut;
	
}
