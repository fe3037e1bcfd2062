/*
 * Goods shown in a live room, with ids, name, image, unit and a BigDecimal price that keeps exact
 * decimal amounts.
 */
package com.galbeto.fauna.broadcastlive.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 直播间商品
 */
public class LiveGoodsView implements Serializable {
    public Long id;
    public Long goodsId;
    public String goodsName;
    public BigDecimal goodsPrice;
    public String spuImg;
    public String unit;
    public String visitNumPos;
}
