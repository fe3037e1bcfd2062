package com.galbeto.fauna.api.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class StoreOrderGoodsInfo implements Serializable {
    public Long id;
    public Long orderId;    //订单编号
    public Long goodsId;    //编号 对应 goodsId
    public String goodsName; //名称 对应 goodsName
    public String goodsImg;  //订单图片
    public Integer goodsNumber; //数量 对应 购买数量 goodsNumber
    public String unit;         //单位名称 对应 单位 unitName
    public BigDecimal basePrice;//基础价格 对应 基础价格 basePrice
    public Long orderGoodsId;//订单商品编号 对应 订单商品id orderGoodsId
    //价格统计
    public BigDecimal avgPrice;// 均价 *
    public BigDecimal oriPrice;//原价（订单金额截图中）*
    /**
     * returnNum is boxed and may be null. returnCount is a primitive that reads 0 when unset. They
     * are separate fields, and nothing here keeps them equal.
     */
    public Integer returnNum;  //退货数量
    public String propDetailName1;
    public String propDetailName2;//型号
    public Long returnOrderId;
    public int returnCount;
    public BigDecimal returnAmount;
}
