/*
 * Pairs a type tag with the goods view it applies to; either may be null.
 */
package com.galbeto.fauna.broadcastlive.bean;

import java.io.Serializable;

/**
 * 直播间商品列表项
 */
public class LiveGoodsInfo implements Serializable {
    public String goodsType;// hot: 主推
    public LiveGoodsView spuView;
}
